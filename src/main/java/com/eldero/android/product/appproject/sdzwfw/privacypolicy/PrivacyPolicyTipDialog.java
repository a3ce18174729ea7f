/*
 * Builds a centred consent prompt like PrivacyPolicyDialog, with a fixed "提示" title, a subtitle
 * taken from the app agreement content, linked agreement tips, and a consent checkbox. The
 * checkbox starts checked. Unchecking it greys the positive button and makes the button's clicks
 * do nothing, and checking it again restores the blue colour and the button's action. A button
 * whose text is empty is hidden, and the divider between the buttons appears only when both
 * buttons are visible.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.Agreement;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.util.AgreementSpans;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyTipDialog extends Dialog {
    public PrivacyPolicyTipDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    public PrivacyPolicyTipDialog(Context context, int styleResId) {
        super(context, styleResId);
    }

    public static class Builder {
        private Context context;
        private PrivacyPolicy policy;
        private List<Agreement> agreements;
        /**
         * The Builder has no setter for title, so the dialog always shows this text. The empty
         * check in createDialog therefore never hides it.
         */
        private CharSequence title = "提示";
        private CharSequence positiveText;
        private CharSequence negativeText;
        private PositiveListener positiveListener;
        private NegativeListener negativeListener;

        public interface PositiveListener {
            void onClick(int which, String tag);
        }

        public interface NegativeListener {
            void onClick(int which, String tag);
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The list is built in the same way as in PrivacyPolicyDialog: empty for a null policy,
         * otherwise the user agreement followed by the secret agreement.
         */
        public Builder setPrivacyPolicy(PrivacyPolicy policy) {
            this.policy = policy;
            agreements = new ArrayList<>();
            if (this.policy == null) {
                return this;
            }
            agreements.add(new Agreement(policy.getUserAgreementName(), policy.getUserAgreementContent()));
            agreements.add(new Agreement(policy.getSecretAgreementName(), policy.getSecretConfig()));
            return this;
        }

        public Builder setPositiveButton(CharSequence text, PositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, NegativeListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public PrivacyPolicyTipDialog create() {
            return createDialog(false);
        }

        public PrivacyPolicyTipDialog createDialog(boolean cancelable) {
            PrivacyPolicyTipDialog dialog = new PrivacyPolicyTipDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.dialog_privacy_policy_tip);

            TextView dialog_tilte_tv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView dialog_subtilte_tv = dialog.findViewById(R.id.dialog_subtilte_tv);
            CheckBox dialog_agree_check = dialog.findViewById(R.id.dialog_agree_check);
            TextView dialog_msg_tv = dialog.findViewById(R.id.dialog_msg_tv);
            Button dialog_negative_btn = dialog.findViewById(R.id.dialog_negative_btn);
            Button dialog_positive_btn = dialog.findViewById(R.id.dialog_positive_btn);
            View dialog_vertical_divier_view = dialog.findViewById(R.id.dialog_vertical_divier_view);

            dialog_tilte_tv.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            dialog_tilte_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dialog_tilte_tv.setText(title);
            // The checkbox starts checked and the button starts blue. This initial colour must
            // stay equal to the checked colour in the change listener, or the first state would
            // not match later toggles.
            dialog_agree_check.setChecked(true);
            dialog_positive_btn.setTextColor(Color.parseColor("#007aff"));
            if (policy == null) {
                dialog_subtilte_tv.setVisibility(View.GONE);
                dialog_msg_tv.setVisibility(View.GONE);
            } else {
                // The subtitle shows the plain app agreement text, while the message below turns
                // the tips text into links to the two agreements. The context cast in the link
                // callback again requires an Activity.
                dialog_subtilte_tv.setText(policy.getAppAgreementContent());
                dialog_msg_tv.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableString spannableString = AgreementSpans.buildClickableText(
                        policy.getAppAgreementTips(),
                        agreements,
                        (agreement) -> PrivacyPolicyActivity.start((Activity) context, agreement)
                );
                if (spannableString != null) {
                    dialog_msg_tv.setText(spannableString);
                }
            }

            // For example, a negative text of "" hides the negative button and the divider,
            // leaving only the positive button. When both texts are set, both buttons and the
            // divider are visible.
            dialog_negative_btn.setVisibility(StringUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            dialog_negative_btn.setText(negativeText);
            dialog_positive_btn.setVisibility(StringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            dialog_positive_btn.setText(positiveText);
            dialog_vertical_divier_view.setVisibility(StringUtils.isEmpty(negativeText) || StringUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);

            // This listener only changes the button colour. Clicks are actually blocked by the
            // isChecked check in the positive click handler.
            dialog_agree_check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    dialog_positive_btn.setTextColor(Color.parseColor("#007aff"));
                } else {
                    dialog_positive_btn.setTextColor(Color.parseColor("#999999"));
                }
            });
            // The negative button works whatever the checkbox state: it calls the listener with 0
            // and always dismisses the dialog.
            dialog_negative_btn.setOnClickListener(view -> {
                if (negativeListener != null) {
                    negativeListener.onClick(0, negativeText.toString());
                }
                dialog.dismiss();
            });

            dialog_positive_btn.setOnClickListener(view -> {
                // With consent unchecked, the click returns without calling the listener or
                // dismissing, so the dialog stays open.
                if (!dialog_agree_check.isChecked()) {
                    return;
                }
                if (positiveListener != null) {
                    positiveListener.onClick(1, positiveText.toString());
                }
                dialog.dismiss();
            });
            return dialog;
        }
    }
}
