/*
 * Speaks the English text of the list item at a fixed position through the adapter's shared
 * TextToSpeech, cutting off any speech already in progress.
 */
package app.favorite;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.meldatro.dictionary.main.Wisdom;

public final class WisdomSpeakClickListener implements View.OnClickListener {
   public final Wisdom.WisdomAdapter holder;
   public final int position;

   public WisdomSpeakClickListener(Wisdom.WisdomAdapter holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      String en = holder.items.get(position).en;
      // Empty English text is skipped, so nothing is spoken and no current speech is stopped.
      if (!"".equals(en)) {
         if (holder.wisdom.getTts().isSpeaking())
            holder.wisdom.getTts().stop();
         holder.wisdom.getTts().speak(en, TextToSpeech.QUEUE_FLUSH, null);
      }
   }
}
