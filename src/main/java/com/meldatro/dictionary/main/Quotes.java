/*
 * Loads every row of table quote from wisdom.db once, when the screen is created, into a list of
 * Word objects. That same list is handed to QuotesAdapter, which inflates one row per quote. Each
 * row shows the quote and its author and sets a heart icon from the fav flag. A tap on the heart
 * goes to QuoteFavoriteClickListener, which gets the row's holder and Word. The favorites menu
 * item opens Favorites and finishes this screen, so coming back creates Quotes anew and reloads
 * the list from the database.
 */
package com.meldatro.dictionary.main;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import app.database.WisdomDatabase;
import app.database.Word;
import app.dictionary.ResourceIds;
import app.favorite.QuoteFavoriteClickListener;

import java.util.ArrayList;

/**
 * Lists every quote of table quote in wisdom.db with its author; each can be marked as a favorite.
 */
public final class Quotes extends AppCompatActivity {
    /**
     * Filled in onCreate and passed by reference to QuotesAdapter, which reads it for the row
     * count and for binding.
     */
    public ArrayList<Word> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_quotes);
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // As in Favorites mode 1, en holds the author and ar the quote.
        Cursor cursor = new WisdomDatabase(this).database.rawQuery("SELECT * FROM quote", null);
        // On an empty table the first moveToNext is false, so the list stays empty and the screen
        // shows no rows.
        while (cursor.moveToNext()) {
            Word word = new Word();
            word.en = cursor.getString(cursor.getColumnIndex("author_name"));
            word.ar = cursor.getString(cursor.getColumnIndex("qte"));
            word.id = cursor.getInt(cursor.getColumnIndex("id"));
            // Any nonzero value is treated as a favorite when the row is bound.
            word.fav = cursor.getInt(cursor.getColumnIndex("fav"));
            this.items.add(word);
        }
        // The cursor is closed only after every column has been copied into the Word objects.
        cursor.close();

        RecyclerView list = (RecyclerView) this.findViewById(ResourceIds.quote);
        // Vertical and not reversed, so quotes appear in the order the query returned them.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new QuotesAdapter(this.items, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorites, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorites in mode 1 lists the favorite quotes; its back returns here.
        if (item.getItemId() == R.id.fav) {
            startActivity(new Intent(this, Favorites.class).putExtra("int", 1));
            finish();
        }
        // The superclass result is returned even after the favorites item is handled; other items
        // fall through to default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class of the activity that binds items by position.
     */
    public final class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.QuoteViewHolder> {
        public final ArrayList<Word> items;
        public final Context context;

        public QuotesAdapter(ArrayList<Word> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new QuoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quote, parent, false));
        }

        @Override
        public void onBindViewHolder(QuoteViewHolder holder, int position) {
            // Rows are recycled, so every bind resets the texts, the icon and the click listener
            // to match the Word now at this position.
            Word word = this.items.get(position);
            ((TextView) holder.itemView.findViewById(ResourceIds.saying)).setText(word.ar);
            ((TextView) holder.itemView.findViewById(ResourceIds.author)).setText(word.en);
            ImageView fav = (ImageView) holder.itemView.findViewById(ResourceIds.fav);
            // For example, fav 1 shows ic_like and fav 0 shows ic_dislike.
            fav.setImageResource(word.fav != 0 ? R.drawable.ic_like : R.drawable.ic_dislike);
            fav.setOnClickListener(new QuoteFavoriteClickListener(holder, word));
        }

        public final class QuoteViewHolder extends RecyclerView.ViewHolder {
            /**
             * Lets code that receives the holder, such as the favorite listener, reach the adapter
             * that bound it.
             */
            public final QuotesAdapter adapter = QuotesAdapter.this;

            public QuoteViewHolder(View view) {
                super(view);
            }
        }
    }
}
