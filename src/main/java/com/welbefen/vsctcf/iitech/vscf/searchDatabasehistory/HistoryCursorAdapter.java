/*
 * Turns each row of a history cursor into one list_item view: newView inflates the layout, and
 * bindView fills its four text views from the cursor's current row through setcolumn.
 */
package com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.welbefen.vsctcf.iitech.vscf.R;
import com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory.HistoryContract.HistoryEntry;

/** Shows one history row: its app name, time, saved text and, hidden, its id. */
public class HistoryCursorAdapter extends CursorAdapter {

    public HistoryCursorAdapter(Context context, Cursor c) {
        // Flag 0 turns off auto-requery and the adapter's own content observer, so new rows appear
        // only when a fresh cursor is handed to the adapter.
        super(context, c, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        setcolumn(view, R.id.appid, cursor, HistoryEntry._ID);
        setcolumn(view, R.id.appname, cursor, HistoryEntry.COLUMN_APP_NAME);
        setcolumn(view, R.id.time, cursor, HistoryEntry.COLUMN_TIME);
        setcolumn(view, R.id.name, cursor, HistoryEntry.COLUMN_VOICE_TEXT);
    }

    /**
     * Every column, the integer _id included, is read as a string; a column missing from the
     * cursor's projection throws IllegalArgumentException.
     */
    private void setcolumn(View view, int id, Cursor cursor, String column) {
        ((TextView) view.findViewById(id)).setText(
                cursor.getString(cursor.getColumnIndexOrThrow(column)));
    }
}
