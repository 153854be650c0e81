/*
 * Drives the Write activity under Robolectric through one rejected and one accepted submission of
 * its current answer, checking the toast, the shown words and the field. arabicOf reads the
 * expected Arabic straight from the guess table, so the checks follow the database rather than a
 * fixed string.
 */
package com.meldatro.dictionary.main;

import android.content.Context;
import android.widget.EditText;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.database.DictionaryDatabase;

import static com.meldatro.dictionary.main.CategoryTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WriteTest {
    /** The Arabic of a word of table guess. */
    static String arabicOf(Context context, String en) {
        android.database.Cursor cursor = new DictionaryDatabase(context).database
                .rawQuery("SELECT ar FROM guess WHERE en = ?", new String[]{en});
        // Assumes the word has a row in guess; with no row, moveToNext returns false and getString
        // then fails on the empty cursor.
        cursor.moveToNext();
        String ar = cursor.getString(0);
        cursor.close();
        return ar;
    }

    @Test
    public void theExactWordIsRightAndAnythingElseShowsTheRightWord() {
        Write write = Robolectric.buildActivity(Write.class).setup().get();
        String word = write.answer;
        assertEquals(arabicOf(write, word), text(write.getWindow().getDecorView(), R.id.tv_ar));

        EditText field = write.findViewById(R.id.et_answer);
        // The upper-cased word is expected to be rejected: the wrong-answer toast appears, tv_en
        // shows the real word and the answer stays unchanged.
        field.setText(word.toUpperCase());
        write.findViewById(R.id.button_send).performClick();
        assertEquals("إجابة خاطئة", ShadowToast.getTextOfLatestToast());
        assertEquals(word, text(write.getWindow().getDecorView(), R.id.tv_en));
        assertEquals(word, write.answer);

        // Sending the exact word is expected to be accepted: the Arabic of the then-current answer
        // is shown, and both the field and tv_en are emptied.
        field.setText(word);
        write.findViewById(R.id.button_send).performClick();
        assertEquals("إجابة صحيحة", ShadowToast.getTextOfLatestToast());
        assertEquals(arabicOf(write, write.answer), text(write.getWindow().getDecorView(), R.id.tv_ar));
        assertEquals("", field.getText().toString());
        assertEquals("", text(write.getWindow().getDecorView(), R.id.tv_en));
    }
}
