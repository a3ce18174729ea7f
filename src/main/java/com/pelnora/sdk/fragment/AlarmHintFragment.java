/*
 * Shows a two-step guide as a dialog placed near the top of the screen. onCreate sets the no-title
 * style, onCreateView inflates the layout and wires the two steps, and onStart sizes and positions
 * the window. The first button hides the first panel, shows the second and loads its image. The
 * second button stores the guide flag and dismisses. Size, dim amount, outside-tap behaviour and
 * tag come from public hooks that a subclass can override.
 */
package com.pelnora.sdk.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnora.sdk.R;
import com.pelnora.sdk.util.DisplayUtil;
import com.pelnora.sdk.util.PreferenceHelper;

public class AlarmHintFragment extends DialogFragment {

    private static final String TAG = "base_center_dialog";
    private static final float DEFAULT_DIM = 0.5f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so it is called in onCreate rather than
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉dialog的标题，需要在setContentView()之前
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // getCancelOutside returns false here, so taps outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        final LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll1);
        final LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll2);
        TextView tvKnow1 = (TextView) view.findViewById(R.id.tv_know1);
        TextView tvKnow2 = (TextView) view.findViewById(R.id.tv_know2);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_gif);
        final ImageView iv2 = (ImageView) view.findViewById(R.id.iv_gif2);

        // Only the first step's image is loaded when the view is built; the second image is loaded
        // by the first button.
        Glide.with(getActivity())
                .load(R.drawable.icon_sub_cancel)
                .into(iv);

        tvKnow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(getActivity())
                        .load(R.drawable.icon_sub_move)
                        .into(iv2);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
            }
        });

        tvKnow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the guide-seen flag as true, then closes the dialog.
                PreferenceHelper.setIsGuide(getActivity(),true);
                dismiss();
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // The window is adjusted in onStart, after the dialog exists, and every change goes
        // through the single setAttributes call below.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // getHeight returns MATCH_PARENT, which is -1, so this test fails and the height becomes
        // WRAP_CONTENT; only a subclass returning a positive pixel count gives a fixed height.
        if (getHeight() > 0) {
            params.height = getHeight();
        }else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.TOP;
        // With TOP gravity, y is the offset down from the top edge: 145dp converted to pixels for
        // the current screen density.
        params.y = DisplayUtil.dip2px(getActivity(),145);  //window.y 的位置
        window.setAttributes(params);
    }

    /**
     * 设置该dialog的大小
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    /**
     * 设置该dialog的阴影程度
     */
    public float getDimAmount() {
        return DEFAULT_DIM;
    }


    /**
     * 设置该dialog对话框外的是否可点击
     */
    public boolean getCancelOutside() {
        return false;
    }

    /**
     * dialog对应的tag
     */
    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }


}
