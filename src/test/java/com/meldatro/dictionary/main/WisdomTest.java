/*
 * Checks the Wisdom and Quotes list screens. Each shows ten rows from its own database, and each
 * row's heart toggles that row's favourite flag with a matching icon and toast. Their favourites
 * menu item opens Favorites with mode 0 for Wisdom and 1 for Quotes. It also supplies shownList
 * and flag, which the Favorites and Guess tests import.
 */
package com.meldatro.dictionary.main;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.database.QuotesDatabase;
import app.database.WisdomDatabase;

import static android.os.Looper.getMainLooper;
import static com.meldatro.dictionary.main.CategoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WisdomTest {
    static final String ADDED = "تمت الإضافة إلى المفضلة بنجاح";
    static final String REMOVED = "تمت إزالته من المفضلة بنجاح";

    static RecyclerView shownList(android.app.Activity screen, int id) {
        // Idling first lets posted adapter updates lay out before the list's children are read.
        shadowOf(getMainLooper()).idle();
        return screen.findViewById(id);
    }

    static int flag(SQLiteDatabase database, String sql, int id) {
        // The id is passed as a bind argument, and the flag is read from column 0 of the first
        // row.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
        cursor.moveToNext();
        int flag = cursor.getInt(0);
        cursor.close();
        return flag;
    }

    static int heart(View row) {
        // getCreatedFromResId tells which drawable the heart was set from, ic_like or ic_dislike.
        return shadowOf(((ImageView) row.findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
    }

    /** Row 1's heart sets its flag, then clears it, with the icon and toast to match. */
    static void assertHeartTogglesTheFlag(View row, SQLiteDatabase database, String sql) {
        // The first row is id 1 and starts unflagged, so the heart first shows ic_dislike.
        assertEquals(R.drawable.ic_dislike, heart(row));
        row.findViewById(R.id.fav).performClick();
        assertEquals(1, flag(database, sql, 1));
        assertEquals(R.drawable.ic_like, heart(row));
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.fav).performClick();
        assertEquals(0, flag(database, sql, 1));
        assertEquals(R.drawable.ic_dislike, heart(row));
        assertEquals(REMOVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wisdomListsEverySayingSpeaksItAndItsHeartTogglesTheFavorite() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Wisdom wisdom = Robolectric.buildActivity(Wisdom.class).setup().visible().get();
        RecyclerView list = shownList(wisdom, R.id.wisdom);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Knowledge is power.", text(row, R.id.tv_en));
        assertEquals("العلم قوة.", text(row, R.id.tv_ar));

        // The engine is reported ready by calling its init listener directly with SUCCESS.
        shadowOf(wisdom.getTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        row.findViewById(R.id.voice).performClick();
        assertEquals("Knowledge is power.", shadowOf(wisdom.getTts()).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(wisdom.getTts()).getCurrentLanguage());

        // This is the same MESSAGES query as FavoritesTest.SAYINGS.
        assertHeartTogglesTheFlag(row, new QuotesDatabase(wisdom).database, "SELECT FAV FROM MESSAGES WHERE ID = ?");

        shadowOf(wisdom).clickMenuItem(R.id.fav);
        Intent favorites = shadowOf(wisdom).getNextStartedActivity();
        assertEquals(Favorites.class.getName(), favorites.getComponent().getClassName());
        // A default of -1 separates a missing extra from mode 0.
        assertEquals(0, favorites.getIntExtra("int", -1));
        // Wisdom finishes when it opens Favorites.
        assertTrue(wisdom.isFinishing());
    }

    @Test
    public void quotesListsEveryQuoteWithItsAuthorAndItsHeartTogglesTheFavorite() {
        Quotes quotes = Robolectric.buildActivity(Quotes.class).setup().visible().get();
        RecyclerView list = shownList(quotes, R.id.quote);
        assertEquals(10, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // In Quotes the R.id.saying view holds the Arabic quote and R.id.author holds the name.
        assertEquals("الخيال أهم من المعرفة.", text(row, R.id.saying));
        assertEquals("Albert Einstein", text(row, R.id.author));

        assertHeartTogglesTheFlag(row, new WisdomDatabase(quotes).database, "SELECT fav FROM quote WHERE id = ?");

        shadowOf(quotes).clickMenuItem(R.id.fav);
        Intent favorites = shadowOf(quotes).getNextStartedActivity();
        assertEquals(Favorites.class.getName(), favorites.getComponent().getClassName());
        // Quotes opens Favorites in mode 1, which lists flagged quotes.
        assertEquals(1, favorites.getIntExtra("int", -1));
    }
}
