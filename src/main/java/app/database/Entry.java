/*
 * Mutable holder for a name string and an int id. The no-argument constructor leaves name as ""
 * and id as 0.
 */
package app.database;

public final class Entry {
    public String name = "";
    public int id;

    public Entry(String name, int id) {
        this.name = "";

        this.name = name;
        this.id = id;
    }

    public Entry() {
    }
}
