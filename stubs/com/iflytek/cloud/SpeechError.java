// Stand-in for iFlytek MSC's SpeechError: an error code with its description.
package com.iflytek.cloud;

public class SpeechError {

    /** The code this stand-in reports: no speech engine on this device. */
    public static final int NO_ENGINE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        String text = errorCode == NO_ENGINE ? "本机没有语音引擎" : "语音服务出错";
        return withCode ? text + "（错误码：" + errorCode + "）" : text;
    }
}
