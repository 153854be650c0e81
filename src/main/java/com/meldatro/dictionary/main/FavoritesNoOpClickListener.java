/*
 * Shared listener for the clear-all dialog's negative button; it does nothing, and the dialog
 * closes on its own.
 */
package com.meldatro.dictionary.main;

import android.content.DialogInterface;

public final class FavoritesNoOpClickListener
  implements DialogInterface.OnClickListener
{
  public static final FavoritesNoOpClickListener INSTANCE = new FavoritesNoOpClickListener();
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {}
}
