// Stands in for Android-PullToRefresh's PullToRefreshBase (served only as an apklib or aar): a
// vertical LinearLayout holding a header and the refreshable view. In PULL_FROM_START mode, a pull
// down from the top of the view, farther than 64dp, shows the header and starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final LoadingLayout header;
    private final T refreshableView;
    private final int touchSlop;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingLayout(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The inner view takes the tag's attributes (divider, selector...) but not its id.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return header;
    }

    /** Shows the header and calls the listener, as a finished pull does. */
    public final void setRefreshing() {
        if (!refreshing) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
    }

    /** Hides the header: the refresh has ended. */
    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode != Mode.PULL_FROM_START || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = ev.getY() - downY > touchSlop && isReadyForPull();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != Mode.PULL_FROM_START || refreshing) {
            return false;
        }
        float pulled = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(pulled > touchSlop ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled > pullDistance) {
                    setRefreshing();
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                header.setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    /** True when the inner view shows its very top. */
    private boolean isReadyForPull() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return refreshableView.getScrollY() == 0;
    }
}
