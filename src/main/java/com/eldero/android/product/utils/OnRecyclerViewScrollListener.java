/*
 * Abstract scroll listener that accumulates vertical scroll into an alpha value from 0 to 255,
 * growing linearly until the threshold, then fixed at 255.
 */
package com.eldero.android.product.utils;

import android.support.v7.widget.RecyclerView;

public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int total_dy = 0;
    private float hight_dy;

    public OnRecyclerViewScrollListener(float height_dy){
        this.hight_dy = height_dy;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // total_dy persists across calls; with a threshold of 200 and a total of 100, alpha is
        // (int)(0.5*255)=127.
        total_dy += dy;
        if(total_dy <= hight_dy){
            float number = total_dy / hight_dy;
            setAlpha((int) (number * 255));
        }else{
            setAlpha(255);
        }
    }

    public abstract void setAlpha(int alpha);
}
