/*
 * Stores bitmaps as PNG bytes in a single SQLite table named ImageTable. After each insert it sets
 * the isChanged preference to true.
 */
package s.hd_live_wallpaper.love_couple_photo_collage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageDbHelper extends SQLiteOpenHelper {
    private String[] columnNames = {"col_id", "image_id", "image_bitmap"};
    private SharedPreferences preferences;

    public ImageDbHelper(Context context) {
        super(context, "dbTest", null, 1);
        preferences = context.getSharedPreferences("MySharedPreference", Context.MODE_PRIVATE);
    }

    public void saveImage(Bitmap bitmap, String imageId) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        // image_id has no unique constraint, so saving the same id twice adds a second row.
        values.put(columnNames[1], imageId);

        // Convert bitmap to byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        values.put(columnNames[2], imageBytes);

        // Insert the image into the TABLE
        database.insert("ImageTable", null, values);

        // Close the database
        database.close();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isChanged", true);
        // commit writes the preference synchronously before returning.
        editor.commit();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The image column is declared TEXT, but SQLite keeps the inserted byte array as a blob.
        String CREATE_TABLE = "CREATE TABLE ImageTable(col_id INTEGER PRIMARY KEY ," + columnNames[1]
                + " TEXT," + columnNames[2] + " TEXT )";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every saved image is lost.
        db.execSQL("DROP TABLE IF EXISTS ImageTable");
        onCreate(db);
    }
}
