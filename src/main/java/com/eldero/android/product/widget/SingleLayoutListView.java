/*
 * ListView with a pull-down-to-refresh header and a load-more footer. onTouchEvent drives the
 * header through DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. The header is hidden
 * with a negative top padding equal to its measured height and revealed by one third of the
 * finger's travel. The footer changes state on taps and when scrolling stops at the last item.
 * Callers report finished work through onRefreshComplete and onLoadMoreComplete. Registering
 * listeners turns the features on: setOnRefreshListener enables refresh, and setOnLoadListener
 * adds the footer. When both features are on, a load-more does not start while the header is
 * refreshing, and pull gestures are ignored while the footer is loading.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Header states; headerState always holds one of these four values.
     */
    private static final int RELEASE_TO_REFRESH = 0; //释放刷新
    private static final int PULL_TO_REFRESH = 1; //下拉刷新
    private static final int REFRESHING = 2; //刷新
    private static final int DONE = 3; // 刷新完成

    /**
     * Footer states held in footerState. updateFooterView maps each state to text, progress and
     * padding.
     */
    private static final int FOOTER_LOADING = 1; // 加载
    private static final int FOOTER_TAP_TO_LOAD = 2; //点击加载更多
    private static final int FOOTER_AUTO_LOAD = 3; //滑到底部自动加载
    private static final int FOOTER_LOAD_FAILED = 4; //加载失败

    private LayoutInflater inflater;
    private LinearLayout headerView;
    private TextView lastUpdatedView; //上次更新的时间
    private TextView headerTipsView;
    private ProgressBar headerProgress;
    private ImageView arrowImage;
    private int headerState; //菊花转和向下箭头状态

    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private int footerState;

    /**
     * The header's measured height is both the offset that hides it and the pull threshold,
     * measured in padding pixels, which equal finger travel divided by 3.
     */
    private int headerHeight;

    /**
     * Y position of the touch where the current pull started; every drag distance is measured from
     * it.
     */
    private int startY;
    /**
     * True while a gesture that began with the first item visible is being tracked. It is cleared
     * on ACTION_UP and in startRefresh.
     */
    private boolean isPulling;
    /**
     * Set when a drag enters RELEASE_TO_REFRESH, so the arrow is turned back only once if the drag
     * falls back to PULL_TO_REFRESH.
     */
    private boolean flipPending; //箭头是否已翻转，回到下拉状态时需转回
    private RotateAnimation rotateDown;
    private RotateAnimation rotateUp;
    private boolean canLoadMore = false;
    private boolean canRefresh = false;
    /**
     * autoLoadMore and loadFailed are read only when the footer state is recomputed, in
     * initFooter, updateFooter and onScrollStateChanged. Set them before those calls.
     */
    private boolean autoLoadMore = false;
    private boolean loadFailed = false;
    private OnLoadMoreListener loadListener;
    private OnRefreshListener refreshListener;
    private String label;
    /**
     * These three fields are written by onScroll and compared in onScrollStateChanged and
     * onTouchEvent.
     */
    private int firstVisible;  //第一个可见条目
    private int lastVisible;  //最后一个可见条目
    private int lastItemIndex;  //最后一个条目
    private boolean moveToFirstItemAfterRefresh = false;
    /**
     * When true, every regain of window focus starts a refresh.
     */
    private boolean doRefreshOnUIChanged = false;

    public SingleLayoutListView(Context context) {
        super(context);
        initView(context);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleLayoutListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    //初始化
    private void initView(Context context) {
        // The header is added here, so it is always the first header. The footer is added only
        // later, by setCanLoadMore.
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        setOnLongClickListener(null);
        inflater = LayoutInflater.from(context);

        initHeader();

        //滚动监听
        setOnScrollListener(this);

        //初始化动画
        initAnimation(0);
    }

    //header的大小由wrap_content确定，需要先测量
    private void measureView(View child) {
        // Views inflated with a null parent have no layout params, so default params are used to
        // build the measure specs.
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //宽度
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        //高度
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            // A fixed positive height is measured exactly. Otherwise the height is unspecified, so
            // the header reports its natural wrap_content height.
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        //测量出宽度和高度
        child.measure(childWidthSpec, childHeightSpec);
    }

    @SuppressLint("InflateParams")
    private void initFooter() {
        // The footer is created only once; setCanLoadMore checks the footer count before calling
        // this.
        footerView = inflater.inflate(R.layout.pull_refresh_footer, null);
        footerView.setVisibility(View.VISIBLE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        footerText = (TextView) footerView.findViewById(R.id.load_more);
        footerView.setOnClickListener(view -> {
            // A tap loads more only when the feature is on and no load is already running. With
            // refresh enabled, it also waits until no header refresh is in progress.
            if (canLoadMore) {
                if (canRefresh) {
                    if (footerState != FOOTER_LOADING && headerState != REFRESHING) {
                        footerState = FOOTER_LOADING;
                        notifyLoadMore();
                        updateFooterView();
                    }
                } else {
                    if (footerState != FOOTER_LOADING) {
                        footerState = FOOTER_LOADING;
                        notifyLoadMore();
                        updateFooterView();
                    }
                }
            }
        });
        addFooterView(footerView);
        // Sets the starting state without updating the views. For example, autoLoadMore true with
        // loadFailed false gives FOOTER_AUTO_LOAD.
        if (autoLoadMore) {
            if (loadFailed) {
                footerState = FOOTER_LOAD_FAILED;
            } else {
                footerState = FOOTER_AUTO_LOAD;
            }
        } else {
            footerState = FOOTER_TAP_TO_LOAD;
        }
    }

    @SuppressLint("InflateParams")
    private void initHeader() {
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_refresh_header_one, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        headerTipsView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        measureView(headerView);
        // The header is measured before layout so that its height is known. A height of 120 gives
        // a top padding of -120, which hides it completely.
        headerHeight = headerView.getMeasuredHeight();
        int headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        // Passing false makes the header not selectable as a list item.
        addHeaderView(headerView, null, false);
        // Starts in DONE, which updateHeaderView uses to apply the hiding padding and the default
        // texts.
        headerState = DONE;
        updateHeaderView();
    }

    private void initAnimation(int animDur) {
        // initView passes 0, so the default 250 ms is used. Only positive values override it.
        int animationDuration = 250;
        if (animDur > 0) {
            animationDuration = animDur;
        }

        LinearInterpolator interpolator = new LinearInterpolator();

        // rotateUp turns the arrow from 0 to -180 degrees about its centre, and fillAfter keeps it
        // flipped. rotateDown undoes that turn.
        rotateUp = new RotateAnimation(0F, -180F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setInterpolator(interpolator);
        rotateUp.setDuration(animationDuration);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180F, 0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setInterpolator(interpolator);
        rotateDown.setDuration(animationDuration);
        rotateDown.setFillAfter(true);
    }

    //刷新footerView的状态
    private void updateFooterView() {
        // Does nothing while load-more is disabled, even if footerState changes.
        if (!canLoadMore) {
            return;
        }
        switch (footerState) {
            case FOOTER_TAP_TO_LOAD:
                footerText.setText(R.string.pull_end_click_load_more);
                footerText.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;
            case FOOTER_AUTO_LOAD:
                footerText.setText(R.string.pull_end_load_more);
                footerText.setVisibility(View.INVISIBLE);
                footerProgress.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                footerView.setPadding(0, 20, 0, 20);
                break;
            case FOOTER_LOADING:
                // Skips the update when the text already shows the loading message, as it does
                // after notifyLoadMore has set it for a registered listener.
                if (!footerText.getText().equals(getResources().getString(R.string.pull_doing_end_refresh))) {
                    footerText.setText(R.string.pull_doing_end_refresh);
                    footerText.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.VISIBLE);
                    footerView.setPadding(0, 20, 0, 20);
                }
                break;
            case FOOTER_LOAD_FAILED:
                footerText.setText(R.string.pull_load_failed);
                footerText.setVisibility(View.GONE);
                footerProgress.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                // The failed state uses negative vertical padding of 10 on both top and bottom.
                footerView.setPadding(0, -10, 0, -10);
                break;
            default:
                break;
        }
    }

    //根据当前状态更新headerView
    private void updateHeaderView() {
        // Only REFRESHING and DONE set the header padding here. During a drag, onTouchEvent sets
        // the padding itself.
        switch (headerState) {
            case RELEASE_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                headerProgress.setVisibility(View.GONE);
                headerTipsView.setVisibility(View.VISIBLE);
                lastUpdatedView.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUp);
                headerTipsView.setText(R.string.pull_release_refresh);
                break;
            case PULL_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerTipsView.setVisibility(View.VISIBLE);
                lastUpdatedView.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                // Turns the arrow back only when it was flipped on the way into
                // RELEASE_TO_REFRESH.
                if (flipPending) {
                    flipPending = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateDown);
                }

                headerTipsView.setText(R.string.pull_down_refresh);
                break;
            case REFRESHING:
                setHeaderRefreshing();
                break;
            case DONE:
                // Hides the header again by restoring the negative padding.
                headerView.setPadding(0, -1 * headerHeight, 0, 0);
                headerProgress.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.pull_refresh_arrow);
                headerTipsView.setText(R.string.pull_down_refresh);
                lastUpdatedView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setHeaderRefreshing() {
        // Zero top padding shows the whole header while the refresh runs.
        headerView.setPadding(0, 0, 0, 0);
        headerProgress.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        headerTipsView.setText(R.string.pull_doing_head_refresh);
        lastUpdatedView.setVisibility(View.VISIBLE);
    }

    private void notifyLoadMore() {
        // Without a listener, nothing is called. Callers have still set footerState to
        // FOOTER_LOADING, and it stays there until updateFooter runs.
        if (loadListener != null) {
            footerText.setText(R.string.pull_doing_end_refresh);
            footerText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.VISIBLE);
            loadListener.onLoadMore();
        }
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }


    /**
     * 设置是否需要加载更多功能。如果需要，设置后立即显示
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // Adds the footer only the first time. Setting this to false does not remove the footer
        // here; onScrollStateChanged removes it.
        if (this.canLoadMore && this.getFooterViewsCount() == 0) {
            initFooter();
        }
    }

    /**
     * 设置是否需要刷新功能
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * 开始滚动到底部时，自动加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    //加载失败
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    //加载监听
    public void setOnLoadListener(OnLoadMoreListener loadListener) {
        // A null listener is ignored, so a listener cannot be cleared through this method.
        if (loadListener != null) {
            this.loadListener = loadListener;
            setCanLoadMore(true);
        }
    }

    //刷新监听
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            this.refreshListener = refreshListener;
            canRefresh = true;
        }
    }

    public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
        this.doRefreshOnUIChanged = doRefreshOnUIChanged;
    }

    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
    }

    //主动执行刷新
    public void startRefresh() {
        // Calls the refresh listener right away, even if a refresh is already running. It also
        // clears any drag in progress.
        headerState = REFRESHING;
        updateHeaderView();
        notifyRefresh();
        isPulling = false;
        flipPending = false;
    }

    //刷新完成
    @SuppressLint("SetTextI18n")
    public void onRefreshComplete() {
        headerState = DONE;
        // The time is formatted as year-month-day hour:minute and appended to the "last modified"
        // string.
        lastUpdatedView.setText(getResources().getString(R.string.pull_recently_modified) + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        updateHeaderView();
        if (moveToFirstItemAfterRefresh) {
            // firstVisible is reset directly so that a pull can start before the next onScroll
            // call.
            firstVisible = 0;
            setSelection(0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        // Both values are reduced by the same amount, so they are equal exactly when the last row
        // is visible. For example, first 6, count 6 and total 12 give 10 and 10.
        lastVisible = firstVisibleItem + visibleItemCount - 2;
        lastItemIndex = totalItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling comes to rest with the last row visible and no load running.
        if (canLoadMore) {
            if (lastVisible == lastItemIndex) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (footerState != FOOTER_LOADING) {
                        // Auto mode loads right away unless the last load failed. Otherwise the
                        // footer only shows the tap-to-load or failed state.
                        if (autoLoadMore && !loadFailed) {
                            if (canRefresh) {
                                if (headerState != REFRESHING) {
                                    footerState = FOOTER_LOADING;
                                    notifyLoadMore();
                                    updateFooterView();
                                }
                            } else {
                                footerState = FOOTER_LOADING;
                                notifyLoadMore();
                                updateFooterView();
                            }
                        } else {
                            if (loadFailed) {
                                footerState = FOOTER_LOAD_FAILED;
                            } else {
                                footerState = FOOTER_TAP_TO_LOAD;
                            }
                            updateFooterView();
                        }
                    }
                }
            }
        } else {
            // When load-more has been turned off, the footer is removed on the next scroll-state
            // change. The footer count then returns to 0, so setCanLoadMore(true) would create the
            // footer again.
            if (footerView != null && footerView.getVisibility() == VISIBLE) {
                footerView.setVisibility(View.GONE);
                this.removeFooterView(footerView);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canRefresh) {
            if (canLoadMore) {
                // While the footer is loading, pull gestures are ignored and the event goes
                // straight to ListView.
                if (footerState == FOOTER_LOADING) {
                    // loading more
                    return super.onTouchEvent(event);
                }
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A press records its start point only when the list is at the top.
                    if (firstVisible == 0 && !isPulling) {
                        isPulling = true;
                        startY = (int) event.getY();
                    } else if (firstVisible == 0) {
                        startY = (int) event.getY();
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Releasing while in PULL_TO_REFRESH cancels the pull. Releasing while in
                    // RELEASE_TO_REFRESH starts the refresh and calls the listener.
                    if (headerState != REFRESHING) {
                        if (headerState == PULL_TO_REFRESH) {
                            headerState = DONE;
                            updateHeaderView();
                        }
                        if (headerState == RELEASE_TO_REFRESH) {
                            headerState = REFRESHING;
                            updateHeaderView();
                            notifyRefresh();
                        }
                    }
                    isPulling = false;
                    flipPending = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int curY = (int) event.getY();
                    // A drag that scrolls up to the top starts pulling from the current point, not
                    // from where the finger first went down.
                    if (!isPulling && firstVisible == 0) {
                        isPulling = true;
                        startY = curY;
                    }
                    if (headerState != REFRESHING && isPulling) {
                        if (headerState == RELEASE_TO_REFRESH) {
                            // Keeps the list fixed at the top while the header is being dragged.
                            setSelection(0);
                            // 往上推了推
                            if (((curY - startY) / 3 < headerHeight)
                                    && (curY - startY) > 0) {
                                headerState = PULL_TO_REFRESH;
                                updateHeaderView();
                                // 推到顶了
                            } else if (curY - startY <= 0) {
                                headerState = DONE;
                                updateHeaderView();
                            }
                        }
                        if (headerState == PULL_TO_REFRESH) {
                            setSelection(0);
                            // 下拉到可以进入RELEASE_TO_REFRESH的状态
                            if ((curY - startY) / 3 >= headerHeight) {
                                // The threshold is travel divided by 3 reaching headerHeight. For
                                // example, a 150 px header needs 450 px of finger travel.
                                headerState = RELEASE_TO_REFRESH;
                                flipPending = true;
                                updateHeaderView();
                                // 上推到顶了
                            } else if (curY - startY <= 0) {
                                headerState = DONE;
                                updateHeaderView();
                            }
                        }
                        // Any downward travel from DONE starts a pull, and the padding below is
                        // applied in the same move event.
                        if (headerState == DONE) {
                            if ((curY - startY) > 0) {
                                headerState = PULL_TO_REFRESH;
                                updateHeaderView();
                            }
                        }
                        if (headerState == PULL_TO_REFRESH) {
                            // For example, a header height of 150 and a travel of 90 give a top
                            // padding of -150 + 30 = -120.
                            headerView.setPadding(0, -1 * headerHeight + (curY - startY) / 3, 0, 0);
                        }
                        if (headerState == RELEASE_TO_REFRESH) {
                            headerView.setPadding(0, (curY - startY) / 3 - headerHeight, 0, 0);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Every touch event still reaches ListView, so normal scrolling keeps working.
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // For example, returning from another Activity gives the window focus back and refreshes
        // the list.
        if (doRefreshOnUIChanged && hasWindowFocus) {
            startRefresh();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setAdapter(BaseAdapter adapter) {
        // This BaseAdapter overload stamps the last-updated time before handing the adapter to
        // ListView.
        lastUpdatedView.setText(getResources().getString(R.string.pull_recently_modified)
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        super.setAdapter(adapter);
    }

    /**
     * Recomputes the footer state from the flags and clears FOOTER_LOADING. Set loadFailed before
     * calling this so the failed state is shown.
     */
    public void updateFooter() {
        if (autoLoadMore) {
            if (loadFailed) {
                footerState = FOOTER_LOAD_FAILED;
            } else {
                footerState = FOOTER_AUTO_LOAD;
            }
        } else {
            footerState = FOOTER_TAP_TO_LOAD;
        }

        updateFooterView();
    }

    /** 加载更多完成，同 updateFooter */
    public void onLoadMoreComplete() {
        updateFooter();
    }

    /**
     * 设置标签
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public interface OnLoadMoreListener {
        /** 加载更多 */
        void onLoadMore();
    }

    public interface OnRefreshListener {
        /** 刷新 */
        void onRefresh();
    }
}
