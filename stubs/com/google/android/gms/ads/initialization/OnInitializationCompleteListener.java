package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's start-up callback (an ad service, not rebuilt). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
