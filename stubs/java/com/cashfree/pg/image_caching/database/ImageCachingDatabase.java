// Stand-in for Cashfree's ImageCachingDatabase: its SQLite helper (a) with the IMAGES table.
package com.cashfree.pg.image_caching.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ImageCachingDatabase {
    public final SQLiteOpenHelper a;

    public ImageCachingDatabase(Context context) {
        a = new SQLiteOpenHelper(context, "cf_image_cache.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IMAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE NOT NULL, image BLOB, created_timestamp INTEGER NOT NULL, accessed_timestamp INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
