/*
 * Lets a RecyclerView apply item additions, removals, moves and changes with no animation, so each
 * view lands in its final place in the same layout pass.
 */
package com.pelnora.sdk.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 禁用 item 动画
 */
public class MyItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * Returning false from every animate call tells RecyclerView nothing is pending. Each holder is
     * handed back as finished at once, so changes apply with no animation run.
     */
    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(oldHolder);
        // During an in-place change, the old and new holder can be the same object. Finishing it
        // only once avoids reporting one holder finished twice.
        if (newHolder != oldHolder) {
            dispatchAnimationFinished(newHolder);
        }
        return false;
    }

    /**
     * Nothing is ever queued, so this method and the two end methods have nothing to start or
     * stop, and isRunning can stay false.
     */
    @Override
    public void runPendingAnimations() {

    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
