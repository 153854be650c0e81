/*
 * Completion listener for Mobile Ads initialization that ignores the reported status.
 */
package com.meldatro.dictionary.main

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object NoOpInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus?) {

    }
}
