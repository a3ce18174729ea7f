// Stand-in for iFlytek MSC's RecognizerDialog: the "listening" dialog. This device has no speech
// engine, so once shown it hears nothing, tells its listener SpeechError.NO_ENGINE and closes.
// Its text line carries the tag "textlink", as callers look it up by.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView text = new TextView(context);
        text.setTag("textlink");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().post(() -> {
            dismiss();
            if (listener != null) {
                listener.onError(new SpeechError(SpeechError.NO_ENGINE));
            }
        });
    }
}
