/*
 * Lists saved favourites from one of two databases, chosen by the "int" extra. Mode 0 reads
 * MESSAGES rows with FAV = 1 from QuotesDatabase; any other mode reads quote rows with fav = 1
 * from WisdomDatabase. Each row's two texts go into a Word that the adapter binds, and each row's
 * delete view is wired to RemoveFavoriteListener. The delete menu item asks for confirmation, then
 * clears the favourite flag on the chosen table and empties the list. The favorites list object is
 * shared with the adapter, so removeAt and the clear-all path change it in place and then notify
 * the adapter.
 */
package com.meldatro.dictionary.main;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.meldatro.dictionary.R;
import com.google.android.gms.ads.AdView;

import app.dictionary.ResourceIds;
import app.database.QuotesDatabase;
import app.database.Word;
import app.database.WisdomDatabase;
import app.favorite.NoOpClickListener;
import app.favorite.RemoveFavoriteListener;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class Favorites
  extends AppCompatActivity
{
  /**
   * Set in onCreate; removeAt and the clear-all dialog throw if it is still null.
   */
  public FavoritesAdapter adapter;
  public HashMap viewCache;
  public ArrayList<Word> favorites = new ArrayList<>();
  /**
   * Selects the data source and the back target: 0 means QuotesDatabase and the Wisdom screen, any
   * other value WisdomDatabase and the Quotes screen.
   */
  public int mode;
  
  /**
   * Removes the entry by list index and redraws the whole list; an index outside the list makes
   * ArrayList throw IndexOutOfBoundsException. Example: with three favourites, removeAt(1) leaves
   * the first and the third.
   */
  public final void removeAt(int position)
  {
    this.favorites.remove(position);
    RecyclerView.Adapter currentAdapter = this.adapter;
    if (currentAdapter != null)
    {
      currentAdapter.notifyDataSetChanged();
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }
  
  public View getCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View)this.viewCache.get(Integer.valueOf(id));
    if (view == null)
    {
      view = findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }
  
  @Override
  public void onBackPressed()
  {
    Intent intent;
    // Back always starts a new activity and finishes this one, replacing the default back
    // behaviour.
    if (this.mode == 0)
    {
      intent = new Intent(this, Wisdom.class);
    }
    else
    {
      intent = new Intent(this, Quotes.class);
    }
    startActivity(intent);
    finish();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favorites);
    Window window = getWindow();
    Intrinsics.checkExpressionValueIsNotNull(window, "window");
    View decorView = window.getDecorView();
    Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
    // Right to left suits the Arabic text in this screen.
    decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    Intent intent = getIntent();
    Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      // getInt returns 0 when the key is absent, so a missing value selects mode 0.
      this.mode = extras.getInt("int");
      ArrayList<Word> list;
      if (this.mode == 0)
      {
        QuotesDatabase quotesDatabase = new QuotesDatabase(this);
        list = new ArrayList<>();
        SQLiteDatabase database = quotesDatabase.database;
        // Columns are read by name for each row; a NULL MESSAGE or MESSAGEAR makes the not-null
        // check throw.
        Cursor cursor = database.rawQuery("SELECT * FROM MESSAGES WHERE FAV =1", null);
        while (cursor.moveToNext())
        {
          Word word = new Word();
          String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
          Intrinsics.checkExpressionValueIsNotNull(message, "cursor.getString(cursor.getColumnIndex(\"MESSAGE\"))");
          word.en = message;
          String messageAr = cursor.getString(cursor.getColumnIndex("MESSAGEAR"));
          Intrinsics.checkExpressionValueIsNotNull(messageAr, "cursor.getString(cursor.\u2026ColumnIndex(\"MESSAGEAR\"))");
          word.ar = messageAr;
          // ID and FAV are carried on the Word, which is what each row's RemoveFavoriteListener
          // receives.
          word.id = cursor.getInt(cursor.getColumnIndex("ID"));
          word.fav = cursor.getInt(cursor.getColumnIndex("FAV"));
          list.add(word);
        }
        cursor.close();
        // The delete-all dialog for this mode opens a fresh QuotesDatabase.
        database.close();
      }
      else
      {
        WisdomDatabase wisdomDatabase = new WisdomDatabase(this);
        list = new ArrayList<>();
        // In this branch en is filled from author_name and ar from qte.
        Cursor cursor = wisdomDatabase.database.rawQuery("SELECT * FROM " + "quote" + " WHERE fav =1", null);
        while (cursor.moveToNext())
        {
          Word word = new Word();
          String str = cursor.getString(cursor.getColumnIndex("author_name"));
          Intrinsics.checkExpressionValueIsNotNull(str, "cursor.getString(cursor.\u2026lumnIndex(\"author_name\"))");
          word.en = str;
          str = cursor.getString(cursor.getColumnIndex("qte"));
          Intrinsics.checkExpressionValueIsNotNull(str, "cursor.getString(cursor.getColumnIndex(\"qte\"))");
          word.ar = str;
          word.id = cursor.getInt(cursor.getColumnIndex("id"));
          word.fav = cursor.getInt(cursor.getColumnIndex("fav"));
          list.add(word);
        }
        cursor.close();
        // The cursor is closed before its database, as in the other branch.
        wisdomDatabase.database.close();
      }
      // favorites now refers to the list the adapter will keep. Later code must change this object
      // in place, not replace it, or the adapter stops seeing the changes.
      this.favorites = list;
      this.adapter = new FavoritesAdapter(this.favorites, this);
      RecyclerView favoritesList = (RecyclerView)getCachedView(ResourceIds.reFav);
      Intrinsics.checkExpressionValueIsNotNull(favoritesList, "reFav");
      favoritesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      favoritesList.setAdapter(this.adapter);
      // The shared no-op listener ignores the initialization status, and the banner loads without
      // waiting for it.
      MobileAds.initialize(this, FavoritesAdListener.INSTANCE);
      AdRequest adRequest = new AdRequest.Builder().build();
      ((AdView)getCachedView(ResourceIds.adFav)).loadAd(adRequest);
      return;
    }
    // A missing extras bundle throws here, after the layout and layout direction have been set.
    Intrinsics.throwNpe();
    throw null;
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflates the menu that holds the delete item handled in onOptionsItemSelected.
    getMenuInflater().inflate(R.menu.delete, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public void onDestroy()
  {
    ((AdView)getCachedView(ResourceIds.adFav)).destroy();
    super.onDestroy();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item != null)
    {
      // ArrayList.toString gives "[]" only for an empty list, so this is an emptiness test. While
      // the list is empty, any menu item shows the toast and no dialog.
      if (this.favorites.toString().equals("[]"))
      {
        Toast.makeText(this, "\u0627\u0644\u0645\u0641\u0636\u0644\u0629 \u0641\u0627\u0631\u063a\u0629", Toast.LENGTH_SHORT).show();
      }
      else
      {
        int itemId = item.getItemId();
        if (itemId == R.id.delete)
        {
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setTitle("\u0645\u0633\u062d \u0627\u0644\u062d\u0643\u0645 \u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0629 \u0641\u064a \u0627\u0644\u0645\u0641\u0636\u0644\u0629");
          builder.setMessage("\u0647\u0644 \u062a\u0631\u064a\u062f \u0645\u0633\u062d \u062c\u0645\u064a\u0639 \u0627\u0644\u062d\u0643\u0645\u061f");
          // Runs only for the positive button: it resets the flag in the database first, then
          // clears the in-memory list and refreshes the view.
          DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener()
          {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which)
            {
              RecyclerView.Adapter currentAdapter;
              if (Favorites.this.mode == 0)
              {
                SQLiteDatabase database = new QuotesDatabase(Favorites.this).database;
                ContentValues values = new ContentValues();
                values.put("FAV", Integer.valueOf(0));
                // Resets every row whose FAV is 1 in one statement; the database is closed right
                // after.
                database.update("MESSAGES", values, "FAV" + "=1", null);
                database.close();
                ArrayList<Word> favoriteList = Favorites.this.favorites;
                // Removing every element the list itself contains leaves it empty, and it stays
                // the same object the adapter holds.
                favoriteList.removeAll(favoriteList);
                currentAdapter = Favorites.this.adapter;
                if (currentAdapter == null)
                {
                  Intrinsics.throwNpe();
                  throw null;
                }
              }
              else
              {
                SQLiteDatabase database = new WisdomDatabase(Favorites.this).database;
                ContentValues values = new ContentValues();
                values.put("fav", Integer.valueOf(0));
                database.update("quote", values, "fav" + "=1", null);
                database.close();
                ArrayList<Word> favoriteList = Favorites.this.favorites;
                favoriteList.removeAll(favoriteList);
                currentAdapter = Favorites.this.adapter;
                if (currentAdapter == null)
                {
                  Intrinsics.throwNpe();
                  throw null;
                }
              }
              currentAdapter.notifyDataSetChanged();
              currentAdapter = Favorites.this.adapter;
              if (currentAdapter != null)
              {
                currentAdapter.notifyDataSetChanged();
                return;
              }
              Intrinsics.throwNpe();
              throw null;
            }
          };
          builder.setPositiveButton("\u0646\u0639\u0645", confirmListener);
          // The negative button uses a shared listener that does nothing, so the dialog simply
          // closes.
          builder.setNegativeButton("\u0644\u0627", FavoritesNoOpClickListener.INSTANCE);
          Dialog dialog = builder.show();
          Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog.Builder(this\u2026                 }.show()");
          // The window is taken from the already shown dialog; a null window throws.
          Window dialogWindow = dialog.getWindow();
          if (dialogWindow == null)
          {
            Intrinsics.throwNpe();
            throw null;
          }
          dialogWindow.setBackgroundDrawableResource(R.drawable.cell);
        }
      }
      // Every path, delete item or not, still falls through to the superclass handler.
      return super.onOptionsItemSelected(item);
    }
    Intrinsics.throwNpe("item");
    throw null;
  }
  
  @Override
  public void onPause()
  {
    ((AdView)getCachedView(ResourceIds.adFav)).pause();
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    ((AdView)getCachedView(ResourceIds.adFav)).resume();
  }
  
  public final class FavoritesAdapter
    extends RecyclerView.Adapter
  {
    public final Context context;
    public final ArrayList<Word> items;
    public final Favorites favorites = Favorites.this;
    
    /**
     * Both arguments must be non-null. The list is kept by reference, so getItemCount reports the
     * activity's in-place changes to favorites.
     */
    public FavoritesAdapter(ArrayList<Word> arrayList, Context context)
    {
      if (arrayList != null)
      {
        if (context != null)
        {
          this.items = arrayList;
          this.context = context;
          return;
        }
        Intrinsics.throwNpe("context");
        throw null;
      }
      Intrinsics.throwNpe("arrayList");
      throw null;
    }
    
    @Override
    public int getItemCount()
    {
      return this.items.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
      FavoritesViewHolder holder = (FavoritesViewHolder)viewHolder;
      if (holder != null)
      {
        Word word = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(word, "arrayList[position]");
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView sayingView = (TextView)itemView.findViewById(ResourceIds.saying);
        Intrinsics.checkExpressionValueIsNotNull(sayingView, "itemView.saying");
        sayingView.setText(word.en);
        TextView personView = (TextView)itemView.findViewById(ResourceIds.person);
        Intrinsics.checkExpressionValueIsNotNull(personView, "itemView.person");
        personView.setText(word.ar);
        // RemoveFavoriteListener receives the holder and this row's Word; a fresh listener on each
        // bind keeps recycled rows tied to their current item.
        itemView.findViewById(ResourceIds.delete).setOnClickListener(new RemoveFavoriteListener(holder, word));
        // Setting a click listener also makes the whole row clickable.
        holder.itemView.setOnClickListener(NoOpClickListener.INSTANCE);
        return;
      }
      Intrinsics.throwNpe("holder");
      throw null;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      if (parent != null)
      {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new FavoritesViewHolder(view);
      }
      Intrinsics.throwNpe("parent");
      throw null;
    }
    
    public final class FavoritesViewHolder
      extends RecyclerView.ViewHolder
    {
      /**
       * Public link back to the adapter, reachable by the RemoveFavoriteListener that receives
       * this holder.
       */
      public final FavoritesAdapter adapter = FavoritesAdapter.this;
      public FavoritesViewHolder(View itemView)
      {
        super(itemView);
        if (itemView != null) {
          return;
        }
        Intrinsics.throwNpe("itemView");
        throw null;
      }
    }
  }
}
