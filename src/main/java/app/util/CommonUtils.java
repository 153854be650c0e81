/*
 * Static helpers for string building, argument checks and small collection updates. Several
 * methods take a capacity value, which only sizes the StringBuilder's initial buffer and never
 * limits or truncates the result. The helpers share no state, and each one builds its result from
 * its arguments alone.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.database.WordPair;
import d.c.b.a.e.a.t02;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared string-building and argument helpers.
 */
public class CommonUtils {

    /**
     * String.valueOf turns null into "null", so lengthWith(null, 1) is 5. lengthWith("abc", 2) is
     * also 5.
     */
    public static int lengthWith(String s, int i) {
        return String.valueOf(s).length() + i;
    }

    /**
     * The message and throwable are sent only to the log under the tag "ad". The returned
     * RemoteException carries neither, and the caller has to throw it for it to have any effect.
     */
    public static RemoteException remoteError(String message, Throwable throwable) {
        Log.e("ad", message, throwable);
        return new RemoteException();
    }

    public static d.c.b.a.c.a readBinder(Parcel parcel) {
        d.c.b.a.c.a wrapper = d.c.b.a.c.a.a_2.a(parcel.readStrongBinder());
        // The parcel is recycled right after reading, so the caller must not use it again once
        // this returns.
        parcel.recycle();
        return wrapper;
    }

    public static String buildString(int capacity, String prefix, int value) {
        // buildString(16, "n=", 5) gives "n=5". A capacity smaller than the result just makes the
        // builder grow.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String buildFiveParts(int capacity, String first, int second, String third, int fourth) {
        // Joins four values in order; for example, ("w", 3, "x", 4) gives "w3x4".
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();

    }

    public static String concatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder stringBuilder) {
        // The caller's builder is changed in place, with the view's toString appended. The
        // returned string is a snapshot of the whole builder, including whatever it held before.
        stringBuilder.append(recyclerView);
        return stringBuilder.toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is joined through its toString, and a null fragment becomes "null".
        return (prefix + fragment) + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String suffix) {
        // This appends the parser's position description and then the suffix to the caller's
        // builder, so the builder keeps both after the call.
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder(int capacity, String first, String second, String third, String fourth) {
        // Returns the builder itself, not a string, so the caller can keep appending.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder toBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static void validateAndPut(String value, String valueName, t02 item, String itemName, LinkedHashMap map, String key, t02 entry) {
        // Both checks run before the map is touched. A null value or item throws, using valueName
        // or itemName as the parameter name in the error, and the map is left unchanged.
        Intrinsics.checkParameterIsNotNull(value, valueName);
        Intrinsics.checkParameterIsNotNull(item, itemName);
        // If key is already present, LinkedHashMap replaces its entry but keeps the key's original
        // insertion position.
        map.put(key, entry);
    }

    public static void addPair(String first, String second, ArrayList list) {
        // The list is raw, so the compiler does not check that it holds WordPair elements; any
        // code reading it must cast them.
        list.add(new WordPair(first, second));
    }

}
