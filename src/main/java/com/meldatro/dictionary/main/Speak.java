/*
 * Creates a TextToSpeech engine with the screen and sets it to US English once initialisation
 * reports anything but ERROR. The speak button reads the edit field and speaks its text. onDestroy
 * stops the engine and shuts it down.
 */
package com.meldatro.dictionary.main;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.meldatro.dictionary.R;

import app.dictionary.ResourceIds;

import java.util.Locale;

/**
 * The word speaker: speaks the typed text in US English.
 */
public final class Speak extends AppCompatActivity {
    public TextToSpeech tts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_speak);
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        this.tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public final void onInit(int status) {
                // If initialisation fails, the language is left unset.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                }
            }
        });
        this.findViewById(ResourceIds.speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String text = ((EditText) findViewById(ResourceIds.tv_speak)).getText().toString();
                // Empty text is skipped, as in WisdomSpeakClickListener.
                if (!"".equals(text)) {
                    // QUEUE_FLUSH drops any utterance still queued or playing, so only the latest
                    // text is spoken.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stop halts current speech before shutdown releases the engine. The engine is set in
        // onCreate, so it is present here.
        this.tts.stop();
        this.tts.shutdown();
        super.onDestroy();
    }
}
