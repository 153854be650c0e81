/*
 * Toggles a quote's favorite flag when its row icon is tapped. The Word's fav is flipped in memory
 * first, then that value is written to the quote table row whose ID matches, and the database is
 * closed. A toast confirms the change and the row's fav icon is swapped between the like and
 * dislike drawables. The Word object and the stored row are kept in step only through this
 * listener.
 */
package app.favorite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.database.WisdomDatabase;
import app.database.Word;
import com.meldatro.dictionary.R;
import com.meldatro.dictionary.main.Quotes;

public final class QuoteFavoriteClickListener implements View.OnClickListener {
   public final Quotes.QuotesAdapter.QuoteViewHolder viewHolder;
   public final Word quote;

    public QuoteFavoriteClickListener(Quotes.QuotesAdapter.QuoteViewHolder viewHolder, Word quote) {
         this.viewHolder = viewHolder;
         this.quote = quote;
      }

   @Override
   public final void onClick(View view) {
      // A fav of 0 means the quote is not yet a favorite; any other value takes the else branch
      // and is reset to 0.
      if(Integer.valueOf(quote.fav).equals(0)){
         // Opens a new WisdomDatabase, which holds the quote table, on every click.
         WisdomDatabase wisdomDatabase = new WisdomDatabase(viewHolder.adapter.context);
         quote.fav = 1;
         int id = quote.id;
         String en = quote.en;
         String ar = quote.ar;
         int fav = quote.fav;
         SQLiteDatabase db = wisdomDatabase.database;
         ContentValues values = new ContentValues();
         // every value is put under "fav", so only the last one (fav) is written
         values.put("fav", id);
         values.put("fav", en);
         values.put("fav", ar);
         values.put("fav", fav);
         // Only the row whose ID equals the quote's id is changed; if none matches, nothing is
         // written, yet the toast and icon still change.
         db.update("quote", values, "ID=?", new String[]{String.valueOf(id)});
         db.close();
         Toast.makeText(viewHolder.adapter.context, "تمت الإضافة إلى المفضلة بنجاح", Toast.LENGTH_SHORT).show();
         ImageView imageView = (ImageView)viewHolder.itemView.findViewById(R.id.fav);
         imageView.setImageResource(R.drawable.ic_like);
      }else{
         // This branch mirrors the one above but writes fav 0 and shows the removal toast and the
         // dislike icon.
         WisdomDatabase wisdomDatabase = new WisdomDatabase(viewHolder.adapter.context);
         quote.fav = 0;
         int id = quote.id;
         String en = quote.en;
         String ar = quote.ar;
         int fav = quote.fav;
         SQLiteDatabase db = wisdomDatabase.database;
         ContentValues values = new ContentValues();
         // every value is put under "fav", so only the last one (fav) is written
         values.put("fav", id);
         values.put("fav", en);
         values.put("fav", ar);
         values.put("fav", fav);
         db.update("quote", values, "ID=?", new String[]{String.valueOf(id)});
         db.close();
         Toast.makeText(viewHolder.adapter.context, "تمت إزالته من المفضلة بنجاح", Toast.LENGTH_SHORT).show();
         ImageView imageView = (ImageView)viewHolder.itemView.findViewById(R.id.fav);
         imageView.setImageResource(R.drawable.ic_dislike);
      }
   }
}
