/*
 * Checks MainActivity's drawer switching and, through the camera screen's fifteen app buttons, the
 * intent that each button's dialog starts for CropActivity. choose is shared with
 * CropActivityTest.
 */
package com.welbefen.vsctcf.iitech.vscf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.welbefen.vsctcf.iitech.vscf.Imagecroper.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerSwitchesScreens() {
        MainActivity activity = App.launch();
        // btn_youtube lives on the camera screen shown at launch and list on the history screen,
        // so each one tells which screen is in the container.
        assertNotNull(activity.findViewById(R.id.btn_youtube));

        App.history(activity);
        assertNull(activity.findViewById(R.id.btn_youtube));
        assertNotNull(activity.findViewById(R.id.list));

        // btn_tool is the history screen's menu button, as toollbar2 is the camera screen's in
        // App.history.
        App.tap(activity.findViewById(R.id.btn_tool));
        App.drawer(activity, true);
        activity.findViewById(R.id.nav_camera).performClick();
        App.drawer(activity, false);
        assertNotNull(activity.findViewById(R.id.btn_youtube));
        assertNull(activity.findViewById(R.id.list));
    }

    @Test
    public void eachAppButtonStartsCropActivityWithItsCode() {
        MainActivity activity = App.launch();
        // The array index equals the code sent in the selected extra, so this order must match
        // CropActivity.APP_NAMES.
        int[] buttons = {R.id.btn_camera, R.id.btn_youtube, R.id.btn_chrome, R.id.btn_whatsapp,
                R.id.btn_map, R.id.btn_google, R.id.btn_weather, R.id.btn_playstore, R.id.btn_sms,
                R.id.btn_call, R.id.btn_gmail, R.id.btn_wikipeida, R.id.btn_facebook,
                R.id.btn_translate, R.id.btn_amzaon};
        for (int code = 0; code < buttons.length; code++) {
            // Even codes pick Gallery and odd ones Camera, so both dialog options are covered.
            String type = code % 2 == 0 ? "gallery" : "camera";
            Intent intent = choose(activity, buttons[code], type.equals("gallery") ? R.id.txtg : R.id.txtc);
            assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getStringExtra("intenttype"));
            assertEquals(String.valueOf(code), intent.getStringExtra("selected"));
        }
    }

    /** Taps an app button, then Gallery or Camera in the dialog it shows. */
    static Intent choose(MainActivity activity, int button, int option) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // option is txtg for Gallery or txtc for Camera, a view inside the dialog rather than a
        // dialog button.
        dialog.findViewById(option).performClick();
        App.idle();
        // The newest started intent is the one for CropActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
