/*
 * Stateless shared listener that Category hands to MobileAds.initialize; its completion callback
 * ignores the initialization status.
 */
package com.meldatro.dictionary.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class CategoryNoOpListener
  implements OnInitializationCompleteListener
{
  public static final CategoryNoOpListener INSTANCE = new CategoryNoOpListener();
  
  @Override
  public final void onInitializationComplete(InitializationStatus status) {}
}
