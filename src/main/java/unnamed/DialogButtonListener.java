package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.meldatro.dictionary.main.Guess;

/**
 * Buttons of Guess's end-of-words dialog. A choice of 0 closes the game; 1 starts another round
 * from the letter picker in a new Guess screen, in place of this one. Any other value throws.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction, so each dialog button gets its own listener.
     */
    public final int choice;
    public final Guess game;

    public DialogButtonListener(int choice, Guess game) {
        this.choice = choice;
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.choice == 0) {
            this.game.finish();
        } else if (this.choice == 1) {
            // Starts the new Guess screen before finishing this one, so the app does not drop to
            // the previous screen.
            this.game.startActivity(new Intent(this.game, Guess.class));
            this.game.finish();
        } else {
            // Only 0 and 1 are handled.
            throw new NullPointerException();
        }
    }
}
