/*
 * Drives a two-section grid for managing columns: a "mine" header, the user's columns, a "more"
 * header, then the remaining columns, all read from two lists that the adapter mutates in place.
 * Tapping a column in edit mode moves it between the lists. The adapter updates the data first,
 * then calls notifyItemMoved and plays a translate animation on a bitmap copy of the tapped view.
 * Dragging inside "mine" goes through ItemTouchHelper into onItemMove. isEditMode is shared state:
 * the header text, the delete icons in onBindViewHolder and the touch handling all read it. Every
 * change is reported to the click listener, which must be set before any tap.
 */
package com.eldero.android.product.component.column.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.OnDragVHListener;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;
import com.eldero.android.product.config.AppConstants;

import java.util.List;
import java.util.Objects;

public class ColumnDragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener{

    /**
     * Both lists are used by reference, so callers holding them via the getters see every move and
     * reorder.
     */
    private List<ResourceBean> mMyChannelItems;
    private List<ResourceBean> mOtherChannelItems;
    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private boolean isEditMode;
    /**
     * Posts the delayed notifyItemMoved in moveOtherItemDelayed; it is created on the constructing
     * thread's looper.
     */
    private Handler delayHandler = new Handler();
    private OnMyChannelItemClickListener listener;

    /**
     * Minimum milliseconds between ACTION_DOWN and ACTION_MOVE before a touch in edit mode starts
     * a drag.
     */
    private static final long SPACE_TIME = 100;
    private long startTime;
    /**
     * Offsets from adapter position to list index: a "mine" index is position - 1, and an "other"
     * index is position - mine size - 2, for the two headers above it.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    private static final int COUNT_PRE_OTHER_HEADER = 2;
    /**
     * Duration of the mirror animation, and also the delay before the deferred notifyItemMoved, so
     * both finish together.
     */
    private static final long ANIM_TIME = 360L;

    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    public ColumnDragAdapter(Context context, ItemTouchHelper helper, List<ResourceBean> channelItems, List<ResourceBean> otherItems) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        mMyChannelItems = channelItems;
        mOtherChannelItems = otherItems;
    }

    public void setMyChannelItems(List<ResourceBean> items) {
        mMyChannelItems = items;
        notifyDataSetChanged();
    }


    public void setOtherChannelItems(List<ResourceBean> items) {
        mOtherChannelItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Layout with n mine and m other items: 0 is the mine header, 1..n are mine, n+1 is the
        // other header, and n+2..n+m+1 are others. For example n=3, m=4 gives 9 rows.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = TYPE_MY_CHANNEL_HEADER;
        } else if (position == mMyChannelItems.size() + 1) {
            type = TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + 1) {
            type = TYPE_MY;
        } else {
            type = TYPE_OTHER;
        }
        return type;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                View view = mInflater.inflate(R.layout.column_manager_mine_header_item, parent, false);
                final MyChannelHeaderViewHolder myChannelHeaderViewHolder = new MyChannelHeaderViewHolder(view);
                // The header's button toggles edit mode and switches its labels between
                // "完成"/"拖动排序" and "编辑"/"点击进入栏目".
                myChannelHeaderViewHolder.edit_tv.setOnClickListener(v -> {
                    if (!isEditMode) {
                        enterEditMode((RecyclerView) parent);
                        myChannelHeaderViewHolder.edit_tv.setText("完成");
                        myChannelHeaderViewHolder.my_column_hint_tv.setText("拖动排序");
                    } else {
                        exitEditMode((RecyclerView) parent);
                        myChannelHeaderViewHolder.edit_tv.setText("编辑");
                        myChannelHeaderViewHolder.my_column_hint_tv.setText("点击进入栏目");
                    }
                });
                holder = myChannelHeaderViewHolder;
                break;
            case TYPE_MY:
                View view2 = mInflater.inflate(R.layout.column_manager_mine_item, parent, false);
                final MyViewHolder myViewHolder = new MyViewHolder(view2);
                myViewHolder.ll_item.setOnClickListener(v -> {
                    //获得点击条目的位置
                    int position = myViewHolder.getAdapterPosition();
                    if (isEditMode) {
                        // The "mine" list is not allowed to shrink below AppConstants.modeSingle;
                        // at that size the tap only shows a toast.
                        if (mMyChannelItems.size() == AppConstants.modeSingle) {
                            ToastUtils.showShort("至少保留" + AppConstants.modeSingle + "个栏目");
                            return;
                        }
                        RecyclerView rvChannel = (RecyclerView) parent;
                        // Position n+2 is the first "other" item, where the removed column will
                        // land; if it is not laid out, the move happens without animation.
                        View targetView = rvChannel.getLayoutManager().findViewByPosition(mMyChannelItems.size() + 2);
                        View currentView = rvChannel.getLayoutManager()
                                .findViewByPosition(position);
                        // 检测“更多”中的itemView是否可见，因为动画过程中不可见
                        if (rvChannel.indexOfChild(targetView) >= 0) {
                            //确定动画结束位置
                            int targetX;
                            int targetY;
                            int spanCount = ((GridLayoutManager) rvChannel.getLayoutManager()).getSpanCount();
                            //判断是否在同一列
                            if ((mMyChannelItems.size() - 1)
                                    % spanCount == 0) {
                                View lastChannelView = rvChannel.getLayoutManager()
                                        .findViewByPosition(mMyChannelItems.size() +
                                                COUNT_PRE_OTHER_HEADER - 1);
                                targetX = lastChannelView.getLeft();
                                targetY = lastChannelView.getTop();
                            } else {
                                targetX = targetView.getLeft();
                                targetY = targetView.getTop();
                            }
                            // 移动数据
                            moveMyItemToOther(myViewHolder);
                            // 执行动画
                            animateDragMirror(rvChannel, currentView, targetX, targetY);
                        } else {
                            moveMyItemToOther(myViewHolder);
                        }
                    } else {
                        // Outside edit mode the tap is reported with the list index; for example,
                        // adapter position 3 becomes index 2.
                        listener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                    }
                });
                //长按事件触发删除模式
                myViewHolder.ll_item.setOnLongClickListener(v -> {
                    if (!isEditMode) {
                        RecyclerView rvChannel = (RecyclerView) parent;
                        enterEditMode(rvChannel);
                        // Labels are updated directly only when the header is the first attached
                        // child; a header that is off screen picks up edit mode from
                        // onBindViewHolder when it is bound again.
                        View headerView = rvChannel.getChildAt(0);
                        View firstView = Objects.requireNonNull(rvChannel.getLayoutManager()).findViewByPosition(0);
                        if (headerView == firstView) {
                            TextView edit_tv = headerView.findViewById(R.id.edit_tv);
                            TextView myColumnHintTv = headerView.findViewById(R.id.my_column_hint_tv);
                            edit_tv.setText("完成");
                            myColumnHintTv.setText("拖动排序");
                        }
                    }
                    //找到拖拽对应的ViewHolder
                    mItemTouchHelper.startDrag(myViewHolder);
                    return true;
                });
                //Item的触摸事件处理
                myViewHolder.ll_item.setOnTouchListener((v, event) -> {
                    if (isEditMode) {
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                startTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                long space = System.currentTimeMillis() - startTime;
                                // A finger held down for more than 100 ms before moving starts a
                                // drag; quicker movement is left to the RecyclerView as a scroll.
                                if (space > SPACE_TIME) {
                                    mItemTouchHelper.startDrag(myViewHolder);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                startTime = 0;
                                break;
                        }
                    }
                    // Returning false lets the click and long-click listeners still receive the
                    // gesture.
                    return false;
                });
                holder = myViewHolder;
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                View channelHeaderView = mInflater.inflate(R.layout.column_manager_more_header_item, parent, false);
                holder = new RecyclerView.ViewHolder(channelHeaderView) {};
                break;
            case TYPE_OTHER:
                View otherView = mInflater.inflate(R.layout.column_manager_more_item, parent, false);
                final OtherViewHolder otherHolder = new OtherViewHolder(otherView);
                otherHolder.item_ll.setOnClickListener(v -> {
                    RecyclerView rv = (RecyclerView) parent;
                    RecyclerView.LayoutManager rvLayoutManager = rv.getLayoutManager();
                    int position = otherHolder.getAdapterPosition();
                    View targetView = rvLayoutManager.findViewByPosition(position);
                    // Position n is the last "mine" item; the new column is placed right after it,
                    // so its bounds set the animation target.
                    View targetViewLayout = rvLayoutManager.findViewByPosition(mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
                    // RecyclerView中的item是否可见
                    if (rv.indexOfChild(targetViewLayout) >= 0) {
                        int targetX, targetY;
                        GridLayoutManager manager = (GridLayoutManager) rvLayoutManager;
                        int spanCount = manager.getSpanCount();
                        // target is n+1, so lastMyPos is n, the "mine" index the added column will
                        // get, and targetRow is that index's column. Example: span 4, n=3 gives
                        // column 3, landing right of the last item; n=4 gives column 0, so a new
                        // row starts at the current "other" header position.
                        int target = mMyChannelItems.size() - 1 + COUNT_PRE_OTHER_HEADER;
                        int lastMyPos = (target - 1);
                        int targetRow = lastMyPos  % spanCount;
                        if (targetRow == 0) {
                            // 最后一行的首位置
                            View lastFirstItem = rvLayoutManager.findViewByPosition(target);
                            targetX = lastFirstItem.getLeft();
                            targetY = lastFirstItem.getTop();
                        } else {
                            targetX = targetViewLayout.getLeft() + targetViewLayout.getWidth();
                            targetY = targetViewLayout.getTop();
                            // 判断是不是 “更多”中的最后一行
                            if (manager.findLastVisibleItemPosition() == getItemCount() - 1 &&
                                    (getItemCount() - 1 - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount == 0) {
                                if (manager.findFirstVisibleItemPosition() == 0) {
                                    if (manager.findFirstCompletelyVisibleItemPosition() != 0) {
                                        targetY -= rv.getChildAt(0).getTop() + rv.getPaddingTop();
                                    }
                                } else {
                                    targetY += targetViewLayout.getHeight();
                                }
                            }
                        }
                        // When the tapped view is the last visible one, not first in its row, and
                        // the target is not a new row, the adapter update is deferred until the
                        // animation ends. The data itself still changes at once.
                        if (position == manager.findLastVisibleItemPosition() &&
                                (position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % spanCount != 0 &&
                                targetRow != 0) {
                            // 数据延时移动
                            moveOtherItemDelayed(otherHolder);
                        } else {
                            moveOtherItemNow(otherHolder);
                        }
                        animateDragMirror(rv, targetView, targetX, targetY);
                    } else {
                        moveOtherItemNow(otherHolder);
                    }
                });
                holder = otherHolder;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // isEditMode decides the delete icon here so rows bound later match the state that
        // enterEditMode/exitEditMode applied only to attached children.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.item_name_tv.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).getResourceName());
            if (isEditMode) {
                myViewHolder.item_delete_iv.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.item_delete_iv.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
            // Other index is position - n - 2; with n=3, position 5 reads index 0.
            otherViewHolder.item_more_tv.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).getResourceName());
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            MyChannelHeaderViewHolder headerViewHolder = (MyChannelHeaderViewHolder) holder;
            if (isEditMode) {
                headerViewHolder.edit_tv.setText("完成");
                headerViewHolder.my_column_hint_tv.setText("拖动排序");
            } else {
                headerViewHolder.edit_tv.setText("编辑");
                headerViewHolder.my_column_hint_tv.setText("点击进入栏目");
            }
        }
    }

    public List<ResourceBean> getMyChannelItems() {
        return mMyChannelItems;
    }

    public List<ResourceBean> getOtherChannelItems() {
        return mOtherChannelItems;
    }

    public interface OnMyChannelItemClickListener {
        /**
         * 栏目点击
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);

        /**
         * 栏目被移除
         * @param position
         */
        void onItemRemoved(int position);

        /**
         * 栏目增加
         * @param item
         */
        void onItemAdded(ResourceBean item);

        /**
         * 栏目左右移动回调
         * @param fromPosition
         * @param toPosition
         */
        void onItemMoved(int fromPosition, int toPosition);
    }

    /**
     * 移动数据，动画结束后再通知条目移动
     */
    private void moveOtherItemDelayed(OtherViewHolder otherHolder) {
        // The lists change now, but the view move is posted ANIM_TIME later to the new last "mine"
        // position, n-1+1 with n already incremented.
        int targetPos = moveOtherItemToMine(otherHolder);
        if (targetPos == -1) {
            return;
        }
        delayHandler.postDelayed(() -> notifyItemMoved(targetPos, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER), ANIM_TIME);
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode(RecyclerView view) {
        // Only attached children are updated here; rows bound later get their icon state in
        // onBindViewHolder.
        isEditMode = true;
        //进入编辑模式后，可见条目都显示删除按钮
        int visibleChildCount = view.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            ImageView deleteIv = view.getChildAt(i).findViewById(R.id.item_delete_iv);
            if(deleteIv != null) deleteIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 条目移动的动画
     */
    private void animateDragMirror(RecyclerView rv, View currentView, final float targetX, final float targetY) {
        // The mirror is added to the RecyclerView's parent so it can be drawn over the list while
        // the real item view is hidden.
        final ViewGroup parent = (ViewGroup) rv.getParent();
        final ImageView mirrorView = createMirrorView(parent, rv, currentView);
        // TranslateAnimation takes deltas, so the target is made relative to the current view's
        // left and top.
        TranslateAnimation translateAnimation = createTranslateAnimation(targetX - currentView.getLeft(), targetY - currentView.getTop());
        currentView.setVisibility(View.INVISIBLE);
        mirrorView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the mirror and showing the real view again ends the illusion; by then
                // the item view sits at its new position.
                parent.removeView(mirrorView);
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 从我的栏目移动到其他栏目的执行方法
     */
    private void moveMyItemToOther(MyViewHolder myHolder) {
        // Adapter position p maps to "mine" index p-1; an index past the end returns without
        // changes.
        int position = myHolder.getAdapterPosition();
        int targetPos;
        targetPos = position - COUNT_PRE_MY_HEADER;
        if (targetPos > mMyChannelItems.size() - 1) {
            return;
        }
        ResourceBean removeChannel = mMyChannelItems.get(targetPos);
        // The listener sees the index before removal, while the item is still in the list.
        listener.onItemRemoved(targetPos);
        mMyChannelItems.remove(targetPos);
        mOtherChannelItems.add(0, removeChannel);
        // After removal the "mine" size is n-1, so n-1+2 is the first "other" slot, where the item
        // was inserted at index 0. Example: n=3, tapping position 2 moves it to position 4.
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
    }


    private void moveOtherItemNow(OtherViewHolder otherHolder) {
        int targetPos = moveOtherItemToMine(otherHolder);
        if (targetPos == -1) {
            return;
        }
        // Moves the tapped row to the new last "mine" slot; for example, n was 3 and is now 4, so
        // the target is position 4.
        notifyItemMoved(targetPos, mMyChannelItems.size() - 1 + COUNT_PRE_MY_HEADER);
    }

    /**
     * 将某个item添加到我的频道
     */
    private int moveOtherItemToMine(OtherViewHolder otherHolder) {
        int currentPosition = otherHolder.getAdapterPosition();
        // Converts to an "other" index; anything outside the list, including the -1 from an
        // unbound holder, yields -1 and no change.
        int dropPos = currentPosition - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (dropPos > mOtherChannelItems.size() - 1 || dropPos < 0) {
            return -1;
        }
        ResourceBean insertChannel = mOtherChannelItems.get(dropPos);
        listener.onItemAdded(insertChannel);
        mOtherChannelItems.remove(dropPos);
        // Added columns always go to the end of "mine", and the returned value is the tapped row's
        // adapter position before the move.
        mMyChannelItems.add(insertChannel);
        return currentPosition;
    }

    public void setItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 退出编辑模式
     */
    private void exitEditMode(RecyclerView view) {
        isEditMode = false;
        int visibleChildCount = view.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            ImageView deleteIv = view.getChildAt(i).findViewById(R.id.item_delete_iv);
            if(deleteIv != null) deleteIv.setVisibility(View.GONE);
        }
    }

    /**
     * 用来制造一个假的itemView做动画，避免从RecyclerView中获取的itemView因为不可见原因长宽都为0
     */
    private ImageView createMirrorView(ViewGroup parent, RecyclerView rv, View itemView) {
        // Clearing the old cache first makes the snapshot reflect the view as it is now.
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        ImageView iv = new ImageView(rv.getContext());
        // The bitmap is created from the cache while caching is still on, so disabling the cache
        // afterwards leaves the image set on iv.
        final Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        iv.setImageBitmap(bitmap);
        itemView.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        itemView.getLocationOnScreen(locations);
        int[] loc = new int[2];
        rv.getLocationOnScreen(loc);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the item's screen x, and the top margin is its y relative to the
        // RecyclerView's top on screen. The margins are set through FrameLayout.LayoutParams,
        // which the parent must accept.
        layoutParams.setMargins(locations[0], locations[1] - loc[1], 0, 0);
        parent.addView(iv, layoutParams);
        return iv;
    }

    /**
     * 创建平移动画
     */
    private TranslateAnimation createTranslateAnimation(float targetX, float targetY) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, targetX,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, targetY);
        animation.setDuration(ANIM_TIME);
        // fillAfter keeps the mirror at the end point until onAnimationEnd removes it, which
        // avoids a flash back to the start.
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // from and to are adapter positions inside "mine"; both are shifted by the header. For
        // example, from 2 to 4 removes index 1 and inserts it at index 3.
        ResourceBean movedItem = mMyChannelItems.get(fromPosition - COUNT_PRE_MY_HEADER);
        mMyChannelItems.remove(fromPosition - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(toPosition - COUNT_PRE_MY_HEADER, movedItem);
        notifyItemMoved(fromPosition, toPosition);
        listener.onItemMoved(fromPosition - COUNT_PRE_MY_HEADER, toPosition - COUNT_PRE_MY_HEADER);

    }

    static class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private TextView item_name_tv;
        private LinearLayout ll_item;
        private ImageView item_delete_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_name_tv = itemView.findViewById(R.id.item_name_tv);
            ll_item = itemView.findViewById(R.id.ll_item);
            item_delete_iv = itemView.findViewById(R.id.item_delete_iv);
        }

        /**
         * Dragging needs no visual change on the holder itself, so both drag callbacks are empty.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    static class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView edit_tv;
        private TextView my_column_hint_tv;
        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            edit_tv = itemView.findViewById(R.id.edit_tv);
            my_column_hint_tv = itemView.findViewById(R.id.my_column_hint_tv);
        }
    }

    static class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView item_more_tv;
        private LinearLayout item_ll;
        public OtherViewHolder(View itemView) {
            super(itemView);
            item_ll = itemView.findViewById(R.id.item_ll);
            item_more_tv = itemView.findViewById(R.id.item_more_tv);
        }
    }
}
