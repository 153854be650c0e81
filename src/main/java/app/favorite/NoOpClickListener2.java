/*
 * Click listener whose onClick deliberately performs no action, shared through INSTANCE.
 */
package app.favorite;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
   public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

   @Override
   public final void onClick(View view) {
      // does nothing
   }
}
