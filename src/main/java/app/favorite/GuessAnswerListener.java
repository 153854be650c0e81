/*
 * Judges a tapped answer cell in the Guess game by comparing it with game.answer. A match sets the
 * "right" background, shows a toast, adds one to correctCount and calls Guess.nextRound 100 ms
 * later. A mismatch sets the "wrong" background, adds one to wrongCount and opens a dialog with
 * the answer. Each counter is written straight into its tv_right or tv_wrong text view.
 */
package app.favorite;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dictionary.ResourceIds;
import com.meldatro.dictionary.R;
import com.meldatro.dictionary.main.Guess;

public final class GuessAnswerListener implements View.OnClickListener {
    public final Guess.CellAdapter adapter;
    public final Guess.CellAdapter.CellViewHolder holder;

    @Override
    public final void onClick(View view) {
        TextView textView = (TextView) this.holder.itemView.findViewById(ResourceIds.tveng);
        // The whole text of the cell's tveng view must equal answer exactly, using case-sensitive
        // String.equals.
        if (textView.getText().toString().equals(this.adapter.game.answer)) {
            this.holder.itemView.setBackgroundResource(R.drawable.right);
            Toast.makeText(this.adapter.game.getApplicationContext(), "إجابة صحيحة", Toast.LENGTH_SHORT).show();
            // new Handler() binds to the looper of the clicking thread, so nextRound runs on that
            // thread after 100 ms. The counter update below runs before the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Guess.nextRound(GuessAnswerListener.this.adapter.game);
                }
            }, 100);
            Guess game = this.adapter.game;
            // The counter is incremented and displayed straight away. For example, a third correct
            // tap shows "3".
            game.correctCount++;
            ((TextView) game.getCachedView(ResourceIds.tv_right)).setText(String.valueOf(game.correctCount));
        } else {
            this.holder.itemView.setBackgroundResource(R.drawable.wrong);
            Toast.makeText(this.adapter.game.getApplicationContext(), "إجابة خاطئة", Toast.LENGTH_SHORT).show();

            Guess game = this.adapter.game;
            game.wrongCount++;
            ((TextView) game.getCachedView(ResourceIds.tv_wrong)).setText(String.valueOf(game.wrongCount));

            // Shows the correct answer; the next word is loaded once the dialog is confirmed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setMessage(" الجواب الصحيح هو: " + this.adapter.game.answer);
            // Because the dialog can't be cancelled, it can't be dismissed with back or an outside
            // tap. The positive button is then the only path to nextRound after a wrong answer.
            builder.setCancelable(false);
            DialogInterface.OnClickListener instance = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            Guess.nextRound(GuessAnswerListener.this.adapter.game);
                        }
                    }, 100);
                }
            };

            builder.setPositiveButton("الكلمة التالية", instance);

            // show() builds and displays the dialog, and its window background is replaced with
            // the cell drawable afterwards.
            Dialog alertDialog = builder.show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.cell);
            } else {
                throw new NullPointerException();
            }
        }
    }


    public GuessAnswerListener(Guess.CellAdapter cellAdapter, Guess.CellAdapter.CellViewHolder cellViewHolder) {
        this.adapter = cellAdapter;
        this.holder = cellViewHolder;

    }
}
