/*
 * Checks the dictionary screen's autocomplete in both directions. A Latin first letter suggests
 * English words and shows the Arabic of the one picked. An Arabic letter suggests Arabic words and
 * shows the English. The suggestions and typeAndPick helpers are shared with IpaTest.
 */
package com.meldatro.dictionary.main;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static List<String> suggestions(AutoCompleteTextView field) {
        ListAdapter adapter = field.getAdapter();
        List<String> items = new ArrayList<>();
        // Items are read in adapter order through String.valueOf, so the list matches the
        // drop-down as shown.
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    /** Types a first letter, then picks the suggestion at position from the drop-down. */
    static void typeAndPick(AutoCompleteTextView field, String letter, int position) {
        field.requestFocus();
        field.setText(letter);
        // Filtering an AutoCompleteTextView posts its results to the main looper, so idling is
        // needed before the drop-down has items.
        shadowOf(getMainLooper()).idle();
        field.showDropDown();
        shadowOf(getMainLooper()).idle();
        field.setListSelection(position);
        // performCompletion takes the item chosen by setListSelection, as a tap on it would, and
        // runs the screen's item handler.
        field.performCompletion();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aLatinLetterSuggestsEnglishAndPickingOneShowsItsArabic() {
        MainActivity dictionary = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AutoCompleteTextView field = dictionary.findViewById(R.id.autoComplete);
        // Position 4 of [baby, bag, ball, bed, book, bread] is "book".
        typeAndPick(field, "b", 4);
        assertEquals(Arrays.asList("baby", "bag", "ball", "bed", "book", "bread"), suggestions(field));
        assertEquals("book", ((TextView) dictionary.findViewById(R.id.tv_en)).getText().toString());
        assertEquals("كتاب", ((TextView) dictionary.findViewById(R.id.tv_ar)).getText().toString());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void anArabicLetterSuggestsArabicAndPickingOneShowsItsEnglish() {
        MainActivity dictionary = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AutoCompleteTextView field = dictionary.findViewById(R.id.autoComplete);
        // Position 0 of the Arabic list is the word whose English, "book", is then shown.
        typeAndPick(field, "ك", 0);
        assertEquals(Arrays.asList("كتاب", "كرة", "كرسي", "كلب"), suggestions(field));
        assertEquals("كتاب", ((TextView) dictionary.findViewById(R.id.tv_ar)).getText().toString());
        assertEquals("book", ((TextView) dictionary.findViewById(R.id.tv_en)).getText().toString());
    }
}
