/*
 * Builds the history table in history.db; SQLiteOpenHelper calls onCreate only when that file does
 * not exist yet.
 */
package com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory.HistoryContract.HistoryEntry;

public class HistoryDbHelper extends SQLiteOpenHelper {

    public HistoryDbHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising, so an id freed by a delete is not given to a later row.
        // The other three columns are plain TEXT, time included.
        db.execSQL("CREATE TABLE " + HistoryEntry.TABLE_NAME + " ("
                + HistoryEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + HistoryEntry.COLUMN_APP_NAME + " TEXT, "
                + HistoryEntry.COLUMN_TIME + " TEXT, "
                + HistoryEntry.COLUMN_VOICE_TEXT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one so far.
    }
}
