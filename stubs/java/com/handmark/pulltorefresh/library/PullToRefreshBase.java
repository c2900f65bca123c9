// Replacement for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library),
// which no registry serves: a view with a header above and a footer below. A drag down while the
// view is at its top pulls the header, a drag up at its end pulls the footer; released far enough,
// it stays shown and onRefresh is called, until onRefreshComplete() hides it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

    public enum Mode {
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mReleaseHeight;
    private Mode mMode;
    private OnRefreshListener<T> mOnRefreshListener;
    private CharSequence mPullLabel = "拉动刷新";
    private CharSequence mReleaseLabel = "释放刷新";
    private CharSequence mRefreshingLabel = "正在刷新";
    private float mDownY;
    /** The header or footer being pulled or refreshing; null when neither is. */
    private TextView mPulled;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mReleaseHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mHeader = newLabel(context);
        mFooter = newLabel(context);
        mRefreshableView = createRefreshableView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when a drag down should pull the header: the view shows its first line in full. */
    protected abstract boolean isReadyForPullStart();

    /** True when a drag up should pull the footer: the view shows its last line in full. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return this;
    }

    public boolean isShownHeader() {
        return mHeader.getVisibility() == VISIBLE;
    }

    public boolean isShownFooter() {
        return mFooter.getVisibility() == VISIBLE;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mPulled = null;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        if (mRefreshing) {
            mPulled.setText(refreshingLabel);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mMode == null || mRefreshing) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mPulled == null) {
                    if (dy > mTouchSlop && isReadyForPullStart()) {
                        mPulled = mHeader;
                    } else if (dy < -mTouchSlop && isReadyForPullEnd()) {
                        mPulled = mFooter;
                    } else {
                        break;
                    }
                    // The pull takes the gesture over: the children see it end here.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                int height = (int) Math.max(0, (mPulled == mHeader ? dy : -dy) / 2);
                show(height, height >= mReleaseHeight ? mReleaseLabel : mPullLabel);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulled == null) {
                    break;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && mPulled.getLayoutParams().height >= mReleaseHeight) {
                    mRefreshing = true;
                    show(mReleaseHeight, mRefreshingLabel);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void show(int height, CharSequence label) {
        mPulled.getLayoutParams().height = height;
        mPulled.setText(label);
        mPulled.setVisibility(VISIBLE);
        mPulled.requestLayout();
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }
}
