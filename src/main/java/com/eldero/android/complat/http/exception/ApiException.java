/*
 * Checked exception carrying an integer code next to the message; ExceptionHandler builds it from
 * an HTTP status or one of its own codes.
 */
package com.eldero.android.complat.http.exception;

/**
 * 请求异常：错误码与信息。
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
