/*
 * Shows the stored history as a swipe-menu list fed by a CursorLoader over
 * HistoryEntry.CONTENT_URI, and lets the user replay or delete entries. onViewCreated sets up the
 * adapter, starts the loader, builds the two-item swipe menu, the drawer button, the ad banner and
 * the delete-all dialog. The loader callbacks then swap each fresh cursor into mCursorAdapter.
 * Tapping the first swipe item reads the row's app name and text and hands them to selectintent,
 * which fires the matching intent* helpers; each helper builds and starts an outside activity for
 * that text. historyofintents and gettime build a row with a formatted time and insert it through
 * the content resolver.
 */
package com.welbefen.vsctcf.iitech.vscf.searchFragment;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welbefen.vsctcf.iitech.vscf.R;
import com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory.HistoryContract.HistoryEntry;
import com.welbefen.vsctcf.iitech.vscf.searchDatabasehistory.HistoryCursorAdapter;

import java.util.Calendar;

/**
 * Implements the framework LoaderCallbacks rather than the support one, so that it fits the
 * activity's framework LoaderManager used in onViewCreated.
 */
public class HistoryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {


    ListView HistoryListView;
    Button button;
    /**
     * Created in onViewCreated with no cursor. onLoadFinished and onLoaderReset swap cursors in
     * and out, and the swipe delete reads row ids from it.
     */
    HistoryCursorAdapter mCursorAdapter;
    ListView listView = null;
    int iidd = 0;
    Uri currentUri;
    ImageView btn_del;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SwipeMenuListView listView = view.findViewById(R.id.list);
        // Starts with a null cursor, so the list stays empty until onLoadFinished delivers the
        // first query result.
        mCursorAdapter = new HistoryCursorAdapter(getActivity(), null);
        listView.setAdapter(mCursorAdapter);
        // Loader id 0 is registered on the activity's framework LoaderManager, not the fragment's.
        // Any other user of id 0 on that activity would get this same loader and its callbacks.
        // onDestroyView destroys it.
        getActivity().getLoaderManager().initLoader(0, null, this);


