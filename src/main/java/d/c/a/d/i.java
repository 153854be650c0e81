/*
 * Stores the given AbstractAdViewAdapter in a field and declares no methods.
 */
package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class i implements d.c.b.a.a.z.c_2 {
    public final AbstractAdViewAdapter a;

    public i(AbstractAdViewAdapter adapter) {
        a = adapter;
    }
}
