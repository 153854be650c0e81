/*
 * Robolectric tests against the app's bundled databases. They check that English, Arabic and IPA
 * word searches return only words that start with the query, in sorted order, and that translate
 * needs an exact whole-word match.
 */
package app.database;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSearchTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefixSearchesAreSortedAndMatchOnlyAtTheStart() {
        DictionaryDatabase dictionary = new DictionaryDatabase(context);
        // "car" holds "ar" but does not start with it.
        assertEquals(Arrays.asList("arm"), dictionary.searchEnglish("ar"));
        // The expected list is in alphabetical order, so the search must return sorted results.
        assertEquals(Arrays.asList("car", "cat", "chair", "city", "cloud"), dictionary.searchEnglish("c"));
        assertEquals(Arrays.asList("ماء", "مدرسة", "مدينة", "مفتاح", "منزل"), dictionary.searchArabic("م"));
        // "قلم" and "كلب" hold "ل" but do not start with it.
        assertEquals(Arrays.asList("ليل"), dictionary.searchArabic("ل"));
        // IpaDatabase.searchWords follows the same rule: words starting with the prefix, sorted.
        assertEquals(Arrays.asList("father", "fish", "friend"), new IpaDatabase(context).searchWords("f"));
    }

    @Test
    public void translateMatchesWholeWordsOnly() {
        DictionaryDatabase dictionary = new DictionaryDatabase(context);
        assertEquals("كتاب", dictionary.translate("book"));
        // "boo" is a prefix of "book", yet translate returns null for it.
        assertNull(dictionary.translate("boo"));
    }
}
