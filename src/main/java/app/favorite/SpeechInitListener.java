package app.favorite;

import android.speech.tts.TextToSpeech;

import com.meldatro.dictionary.main.Wisdom;

import java.util.Locale;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
   public final Wisdom.WisdomAdapter adapter;

   public SpeechInitListener(Wisdom.WisdomAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onInit(int status) {
      // The US English locale is set only after a successful init.
      if (status != TextToSpeech.ERROR)
         adapter.wisdom.getTts().setLanguage(Locale.US);
   }
}
