/*
 * Generic wrapper for the e-licence API's replies, with the payload type given by T.
 */
package com.pelnora.sdk.bean;

/**
 * 电子证照接口的统一返回：code 为 0 表示成功，message 为提示，data 为数据。
 */
public class LWBean<T> {
    public int code;
    public String message;
    public T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Readable form for logging; data prints with its own toString.
        return "LWBean{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
