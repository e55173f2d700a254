// Stand-in for Cashfree's analytics store (obfuscated name): its SQLite helper (a) with the event tables.
package com.cashfree.pg.cf_analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class b_2 {
    public final SQLiteOpenHelper a;

    public b_2(Context context) {
        a = new SQLiteOpenHelper(context, "cf_analytics.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : new String[]{"PAYMENT_EVENT", "USER_EVENT", "USER_EXCEPTION"}) {
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, data TEXT, created_timestamp INTEGER NOT NULL)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
