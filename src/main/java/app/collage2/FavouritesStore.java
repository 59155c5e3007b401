/*
 * Persists favourite frames through SQLiteOpenHelper. The table is created on first open;
 * getFavourites maps each row to a FavouriteFrame, addFavourite inserts one row, and
 * deleteFavourite removes rows by drawable id. No uniqueness constraint exists, so adding the same
 * frame twice stores two rows, and one delete then removes both.
 */
package app.collage2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite frames, kept in a SQLite table. Every call reads or writes the database, so
 * several stores open at once see the same rows.
 */
public class FavouritesStore extends SQLiteOpenHelper {
    private static final String TABLE = "favourites";

    public FavouritesStore(Context context) {
        // The database file is created lazily, on the first getReadableDatabase or
        // getWritableDatabase call, and that first call is what runs onCreate.
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (drawable_id INTEGER, layout TEXT, title TEXT, "
                + "position INTEGER, favourite INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<FavouriteFrame> getFavourites() {
        List<FavouriteFrame> favourites = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws; the helper keeps the
        // database itself open.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"drawable_id", "layout",
                "title", "position", "favourite"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order above, which matches the
                // FavouriteFrame constructor's parameter order.
                favourites.add(new FavouriteFrame(cursor.getInt(0), cursor.getString(1),
                        cursor.getString(2), cursor.getInt(3), cursor.getInt(4)));
            }
        }
        return favourites;
    }

    public void addFavourite(FavouriteFrame frame) {
        ContentValues values = new ContentValues();
        values.put("drawable_id", frame.getDrawableId());
        values.put("layout", frame.getLayoutName());
        values.put("title", frame.title);
        values.put("position", frame.getPosition());
        values.put("favourite", frame.getFavourite());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Deletes every row of that drawable.
     */
    public void deleteFavourite(int drawableId) {
        // The id is passed as a bound argument; when no row matches, nothing is deleted and no
        // error is raised.
        getWritableDatabase().delete(TABLE, "drawable_id = ?", new String[]{String.valueOf(drawableId)});
    }
}
