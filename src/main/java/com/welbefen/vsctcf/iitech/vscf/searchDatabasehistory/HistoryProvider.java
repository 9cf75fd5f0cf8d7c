/*
 * Each call goes straight to the helper's database on the caller's thread. The URI matters only to
 * query, which narrows to one row for an id URI, while insert and delete always act on the whole
 * table.
 */
package com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory.HistoryContract.HistoryEntry;

/**
 * Serves the history table at HistoryEntry.CONTENT_URI, and one row at CONTENT_URI/id. Every
 * change notifies CONTENT_URI, which each cursor watches, so a CursorLoader reloads.
 */
public class HistoryProvider extends ContentProvider {

    private HistoryDbHelper mDbHelper;

    @Override
    public boolean onCreate() {
        mDbHelper = new HistoryDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // An id URI has two segments: a URI ending in history/7 gives [history, 7], and the
        // caller's selection is then dropped for _id=? with argument 7. A last segment that is not
        // a number makes parseId throw.
        if (uri.getPathSegments().size() > 1) {
            selection = HistoryEntry._ID + "=?";
            selectionArgs = new String[]{String.valueOf(ContentUris.parseId(uri))};
        }
        Cursor cursor = mDbHelper.getReadableDatabase().query(HistoryEntry.TABLE_NAME, projection,
                selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), HistoryEntry.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row URI is built from the id that SQLite returns; the uri argument is not read.
        long id = mDbHelper.getWritableDatabase().insert(HistoryEntry.TABLE_NAME, null, values);
        getContext().getContentResolver().notifyChange(HistoryEntry.CONTENT_URI, null);
        return ContentUris.withAppendedId(HistoryEntry.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the selection picks rows, not the uri; a null selection removes every row.
        int rows = mDbHelper.getWritableDatabase().delete(HistoryEntry.TABLE_NAME, selection,
                selectionArgs);
        getContext().getContentResolver().notifyChange(HistoryEntry.CONTENT_URI, null);
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("History rows are not updated");
    }
}
