/*
 * Static, process-wide fields that any class can read or write. recentWords starts as an empty
 * list.
 */
package app.favorite;

import java.util.ArrayList;

public final class SharedState {
    public static String selectedEn;

    public static String selectedAr;
    public static ArrayList<String> recentWords = new ArrayList<>();
}
