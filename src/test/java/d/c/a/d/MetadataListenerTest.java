/*
 * Calls a on an h built around an adapter at each stage and counts the bundles that reach the
 * adapter's metadata listener. The test expects a delivery only while both the listener and the
 * loaded ad are set.
 */
package d.c.a.d;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import d.c.b.a.e.a.ah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MetadataListenerTest {
    @Test
    public void theMetadataBundleReachesTheListenerOnlyWhenBothArePresent() {
        final List<Bundle> received = new ArrayList<>();
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        h listener = new h(adapter);

        // With neither field set, the call must simply return without throwing.
        listener.a();
        adapter.metadataListener = new ah() {
            @Override
            public void a(Bundle bundle) {
                received.add(bundle);
            }
        };
        listener.a();
        assertEquals(0, received.size());

        adapter.loadedAd = new AbstractAdViewAdapter.LoadedAd();
        listener.a();
        assertEquals(1, received.size());
        // assertSame requires the very bundle object held by the loaded ad's metadata, not an
        // equal copy.
        assertSame(adapter.loadedAd.a.bundle, received.get(0));

        // Clearing the listener again must stop delivery even though the ad stays loaded.
        adapter.metadataListener = null;
        listener.a();
        assertEquals(1, received.size());
    }
}
