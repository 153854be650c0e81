package com.meldatro.dictionary.main;

import d.c.b.a.a.v.b;
import d.c.b.a.a.v.c_2;

/**
 * Its callback does nothing. It is passed as the listener for the ads initialisation call in
 * Favorites.onCreate.
 */
public final class FavoritesAdListener
  implements c_2
{
  public static final FavoritesAdListener INSTANCE = new FavoritesAdListener();
  
  @Override
  public final void a(b status) {}
}
