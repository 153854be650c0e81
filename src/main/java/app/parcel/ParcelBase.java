/*
 * Abstract base for buffers that read and write fields by numeric tag. It holds three name-keyed
 * maps (read methods, write methods and classes) passed in by the subclass constructor. Subclasses
 * supply tag checks, tag writing and closing, string reads, and nested buffers.
 */
package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the tagged-field Parcel buffers. The three maps are shared with nested buffers.
 */
public abstract class ParcelBase
{
  public final ArrayMap<String, Method> readMethods;
  public final ArrayMap<String, Method> writeMethods;
  public final ArrayMap<String, Class> classes;

  public ParcelBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes)
  {
    this.readMethods = readMethods;
    this.writeMethods = writeMethods;
    this.classes = classes;
  }

  public abstract boolean hasTag(int fieldId);

  public abstract void closeTag();

  public abstract ParcelBase createNested();

  public abstract String readString();

  public abstract void writeTag(int fieldId);
}
