/*
 * Stand-in for com.baoyz.swipemenulistview, which no registry here serves: a small working
 * replacement with only what the app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One item of a SwipeMenu: its look as set by the app, read by SwipeMenuListView. */
public class SwipeMenuItem {

    private final Context mContext;
    Drawable background;
    int width;
    String title;
    int titleSize;
    int titleColor;
    int icon;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        background = mContext.getDrawable(resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setIcon(int resId) {
        icon = resId;
    }
}
