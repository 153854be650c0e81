/*
 * Reads and writes a Parcel as a run of field records. Each record starts with a size int and a
 * field-id int, and the size counts from the size int to the record's end. When writing, writeTag
 * opens a record with a zero placeholder and closeTag later patches in the real size. When
 * reading, hasTag hops from record to record starting at readOffset, and createNested gives a
 * child buffer the bounds of the current record. Call closeTag after the last writeTag, or that
 * record keeps size zero.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelBuffer
  extends ParcelBase
{
  public final String indent;
  /**
   * Id of the last record header read; -1 means none has been read yet.
   */
  public int lastField = -1;
  public final Parcel parcel;
  public int readOffset = 0;
  public final int startPosition;
  public final int endPosition;
  // Start position of each written field, used to patch in its size once the field is closed.
  public final SparseIntArray tags = new SparseIntArray();
  /**
   * Id of the record being written; -1 means no record is open.
   */
  public int currentTag = -1;
  
  /**
   * The bounds run from the parcel's current position to its data size, with empty method and
   * class maps.
   */
  public ParcelBuffer(Parcel parcel)
  {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
  }
  
  public ParcelBuffer(Parcel parcel, int startPosition, int endPosition, String indent, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes)
  {
    super(readMethods, writeMethods, classes);
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.readOffset = this.startPosition;
    this.indent = indent;
  }
  
  // Walks the size-prefixed field records until the requested id is found or already passed.
  @Override
  public boolean hasTag(int fieldId)
  {
    // Ids are compared as decimal strings, so 10 sorts before 9. The start value "-1" sorts before
    // any non-negative id, so the first pass reads a header.
    for (;;)
    {
      // Past the end bound, the answer depends only on the last header read.
      if (this.readOffset >= this.endPosition) {
        return this.lastField == fieldId;
      }
      if (this.lastField == fieldId) {
        return true;
      }
      if (String.valueOf(this.lastField).compareTo(String.valueOf(fieldId)) > 0) {
        return false;
      }
      // After these two reads the parcel sits at the payload of the record just read.
      this.parcel.setDataPosition(this.readOffset);
      int size = this.parcel.readInt();
      this.lastField = this.parcel.readInt();
      // Adding the full size moves readOffset to the next record's header.
      this.readOffset += size;
    }
  }
  
  // Writes the final size of the open field into its placeholder.
  @Override
  public void closeTag()
  {
    int tag = this.currentTag;
    if (tag >= 0)
    {
      int start = this.tags.get(tag);
      int position = this.parcel.dataPosition();
      this.parcel.setDataPosition(start);
      // Example: a record opened at 100 whose payload ends at 120 gets size 20. currentTag stays
      // set, so a second call re-patches the same record with the position at that time.
      this.parcel.writeInt(position - start);
      this.parcel.setDataPosition(position);
    }
  }
  
  @Override
  public ParcelBase createNested()
  {
    Parcel currentParcel = this.parcel;
    int position = currentParcel.dataPosition();
    // Once hasTag has advanced readOffset, it marks the end of the record just read, so the child
    // stays inside that record. Before any read, the child inherits this buffer's end.
    int end = this.readOffset == this.startPosition ? this.endPosition : this.readOffset;
    return new ParcelBuffer(currentParcel, position, end, this.indent + "  ", this.readMethods, this.writeMethods, this.classes);
  }
  
  @Override
  public String readString()
  {
    return this.parcel.readString();
  }
  
  @Override
  public void writeTag(int fieldId)
  {
    closeTag();
    this.currentTag = fieldId;
    // A repeated id overwrites the start stored for it.
    this.tags.put(fieldId, this.parcel.dataPosition());
    this.parcel.writeInt(0);
    this.parcel.writeInt(fieldId);
  }
}
