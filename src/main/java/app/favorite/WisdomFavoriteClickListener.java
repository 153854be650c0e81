/*
 * Toggles a wisdom entry's favorite flag when its row icon is tapped. The Word's fav is flipped in
 * memory, then written to the FAV column of the MESSAGES row whose ID matches, and the database is
 * closed. A toast confirms the change and the row's fav icon switches between the like and dislike
 * drawables. The two branches differ only in the fav value written, the toast text and the
 * drawable.
 */
package app.favorite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.database.QuotesDatabase;
import app.database.Word;
import com.meldatro.dictionary.R;
import com.meldatro.dictionary.main.Wisdom;

public final class WisdomFavoriteClickListener implements View.OnClickListener {
   public final Wisdom.WisdomAdapter.ViewHolder viewHolder;
   public final Word wisdom;

   public WisdomFavoriteClickListener(Wisdom.WisdomAdapter.ViewHolder viewHolder, Word wisdom) {
      this.viewHolder = viewHolder;
      this.wisdom = wisdom;
   }

   @Override
   public final void onClick(View view) {
      // Any fav other than 0 counts as favorited and is cleared in the else branch; for example,
      // fav 1 becomes 0.
      if(Integer.valueOf(wisdom.fav).equals(0)){
         // Opens a new QuotesDatabase, which holds the MESSAGES table, on every click.
         QuotesDatabase quotesDatabase = new QuotesDatabase(viewHolder.adapter.context);
         wisdom.fav = 1;
         int id = wisdom.id;
         String en = wisdom.en;
         String ar = wisdom.ar;
         int fav = wisdom.fav;
         SQLiteDatabase db = quotesDatabase.database;
         ContentValues values = new ContentValues();
         // every value is put under "FAV", so only the last one (fav) is written
         values.put("FAV", id);
         values.put("FAV", en);
         values.put("FAV", ar);
         values.put("FAV", fav);
         db.update("MESSAGES", values, "ID=?", new String[]{String.valueOf(id)});
         // The database is closed right after the single update, so each later click opens its own
         // QuotesDatabase.
         db.close();
         Toast.makeText(viewHolder.adapter.context, "تمت الإضافة إلى المفضلة بنجاح", Toast.LENGTH_SHORT).show();
         // The icon is looked up by R.id.fav inside this holder's item view, so only the tapped
         // row changes.
         ImageView imageView = (ImageView)viewHolder.itemView.findViewById(R.id.fav);
         imageView.setImageResource(R.drawable.ic_like);
      }else{
         QuotesDatabase quotesDatabase = new QuotesDatabase(viewHolder.adapter.context);
         wisdom.fav = 0;
         int id = wisdom.id;
         String en = wisdom.en;
         String ar = wisdom.ar;
         int fav = wisdom.fav;
         SQLiteDatabase db = quotesDatabase.database;
         ContentValues values = new ContentValues();
         // every value is put under "FAV", so only the last one (fav) is written
         values.put("FAV", id);
         values.put("FAV", en);
         values.put("FAV", ar);
         values.put("FAV", fav);
         db.update("MESSAGES", values, "ID=?", new String[]{String.valueOf(id)});
         db.close();
         Toast.makeText(viewHolder.adapter.context, "تمت إزالته من المفضلة بنجاح", Toast.LENGTH_SHORT).show();
         ImageView imageView = (ImageView)viewHolder.itemView.findViewById(R.id.fav);
         imageView.setImageResource(R.drawable.ic_dislike);
      }
   }
}
