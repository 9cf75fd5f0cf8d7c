/*
 * Stand-in for com.baoyz.swipemenulistview, which no registry here serves: a small working
 * replacement with only what the app calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows show a menu beside them once opened. A horizontal swipe on a row reports
 * its start and end; smoothOpenMenu shows that row's menu, built by the SwipeMenuCreator.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private int mOpenPosition = INVALID_POSITION;
    private int mTouchPosition;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    /**
     * Unlike the library, which slides the menu out with an animation, this stub just redraws
     * every row at once, so any other open menu closes, and INVALID_POSITION closes them all.
     */
    public void smoothOpenMenu(int position) {
        mOpenPosition = position;
        invalidateViews();
    }

    /** Each row is the adapter's own view, followed by the menu items while its menu is open. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        final BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                row.addView(adapter.getView(position, null, row),
                        new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (position == mOpenPosition && mMenuCreator != null) {
                    SwipeMenu menu = new SwipeMenu(getContext());
                    mMenuCreator.create(menu);
                    for (int index = 0; index < menu.items.size(); index++) {
                        row.addView(itemview(position, menu, index));
                    }
                }
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rows.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rows.notifyDataSetInvalidated();
            }
        });
        super.setAdapter(rows);
    }

    private View itemview(final int position, final SwipeMenu menu, final int index) {
        SwipeMenuItem item = menu.items.get(index);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackground(item.background);
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        if (item.title != null) {
            view.setText(item.title);
            view.setTextSize(item.titleSize);
            view.setTextColor(item.titleColor);
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuItemClickListener == null
                        || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                    smoothOpenMenu(INVALID_POSITION);
                }
            }
        });
        return view;
    }

    /**
     * A horizontal swipe here only reports its start and end to the OnSwipeListener and keeps the
     * touch from the list; unlike the library, where dragging a row slides its menu out, nothing
     * opens until smoothOpenMenu is called.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                if (!mSwiping && mTouchPosition != INVALID_POSITION
                        && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dx > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeStart(mTouchPosition);
                    }
                }
                if (mSwiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }
}
