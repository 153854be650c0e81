/*
 * Handles a tap on one cell of the Guess game's letter grid. It reads the en value of the letters
 * entry at the stored position and passes it with the game to Guess.loadWords. It then hides three
 * views, gd_alphabet, tv_alphabet and support, that it finds through game.getCachedView.
 */
package app.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ResourceIds;
import com.meldatro.dictionary.R;
import com.meldatro.dictionary.main.Guess;

public final class AlphabetClickListener implements View.OnClickListener {
     public final Guess.AlphabetAdapter holder;
     public final int position;


     // Loads the words for the chosen letter and hides the letter picker.
     @Override
     public final void onClick(View view) {
         // position is fixed when the listener is built, and the letters entry at that index is
         // read only at click time.
         String str = this.holder.letters.get(this.position).en;



         Guess.loadWords(this.holder.game, str);

         RecyclerView rcv = (RecyclerView) this.holder.game.getCachedView(ResourceIds.gd_alphabet);
         rcv.setVisibility(View.GONE);

         TextView tv = (TextView) this.holder.game.getCachedView(ResourceIds.tv_alphabet);
         tv.setVisibility(View.GONE);

         ImageView iv = (ImageView) this.holder.game.getCachedView(ResourceIds.support);
         iv.setVisibility(View.GONE);


         // After the views are hidden, R.style.Theme is applied to the context of the game's
         // layout inflater.
         this.holder.game.getLayoutInflater().getContext().setTheme(R.style.Theme);
     }

     public AlphabetClickListener(Guess.AlphabetAdapter alphabetAdapter, int i) {
         this.holder = alphabetAdapter;
         this.position = i;

     }
}
