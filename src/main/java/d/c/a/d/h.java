/*
 * Holds an AbstractAdViewAdapter. When a() runs and both of the adapter's lookups return non-null,
 * a Bundle read from the first is passed to the second.
 */
package d.c.a.d;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.c.b.a.e.a.ah;

public final class h extends d.c.b.a.a.z.a {
    public final AbstractAdViewAdapter a;

    public h(AbstractAdViewAdapter adapter) {
        a = adapter;
    }

    @Override
    public final void a() {
        if (AbstractAdViewAdapter.zzb(a) != null && AbstractAdViewAdapter.zza(a) != null) {
            Bundle bundle = AbstractAdViewAdapter.zzb(a).a.a();
            ((ah)AbstractAdViewAdapter.zza(a)).a(bundle);
        }
    }
}
