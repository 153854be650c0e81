package d.c.b.a.e.a;

import android.os.Bundle;

/** Stand-in for the ads SDK's listener that takes an ad's metadata bundle (not rebuilt). */
public interface ah {
    void a(Bundle bundle);
}
