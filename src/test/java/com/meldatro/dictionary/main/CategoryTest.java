/*
 * Robolectric tests of the category grid in Cat and the word list in Category. The first walks all
 * fifteen grid cells, checks their labels and icon, and clicks each one. It checks that the
 * started intent targets Category with the matching type, then starts that Category and checks it
 * has words. The second opens the color category and checks its three rows in English order. It
 * then speaks a word in UK English, stops speech when the engine is busy, and checks that back
 * shuts the engine down. The third checks that destroying the screen through its lifecycle also
 * shuts the engine down.
 */
package com.meldatro.dictionary.main;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Order matters: entry i is the type expected from grid cell i.
     */
    static final List<String> TYPES = Arrays.asList("greetings", "family", "time", "color", "house",
            "kitchen", "education", "medicine", "anatomy", "number", "conversation", "country", "animal",
            "profession", "clothes");

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void eachOfTheFifteenCategoriesShowsItsLabelsAndIconAndOpensItsWords() {
        Cat cat = Robolectric.buildActivity(Cat.class).setup().get();
        GridView grid = cat.findViewById(R.id.cat_grid);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(15, adapter.getCount());
        for (int i = 0; i < 15; i++) {
            // A null convertView makes the adapter inflate a fresh cell for each position.
            View cell = adapter.getView(i, null, grid);
            assertFalse(text(cell, R.id.cat_en).isEmpty());
            assertFalse(text(cell, R.id.cat_ar).isEmpty());
            assertNotNull(cell.findViewById(R.id.iv_word).getBackground());

            // Clicks with position i and id i, firing the grid's item listener as a user tap
            // would.
            grid.performItemClick(cell, i, i);
            Intent open = shadowOf(cat).getNextStartedActivity();
            assertEquals(Category.class.getName(), open.getComponent().getClassName());
            assertEquals(TYPES.get(i), open.getStringExtra("type"));
            // The captured intent is reused, so Category reads the same type extra the grid sent.
            Category category = Robolectric.buildActivity(Category.class, open).setup().get();
            assertFalse(TYPES.get(i), category.words.isEmpty());
        }
        assertEquals("Greetings", text(adapter.getView(0, null, grid), R.id.cat_en));
        assertEquals("التحية", text(adapter.getView(0, null, grid), R.id.cat_ar));
    }

    @Test
    public void aCategoryListsItsWordsByEnglishSpeaksThemAndStopsOnBack() {
        // Marks UK English as available in the shadow engine so Category's language choice takes
        // effect.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        Intent open = new Intent().putExtra("type", "color");
        Category category = Robolectric.buildActivity(Category.class, open).setup().visible().get();
        // Drains the looper so the list lays out its rows before they are counted.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = category.findViewById(R.id.categoryList);
        assertEquals(3, list.getChildCount());
        // Rows are sorted by English: Blue, Green, Red. The Arabic is shown in the tv_ipa view.
        String[][] rows = {{"Blue", "أزرق"}, {"Green", "أخضر"}, {"Red", "أحمر"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(list.getChildAt(i), R.id.tv_word));
            assertEquals(rows[i][1], text(list.getChildAt(i), R.id.tv_ipa));
        }

        // The speech engine reports that it is ready.
        shadowOf(category.getTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Row 1 is Green, so Green should be the text spoken.
        list.getChildAt(1).findViewById(R.id.voice).performClick();
        assertEquals("Green", shadowOf(category.getTts()).getLastSpokenText());
        assertEquals(Locale.UK, shadowOf(category.getTts()).getCurrentLanguage());

        // A tap while it speaks stops the speech.
        category.tts = new TextToSpeech(category, null) {
            @Override
            public boolean isSpeaking() {
                return true;
            }
        };
        list.getChildAt(2).findViewById(R.id.voice).performClick();
        // With the engine busy, a tap stops it and speaks nothing, so no text is recorded.
        assertTrue(shadowOf(category.tts).isStopped());
        assertEquals(null, shadowOf(category.tts).getLastSpokenText());

        // Takes the replacement engine now in category.tts, so the checks below apply to the one
        // back must release.
        TextToSpeech tts = category.getTts();
        category.onBackPressed();
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(shadowOf(tts).isShutdown());
        // Back also finishes the activity.
        assertTrue(category.isFinishing());
    }

    @Test
    public void aCategoryDestroyedWithoutBackShutsItsSpeechDown() {
        Intent open = new Intent().putExtra("type", "color");
        ActivityController<Category> controller = Robolectric.buildActivity(Category.class, open).setup();
        TextToSpeech tts = controller.get().getTts();
        // Runs the lifecycle without onBackPressed, so the shutdown must come from the destroy
        // path.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }
}
