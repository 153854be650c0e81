/*
 * Robolectric tests of CommonUtils helpers. They cover string length plus a number, a checked map
 * insertion, logging and returning a remote error, appending word pairs, and reading a binder from
 * a Parcel.
 */
package app.util;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.database.WordPair;
import d.c.b.a.e.a.t02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void lengthWithCountsNullAsFourCharacters() {
        // "ab" has length 2, and 2 + 3 gives 5.
        assertEquals(5, CommonUtils.lengthWith("ab", 3));
        // null counts as four characters, so 4 + 3 gives 7.
        assertEquals(7, CommonUtils.lengthWith(null, 3));
    }

    @Test
    public void validateAndPutStoresOnlyWhenBothChecksPass() {
        LinkedHashMap<String, t02> map = new LinkedHashMap<>();
        t02 entry = new t02();
        try {
            // A null in the third position makes the call throw IllegalArgumentException and
            // leaves the map untouched.
            CommonUtils.validateAndPut("value", "value", null, "item", map, "key", entry);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(map.isEmpty());
        }
        // The value stored under "key" is the last argument, not the t02 passed third.
        CommonUtils.validateAndPut("value", "value", new t02(), "item", map, "key", entry);
        assertSame(entry, map.get("key"));
    }

    @Test
    public void remoteErrorLogsAndReturnsTheException() {
        Exception cause = new Exception("cause");
        RemoteException error = CommonUtils.remoteError("failed", cause);
        assertTrue(error instanceof RemoteException);
        // The message and cause are logged under tag "ad"; this reads the first entry for that
        // tag.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ad").get(0);
        assertEquals("failed", item.msg);
        assertSame(cause, item.throwable);
    }

    @Test
    public void addPairAppendsAWordPair() {
        ArrayList<WordPair> list = new ArrayList<>();
        // An empty Arabic string is still appended as a pair.
        CommonUtils.addPair("A", "", list);
        CommonUtils.addPair("B", "ب", list);
        assertEquals(2, list.size());
        assertEquals("B", list.get(1).en);
        assertEquals("ب", list.get(1).ar);
    }

    @Test
    public void readBinderWrapsTheParcelsBinder() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinds after writing so readBinder reads the binder from the start of the parcel.
        parcel.setDataPosition(0);
        assertSame(binder, CommonUtils.readBinder(parcel).binder);
    }
}
