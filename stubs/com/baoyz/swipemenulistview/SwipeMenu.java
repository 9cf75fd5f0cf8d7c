/*
 * Stand-in for com.baoyz.swipemenulistview, which no registry here serves: a small working
 * replacement with only what the app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The items that a swipe shows beside one row, in the order they were added. */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
