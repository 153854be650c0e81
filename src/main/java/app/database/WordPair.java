/*
 * Mutable pair of en and ar strings. The no-argument constructor starts both strings as "" rather
 * than null.
 */
package app.database;

public final class WordPair {
    public String en;

    public String ar;

    public WordPair(String en, String ar) {
        this.en = "";
        this.ar = "";

        this.en = en;
        this.ar = ar;
    }

    public WordPair() {
        en = "";
        ar = "";
    }
}
