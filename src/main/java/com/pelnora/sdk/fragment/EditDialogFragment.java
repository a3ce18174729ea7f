/*
 * Asks the user to type a city in an alert dialog and hands the text to an optional listener.
 * Non-empty text goes to the listener, if one was set, and the dialog closes. Empty text shows a
 * toast and keeps the dialog open. Taps outside the dialog do not close it.
 */
package com.pelnora.sdk.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelnora.sdk.R;
import com.pelnora.sdk.util.ToastUtils;

public class EditDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * Set through setOnLocationListener before the user confirms; when null, the text is dropped
     * but the dialog still closes.
     */
    private onLocationListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = getActivity().getLayoutInflater().inflate(R.layout.edit_dialog, null);

        Button bt = (Button) view.findViewById(R.id.bt_confirm);
        final EditText etSessionId = (EditText) view.findViewById(R.id.et_dialog);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cityName = etSessionId.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so a value made of
                // spaces passes.
                if (!TextUtils.isEmpty(cityName)) {
                    if (mListener != null) {
                        mListener.getCityData(etSessionId.getText().toString());
                    }
                    dismiss();

                } else {
                    ToastUtils.getInstance(getActivity()).showToast("城市为空");
                }
            }
        });
        // 调用setView设置AlertDialog的View
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public void setOnLocationListener(onLocationListener listener) {
        mListener = listener;
    }

    public interface onLocationListener {
        void getCityData(String cityCode);
    }
}
