// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout): a frame around one content view.
// Pulling the content down at its top fires onRefresh, pulling it up at its end fires onLoadMore; a spinner
// shows until finishRefreshing()/finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Touches are intercepted only after a vertical move passes the touch slop toward an edge the
 * content cannot scroll past, and only while no refresh or load is running. The content then
 * follows half the finger's travel, capped at twice a 60 dp threshold. An UP at or past the
 * threshold holds the content one threshold out, shows a small ProgressBar that is added at that
 * edge on first use, and calls the listener. A shorter release, or a CANCEL, goes through settle,
 * which puts the content back.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final int threshold;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private ProgressBar header;
    private ProgressBar footer;
    private float downY;
    // 1 = pulling down, -1 = pulling up, 0 = not dragging
    private int dragDir;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void finishRefreshing() {
        refreshing = false;
        settle();
    }

    public void finishLoadmore() {
        loadingMore = false;
        settle();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPull(int dir) {
        View content = content();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        return dir > 0 ? enableRefresh && !content.canScrollVertically(-1)
                : enableLoadmore && !content.canScrollVertically(1);
    }

    private int direction(float dy) {
        if (dy > touchSlop && canPull(1)) {
            return 1;
        }
        if (dy < -touchSlop && canPull(-1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDir = direction(ev.getY() - downY);
                return dragDir != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                return canPull(1) || canPull(-1);
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0) {
                    dragDir = direction(dy);
                }
                if (dragDir > 0) {
                    content.setTranslationY(Math.min(Math.max(dy / 2, 0), 2 * threshold));
                } else if (dragDir < 0) {
                    content.setTranslationY(Math.max(Math.min(dy / 2, 0), -2 * threshold));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content.getTranslationY();
                int dir = dragDir;
                dragDir = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dir > 0 && offset >= threshold) {
                    refreshing = true;
                    content.setTranslationY(threshold);
                    header = spinner(header, Gravity.TOP);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dir < 0 && -offset >= threshold) {
                    loadingMore = true;
                    content.setTranslationY(-threshold);
                    footer = spinner(footer, Gravity.BOTTOM);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                } else {
                    settle();
                }
                return true;
        }
        return true;
    }

    private ProgressBar spinner(ProgressBar bar, int gravity) {
        if (bar == null) {
            bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    gravity | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = lp.bottomMargin = threshold / 4;
            addView(bar, lp);
        }
        bar.setVisibility(VISIBLE);
        return bar;
    }

    // Puts the content back and hides the spinners that are no longer busy.
    private void settle() {
        if (!refreshing && header != null) {
            header.setVisibility(GONE);
        }
        if (!loadingMore && footer != null) {
            footer.setVisibility(GONE);
        }
        View content = content();
        if (content != null && !refreshing && !loadingMore) {
            content.setTranslationY(0);
        }
    }
}
