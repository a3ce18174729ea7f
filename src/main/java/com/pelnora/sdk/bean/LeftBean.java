package com.pelnora.sdk.bean;

/**
 * 更多证照左侧分类项。
 */
public class LeftBean {
}
