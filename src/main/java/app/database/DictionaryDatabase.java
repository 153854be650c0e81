/*
 * Provides read-only prefix search and exact lookup over a dictionary SQLite file that ships as
 * the asset "dic.db". The constructor calls openDatabase, which copies the asset into the app's
 * database directory when no file exists there yet. It then opens that file read-only and keeps
 * the handle in database, which every query method uses. searchArabic and searchEnglish return
 * sorted prefix matches from tables "aren" and "enar". translate reads the "ar" column of rows
 * whose "en" equals the given word.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DictionaryDatabase {

    public final Context context;
    public final SQLiteDatabase database;
    /**
     * Builds the selection "ar LIKE ?" and binds query + "%", so "ka" returns every "ar" value
     * starting with "ka", ordered by "ar". An empty query binds just "%" and returns every row,
     * and any "%" or "_" inside query still acts as a LIKE wildcard.
     */
    public final ArrayList<String> searchArabic(String query) {
        ArrayList<String> quotesList = new ArrayList<String>();
        String concat = CommonUtils.concat("ar", " LIKE ?");

        Cursor cursor =
        database.query("aren", new String[]{"ar"}, concat, new String[]{query +"%"}, null, null, "ar");
        // The projection holds only "ar", so the column index is looked up once, before the loop.
        int index = cursor.getColumnIndex("ar");
        while (cursor.moveToNext()) {
            String word = cursor.getString(index);
            quotesList.add(word);
        }
        cursor.close();
        return quotesList;
    }
    /**
     * Works like searchArabic, but on table "enar" and column "en".
     */
    public final ArrayList<String> searchEnglish(String query) {
        ArrayList<String> quotesList = new ArrayList<String>();
        String concat = CommonUtils.concat("en", " LIKE ?");

        Cursor cursor =
        database.query("enar", new String[]{"en"}, concat, new String[]{query +"%"}, null, null, "en");
        int index = cursor.getColumnIndex("en");
        while (cursor.moveToNext()) {
            String word = cursor.getString(index);
            quotesList.add(word);
        }
        cursor.close();
        return quotesList;
    }
    // Returns the Arabic translation of the last matching English entry, or null.
    public final String translate(String word) {
        String arabic = null;

        // The word is bound as a parameter and compared with "=", so it is matched exactly rather
        // than as a pattern. Only "ar" is read from the selected columns.
        Cursor cursor = this.database.rawQuery("SELECT * FROM enar " +
                "WHERE en = ?", new String[]{word});
        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex("ar");

            String ar = cursor.getString(index);

            arabic = ar;
        }
        cursor.close();
        return arabic;
    }

    /**
     * Construction opens the database at once, so it does disk I/O, and on first run it copies the
     * whole asset.
     */
    public DictionaryDatabase(Context context) {
        super();
        this.context = context;
        database = openDatabase();
    }

    // On first run the bundled asset is copied into the app's database directory.
    public final SQLiteDatabase openDatabase() {

        // The same name "dic.db" is used for the asset, for this path and for
        // openOrCreateDatabase, so all three refer to one file.
        String dbPath = context.getDatabasePath("dic" + ".db").getPath();
        File dbfile = new File(dbPath);

        if (!dbfile.exists()) {
            try {


                // Here the copy runs before openOrCreateDatabase, so the open finds the copied
                // file rather than creating an empty one. The copy first makes the databases
                // directory, which a fresh install may not have yet.
                dbfile.getParentFile().mkdirs();
                copyDatabase(dbfile);
                SQLiteDatabase checkDB = context.openOrCreateDatabase("dic" + ".db",
                        Context.MODE_PRIVATE, null);
                checkDB.close();
            } catch (IOException e) {
                // An IOException from the copy, such as a missing asset, becomes an unchecked
                // exception, so the constructor throws and no instance is produced.
                throw new RuntimeException("Error open");
            }

        }
        // The handle is opened OPEN_READONLY, so this class can only run queries against it.
        SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(
                dbfile.getPath(),
                null,
                SQLiteDatabase.OPEN_READONLY);

        return mDatabase;
    }

    /**
     * Streams the asset into dbFile in 1 KB chunks until read returns -1. FileOutputStream
     * truncates any existing content first.
     */
    public final void copyDatabase(final File dbFile) throws IOException {

        InputStream mInput = context.getAssets().open("dic" + ".db");
        OutputStream mOutput = new FileOutputStream(dbFile);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0)
            mOutput.write(mBuffer, 0, mLength);

        mOutput.flush();
        mOutput.close();
        mInput.close();


    }
}
