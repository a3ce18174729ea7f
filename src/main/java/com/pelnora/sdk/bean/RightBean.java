package com.pelnora.sdk.bean;

/**
 * 更多证照右侧证照项。
 */
public class RightBean {
}
