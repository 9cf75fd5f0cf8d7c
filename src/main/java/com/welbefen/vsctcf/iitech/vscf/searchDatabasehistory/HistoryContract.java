package com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the history table, its columns and the provider's URI. HistoryFragment uses the
 * column names as literals, so they must stay as they are.
 */
public final class HistoryContract {

    public static final String CONTENT_AUTHORITY = "com.welbefen.vsctcf.iitech.vscf";

    public static final class HistoryEntry implements BaseColumns {

        public static final String TABLE_NAME = "history";

        public static final Uri CONTENT_URI =
                Uri.parse("content://" + CONTENT_AUTHORITY + "/" + TABLE_NAME);

        public static final String COLUMN_APP_NAME = "appname";
        public static final String COLUMN_TIME = "time";
        public static final String COLUMN_VOICE_TEXT = "voicetext";
    }
}
