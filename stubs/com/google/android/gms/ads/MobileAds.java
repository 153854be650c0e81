package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the ads SDK's entry point (an ad service, not rebuilt): never calls back. */
public final class MobileAds {
    /**
     * The listener is ignored here; the SDK calls it once start-up completes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
