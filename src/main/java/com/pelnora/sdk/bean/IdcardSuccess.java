/*
 * Carries a single success flag, which stays false until set.
 */
package com.pelnora.sdk.bean;

/**
 * 成功
 */
public class IdcardSuccess {
    public boolean isSuccess;
}
