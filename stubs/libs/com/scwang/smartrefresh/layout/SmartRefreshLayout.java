package com.scwang.smartrefresh.layout;

// Stand-in for SmartRefreshLayout (1.1.x API): a vertical layout holding its content (the child
// from the layout XML) between a header and a footer. autoRefresh()/autoLoadMore(), or pulling
// the content down at its top / up at its end, enter the refreshing/loading state and call the
// listener; the finish... calls end those states.

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final float pullDistance;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The content takes the room left between header and footer.
            content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        header.getView().setVisibility(refreshing ? VISIBLE : GONE);
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh as a pull would: shows the header and calls the refresh listener. A refresh
     * starts over, so it clears the no-more-data state. Returns false (and does nothing) while
     * refresh is disabled or a refresh or load is already running.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        refreshing = true;
        noMoreData = false;
        header.getView().setVisibility(VISIBLE);
        updateFooter();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts loading more as a pull at the end would: shows the footer and calls the load-more
     * listener. Returns false (and does nothing) while load-more is disabled, after
     * finishLoadMoreWithNoMoreData, or while a refresh or load is already running.
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        loading = true;
        updateFooter();
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        updateFooter();
        return this;
    }

    /** Ends loading and stops further load-more until the next refresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        loading = false;
        noMoreData = true;
        updateFooter();
        return this;
    }

    private void updateFooter() {
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
            footer.getView().setVisibility(loading || noMoreData ? VISIBLE : GONE);
        }
    }

    /** A vertical pull past pullDistance where the content can scroll no further starts a refresh or a load. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulled && content != null) {
                    float dy = ev.getY() - downY;
                    if (dy > pullDistance && !canScroll(content, -1)) {
                        pulled = true;
                        autoRefresh();
                    } else if (dy < -pullDistance && !canScroll(content, 1)) {
                        pulled = true;
                        autoLoadMore();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the view, or a visible view inside it (such as a list in a MultiStateView), can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
