/*
 * setAdapter wraps the caller's adapter so that each item view sits inside a Row, beside a strip
 * of menu buttons. dispatchTouchEvent sorts each gesture before the list sees it. A gesture stays
 * the list's until it moves sideways past the touch slop; from then on it belongs to the row, and
 * the list gets a cancel. Row.slide shifts the content and the menu by an offset. Row.settle snaps
 * the row shut or open and records an open row in mOpenRow, which the next touch on another row
 * uses to close it.
 */
package com.teldator.xiaokedou.View;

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

import java.util.List;

/**
 * A ListView whose rows slide left under the finger to show the menu its SwipeMenuCreator builds
 * for each row. A row let go past half its menu stays open, otherwise it closes; a touch on another
 * row closes it. A tap on a menu item closes the row and reports (row position, menu, item index).
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The distance in pixels a finger must travel before a move counts as a swipe or a scroll.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's offset at ACTION_DOWN, so a drag on a row that is already open continues
     * from where it sits. Example: with a 200 px menu open at -200, dragging right 120 gives
     * slide(-80).
     */
    private int mStartOffset;
    private boolean mSwiping;
    /** The row under the finger, while it may still be swiped. */
    private Row mTouchRow;
    /**
     * The row that settle last left open, or null.
     */
    private Row mOpenRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Must be set before the adapter builds rows. Each Row calls the creator once in its
     * constructor, so rows built earlier keep an empty menu, and a recycled row keeps the same
     * menu for every position.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /** Wraps each row of the adapter with its menu; the adapter's own changes still reach the list. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        // A null adapter is passed straight through.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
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
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            // Forwarding observer registration lets notifyDataSetChanged on the caller's adapter
            // refresh this list, even though the list only holds the wrapper.
            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every view this wrapper returns is a Row, and view types are forwarded
                // unchanged, so a recycled convertView can be cast back. Its first child, the
                // caller's old view, is offered back for reuse.
                Row row = (Row) convertView;
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                if (row == null) {
                    row = new Row(getContext(), content);
                } else if (row.getChildAt(0) != content) {
                    row.removeViewAt(0);
                    row.addView(content, 0);
                }
                // Refreshed on each bind so that a menu click reports the item the row shows now.
                row.mPosition = position;
                // A recycled row may still be open from its previous item; closing it here keeps
                // that state from carrying over.
                row.settle(false);
                return row;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // pointToPosition gives -1 when no item is hit, and getChildAt returns null for an
                // index out of range; header and footer views are not Rows. In any of these cases
                // no row can be swiped during this gesture.
                View touched = getChildAt(pointToPosition((int) x, (int) y) - getFirstVisiblePosition());
                mTouchRow = touched instanceof Row ? (Row) touched : null;
                // A touch anywhere but the open row closes it, and the touch itself still goes on
                // to the list.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.settle(false);
                }
                if (mTouchRow != null) {
                    mStartOffset = mTouchRow.mOffset;
                }
                mDownX = x;
                mDownY = y;
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && mTouchRow != null) {
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    // A sideways move wins only if it passes the slop and is larger than the
                    // vertical move; with a slop of 16, dx 20 and dy 12 start a swipe.
                    if (dx > mTouchSlop && dx > dy) {
                        // from here on the gesture is the row's: the list and the row's views let go
                        mSwiping = true;
                        // A copy turned into ACTION_CANCEL ends the list's scroll or click
                        // tracking and clears pressed states in the row's views, since the rest of
                        // this gesture is kept from them.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (dy > mTouchSlop) {
                        // A vertical move past the slop gives the gesture to the list for good; it
                        // can no longer become a swipe.
                        mTouchRow = null;
                    }
                }
                if (mSwiping) {
                    mTouchRow.slide(mStartOffset + (int) (x - mDownX));
                    // Consumed here so that the list neither scrolls nor clicks while the row
                    // slides.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // The row opens if let go past half the menu width: with a 200 px menu, -120
                    // opens and -80 closes. The integer division rounds odd widths down.
                    mTouchRow.settle(mTouchRow.mOffset < -mTouchRow.mMenuView.getMeasuredWidth() / 2);
                    // Returning true keeps the list, which already got the cancel, from seeing the
                    // lift as a click.
                    return true;
                }
                break;
        }
        // Gestures that never became a swipe, including taps on menu buttons, reach the views as
        // usual.
        return super.dispatchTouchEvent(ev);
    }

    /** A row: the adapter's view, and to its right the menu, both shifted left by the swipe. */
    private class Row extends ViewGroup {
        /**
         * Filled once by the creator and passed with every menu click on this row.
         */
        final SwipeMenu mMenu = new SwipeMenu();
        final LinearLayout mMenuView;
        int mPosition;
        int mOffset;

        Row(Context context, View content) {
            super(context);
            addView(content);
            if (mMenuCreator != null) {
                mMenuCreator.create(mMenu);
            }
            mMenuView = new LinearLayout(context);
            List<SwipeMenuItem> items = mMenu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.mTitle);
                button.setTextColor(item.mTitleColor);
                button.setTextSize(item.mTitleSize);
                button.setBackgroundDrawable(item.mBackground);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settle(false);
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        }
                    }
                });
                // Each button takes its item's width in pixels and the row's full height.
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            // The row takes the content's size only, so the menu lies past the right edge and
            // stays hidden until the row shifts.
            setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
            // UNSPECIFIED lets the menu be as wide as all its buttons together, and EXACTLY gives
            // it the content's height.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getWidth();
            // mOffset is 0 or negative, so both children move left together, with the menu
            // directly after the content.
            getChildAt(0).layout(mOffset, 0, mOffset + width, getHeight());
            mMenuView.layout(width + mOffset, 0, width + mOffset + mMenuView.getMeasuredWidth(), getHeight());
        }

        /** Shifts the row left by -offset px, at most the menu's width. */
        void slide(int offset) {
            // Clamped to the range from minus the menu width up to 0: with a 200 px menu, -250
            // becomes -200 and 30 becomes 0.
            mOffset = Math.max(-mMenuView.getMeasuredWidth(), Math.min(0, offset));
            // Before the first layout there is nothing to move, and the stored offset is applied
            // when layout happens. Calling onLayout directly moves the children without a new
            // measure pass.
            if (getWidth() > 0) {
                onLayout(false, getLeft(), getTop(), getRight(), getBottom());
            }
        }

        void settle(boolean open) {
            slide(open ? -mMenuView.getMeasuredWidth() : 0);
            // A row with no menu items has a zero-width menu, so settle(true) leaves it at 0 and
            // it counts as closed.
            if (mOffset != 0) {
                mOpenRow = this;
            } else if (mOpenRow == this) {
                mOpenRow = null;
            }
        }
    }
}
