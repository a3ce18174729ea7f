/*
 * Builds a centred consent dialog from a PrivacyPolicy, made up of a bold title, a message in
 * which agreement names become tappable links, and two buttons. Builder collects the policy and
 * the button texts and listeners. setPrivacyPolicy turns the policy into two Agreement entries,
 * and createDialog passes them with the popup text to AgreementSpans.buildClickableText. Tapping a
 * link opens PrivacyPolicyActivity for that Agreement, and either button reports to its listener
 * and then dismisses the dialog.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.Agreement;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.util.AgreementSpans;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyDialog extends Dialog {
    public PrivacyPolicyDialog(Context context) {
        this(context, R.style.BottomSheet);
    }

    /**
     * The window width is set here, once the dialog has a window: 80% of the screen width, so a
     * 1080px-wide screen gives an 864px-wide dialog, centred.
     */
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

    public PrivacyPolicyDialog(Context context, int styleResId) {
        super(context, styleResId);
    }

    public static class Builder {
        private Context context;
        private PrivacyPolicy policy;
        /**
         * The list is filled only by setPrivacyPolicy, always in the same order: the user
         * agreement first, then the secret agreement.
         */
        private List<Agreement> agreements;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private PositiveListener positiveListener;
        private NegativeListener negativeListener;

        /**
         * The listener receives which = 1 and the positive button's text as its tag.
         * NegativeListener receives which = 0.
         */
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
         * Each call builds a fresh list. With a null policy the list stays empty and createDialog
         * later hides the title and message.
         */
        public Builder setPrivacyPolicy(PrivacyPolicy policy) {
            this.policy = policy;
            agreements = new ArrayList<>();
            if (policy == null) {
                return this;
            }
            agreements.add(new Agreement(policy.getUserAgreementName(), policy.getUserAgreementContent()));
            // The second agreement pairs the secret agreement name with the text from
            // getSecretConfig, and that text is what PrivacyPolicyActivity renders.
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

        /**
         * A dialog from create cannot be dismissed by the back key or an outside touch; only its
         * buttons close it.
         */
        public PrivacyPolicyDialog create() {
            return createDialog(false);
        }

        /**
         * Builds a new dialog on every call from the builder's current state, so setters called
         * afterwards do not affect dialogs that were already created.
         */
        public PrivacyPolicyDialog createDialog(boolean cancelable) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.dialog_privacy_policy);

            TextView dialog_tilte_tv = dialog.findViewById(R.id.dialog_tilte_tv);
            TextView dialog_msg_tv = dialog.findViewById(R.id.dialog_msg_tv);
            Button dialog_positive_btn = dialog.findViewById(R.id.dialog_positive_btn);
            Button dialog_negative_btn = dialog.findViewById(R.id.dialog_negative_btn);

            // With no policy, only the two buttons are shown.
            if (policy == null) {
                dialog_tilte_tv.setVisibility(View.GONE);
                dialog_msg_tv.setVisibility(View.GONE);
            } else {
                dialog_tilte_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                dialog_tilte_tv.setText(policy.getClientPopupTitle());
                // LinkMovementMethod is required for the clickable spans in the message to react
                // to taps.
                dialog_msg_tv.setMovementMethod(LinkMovementMethod.getInstance());
                // When a link is tapped, context is cast to Activity, so the Builder must have
                // been given an Activity for the links to open the agreement screen.
                SpannableString spannableString = AgreementSpans.buildClickableText(
                        policy.getPopupContent(),
                        agreements,
                        agreement -> PrivacyPolicyActivity.start((Activity) context, agreement));
                // If no spannable text can be built, the message view keeps whatever text the
                // layout gives it.
                if (spannableString != null) {
                    dialog_msg_tv.setText(spannableString);
                }
            }

            dialog_positive_btn.setText(positiveText);
            dialog_negative_btn.setText(negativeText);

            // The callback runs before dismiss, and the dialog is dismissed even when no listener
            // was set.
            dialog_negative_btn.setOnClickListener(view -> {
                if (negativeListener != null) {
                    negativeListener.onClick(0, negativeText.toString());
                }
                dialog.dismiss();
            });

            dialog_positive_btn.setOnClickListener(view -> {
                if (positiveListener != null) {
                    positiveListener.onClick(1, positiveText.toString());
                }
                dialog.dismiss();
            });
            return dialog;
        }
    }
}
