/*
 * Opens a writable SQLite file that is copied on first run from the asset "quotes.db", and exposes
 * it through the public database field. All of the setup runs in the constructor. It creates the
 * file with openOrCreateDatabase, overwrites it through copyDatabase, then opens it read-write.
 * RemoveFavoriteListener builds a new instance for each update and closes database itself.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class QuotesDatabase {

    public final Context context;
    public final SQLiteDatabase database;

    public QuotesDatabase(Context context) {
        super();
        this.context = context;


        // The same name "quotes.db" is used for the path, the asset and openOrCreateDatabase, so
        // all three refer to one file.
        String dbPath = this.context.getDatabasePath("quotes" + ".db").getPath();
        File dbfile = new File(dbPath);

        // On first run the bundled asset is copied into the app's database directory.
        if (!dbfile.exists()) {
            try {
                SQLiteDatabase checkDB = this.context.openOrCreateDatabase("quotes" + ".db",
                        Context.MODE_PRIVATE, null);
                checkDB.close();


                copyDatabase(dbfile);
            } catch (IOException e) {
                // An IOException from the copy is rethrown unchecked, so construction fails.
                throw new RuntimeException("Error open");
            }

        }
        // The handle is opened OPEN_READWRITE, which the update on table "MESSAGES" in
        // RemoveFavoriteListener needs.
        SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(
                dbfile.getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE);
        database = mDatabase;

    }

    public final void copyDatabase(final File dbFile) throws IOException {

        // FileOutputStream truncates the empty database created above, and the loop then writes
        // the asset in 1 KB chunks.
        InputStream mInput = context.getAssets().open("quotes" + ".db");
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
