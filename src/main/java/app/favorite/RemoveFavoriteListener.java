/*
 * Clears the favourite flag of one Word in the Favorites list and then drops its row from that
 * list. favorites.mode chooses the store. Mode 0 updates table "MESSAGES" in QuotesDatabase, and
 * any other mode updates table "quote" in WisdomDatabase, in both cases matching on ID. Each click
 * opens a fresh database handle, runs one update, closes the handle and shows a toast.
 */
package app.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.database.QuotesDatabase;
import app.database.WisdomDatabase;
import app.database.Word;
import com.meldatro.dictionary.main.Favorites;

public final class RemoveFavoriteListener implements View.OnClickListener {
    public final Favorites.FavoritesAdapter.FavoritesViewHolder holder;
    public final Word word;

    @Override
    public final void onClick(View view) {
        if (this.holder.adapter.favorites.mode == 0) {
            // fav is set to 0 on the in-memory Word first, so the value put below is 0.
            this.word.fav = 0;
            Context context = this.holder.adapter.context;
            QuotesDatabase db = new QuotesDatabase(context);

            int id = this.word.id;
            String en = this.word.en;
            String ar = this.word.ar;
            int fav = this.word.fav;
            SQLiteDatabase sQLiteDatabase = db.database;
            ContentValues contentValues = new ContentValues();
            // ContentValues is keyed by column name, so each put on "FAV" replaces the one before
            // it. Only fav (0) is left, and the update works out to setting FAV to 0 where ID
            // equals id.
            contentValues.put("FAV", id);
            contentValues.put("FAV", en);
            contentValues.put("FAV", ar);
            contentValues.put("FAV", fav);
            sQLiteDatabase.update("MESSAGES", contentValues, "ID=?", new String[]{String.valueOf(id)});
            // The handle is closed right after the update, so a new QuotesDatabase is built on
            // every click.
            sQLiteDatabase.close();


            // getLayoutPosition gives the row's current position at click time, and that row is
            // removed once the update has run.
            this.holder.adapter.favorites.removeAt(this.holder.getLayoutPosition());
        } else {
            this.word.fav = 0;
            Context context2 = this.holder.adapter.context;
            WisdomDatabase db2 = new WisdomDatabase(context2);

            int id2 = this.word.id;
            String en2 = this.word.en;
            String ar2 = this.word.ar;
            int fav2 = this.word.fav;
            SQLiteDatabase sQLiteDatabase2 = db2.database;
            ContentValues contentValues2 = new ContentValues();
            // As in the mode 0 branch, the repeated puts on "fav" leave only fav2 (0) to be
            // written.
            contentValues2.put("fav", id2);
            contentValues2.put("fav", en2);
            contentValues2.put("fav", ar2);
            contentValues2.put("fav", fav2);
            // Rows of table "quote" whose ID equals the word's id get fav set to 0, and the handle
            // is closed right after.
            sQLiteDatabase2.update("quote", contentValues2, "ID=?", new String[]{String.valueOf(id2)});
            sQLiteDatabase2.close();


            this.holder.adapter.favorites.removeAt(this.holder.getLayoutPosition());
        }
        Toast.makeText(this.holder.adapter.context, "تمت إزالته من المفضلة بنجاح", Toast.LENGTH_SHORT).show();
    }

    public RemoveFavoriteListener(Favorites.FavoritesAdapter.FavoritesViewHolder favoritesViewHolder, Word word) {
        this.holder = favoritesViewHolder;
        this.word = word;

    }
}
