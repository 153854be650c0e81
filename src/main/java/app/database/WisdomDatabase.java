/*
 * Opens a writable SQLite file that is copied on first run from the asset "wisdom.db", and exposes
 * it through the public database field. Everything happens in the constructor. It creates the file
 * with openOrCreateDatabase, closes it, overwrites it with the asset through copyDatabase, then
 * opens it read-write. RemoveFavoriteListener updates table "quote" through this handle when
 * favorites.mode is not 0, and closes it afterwards.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class WisdomDatabase {

    public final Context context;
    public final SQLiteDatabase database;

    public WisdomDatabase(Context context) {
        super();
        this.context = context;


        // The path, the asset and openOrCreateDatabase all use "wisdom.db", so the copy lands in
        // the same file that is opened below.
        String dbPath = this.context.getDatabasePath("wisdom" + ".db").getPath();
        File dbfile = new File(dbPath);

        // On first run the bundled asset is copied into the app's database directory.
        if (!dbfile.exists()) {
            try {
                SQLiteDatabase checkDB = this.context.openOrCreateDatabase("wisdom" + ".db",
                        Context.MODE_PRIVATE, null);
                checkDB.close();


                copyDatabase(dbfile);
            } catch (IOException e) {
                // A failed copy surfaces as an unchecked exception from the constructor.
                throw new RuntimeException("Error open");
            }

        }
        // The handle is opened read-write, so callers can update rows through database.
        SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(
                dbfile.getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE);
        database = mDatabase;

    }

    public final void copyDatabase(final File dbFile) throws IOException {

        // The asset is copied in 1 KB chunks into a truncated dbFile, replacing the empty database
        // created above.
        InputStream mInput = context.getAssets().open("wisdom" + ".db");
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
