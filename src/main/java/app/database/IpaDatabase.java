/*
 * Provides read-only prefix search over the "word" column of table "ipa", in a SQLite file that
 * ships as the asset "ipa.db". The constructor calls openDatabase and stores the handle it returns
 * in database, which searchWords then queries. On first run, openDatabase first creates the file
 * through openOrCreateDatabase and closes it. It then overwrites that file with the asset's bytes
 * and finally opens it read-only.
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

public final class IpaDatabase {

    public final Context context;
    public final SQLiteDatabase database;
    /**
     * Returns the "word" values that start with query, sorted by "word". An empty query binds only
     * "%" and so matches all rows.
     */
    public final ArrayList<String> searchWords(String query) {
        ArrayList<String> quotesList = new ArrayList<String>();
        String concat = CommonUtils.concat("word", " LIKE ?");

        Cursor cursor =
                database.query("ipa", new String[]{"word"}, concat, new String[]{query +"%"}, null, null, "word");
        int index = cursor.getColumnIndex("word");
        while (cursor.moveToNext()) {
            String word = cursor.getString(index);
            quotesList.add(word);
        }
        cursor.close();
        return quotesList;
    }
    public IpaDatabase(Context context) {
        super();
        this.context = context;
        database = openDatabase();
    }

    // On first run the bundled asset is copied into the app's database directory.
    public final SQLiteDatabase openDatabase() {

        String dbPath = context.getDatabasePath("ipa" + ".db").getPath();
        File dbfile = new File(dbPath);

        if (!dbfile.exists()) {
            try {
                // Here an empty database file is created before the copy, which is the reverse of
                // DictionaryDatabase's order. copyDatabase then writes the asset over that file.
                SQLiteDatabase checkDB = context.openOrCreateDatabase("ipa" + ".db",
                        Context.MODE_PRIVATE, null);
                checkDB.close();


                copyDatabase(dbfile);
            } catch (IOException e) {
                // A failed copy surfaces as an unchecked exception from the constructor.
                throw new RuntimeException("Error open");
            }

        }
        // The handle is opened read-only, so searchWords is the only use made of it.
        SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(
                dbfile.getPath(),
                null,
                SQLiteDatabase.OPEN_READONLY);

        return mDatabase;
    }

    public final void copyDatabase(final File dbFile) throws IOException {

        // new FileOutputStream(dbFile) truncates the file that openOrCreateDatabase just created,
        // so after the loop the file holds only the asset's bytes.
        InputStream mInput = context.getAssets().open("ipa" + ".db");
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
