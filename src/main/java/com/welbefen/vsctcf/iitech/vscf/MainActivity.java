/*
 * Swaps whole fragments into R.id.container when a drawer item is tapped. Each tap builds a fresh
 * screen object, so a screen keeps no state when the user switches away and back.
 */
package com.welbefen.vsctcf.iitech.vscf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.welbefen.vsctcf.iitech.vscf.searchFragment.HistoryFragment;
import com.welbefen.vsctcf.iitech.vscf.searchFragment.cameraFragment;

/**
 * Holds the two screens in one container. The drawer switches between them, and each screen's
 * menu button opens the drawer.
 */
public class MainActivity extends FragmentActivity {

    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);

        findViewById(R.id.nav_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showscreen(new cameraFragment());
            }
        });
        findViewById(R.id.nav_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showscreen(new HistoryFragment());
            }
        });

        // A recreated activity gets its screen back from the FragmentManager; showing a new one
        // here would replace that restored screen.
        if (savedInstanceState == null) {
            showscreen(new cameraFragment());
        }
    }

    /**
     * replace removes whatever fragment the container holds before it adds this one. Closing the
     * drawer here means neither drawer item has to close it itself.
     */
    void showscreen(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        drawer.closeDrawer(GravityCompat.START);
    }
}
