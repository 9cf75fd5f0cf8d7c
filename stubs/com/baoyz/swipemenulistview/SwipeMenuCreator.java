/*
 * Stand-in for com.baoyz.swipemenulistview, which no registry here serves: a small working
 * replacement with only what the app calls.
 */
package com.baoyz.swipemenulistview;

/** Fills the menu of one row. */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
