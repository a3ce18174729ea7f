package com.eldero.android.product.card.model;

/**
 * 卡证目录接口 resource 数组中的一项（旧版卡证列表）
 */
public class CardBean {
}
