/*
 * Robolectric tests that write tagged fields into one android Parcel through ParcelBuffer, rewind,
 * and read them back by tag. They cover a nested record stored inside the outer one, and check
 * that a tag behind the read position counts as absent, with ids compared as decimal strings.
 */
package app.parcel;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelBufferTest {
    /**
     * Rewinds the shared parcel so a new buffer starts reading at the first tag written.
     */
    static ParcelBuffer reader(Parcel parcel) {
        parcel.setDataPosition(0);
        return new ParcelBuffer(parcel);
    }

    @Test
    public void taggedStringsAndANestedRecordAreReadBackById() {
        Parcel parcel = Parcel.obtain();
        ParcelBuffer writer = new ParcelBuffer(parcel);
        writer.writeTag(1);
        parcel.writeString("one");
        writer.writeTag(2);
        // The nested writer shares the same parcel, so its record is written inline after tag 2
        // and closed before tag 3 follows.
        ParcelBuffer nestedWriter = new ParcelBuffer(parcel);
        nestedWriter.writeTag(7);
        parcel.writeString("seven");
        nestedWriter.closeTag();
        writer.writeTag(3);
        parcel.writeString("three");
        writer.closeTag();

        ParcelBuffer reader = reader(parcel);
        assertTrue(reader.hasTag(1));
        assertEquals("one", reader.readString());
        assertTrue(reader.hasTag(2));
        // The nested reader is created right after tag 2 is found and is fully read before the
        // outer reader looks for tag 3.
        ParcelBase nested = reader.createNested();
        assertTrue(nested.hasTag(7));
        assertEquals("seven", nested.readString());
        assertTrue(reader.hasTag(3));
        assertEquals("three", reader.readString());
        parcel.recycle();
    }

    @Test
    public void anIdAlreadyPassedCountsAsAbsentComparedAsDecimalStrings() {
        Parcel parcel = Parcel.obtain();
        ParcelBuffer writer = new ParcelBuffer(parcel);
        // Four fields are written in ascending numeric order, each followed by its string.
        for (int id : new int[]{2, 5, 9, 10}) {
            writer.writeTag(id);
            parcel.writeString("value " + id);
        }
        writer.closeTag();

        ParcelBuffer reader = reader(parcel);
        assertTrue(reader.hasTag(5));
        assertEquals("value 5", reader.readString());
        // Tag 2 lies before tag 5, which has already been read, so it is reported absent.
        assertFalse(reader.hasTag(2));
        assertTrue(reader.hasTag(9));
        // "10" sorts before "9", so 10 counts as passed.
        assertFalse(reader.hasTag(10));
        parcel.recycle();
    }
}
