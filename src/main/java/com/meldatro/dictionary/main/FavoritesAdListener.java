/*
 * Stateless shared listener that Favorites hands to MobileAds.initialize; it ignores the
 * initialization status, so nothing waits on the result.
 */
package com.meldatro.dictionary.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class FavoritesAdListener
  implements OnInitializationCompleteListener
{
  public static final FavoritesAdListener INSTANCE = new FavoritesAdListener();
  
  @Override
  public final void onInitializationComplete(InitializationStatus status) {}
}