        // The order in which items are added fixes the index that onMenuItemClick receives: the
        // first item added is index 0 (open) and the second is index 1 (delete).
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0x00,
                        0x66, 0xff)));
                // set item width
                openItem.setWidth(170);
                openItem.setBackground(R.color.colorAccent);
                // set item title
                openItem.setTitle("Open");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);



                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(170);
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete_black_24dp);
                deleteItem.setBackground(R.color.gery);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);



        ImageView btn_menu=view.findViewById(R.id.btn_tool);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer belongs to the host activity's layout, so it is looked up there
                // rather than in this fragment's view.
                DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });



        AdView mAdView = view.findViewById(R.id.adView);

        // Builds a plain request whose only setting is the request agent tag.
        AdRequest adRequest =
                new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        mAdView.loadAd(adRequest);


        btn_del = view.findViewById(R.id.btn_del);
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // The custom dialog style is applied only on API 21 and up; older devices get the
                // default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);

                } else {
                    builder = new AlertDialog.Builder(getActivity());
                }
                builder.setTitle("Delete History")
                        .setMessage("Are you sure you want to delete all history?")
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // continue with delete
                                getActivity().getContentResolver().delete(HistoryEntry.CONTENT_URI, null, null);
                            }
                        })
                        .setNegativeButton("Back", new DialogInterface.OnClickListener() {
                            // The empty handler just lets the dialog close, and nothing is
                            // deleted.
                            public void onClick(DialogInterface dialog, int which) {

                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_menu_delete)
                        .show();

            }

        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {


            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the position of the tapped item inside the swipe menu, fixed by the
                // order in the creator above; any other value matches no case and does nothing.
                switch (index) {
                    case 0:
                        // open
                        Log.d("Constraints", "onMenuItemClick: clicked item " + index);

                        // Builds a fresh row view, with no recycled view to convert, just to read
                        // its two TextViews. The strings passed on are whatever the adapter binds
                        // into appname and name for that row.
                        View view = listView.getAdapter().getView(position, null, listView);

                        TextView appNameView = view.findViewById(R.id.appname);
                        TextView textView = view.findViewById(R.id.name);

                        String name = appNameView.getText().toString();
                        String text = textView.getText().toString();
                        Log.d("Constraints", "sd " + position + name + text + position);
                        // For example, a row whose appname shows "youtube" and whose text shows
                        // "cats" leads to intentyoutube("cats").
                        selectintent(name, text);

                        break;
                    case 1:
                        // delete
                        Log.d("Constraints", "onMenuItemClick: clicked item " + index);

                        String selection = "_id=?";
                        // getItemId returns the _id of the cursor row at this position, so the
                        // delete targets only that row; a row with _id 42 sends selection "_id=?"
                        // with the argument "42".
                        String[] selectionArgs = new String[]{String.valueOf(mCursorAdapter.getItemId(position))};
                        getActivity().getContentResolver().delete(HistoryEntry.CONTENT_URI, selection, selectionArgs);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // Opens the menu as soon as a swipe begins on that row, without waiting for the
                // gesture to finish.
                listView.smoothOpenMenu(position);
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });

    }

    /**
     * Each check runs on its own, not as else-if, so an appName containing several keywords starts
     * several activities in the order listed. Matching is a case-sensitive substring test:
     * "googlemap" matches both "map" and "google" and runs intentmap and then intentgoogle, and
     * only "Chrome" with a capital C reaches intentchrome. A name that matches nothing does
     * nothing.
     */
    public void selectintent(String appName, String text) {

        if (appName.contains("amazon")) {

            intentamazon(text);

        }
        if (appName.contains("translate")) {

            intenttranslate(text);

        }
        if (appName.contains("facebook")) {

            intentfacebook(text);

        }
        if (appName.contains("wikipedia")) {

            intentwikipedia(text);

        }
        if (appName.contains("gmail")) {

            intentgmail(text);

        }
        if (appName.contains("call")) {

            intentphonecall(text);

        }
        if (appName.contains("playstore")) {

            intentplaystore(text);

        }
        if (appName.contains("sms")) {

            intentsms(text);

        }
        if (appName.contains("map")) {

            intentmap(text);

        }
        if (appName.contains("youtube")) {

            intentyoutube(text);

        }
        if (appName.contains("whatsapp")) {

            intentwhatsapp(text);

        }
        if (appName.contains("weather")) {

            intentweather(text);

        }
        if (appName.contains("google")) {

            intentgoogle(text);

        }
        if (appName.contains("voicetext")) {

            intentvoiceplaintext(text);

        }
        if (appName.contains("typetext")) {

            intenttypetext(text);

        }
        if (appName.contains("Chrome")) {

            intentchrome(text);

        } if (appName.contains("bing")) {

            intentbing(text);

        }   if (appName.contains("yahoo")) {

            intentyahoo(text);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader is registered on the activity's LoaderManager, so it is not torn down with
        // this fragment's view unless it is destroyed here.
        getActivity().getLoaderManager().destroyLoader(0);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // This loader will execute the ContentProvider's query method on a background thread
        String[] projection = {
                "_id",
                "appname",
                "time",
                "voicetext"};

        // The projection must keep "_id", because CursorAdapter needs that column for item ids and
        // the swipe delete relies on getItemId. The null selection and sort order load every row
        // in the provider's default order.
        return new CursorLoader(getActivity(), HistoryEntry.CONTENT_URI, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Update {@link HistoryCursorAdapter} with this new cursor containing updated app data
        mCursorAdapter.swapCursor(data);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Release the cursor when the loader is reset
        mCursorAdapter.swapCursor(null);
    }


    public void intentwhatsapp(String text) {
        // The intent is pinned to a single package; if nothing there handles ACTION_SEND text, the
        // catch shows a toast instead.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(sendIntent);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
        }
    }

    public void intentweather(String text) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // For example, the text "Paris" searches for "Weather of Paris".
        intent.putExtra(SearchManager.QUERY, "Weather of " + text);
        startActivity(intent);
    }

    public void intentgoogle(String q) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, q);
        startActivity(intent);
    }
    /**
     * The text is encoded into the URL. If the pinned package is missing, the intent is retried
     * with a second package. A failure on that retry is not caught here.
     */
    void intentchrome(String text) {
        String baseUrl = "http://www.google.com/search?q=";
        // Uri.encode escapes spaces and reserved characters, so "red shoes" becomes "red%20shoes"
        // and the text stays one query value.
        String url = baseUrl + Uri.encode(text);
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setPackage limits resolution to the named browser package; NEW_TASK is added as well.
        openUrlIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(openUrlIntent);
        } catch (ActivityNotFoundException ex) {
            // The same intent object is reused with only its package swapped.
            openUrlIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(openUrlIntent);
        }
    }

    /**
     * Uses the same pinned-then-fallback launch as intentchrome; only the base URL and its query
     * parameter differ.
     */
    private void intentyahoo(String text) {
        String baseUrl = "https://search.yahoo.com/search?p=";
        String url = baseUrl + Uri.encode(text);
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openUrlIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(openUrlIntent);
        } catch (ActivityNotFoundException ex) {
            openUrlIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(openUrlIntent);

        }
    }

    /**
     * Uses the same launch pattern as intentchrome, with the encoded text as the q value.
     */
    private void intentbing(String text) {
        String baseUrl = "https://www.bing.com/search?q=";
        String url = baseUrl + Uri.encode(text);
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openUrlIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(openUrlIntent);
        } catch (ActivityNotFoundException ex) {
            openUrlIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(openUrlIntent);
        }
    }

    /**
     * Uses the same launch pattern as intentchrome; the encoded text becomes the field-keywords
     * value at the end of the URL.
     */
    private void intentamazon(String text) {
        String baseUrl = "https://www.amazon.com/s/ref=nb_sb_noss_2?url=search-alias%3Daps&field-keywords=";
        String url = baseUrl + Uri.encode(text);
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openUrlIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(openUrlIntent);
        } catch (ActivityNotFoundException ex) {
            openUrlIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(openUrlIntent);
        }

    }

    private void intenttranslate(String text) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // For example, "hola" becomes the query "hola meaning in english".
        intent.putExtra(SearchManager.QUERY, text + " meaning in english");
        startActivity(intent);
    }

    private void intentfacebook(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The intent is sent only to this one package, and the catch turns a missing app into a
        // toast.
        sendIntent.setPackage("com.facebook.orca");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }

    private void intentwikipedia(String text) {
        String baseUrl = "https://en.wikipedia.org/wiki/";
        // The encoded text becomes the article path, so "New York" gives .../wiki/New%20York.
        String url = baseUrl + Uri.encode(text);
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openUrlIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(openUrlIntent);
        } catch (ActivityNotFoundException ex) {
            openUrlIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(openUrlIntent);
        }
    }

    private void intentgmail(String text) {

        // The mailto URI has an empty address, so the mail app opens with no recipient. The text
        // goes into the subject, and the chooser lets the user pick among matching apps.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "", null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, text);
        getActivity().startActivity(Intent.createChooser(sendIntent, null));
    }

    public void intentphonecall(String text) {
        // ACTION_DIAL only opens the dialer with the text filled in as the number; it places no
        // call itself.
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", text, null)));
    }

    public void intentplaystore(String text) {
        // The text becomes the search query, so "chess" gives .../store/search?q=chess.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(text))));
    }

    public void intentsms(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // No data URI is set; the MIME type alone selects the messaging app, and sms_body prefills
        // the message.
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", text);
        startActivity(sendIntent);
    }

    /**
     * Opens the system share targets for plain text; with no package set, any app that accepts
     * text/plain can take it.
     */
    public void intentvoiceplaintext(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }

    public void intentmap(String text) {
        // geo:0,0 with a q parameter asks the maps app to search for the encoded text rather than
        // show fixed coordinates. With the package pinned, startActivity throws
        // ActivityNotFoundException if that app is absent, and nothing here catches it.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(text));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);

    }

    public void intentyoutube(String text) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.setPackage("com.google.android.youtube");
        intent.putExtra("query", text);
        // setFlags replaces the intent's flags rather than adding to them, so NEW_TASK ends up as
        // the only flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Builds the same plain-text share intent as intentvoiceplaintext.
     */
    public void intenttypetext(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    /**
     * Stores one history row under the same column keys the loader projects. time is taken as an
     * already formatted string, such as the one from gettime.
     */
    public void historyofintents(String appName, String time, String text) {

        ContentValues values = new ContentValues();
        values.put("appname", appName);
        values.put("time", time);
        values.put("voicetext", text);
        getActivity().getContentResolver().insert(HistoryEntry.CONTENT_URI, values);

    }

    public String gettime() {
        Calendar mCal = Calendar.getInstance();
        // hh is the 12-hour clock and aaa is the AM/PM marker, so 14:05 formats as "02:05 PM";
        // only the hour and minute are kept, with no date.
        CharSequence strDate = DateFormat.format("hh:mm aaa", mCal.getTime());

        return String.valueOf(strDate);
    }


}
