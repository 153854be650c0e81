/*
 * Runs a multiple-choice vocabulary quiz on top of the guess table of DictionaryDatabase. onCreate
 * fills a two-column grid with the letters A to Z. loadWords and loadWordsFor take a letter, fill
 * two shuffled pools (English words starting with that letter, and Arabic meanings used as wrong
 * choices) and take the first word and three distractors from them. buildQuestion looks up the
 * word's meaning, shuffles it in with the distractors and shows the four through CellAdapter.
 * nextRound empties selectedOptions, draws the next word and distractors from the same pools and
 * updates the percent, or shows an end dialog once the pools run short.
 */
package com.meldatro.dictionary.main;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;

import com.meldatro.dictionary.R;
import com.google.android.gms.ads.AdView;

import app.dictionary.ResourceIds;
import app.database.DictionaryDatabase;
import app.database.WordPair;
import app.favorite.AlphabetClickListener;
import app.favorite.GuessAnswerListener;
import app.util.CommonUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import unnamed.DialogButtonListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class Guess extends AppCompatActivity {
    /**
     * Created on first use and filled only by getCachedView, keyed by view id.
     */
    public HashMap viewCache;
    /**
     * Shuffled English words for the chosen letter. Each question removes its word from the front,
     * so the size is the number of questions still left.
     */
    public ArrayList<String> englishWords = new ArrayList<>();
    /**
     * Shuffled pool of wrong-choice meanings. Each question takes three from the front.
     */
    public ArrayList<String> arabicWords = new ArrayList<>();
    /**
     * Letter entries built once in onCreate; the grid shows each entry's en text.
     */
    public ArrayList<WordPair> alphabetItems = new ArrayList<>();

    public int wrongCount;
    /**
     * nextRound increments this before computing the percent, so it is at least 1 whenever it is
     * used as the divisor.
     */
    public int questionCount;
    public int correctCount;
    public String currentWord;
    public String optionOne;
    public String optionTwo;
    public String optionThree;
    /**
     * Meaning read by buildQuestion for currentWord; when several rows match, the last one read is
     * kept.
     */
    public String answer;
    /**
     * Holds the four choices only while they are shuffled, and is left empty after they move into
     * selectedOptions.
     */
    public List<WordPair> answerChoices;
    /**
     * Backing list of CellAdapter. nextRound empties it before buildQuestion appends four new
     * choices; without that, choices would pile up from round to round.
     */
    public ArrayList<WordPair> selectedOptions = new ArrayList<>();

    public InterstitialAd interstitialAd;

    /**
     * Builds the letter grid, then starts the Mobile Ads SDK and loads both the banner and the
     * interstitial, so the interstitial has time to load before onBackPressed checks it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guess);
        ((ImageView) this.getCachedView(ResourceIds.support)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Long Arabic help text explaining the game shown when the support icon is tapped.
                Toast.makeText(Guess.this, "اللعبة هي كالاتي : أنت تختار حرف من هذه القائمة بعدها تنتقل إلى صفحة أخرى حيث يجب عليك إيجاد معنى لكلمات تبدأ بالحرف الذي اخترته سابقا", Toast.LENGTH_LONG).show();
            }
        });
        // Letters go in order, so grid position 0 is A and 25 is Z; AlphabetAdapter passes that
        // position to AlphabetClickListener.
        CommonUtils.addPair("A", "", alphabetItems);
        CommonUtils.addPair("B", "", alphabetItems);
        CommonUtils.addPair("C", "", alphabetItems);
        CommonUtils.addPair("D", "", alphabetItems);
        CommonUtils.addPair("E", "", alphabetItems);
        CommonUtils.addPair("F", "", alphabetItems);
        CommonUtils.addPair("G", "", alphabetItems);
        CommonUtils.addPair("H", "", alphabetItems);
        CommonUtils.addPair("I", "", alphabetItems);
        CommonUtils.addPair("J", "", alphabetItems);
        CommonUtils.addPair("K", "", alphabetItems);
        CommonUtils.addPair("L", "", alphabetItems);
        CommonUtils.addPair("M", "", alphabetItems);
        CommonUtils.addPair("N", "", alphabetItems);
        CommonUtils.addPair("O", "", alphabetItems);
        CommonUtils.addPair("P", "", alphabetItems);
        CommonUtils.addPair("Q", "", alphabetItems);
        CommonUtils.addPair("R", "", alphabetItems);
        CommonUtils.addPair("S", "", alphabetItems);
        CommonUtils.addPair("T", "", alphabetItems);
        CommonUtils.addPair("U", "", alphabetItems);
        CommonUtils.addPair("V", "", alphabetItems);
        CommonUtils.addPair("W", "", alphabetItems);
        CommonUtils.addPair("X", "", alphabetItems);
        CommonUtils.addPair("Y", "", alphabetItems);
        CommonUtils.addPair("Z", "", alphabetItems);
        Log.e("dd", String.valueOf(this.alphabetItems));


        RecyclerView gdAlphabet = (RecyclerView) this.getCachedView(ResourceIds.gd_alphabet);
        gdAlphabet.setAdapter(new AlphabetAdapter(this.alphabetItems, this));
        // Two columns with vertical scrolling, so the 26 letters fill 13 rows.
        gdAlphabet.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        // The completion callback does nothing, so the ad requests below are made without waiting
        // for initialization to finish.
        MobileAds.initialize(this, NoOpInitListener.INSTANCE);

        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) this.getCachedView(ResourceIds.adGuess)).loadAd(adRequest);

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest2 = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest2);

    }
    /**
     * Calls findViewById once per id and returns the stored view afterwards. A null result is
     * stored too, but because the map then returns null, the lookup runs again on the next call.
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
     * The three lifecycle overrides forward to the banner: destroy here, pause before
     * super.onPause, and resume after super.onResume.
     */
    @Override
    public void onDestroy() {
        ((AdView) this.getCachedView(ResourceIds.adGuess)).destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ((AdView) this.getCachedView(ResourceIds.adGuess)).pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AdView) this.getCachedView(ResourceIds.adGuess)).resume();
    }

    /**
     * Needs at least three meaning rows and one English row, because the removes from the front of
     * an empty list throw IndexOutOfBoundsException. The pattern letter + "%" matches every en
     * value that begins with the letter; SQLite LIKE ignores ASCII case.
     */
    public final void loadWordsFor(String letter) {
        DictionaryDatabase db = new DictionaryDatabase(this);
        ArrayList<String> list = new ArrayList<>();
        // Wrong answers are always drawn from the meanings of words starting with "a"
        Cursor cursor = db.database.query("guess", new String[]{"ar"}, CommonUtils.concat("en", " LIKE ?"), new String[]{"a" + '%'}, null, null, "en");
        // The column index is looked up once before the loop rather than for every row.
        int arIndex = cursor.getColumnIndex("ar");
        while (cursor.moveToNext()) {
            String s = cursor.getString(arIndex);
            list.add(s);
        }

        cursor.close();
        // Replaces the previous pool, so picking another letter starts again from a full,
        // reshuffled list.
        this.arabicWords = list;
        Collections.shuffle(arabicWords);
        this.optionOne = arabicWords.remove(0);
        this.optionTwo = arabicWords.remove(0);
        this.optionThree = arabicWords.remove(0);
        list = new ArrayList<>();
        cursor = db.database.query("guess", new String[]{"en"}, CommonUtils.concat("en", " LIKE ?"), new String[]{letter + "%"}, null, null, "en");
        int enIndex = cursor.getColumnIndex("en");
        while (cursor.moveToNext()) {
            String s = cursor.getString(enIndex);
            list.add(s);
        }

        cursor.close();
        this.englishWords = list;
        Collections.shuffle(this.englishWords);
        // The first shuffled word is the first question; the rest stay in englishWords for
        // nextRound.
        this.currentWord = this.englishWords.remove(0);
        this.buildQuestion();
    }

    /**
     * Static entry point that only delegates to loadWordsFor on the given activity.
     */
    public static final void loadWords(Guess guess, String letter) {
        guess.loadWordsFor(letter);
    }

    /**
     * Expects currentWord and optionOne to optionThree to be set already, as loadWordsFor and
     * nextRound do before calling it.
     */
    public final void buildQuestion() {
        DictionaryDatabase db = new DictionaryDatabase(this);
        String word = String.valueOf(this.currentWord);
        String select = "SELECT * FROM guess WHERE en = ?";
        // Exact match on en, unlike the prefix LIKE used when the pools are filled.
        Cursor cursor = db.database.rawQuery(select, new String[]{word});
        String meaning = null;

        while (cursor.moveToNext()) {
            meaning = cursor.getString(cursor.getColumnIndex("ar"));

        }
        cursor.close();
        this.answer = meaning;
        // The three distractors plus the answer, each with an empty second value. String.valueOf
        // turns a null field into the text null.
        this.answerChoices = kotlin.collections.CollectionsKt.mutableListOf(new WordPair[]{new WordPair(String.valueOf(this.optionOne), ""), new WordPair(String.valueOf(this.optionTwo), ""), new WordPair(String.valueOf(this.optionThree), ""), new WordPair(String.valueOf(this.answer), "")});
        // Shuffling places the correct answer at a random one of the four positions.
        Collections.shuffle(this.answerChoices);

        // The four choices move to selectedOptions in shuffled order, leaving answerChoices empty.
        WordPair firstChoice = this.answerChoices.remove(0);
        WordPair secondChoice = this.answerChoices.remove(0);
        WordPair thirdChoice = this.answerChoices.remove(0);
        WordPair fourthChoice = this.answerChoices.remove(0);
        this.selectedOptions.add(firstChoice);
        this.selectedOptions.add(secondChoice);
        this.selectedOptions.add(thirdChoice);
        this.selectedOptions.add(fourthChoice);
        ((TextView) this.getCachedView(ResourceIds.tv_guess)).setText(this.currentWord + " :ما معنى كلمة");
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ResourceIds.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new adapter is set for each question, so the list is redrawn from the refilled
        // selectedOptions.
        recyclerView.setAdapter(new CellAdapter(this.selectedOptions, this));
    }

    /**
     * Static step to the next question for the given activity.
     */
    public static final void nextRound(Guess guess) {
        ++guess.questionCount;
        ArrayList<WordPair> options = guess.selectedOptions;
        // Removing all of its own elements empties the list that the current CellAdapter still
        // shows.
        options.removeAll(options);
        Log.e("vvvv", String.valueOf(guess.questionCount));
        // Fewer than three distractors left ends the round like running out of English words.
        boolean noWordsLeft = guess.englishWords.isEmpty() || guess.arabicWords.size() < 3;
        if (!noWordsLeft) {
            // Three meanings are taken per question. For example, 30 shuffled meanings give 10
            // questions in all: one from loadWordsFor and nine from here, if enough English words
            // remain.
            guess.optionOne = guess.arabicWords.remove(0);
            guess.optionTwo = guess.arabicWords.remove(0);
            guess.optionThree = guess.arabicWords.remove(0);

            guess.currentWord = guess.englishWords.remove(0);

            guess.buildQuestion();

            // Integer percent. With 3 correct out of 4 questions, 3 * 100 / 4 = 75 and the text is
            // 75%. Multiplying before dividing keeps the result from dropping to 0.
            String info = guess.correctCount * 100 / guess.questionCount + "%";

            ((TextView) guess.getCachedView(ResourceIds.tv_percent)).setText(" أجبت على " + info + "من الأسئلة");
        }
        else {

            // When the pools run out, a toast and a dialog appear together. The dialog's two
            // buttons pass codes 0 and 1 to DialogButtonListener together with this activity.
            Toast.makeText(guess.getApplicationContext(), "انتهت الكلمات", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(guess);
            // Back and outside taps do not dismiss the dialog, so it can only close through one of
            // its buttons.
            builder.setCancelable(false);
            builder.setTitle("انتهت الكلمات                         ");
            DialogButtonListener exitListener = new DialogButtonListener(0, guess);
            builder.setPositiveButton("الخروج", exitListener);
            DialogButtonListener retryListener = new DialogButtonListener(1, guess);
            builder.setNegativeButton("إعادة جولة أخرى", retryListener);
            Dialog dialog = builder.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.cell);
        }

    }

    /**
     * Finishes the activity and then shows the interstitial if it has loaded; otherwise it only
     * logs.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
        else {
            Log.e("ad", "ad did not load");
        }

    }

    /**
     * Shows the four answer choices. Each row click is given to GuessAnswerListener with this
     * adapter and the row's holder.
     */
    public final class CellAdapter extends RecyclerView.Adapter {

        /**
         * The same list object as selectedOptions, so emptying and refilling that list changes
         * what this adapter reports.
         */
        public final ArrayList<WordPair> cells;
        public final Context context;
        public final Guess game = Guess.this;

        @Override
        public int getItemCount() {
            return this.cells.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.cell, parent, false);
            return new CellViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            WordPair choice = cells.get(position);
            CellViewHolder holder = (CellViewHolder) viewHolder;
            // Each choice's text is stored in en, the same field the letter grid displays.
            TextView textView = (TextView) holder.itemView.findViewById(ResourceIds.tveng);
            textView.setText(choice.en);
            holder.itemView.setOnClickListener(new GuessAnswerListener(this, holder));
        }

        public CellAdapter(ArrayList<WordPair> arrayList, Context context) {
            super();
            this.cells = arrayList;
            this.context = context;
        }

        public final class CellViewHolder extends RecyclerView.ViewHolder {
            public CellViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Shows the letter tiles. The click listener gets this adapter and the bound position, which
     * indexes letters.
     */
    public final class AlphabetAdapter extends RecyclerView.Adapter {

        public final ArrayList<WordPair> letters;
        public final Guess game = Guess.this;

        @Override
        public int getItemCount() {
            return this.letters.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.alphabet, parent, false);
            return new AlphabetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            WordPair letter = letters.get(position);
            TextView textView = (TextView) viewHolder.itemView.findViewById(ResourceIds.tveng);
            textView.setText(letter.en);
            viewHolder.itemView.setOnClickListener(new AlphabetClickListener(this, position));
        }

        public AlphabetAdapter(ArrayList<WordPair> arrayList, Context context) {
            super();
            this.letters = arrayList;
        }

        public final class AlphabetViewHolder extends RecyclerView.ViewHolder {
            public AlphabetViewHolder(View view) {
                super(view);
            }
        }
    }

}
