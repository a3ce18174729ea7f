/*
 * Carries one int position, pagePisition, which is 0 when unset.
 */
package com.pelnora.sdk.bean;

/**
 * 刷新添加证件的TAB
 */
public class RemoveTab {
    public int pagePisition;
}
