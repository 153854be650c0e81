/*
 * A stateless OnInitializationCompleteListener whose callback does nothing; Ipa passes it to
 * MobileAds.initialize so the initialization status is ignored.
 */
package com.meldatro.dictionary.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitListener2 implements OnInitializationCompleteListener {
    /**
     * A single shared instance is enough, because the class holds no state.
     */
    public static final NoOpInitListener2 INSTANCE = new NoOpInitListener2();

    @Override
    public final void onInitializationComplete(InitializationStatus initStat) {
    }
}
