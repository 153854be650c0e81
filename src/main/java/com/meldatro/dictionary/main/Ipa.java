/*
 * Shows the IPA transcription of an English word picked from an autocomplete box. When exactly one
 * character is in the box, IpaDatabase.searchWords supplies the suggestion list for it. Picking a
 * suggestion runs showIpa, which reads the ipa column for that exact word, strips one pair of
 * enclosing brackets, shows the word and transcription, and clears the box. A banner ad follows
 * the activity lifecycle.
 */
package com.meldatro.dictionary.main;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.meldatro.dictionary.R;
import com.google.android.gms.ads.AdView;

import app.dictionary.ResourceIds;
import app.dictionary.WordAdapter;
import app.database.IpaDatabase;
import app.database.WordPair;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;

public final class Ipa extends AppCompatActivity {
    /**
     * Created on first use and filled only by getCachedView, keyed by view id.
     */
    public HashMap viewCache;

    /**
     * Replaced whenever the box holds exactly one character, then handed to a new ArrayAdapter.
     */
    public ArrayList<String> suggestions = new ArrayList<>();

    public ArrayList<WordPair> ipaItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ipa);
        // Lays out the whole window right to left.
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        final IpaDatabase db = new IpaDatabase(this);
        // If openDatabase fails, the app only shows a toast and the activity keeps running;
        // showIpa later queries through a new IpaDatabase instance.
        try {
            db.openDatabase();
        } catch (Exception e) {
            Toast.makeText(this, "failed to start app due to " + e, Toast.LENGTH_SHORT).show();
        }

        ((AutoCompleteTextView) this.getCachedView(ResourceIds.autoipa)).addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(
                    CharSequence textInput,
                    int start, int before, int count) {

                // Suggestions load only when the first character is typed, replacing those of the
                // letter typed before.
                if (textInput.length() == 1) {
                    suggestions = db.searchWords(textInput.toString());
                    ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(),
                            android.R.layout.simple_expandable_list_item_1,
                            suggestions);

                    new WordAdapter(Ipa.this, Ipa.this.ipaItems);

                    AutoCompleteTextView textView = (AutoCompleteTextView) getCachedView(ResourceIds.autoipa);

                    // With a threshold of 1, the dropdown opens from the single character, the
                    // same moment the list is loaded.
                    textView.setThreshold(1);
                    // Wire up the adapter to the AutoCompleteTextView
                    textView.setAdapter(adapter);

                    }

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        ((AutoCompleteTextView) this.getCachedView(ResourceIds.autoipa)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Reads the word from the box, which by then holds the picked suggestion, instead
                // of using the adapter item at position.
                String word = ((AutoCompleteTextView) getCachedView(ResourceIds.autoipa)).getText().toString();

                showIpa(word);

            }
        });

        MobileAds.initialize(this, NoOpInitListener2.INSTANCE);

        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) this.getCachedView(ResourceIds.adIPa)).loadAd(adRequest);
    }

    /**
     * Exact match on word; when several rows match, the last ipa value read is kept.
     */
    public final void showIpa(String word) {
        String select = "SELECT * FROM ipa WHERE word = ?";
        Cursor cursor = new IpaDatabase(this).database.rawQuery(select, new String[]{word});

        String ipaText = null;

        while (cursor.moveToNext()) {
            ipaText = cursor.getString(cursor.getColumnIndex("ipa"));
        }

        cursor.close();

        // Strip the surrounding square brackets of the stored transcription
        if (ipaText.length() >= "[".length() + "]".length() && ipaText.startsWith("[") && ipaText.endsWith("]")) {
            // For example, [kat] becomes kat. Text of length 2 or more that lacks either bracket
            // is shown as stored.
            ipaText = ipaText.substring("[".length(), ipaText.length() - "]".length());
        }


        ((TextView) this.getCachedView(ResourceIds.tvword)).setText(word);
        ((TextView) this.getCachedView(ResourceIds.tv_ipa)).setText(ipaText);

        ((AutoCompleteTextView) this.getCachedView(ResourceIds.autoipa)).getText().clear();
    }

    /**
     * Calls findViewById once per id and returns the stored view afterwards. A null result is
     * looked up again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Forwards the lifecycle to the banner: destroy here, pause before super.onPause, and resume
     * after super.onResume.
     */
    @Override
    public void onDestroy() {
        ((AdView) this.getCachedView(ResourceIds.adIPa)).destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ((AdView) this.getCachedView(ResourceIds.adIPa)).pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AdView) this.getCachedView(ResourceIds.adIPa)).resume();
    }

    /**
     * Only finishes the activity; this screen has no interstitial to show.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
