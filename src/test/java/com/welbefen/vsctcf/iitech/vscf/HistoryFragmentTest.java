/*
 * Exercises HistoryFragment on MainActivity's history screen. Rows are written through the
 * fragment's own save method, then the test waits on the ListView fed by the provider, swipes rows
 * for their menu and taps the delete-all button. It also calls selectintent directly to see which
 * app intent it starts. A last test talks to HistoryProvider through the ContentResolver alone.
 */
package com.welbefen.vsctcf.iitech.vscf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory.HistoryContract.HistoryEntry;
import com.welbefen.vsctcf.iitech.vscf.searchFragment.HistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    MainActivity activity;
    ListView list;
    HistoryFragment fragment;
    ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Every test starts on the history screen, so the fragment taken from the container is the one
     * that shows the list.
     */
    @Before
    public void openHistory() {
        activity = App.launch();
        list = App.history(activity);
        fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Writes rows as CropActivity does: app name, then its text, for each row. */
    void write(String... rows) throws InterruptedException {
        // Arguments come in pairs: six strings give i = 0, 2 and 4, and so three rows. An odd
        // count fails on the last rows[i + 1].
        for (int i = 0; i < rows.length; i += 2) {
            fragment.historyofintents(rows[i], fragment.gettime(), rows[i + 1]);
        }
        // Waits for exactly half as many rows, which holds only while the list was empty before.
        App.rows(list, rows.length / 2);
    }

    /** Swipes a row, then taps an item of the menu that the swipe opened. */
    Intent menu(int position, int index) {
        // The swipe runs 200 px leftward across the middle of the row, from x = 300 to x = 100, as
        // a finger would.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        App.touch(list, MotionEvent.ACTION_DOWN, 300, y);
        App.touch(list, MotionEvent.ACTION_MOVE, 100, y);
        App.touch(list, MotionEvent.ACTION_UP, 100, y);
        // Idling lets the swipe settle. The menu item then sits at child 1 + index of the row:
        // index 0 opens the saved app and index 1 deletes the row, as the tests below use them.
        App.idle();
        ((ViewGroup) list.getChildAt(position)).getChildAt(1 + index).performClick();
        App.idle();
        // Null when the item started nothing, as a delete does.
        return started.getNextStartedActivity();
    }

    @Test
    public void listShowsSavedRowsInOrder() throws Exception {
        // Rows come back in insertion order, oldest first, with the time as hours, minutes and AM
        // or PM.
        write("youtube", "cats", "weather", "Paris", "map", "Rome");
        String[] names = {"youtube", "weather", "map"};
        String[] texts = {"cats", "Paris", "Rome"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], App.text(list, i, R.id.appname));
            assertEquals(texts[i], App.text(list, i, R.id.name));
            assertTrue(App.text(list, i, R.id.time).matches("\\d\\d:\\d\\d [AP]M"));
        }
    }

    @Test
    public void openItemOpensSavedAppWithSavedText() throws Exception {
        write("youtube", "cats", "weather", "Paris");
        Intent youtube = menu(0, 0);
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("cats", youtube.getStringExtra("query"));
        // The second row's weather name turns its text into a web search for the weather of that
        // place.
        Intent weather = menu(1, 0);
        assertEquals(Intent.ACTION_WEB_SEARCH, weather.getAction());
        assertEquals("Weather of Paris", weather.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void deleteItemRemovesThatRowAlone() throws Exception {
        write("youtube", "cats", "weather", "Paris", "map", "Rome");
        // Deleting the middle row starts no app and leaves the rows on either side, so only that
        // row goes.
        assertNull(menu(1, 1));
        App.rows(list, 2);
        assertEquals("cats", App.text(list, 0, R.id.name));
        assertEquals("Rome", App.text(list, 1, R.id.name));
    }

    @Test
    public void deleteAllAsksThenClears() throws Exception {
        write("youtube", "cats", "weather", "Paris");
        // The first attempt taps through the window and the second clicks directly; both open the
        // same dialog.
        App.tap(activity.findViewById(R.id.btn_del));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete History", shadowOf(dialog).getTitle());
        // The negative button keeps both rows.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.rows(list, 2);

        activity.findViewById(R.id.btn_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.rows(list, 0);
    }

    @Test
    public void selectintentKeysAreCaseSensitiveSubstrings() {
        // Both keys open their app: map first, then youtube, which is the newest started.
        fragment.selectintent("youtube map", "cats");
        assertEquals("cats", started.getNextStartedActivity().getStringExtra("query"));
        assertEquals("geo:0,0?q=cats", started.getNextStartedActivity().getData().toString());
        assertNull(started.getNextStartedActivity());

        // The keys are matched with case, so lowercase chrome starts nothing.
        fragment.selectintent("chrome", "cats");
        assertNull(started.getNextStartedActivity());

        fragment.selectintent("Chrome", "cats");
        Intent chrome = started.getNextStartedActivity();
        assertEquals("http://www.google.com/search?q=cats", chrome.getData().toString());
        assertEquals("com.android.chrome", chrome.getPackage());
    }

    @Test
    public void missingAppsShowToastsOrFallBackToSecondBrowser() throws Exception {
        // With checking on, Robolectric throws ActivityNotFoundException for intents that no
        // registered activity handles, so these apps count as not installed.
        started.checkActivities(true);
        fragment.selectintent("whatsapp", "hi");
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        fragment.selectintent("facebook", "hi");
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());

        ComponentName browser = new ComponentName("com.amazon.cloud9", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // A single activity for https VIEW intents is registered in another package, and the
        // amazon intent ends up there.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        fragment.selectintent("amazon", "cats");
        assertEquals("com.amazon.cloud9", started.getNextStartedActivity().getPackage());
    }

    @Test
    public void providerQueryByIdAndDeleteBySelectionTouchOneRow() {
        ContentResolver resolver = activity.getContentResolver();
        // row leaves the time column out, so it is NULL here.
        Uri first = resolver.insert(HistoryEntry.CONTENT_URI, row("youtube", "cats"));
        Uri second = resolver.insert(HistoryEntry.CONTENT_URI, row("map", "Rome"));

        // An id URI takes the provider's one-row branch.
        Cursor cursor = resolver.query(second, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Rome", cursor.getString(cursor.getColumnIndex(HistoryEntry.COLUMN_VOICE_TEXT)));
        cursor.close();

        String[] args = {String.valueOf(ContentUris.parseId(first))};
        // Deleting by selection on the table URI removes only the first row, and the second row
        // keeps its id.
        assertEquals(1, resolver.delete(HistoryEntry.CONTENT_URI, "_id=?", args));
        cursor = resolver.query(HistoryEntry.CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(ContentUris.parseId(second), cursor.getLong(cursor.getColumnIndex(HistoryEntry._ID)));
        cursor.close();
    }

    static ContentValues row(String appname, String text) {
        ContentValues values = new ContentValues();
        values.put(HistoryEntry.COLUMN_APP_NAME, appname);
        values.put(HistoryEntry.COLUMN_VOICE_TEXT, text);
        return values;
    }
}
