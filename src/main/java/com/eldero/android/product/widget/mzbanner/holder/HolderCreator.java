package com.eldero.android.product.widget.mzbanner.holder;

/**
 * MZBannerView 的一页（同 MZViewHolder）
 */
public interface HolderCreator<T> extends MZViewHolder<T> {
}
