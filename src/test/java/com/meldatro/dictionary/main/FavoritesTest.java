/*
 * Checks the Favorites activity in both of its modes. Mode 0 lists sayings flagged in the MESSAGES
 * table and mode 1 lists quotes flagged in the quote table. Each test first sets FAV flags
 * directly in the database, then launches the screen with the mode in the "int" extra. It reads
 * the rows through shownList and text, and reads the stored flags back through flag with the
 * SAYINGS or QUOTES query. Back press is expected to start Wisdom or Quotes, matching the mode.
 */
package com.meldatro.dictionary.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.QuotesDatabase;
import app.database.WisdomDatabase;

import static com.meldatro.dictionary.main.CategoryTest.text;
import static com.meldatro.dictionary.main.HomeTest.click;
import static com.meldatro.dictionary.main.HomeTest.latestDialog;
import static com.meldatro.dictionary.main.WisdomTest.flag;
import static com.meldatro.dictionary.main.WisdomTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Both queries take the row id as their only bind argument, and flag reads column 0 of the
     * first row.
     */
    static final String SAYINGS = "SELECT FAV FROM MESSAGES WHERE ID = ?";
    static final String QUOTES = "SELECT fav FROM quote WHERE id = ?";

    /**
     * The "int" key and the values 0 and 1 match what Wisdom and Quotes put in the intent that
     * opens this screen. visible() attaches the window so the RecyclerView lays out children that
     * getChildAt can reach.
     */
    static Favorites startFavorites(int mode) {
        return Robolectric.buildActivity(Favorites.class, new Intent().putExtra("int", mode)).setup().visible().get();
    }

    @Test
    public void favoriteSayingsAreListedAndEachDeleteClearsItsOwnRow() {
        SQLiteDatabase sayings = new QuotesDatabase(RuntimeEnvironment.getApplication()).database;
        // Three flagged rows should give three children, and each of ids 2, 5 and 7 is checked
        // separately after the deletions.
        sayings.execSQL("UPDATE MESSAGES SET FAV = 1 WHERE ID IN (2, 5, 7)");
        Favorites favorites = startFavorites(0);
        RecyclerView list = shownList(favorites, R.id.reFav);
        assertEquals(3, list.getChildCount());
        // In mode 0 the R.id.saying view holds the English text and R.id.person holds the Arabic
        // one.
        assertEquals("Patience is the key to relief.", text(list.getChildAt(0), R.id.saying));
        assertEquals("الصبر مفتاح الفرج.", text(list.getChildAt(0), R.id.person));

        // The second removal takes the row now at position 1, after the first one moved it up.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // shownList idles the main looper first, so the removal is laid out before the next row is
        // fetched.
        list = shownList(favorites, R.id.reFav);
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        list = shownList(favorites, R.id.reFav);
        assertEquals(1, list.getChildCount());
        assertEquals("Actions speak louder than words.", text(list.getChildAt(0), R.id.saying));
        // Traced: the rows start as ids [2, 5, 7]. Deleting position 0 removes 2 and leaves [5,
        // 7], and deleting position 1 then removes 7. Only id 5 keeps its flag.
        assertEquals(0, flag(sayings, SAYINGS, 2));
        assertEquals(1, flag(sayings, SAYINGS, 5));
        assertEquals(0, flag(sayings, SAYINGS, 7));
        // This is the same text as WisdomTest.REMOVED.
        assertEquals("تمت إزالته من المفضلة بنجاح", ShadowToast.getTextOfLatestToast());

        favorites.onBackPressed();
        assertEquals(Wisdom.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void theDeleteMenuAsksThenClearsEveryFavoriteQuoteAndAnEmptyListOnlySaysSo() {
        SQLiteDatabase quotes = new WisdomDatabase(RuntimeEnvironment.getApplication()).database;
        // Two quotes are flagged, so mode 1 must show two rows.
        quotes.execSQL("UPDATE quote SET fav = 1 WHERE id IN (3, 4)");
        Favorites favorites = startFavorites(1);
        RecyclerView list = shownList(favorites, R.id.reFav);
        assertEquals(2, list.getChildCount());
        // In mode 1 the R.id.saying view holds the author and R.id.person holds the Arabic quote.
        assertEquals("Aristotle", text(list.getChildAt(0), R.id.saying));
        assertEquals("نحن ما نفعله بشكل متكرر.", text(list.getChildAt(0), R.id.person));

        shadowOf(favorites).clickMenuItem(R.id.delete);
        // The negative button cancels, so id 3 keeps its flag.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, flag(quotes, QUOTES, 3));
        shadowOf(favorites).clickMenuItem(R.id.delete);
        // The positive button clears every flag at once and empties the list.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, shownList(favorites, R.id.reFav).getChildCount());
        assertEquals(0, flag(quotes, QUOTES, 3));
        assertEquals(0, flag(quotes, QUOTES, 4));

        // Resetting the dialog record lets the null check below prove that a delete on an empty
        // list opens no dialog and only shows a toast.
        ShadowDialog.reset();
        shadowOf(favorites).clickMenuItem(R.id.delete);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("\u0627\u0644\u0645\u0641\u0636\u0644\u0629 \u0641\u0627\u0631\u063a\u0629", ShadowToast.getTextOfLatestToast());

        // Back from mode 1 starts Quotes instead of Wisdom.
        favorites.onBackPressed();
        assertEquals(Quotes.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
    }
}
