/*
 * Checks that Speak hands the text of its tv_speak field to its TextToSpeech engine in US English
 * when the speak button is pressed. An empty field makes the engine speak nothing.
 */
package com.meldatro.dictionary.main;

import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakTest {
    @Test
    public void theTypedTextIsSpokenInUsEnglishAndEmptyTextIsNot() {
        // This registers US English as available on the shadow engine, so the screen can set that
        // language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Speak speak = Robolectric.buildActivity(Speak.class).setup().get();
        // The speech engine reports that it is ready.
        shadowOf(speak.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        speak.findViewById(R.id.speak).performClick();
        // With the field still empty, the press speaks nothing, so the last spoken text stays
        // null.
        assertNull(shadowOf(speak.tts).getLastSpokenText());

        ((EditText) speak.findViewById(R.id.tv_speak)).setText("good morning");
        speak.findViewById(R.id.speak).performClick();
        assertEquals("good morning", shadowOf(speak.tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(speak.tts).getCurrentLanguage());
    }
}
