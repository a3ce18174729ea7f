// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout that holds
// its content, lets the user pull it down at the top to refresh or up at the bottom to load more, calls the
// listeners, and springs back when the screen calls finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Watches vertical drags on its content view, moves the content by half the finger distance, and
 * calls the refresh or load-more listener when the content is released at least 60 dp out. The
 * header and footer are plain text labels instead of the library's header and footer views.
 * Nothing loads on its own when the content scrolls to the bottom, which the library does by
 * default once load more is on.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int trigger;
    private View content;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollBoundaryDecider boundaryDecider;
    private int state = NONE;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        header = label(context, Gravity.TOP);
        footer = label(context, Gravity.BOTTOM);
    }

    private TextView label(Context context, int gravity) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(INVISIBLE);
        label.setTranslationZ(1f);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return label;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && footer != null && child != header && child != footer) {
            content = child;
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        boundaryDecider = decider;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
        return this;
    }

    private boolean canRefresh() {
        return enableRefresh && content != null && (boundaryDecider != null
                ? boundaryDecider.canRefresh(content) : !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && content != null && (boundaryDecider != null
                ? boundaryDecider.canLoadMore(content) : !content.canScrollVertically(1));
    }

    /** Starts a pull once the finger has moved past the slop in a direction the content allows. */
    private boolean startPull(float y) {
        if (state != NONE) {
            return state == PULL_DOWN || state == PULL_UP;
        }
        float dy = y - downY;
        if (dy > touchSlop && canRefresh()) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && canLoadMore()) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev.getY())) {
                    float pulled = (ev.getY() - downY) / 2;
                    moveTo(state == PULL_DOWN ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // The layout keeps watching for pulls; the request still goes on to the parents.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void release() {
        if (state == PULL_DOWN && offset >= trigger) {
            state = REFRESHING;
            moveTo(trigger);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        } else if (state == PULL_UP && offset <= -trigger) {
            state = LOADING;
            moveTo(-trigger);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        } else if (state == PULL_DOWN || state == PULL_UP) {
            reset();
        }
    }

    private void reset() {
        state = NONE;
        moveTo(0);
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(y - trigger);
        footer.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY(y + trigger);
        if (state == REFRESHING) {
            header.setText("正在刷新...");
        } else if (state == PULL_DOWN) {
            header.setText(y >= trigger ? "释放立即刷新" : "下拉可以刷新");
        }
        if (state == LOADING) {
            footer.setText("正在加载...");
        } else if (state == PULL_UP) {
            footer.setText(-y >= trigger ? "释放立即加载" : "上拉加载更多");
        }
    }
}
