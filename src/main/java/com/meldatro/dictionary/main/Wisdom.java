/*
 * Reads every MESSAGES row of quotes.db into Word objects, with the English saying in en and the
 * Arabic in ar. It builds WisdomAdapter, creates a TextToSpeech engine whose init listener
 * receives that adapter, and binds the list. In each row, the speaker button gets a
 * WisdomSpeakClickListener holding the adapter and the row position. The heart gets a
 * WisdomFavoriteClickListener holding the holder and the Word. The engine is reachable through
 * getTts and is stopped and shut down in onDestroy. The menu opens Favorites in mode 0 and
 * finishes this screen.
 */
package com.meldatro.dictionary.main;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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

import app.database.QuotesDatabase;
import app.database.Word;
import app.dictionary.ResourceIds;
import app.favorite.WisdomSpeakClickListener;
import app.favorite.SpeechInitListener;
import app.favorite.WisdomFavoriteClickListener;

import java.util.ArrayList;

/**
 * Lists every wise saying of MESSAGES in quotes.db with its Arabic; each can be spoken and marked as
 * a favorite.
 */
public final class Wisdom extends AppCompatActivity {
    public ArrayList<Word> items = new ArrayList<>();
    public TextToSpeech tts;

    /**
     * Returns the engine created in onCreate; it is null before onCreate runs.
     */
    public final TextToSpeech getTts() {
        return this.tts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wisdom);
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Column names here are upper case, unlike the lower-case columns of table quote in
        // Quotes.
        Cursor cursor = new QuotesDatabase(this).database.rawQuery("SELECT * FROM MESSAGES", null);
        while (cursor.moveToNext()) {
            Word word = new Word();
            word.en = cursor.getString(cursor.getColumnIndex("MESSAGE"));
            word.ar = cursor.getString(cursor.getColumnIndex("MESSAGEAR"));
            word.id = cursor.getInt(cursor.getColumnIndex("ID"));
            word.fav = cursor.getInt(cursor.getColumnIndex("FAV"));
            this.items.add(word);
        }
        cursor.close();

        // The adapter is built before the engine so it can be given to SpeechInitListener; the
        // engine reports initialisation later, through that listener.
        WisdomAdapter adapter = new WisdomAdapter(this.items, this);
        this.tts = new TextToSpeech(this, new SpeechInitListener(adapter));
        RecyclerView list = (RecyclerView) this.findViewById(ResourceIds.wisdom);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favorites, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorites in mode 0 lists the favorite sayings; its back returns here.
        if (item.getItemId() == R.id.fav) {
            startActivity(new Intent(this, Favorites.class).putExtra("int", 0));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Stop then shutdown halts any speech and releases the engine before the activity goes.
        this.tts.stop();
        this.tts.shutdown();
        super.onDestroy();
    }

    public final class WisdomAdapter extends RecyclerView.Adapter<WisdomAdapter.ViewHolder> {
        public final ArrayList<Word> items;
        /**
         * The enclosing activity, which lets listeners holding the adapter reach it, for example
         * through getTts.
         */
        public final Wisdom wisdom = Wisdom.this;
        public final Context context;

        public WisdomAdapter(ArrayList<Word> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wisdom, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Word word = this.items.get(position);
            ((TextView) holder.itemView.findViewById(ResourceIds.tv_en)).setText(word.en);
            ((TextView) holder.itemView.findViewById(ResourceIds.tv_ar)).setText(word.ar);
            // The position is captured at bind time; a recycled row is rebound with a new
            // listener, so the position always matches the row's current item.
            holder.itemView.findViewById(ResourceIds.voice).setOnClickListener(new WisdomSpeakClickListener(this, position));
            ImageView fav = (ImageView) holder.itemView.findViewById(ResourceIds.fav);
            // A nonzero fav shows ic_like and zero shows ic_dislike, as in Quotes.
            fav.setImageResource(word.fav != 0 ? R.drawable.ic_like : R.drawable.ic_dislike);
            fav.setOnClickListener(new WisdomFavoriteClickListener(holder, word));
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {
            public final WisdomAdapter adapter = WisdomAdapter.this;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
