/*
 * Shows English and Arabic word pairs from the "category" table, ordered by English, picked by the
 * "type" extra with a trailing % wildcard, with a speak view on each row. onCreate builds the
 * text-to-speech engine, the list and adapter, a banner ad and an interstitial ad. The lifecycle
 * callbacks pass pause, resume and destroy on to the banner. Back press stops and shuts down
 * speech, finishes the screen and shows the interstitial if it has loaded. Views come from an
 * id-keyed cache that fills lazily from findViewById.
 */
package com.meldatro.dictionary.main;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.meldatro.dictionary.R;
import com.google.android.gms.ads.AdView;

import app.util.CommonUtils;
import app.dictionary.ResourceIds;
import app.database.DictionaryDatabase;
import app.database.WordPair;
import app.favorite.SpeakClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class Category
  extends AppCompatActivity
{
  /**
   * Created on first use by getCachedView; maps a view id to the view found for it.
   */
  public HashMap viewCache;
  public InterstitialAd interstitialAd;
  public TextToSpeech tts;
  public ArrayList<WordPair> words = new ArrayList<>();
  
  /**
   * Returns tts, or throws Kotlin's uninitialized-property exception while it is still null; the
   * trailing throw null is never reached.
   */
  public final TextToSpeech getTts()
  {
    TextToSpeech textToSpeech = this.tts;
    if (textToSpeech != null) {
      return textToSpeech;
    }
    Intrinsics.throwUninitializedPropertyAccessException("Ts");
    throw null;
  }
  
  /**
   * A null from findViewById is stored too, but the null check below means the lookup runs again
   * on the next call.
   */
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
    // Speech is stopped and released before finish, and the interstitial is shown afterwards only
    // if its load completed. A null tts makes this throw before finish is reached; a null
    // interstitialAd throws after it.
    TextToSpeech textToSpeech = this.tts;
    if (textToSpeech != null)
    {
      textToSpeech.stop();
      textToSpeech = this.tts;
      if (textToSpeech != null)
      {
        textToSpeech.shutdown();
        finish();
        InterstitialAd interstitial = this.interstitialAd;
        if (interstitial != null)
        {
          if (interstitial.isLoaded())
          {
            interstitial = this.interstitialAd;
            if (interstitial != null) {
              interstitial.show();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("interstitial");
              throw null;
            }
          }
          else
          {
            Log.e("ad", "ad did not load");
          }
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interstitial");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("Ts");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("Ts");
    throw null;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category);
    // Both the action bar and the intent extras are required. If either is null, the method throws
    // through throwNpe after the steps before it have already run, so tts exists even when extras
    // are missing.
    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
      actionBar.setTitle("");
      this.tts = new TextToSpeech(this, new TextToSpeech.OnInitListener()
      {
        @Override
        public final void onInit(int status)
        {
          // The UK locale is set only after a successful init.
          if (status != TextToSpeech.ERROR) {
            Category.this.getTts().setLanguage(Locale.UK);
          }
        }
      });
      DictionaryDatabase dictionaryDatabase = new DictionaryDatabase(this);
      Intent intent = getIntent();
      Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
      Bundle extras = intent.getExtras();
      if (extras != null)
      {
        // String.valueOf turns a missing "type" into the text "null", so the argument becomes
        // "null%" instead of failing.
        String type = String.valueOf(extras.getString("type"));
        ArrayList<WordPair> list = new ArrayList<>();
        // Only en and ar are fetched, sorted by en; the appended % is the SQL LIKE wildcard for
        // any following characters.
        Cursor cursor = dictionaryDatabase.database.query("category", new String[] { "en", "ar" }, CommonUtils.concat("type", " LIKE ?"), new String[] { type + "%" }, null, null, "en");
        // The en column index is looked up once and ar per row; a NULL in either column makes the
        // not-null check throw.
        int index = cursor.getColumnIndex("en");
        while (cursor.moveToNext())
        {
          WordPair word = new WordPair();
          String en = cursor.getString(index);
          Intrinsics.checkExpressionValueIsNotNull(en, "cursor.getString(index)");
          word.en = en;
          String ar = cursor.getString(cursor.getColumnIndex("ar"));
          Intrinsics.checkExpressionValueIsNotNull(ar, "cursor.getString(cursor.getColumnIndex(\"ar\"))");
          word.ar = ar;
          list.add(word);
        }
        cursor.close();
        // The adapter below is given this same list object, not a copy.
        this.words = list;
        RecyclerView categoryList = (RecyclerView)getCachedView(ResourceIds.categoryList);
        Intrinsics.checkExpressionValueIsNotNull(categoryList, "categoryList");
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryList.setAdapter(new CategoryAdapter(this.words, this));
        // The shared no-op listener ignores the initialization status, and the banner request is
        // sent right after without waiting for it.
        MobileAds.initialize(this, CategoryNoOpListener.INSTANCE);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        ((AdView)getCachedView(ResourceIds.ad_Cat)).loadAd(bannerRequest);
        // The interstitial is loaded here so that onBackPressed can show it if loading has
        // finished by then.
        this.interstitialAd = new InterstitialAd(this);
        InterstitialAd interstitial = this.interstitialAd;
        if (interstitial != null)
        {
          interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
          interstitial = this.interstitialAd;
          if (interstitial != null)
          {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitial.loadAd(interstitialRequest);
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("interstitial");
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interstitial");
        throw null;
      }
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.throwNpe();
    throw null;
  }
  
  @Override
  public void onDestroy()
  {
    ((AdView)getCachedView(ResourceIds.ad_Cat)).destroy();
    // If the user left by back press, tts was already shut down; getTts throws if it was never
    // set.
    getTts().shutdown();
    super.onDestroy();
  }
  
  @Override
  public void onPause()
  {
    ((AdView)getCachedView(ResourceIds.ad_Cat)).pause();
    super.onPause();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    ((AdView)getCachedView(ResourceIds.ad_Cat)).resume();
  }
  
  /**
   * Binds each WordPair to a row layout: en goes into tv_word, ar into tv_ipa, and the voice view
   * gets a SpeakClickListener built from this adapter and the row position.
   */
  public final class CategoryAdapter
    extends RecyclerView.Adapter
  {
    public final ArrayList<WordPair> items;
    public final Category category = Category.this;
    
    /**
     * Both arguments must be non-null or this throws. context is only checked and not stored, and
     * the list is kept by reference.
     */
    public CategoryAdapter(ArrayList<WordPair> arrayList, Context context)
    {
      if (arrayList != null)
      {
        if (context != null)
        {
          this.items = arrayList;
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
      CategoryViewHolder holder = (CategoryViewHolder)viewHolder;
      if (holder != null)
      {
        WordPair word = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(word, "arrayList[position]");
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView wordView = (TextView)itemView.findViewById(ResourceIds.tv_word);
        Intrinsics.checkExpressionValueIsNotNull(wordView, "itemView.tv_word");
        wordView.setText(word.en);
        TextView ipaView = (TextView)itemView.findViewById(ResourceIds.tv_ipa);
        Intrinsics.checkExpressionValueIsNotNull(ipaView, "itemView.tv_ipa");
        ipaView.setText(word.ar);
        // A new listener is made on every bind, so a recycled row carries the position it was last
        // bound to.
        itemView.findViewById(ResourceIds.voice).setOnClickListener(new SpeakClickListener(this, position));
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new CategoryViewHolder(view);
      }
      Intrinsics.throwNpe("parent");
      throw null;
    }
    
    /**
     * Holds only the inflated row; its text views are looked up again on each bind.
     */
    public final class CategoryViewHolder
      extends RecyclerView.ViewHolder
    {
      public CategoryViewHolder(View itemView)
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
