/*
 * Shows short or long toasts with a custom layout through a lazily created, process-wide instance.
 * showToast posts its work through Handlers.main(). Inside that runnable a single Toast is created
 * once and then reused, with only its text and duration changed on later calls.
 */
package com.pelnora.sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnora.sdk.R;

public class ToastUtils {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ToastUtils mInstance;
    private Context mContext;
    private Toast mToast;

    public ToastUtils(Context context) {
        this.mContext = context;
    }

    public static ToastUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ToastUtils.class) {
                if (mInstance == null) {
                    // Only the first caller's context is used, converted to the application
                    // context; later contexts are ignored.
                    mInstance = new ToastUtils(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    public void showToast(String message) {
        showToast(message, false);
    }

    public void showToast(int resId) {
        showToast(mContext.getString(resId), false);
    }

    public void showToast(String message, boolean isLong) {
        Handlers.main().post(() -> {
            // The existing toast's view is updated in place, so no second Toast object is created.
            if (mToast != null && mToast.getView() != null) {
                TextView messageTV = mToast.getView().findViewById(R.id.message);
                messageTV.setText(message);
                mToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            } else {
                mToast = new Toast(mContext);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.toast_layout, null);
                TextView messageTV = view.findViewById(R.id.message);
                messageTV.setText(message);
                mToast.setView(view);
                mToast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            }
            mToast.show();
        });
    }
}
