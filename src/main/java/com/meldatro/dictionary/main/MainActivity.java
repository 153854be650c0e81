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

import androidx.appcompat.app.AppCompatActivity;

import com.meldatro.dictionary.R;

import app.database.DictionaryDatabase;
import app.dictionary.ResourceIds;

import java.util.ArrayList;

/**
 * The dictionary: suggests English or Arabic headwords as the first letter is typed and shows the
 * chosen word with its translation.
 */
public final class MainActivity extends AppCompatActivity {
    public ArrayList<String> suggestions = new ArrayList<>();

    public DictionaryDatabase db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Lays the screen out right to left, for the Arabic interface.
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        this.db = new DictionaryDatabase(this);

        final AutoCompleteTextView autoComplete = (AutoCompleteTextView) this.findViewById(ResourceIds.autoComplete);
        autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence textInput, int start, int before, int count) {
                // Suggestions load when the first character is typed: Arabic headwords for an
                // Arabic letter, English ones otherwise.
                if (textInput.length() == 1) {
                    String query = textInput.toString();
                    // The list is replaced only on the first character. Later characters filter
                    // this same list through the adapter.
                    suggestions = isArabic(query) ? db.searchArabic(query) : db.searchEnglish(query);
                    // Threshold 1 lets the dropdown open after a single character.
                    autoComplete.setThreshold(1);
                    autoComplete.setAdapter(new ArrayAdapter<>(getApplicationContext(),
                            android.R.layout.simple_expandable_list_item_1, suggestions));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The field already holds the tapped suggestion.
                showWord(autoComplete.getText().toString());
            }
        });
    }

    /**
     * Only the first character decides. An empty string throws StringIndexOutOfBoundsException
     * from charAt(0).
     */
    public static boolean isArabic(String text) {
        return Character.UnicodeBlock.of(text.charAt(0)) == Character.UnicodeBlock.ARABIC;
    }

    /**
     * Shows word with its translation: the English of an Arabic word from table aren, else the
     * Arabic from table enar. Then clears the field for the next search.
     */
    public final void showWord(String word) {
        // Both sides start as the typed word. The lookup then replaces the side that is not the
        // word itself.
        String en = word;
        String ar = word;
        if (isArabic(word)) {
            // If aren has no row for the word, en stays null and the English field shows empty.
            en = null;
            Cursor cursor = this.db.database.rawQuery("SELECT en FROM aren WHERE ar = ?", new String[]{word});
            // If there are several rows, the last one read wins.
            while (cursor.moveToNext()) {
                en = cursor.getString(0);
            }
            cursor.close();
        } else {
            ar = this.db.translate(word);
        }
        ((TextView) this.findViewById(ResourceIds.tv_en)).setText(en);
        ((TextView) this.findViewById(ResourceIds.tv_ar)).setText(ar);
        ((AutoCompleteTextView) this.findViewById(ResourceIds.autoComplete)).getText().clear();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
