/*
 * Toggles text-to-speech for one item in a Category list. A tap while the engine is speaking stops
 * it; otherwise the item's en text is spoken. The engine is fetched through getTts on each use,
 * and the item is read at the stored position at click time.
 */
package app.favorite;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.meldatro.dictionary.main.Category;

public final class SpeakClickListener implements View.OnClickListener {
    public final Category.CategoryAdapter holder;
    public final int position;

    // Toggles speech: stops if already speaking, otherwise reads the item's name.
    @Override
    public final void onClick(View view) {
        String str = this.holder.items.get(this.position).en;
        if (this.holder.category.getTts().isSpeaking()) {
            this.holder.category.getTts().stop();
        } else {
            TextToSpeech tts = this.holder.category.getTts();
            // QUEUE_FLUSH drops anything still queued so the new text starts at once, and null
            // params leave the engine's defaults in place.
            tts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public SpeakClickListener(Category.CategoryAdapter holder, int position) {
        this.holder = holder;
        this.position = position;

    }
}
