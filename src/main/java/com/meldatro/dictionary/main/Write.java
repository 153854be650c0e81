package com.meldatro.dictionary.main;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldatro.dictionary.R;

import app.database.DictionaryDatabase;
import app.dictionary.ResourceIds;

/**
 * Test your knowledge: shows the Arabic meaning of a random word of table guess, and the user
 * writes the English word.
 */
public final class Write extends AppCompatActivity {
    public DictionaryDatabase db;
    /**
     * The English word of the current row. It is compared exactly, with case.
     */
    public String answer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_write);
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        this.db = new DictionaryDatabase(this);
        // A word is picked before the button is wired, so answer is set before any click.
        nextWord();
        this.findViewById(ResourceIds.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText field = (EditText) findViewById(ResourceIds.et_answer);
                // Only the exact English word counts; a wrong one is answered with the right word.
                if (field.getText().toString().equals(answer)) {
                    Toast.makeText(Write.this, "إجابة صحيحة", Toast.LENGTH_SHORT).show();
                    // A correct answer moves straight to a new word and clears the field.
                    nextWord();
                } else {
                    Toast.makeText(Write.this, "إجابة خاطئة", Toast.LENGTH_SHORT).show();
                    ((TextView) findViewById(ResourceIds.tv_en)).setText(answer);
                }
            }
        });
    }

    /**
     * Picks a random word of table guess, shows its Arabic meaning and clears the answer.
     */
    public final void nextWord() {
        Cursor cursor = this.db.database.rawQuery("SELECT * FROM guess ORDER BY RANDOM() LIMIT 1", null);
        // Relies on guess having at least one row, because moveToNext is not checked.
        cursor.moveToNext();
        this.answer = cursor.getString(cursor.getColumnIndex("en"));
        ((TextView) this.findViewById(ResourceIds.tv_ar)).setText(cursor.getString(cursor.getColumnIndex("ar")));
        cursor.close();
        ((TextView) this.findViewById(ResourceIds.tv_en)).setText("");
        ((EditText) this.findViewById(ResourceIds.et_answer)).getText().clear();
    }
}
