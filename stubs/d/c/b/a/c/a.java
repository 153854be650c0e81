package d.c.b.a.c;

import android.os.IBinder;

/** Stand-in for the ads SDK's binder wrapper (an ad service, not rebuilt): wraps one binder. */
public class a {
    public final IBinder binder;

    public a(IBinder binder) {
        this.binder = binder;
    }

    public static final class a_2 {
        // A null binder gives no wrapper.
        public static a a(IBinder binder) {
            return binder == null ? null : new a(binder);
        }
    }
}
