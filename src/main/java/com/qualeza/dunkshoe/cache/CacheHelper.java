package com.qualeza.dunkshoe.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualeza.model.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local cache database. Its channel table keeps the news channels, each row with its id,
 * name, orderId and selected flag (1 for the user's channels, 0 for the others).
 */
public class CacheHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "dunkshoe_cache.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_CHANNEL = "channel";

    public CacheHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, orderId INTEGER, selected TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNEL);
        onCreate(db);
    }

    /**
     * Inserts one channel row; the values go in as parameters.
     */
    public boolean addCache(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("name", item.getName());
        values.put("orderId", item.getOrderId());
        values.put("selected", String.valueOf(item.getSelected()));
        return getWritableDatabase().insert(TABLE_CHANNEL, null, values) != -1;
    }

    /**
     * Rows matching the where clause (with ? placeholders for args), in orderId order, each as a
     * map of column name to text value.
     */
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        List<Map<String, String>> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CHANNEL,
                new String[] {"id", "name", "orderId", "selected"},
                selection, selectionArgs, null, null, "orderId ASC");
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes every channel row.
     */
    public void clearFeedTable() {
        getWritableDatabase().delete(TABLE_CHANNEL, null, null);
    }
}
