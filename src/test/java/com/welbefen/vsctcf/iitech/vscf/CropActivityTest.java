/*
 * Drives the whole picture flow under Robolectric. A MainActivity app button and dialog option
 * yield the CropActivity intent, and the picker result is handed back by hand. The crop button's
 * OCR result is then checked twice: in the app intent it starts and in the history row it saves.
 */
package com.welbefen.vsctcf.iitech.vscf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ListView;

import com.welbefen.vsctcf.iitech.vscf.Imagecroper.CropActivity;
import com.welbefen.vsctcf.iitech.vscf.Imagecroper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** paris.png is 360 x 80 pixels: the word PARIS on its left, nothing right of x = 160. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts from a freshly launched
     * MainActivity.
     */
    MainActivity activity = App.launch();
    /**
     * Records every activity start in the app; getNextStartedActivity pops the newest one, or
     * gives null when none is left.
     */
    ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());

    /** Taps an app button and Gallery or Camera, then returns the picker's result to CropActivity. */
    CropActivity crop(int button, int option, String action, int result, Intent data) {
        Intent intent = MainActivityTest.choose(activity, button, option);
        // Robolectric does not act on the started intent, so CropActivity is built from it here.
        // setup runs onCreate without saved state, which starts the picker.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        Intent picker = started.getNextStartedActivity();
        assertEquals(action, picker.getAction());
        // receiveResult matches the picker intent to the request code CropActivity used and calls
        // its onActivityResult.
        shadowOf(crop).receiveResult(picker, result, data);
        App.idle();
        return crop;
    }

    /** Drags a selection over the given pixels of the picture. */
    static void select(CropImageView view, float left, float top, float right, float bottom) {
        // Pixel corners go through the image matrix into view coordinates, and getCroppedBitmap
        // inverts the same matrix, so it lands back on these pixels. With a scale of 2 and a shift
        // of 100 down, pixels (170, 0, 360, 80) become (340, 100, 720, 260) on the view.
        RectF rect = new RectF(left, top, right, bottom);
        view.getImageMatrix().mapRect(rect);
        App.touch(view, MotionEvent.ACTION_DOWN, rect.left, rect.top);
        App.touch(view, MotionEvent.ACTION_MOVE, rect.right, rect.bottom);
        App.touch(view, MotionEvent.ACTION_UP, rect.right, rect.bottom);
    }

    @Test
    public void galleryPictureOpensYoutubeAndIsSaved() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri,
                getClass().getResourceAsStream("/paris.png"));
        CropActivity crop = crop(R.id.btn_youtube, R.id.txtg, Intent.ACTION_GET_CONTENT,
                Activity.RESULT_OK, new Intent().setData(uri));
        // No drag has been made, so the selection is empty and getCroppedBitmap falls back to the
        // whole picture.
        crop.findViewById(R.id.btn_crop).performClick();

        Intent youtube = started.getNextStartedActivity();
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("PARIS", youtube.getStringExtra("query"));
        assertTrue(crop.isFinishing());

        ListView list = App.history(activity);
        App.rows(list, 1);
        assertEquals("youtube", App.text(list, 0, R.id.appname));
        assertEquals("PARIS", App.text(list, 0, R.id.name));
    }

    @Test
    public void cameraPictureReadsTheSelectionAndOpensWeather() throws Exception {
        Bitmap picture = BitmapFactory.decodeStream(getClass().getResourceAsStream("/paris.png"));
        CropActivity crop = crop(R.id.btn_weather, R.id.txtc, MediaStore.ACTION_IMAGE_CAPTURE,
                Activity.RESULT_OK, new Intent().putExtra("data", picture));
        CropImageView view = crop.findViewById(R.id.crop_view);

        // Right of x = 160 the picture is blank, so OCR finds nothing. The result is a toast, no
        // app, and CropActivity stays open for another try.
        select(view, 170, 0, 360, 80);
        crop.findViewById(R.id.btn_crop).performClick();
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
        assertNull(started.getNextStartedActivity());

        select(view, 0, 0, 170, 80);
        crop.findViewById(R.id.btn_crop).performClick();
        Intent weather = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, weather.getAction());
        assertEquals("Weather of PARIS", weather.getStringExtra(SearchManager.QUERY));

        // One row, not two: the empty attempt saved nothing.
        ListView list = App.history(activity);
        App.rows(list, 1);
        assertEquals("weather", App.text(list, 0, R.id.appname));
    }

    @Test
    public void cancelledPickerEndsWithNoRow() throws Exception {
        CropActivity crop = crop(R.id.btn_map, R.id.txtg, Intent.ACTION_GET_CONTENT,
                Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        App.rows(App.history(activity), 0);
    }
}
