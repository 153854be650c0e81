/*
 * Mutable row holder with en, ar, id and fav. RemoveFavoriteListener sets fav to 0 before writing
 * to the database.
 */
package app.database;

public final class Word {
    public String en = "";

    public String ar = "";

    public int id;

    public int fav;
}
