/*
 * Starts an activity chosen by the tapped menu entry's index, calling startActivity on the Home
 * screen that the adapter holds. Index 0 through 7 map in order to MainActivity, Ipa, Cat, Wisdom,
 * Guess, Speak, Write and Quotes. Any other index starts nothing. The adapter and the index are
 * both fixed at construction.
 */
package app.favorite;

import android.content.Intent;
import android.view.View;

import com.meldatro.dictionary.main.Cat;
import com.meldatro.dictionary.main.Guess;
import com.meldatro.dictionary.main.Home;
import com.meldatro.dictionary.main.Ipa;
import com.meldatro.dictionary.main.MainActivity;
import com.meldatro.dictionary.main.Quotes;
import com.meldatro.dictionary.main.Speak;
import com.meldatro.dictionary.main.Wisdom;
import com.meldatro.dictionary.main.Write;

// Opens the screen that belongs to the tapped menu entry.
public final class HomeMenuListener implements View.OnClickListener {
    public final int index;
    public final Home.WordAdapter home;

    @Override
    public final void onClick(View view) {
        // These are independent if checks, but index never changes, so at most one matches per
        // click. For example, an index of 4 starts Guess.
        if (this.index == 0) {
            // The Intent is built with the adapter's context, while the launch goes through
            // homeScreen.
            this.home.homeScreen.startActivity(new Intent(this.home.context, MainActivity.class));
        }
        if (this.index == 1) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Ipa.class));
        }
        if (this.index == 2) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Cat.class));
        }
        if (this.index == 3) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Wisdom.class));
        }
        if (this.index == 4) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Guess.class));
        }

        if (this.index == 5) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Speak.class));
        }

        if (this.index == 6) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Write.class));
        }
        if (this.index == 7) {
            this.home.homeScreen.startActivity(new Intent(this.home.context, Quotes.class));
        }
    }

     /**
      * i becomes index, so the menu order that gave i must match the mapping in onClick.
      */
     public HomeMenuListener(Home.WordAdapter outer, int i) {
         this.home = outer;
         this.index = i;

     }
}
