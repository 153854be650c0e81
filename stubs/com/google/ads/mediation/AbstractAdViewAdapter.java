package com.google.ads.mediation;

import android.os.Bundle;

/**
 * Stand-in for the ads SDK's mediation adapter base (an ad service, not rebuilt): it holds the
 * loaded ad, whose metadata bundle d.c.a.d.h hands on, and the listener that takes that bundle.
 */
public abstract class AbstractAdViewAdapter {
    public LoadedAd loadedAd;
    public Object metadataListener;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.metadataListener;
    }

    public static LoadedAd zzb(AbstractAdViewAdapter adapter) {
        return adapter.loadedAd;
    }

    /** A loaded ad; a holds its metadata. */
    public static final class LoadedAd {
        public final Metadata a = new Metadata();
    }

    public static final class Metadata {
        public final Bundle bundle = new Bundle();

        public Bundle a() {
            return bundle;
        }
    }
}
