/*
 * Mutable holder for two strings, en and ar, and an int id. The no-argument constructor starts
 * both strings as "" rather than null.
 */
package app.database;

public final class IndexedPair {
    public String en;

    public String ar;

    public int id;

    public IndexedPair(String en, String ar, int id) {
        this.en = "";
        this.ar = "";

        this.en = en;
        this.ar = ar;
        this.id = id;
    }

    public IndexedPair() {
        en = "";
        ar = "";
    }
}
