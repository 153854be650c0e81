/*
 * Checks the Ipa screen's autocomplete. A first letter lists the words starting with it, and
 * picking one shows the word and its IPA transcription and then clears the field. It reuses
 * MainActivityTest's typeAndPick and suggestions helpers.
 */
package com.meldatro.dictionary.main;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.meldatro.dictionary.main.MainActivityTest.suggestions;
import static com.meldatro.dictionary.main.MainActivityTest.typeAndPick;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IpaTest {
    @Test
    public void aFirstLetterSuggestsWordsAndPickingOneShowsItsTranscriptionWithoutBrackets() {
        Ipa ipa = Robolectric.buildActivity(Ipa.class).setup().visible().get();
        AutoCompleteTextView field = ipa.findViewById(R.id.autoipa);
        // Position 3 of [baby, ball, bed, book, bread] is "book".
        typeAndPick(field, "b", 3);
        assertEquals(Arrays.asList("baby", "ball", "bed", "book", "bread"), suggestions(field));
        assertEquals("book", ((TextView) ipa.findViewById(R.id.tvword)).getText().toString());
        // The transcription is shown without surrounding slashes or brackets.
        assertEquals("bʊk", ((TextView) ipa.findViewById(R.id.tv_ipa)).getText().toString());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void typingTheFirstLetterAgainSuggestsEachWordOnce() {
        Ipa ipa = Robolectric.buildActivity(Ipa.class).setup().visible().get();
        AutoCompleteTextView field = ipa.findViewById(R.id.autoipa);
        typeAndPick(field, "d", 0);
        // Typing the same letter a second time must not duplicate entries. The list stays at
        // three, and position 1 gives "dog".
        typeAndPick(field, "d", 1);
        assertEquals(Arrays.asList("day", "dog", "door"), suggestions(field));
        assertEquals("dog", ((TextView) ipa.findViewById(R.id.tvword)).getText().toString());
    }
}
