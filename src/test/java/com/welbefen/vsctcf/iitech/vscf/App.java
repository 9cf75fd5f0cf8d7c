package com.welbefen.vsctcf.iitech.vscf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as Android's launcher does, and steps it along as a user would. */
class App {

    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the middle of a view through its window, as a finger does. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The 23.2.1 DrawerLayout only moves in computeScroll(), which Robolectric never calls. */
    static void drawer(MainActivity activity, boolean open) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 200 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            idle();
            drawer.computeScroll();
        }
        assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Opens the history screen from the drawer, as a user does from the camera search screen. */
    static ListView history(MainActivity activity) {
        tap(activity.findViewById(R.id.toollbar2));
        drawer(activity, true);
        activity.findViewById(R.id.nav_history).performClick();
        drawer(activity, false);
        return activity.findViewById(R.id.list);
    }

    /** The history list loads on a background thread: waits until it shows count rows. */
    static void rows(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 100 && list.getChildCount() != count; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(count, list.getChildCount());
    }

    static String text(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
