package com.eldero.android.product.sdzw.search.adapter;

/**
 * 搜索页历史与热门搜索词的适配器（SdSearchActivity 只声明了该字段，未创建也未使用）
 */
public class HistoryHotAdapter {
}
