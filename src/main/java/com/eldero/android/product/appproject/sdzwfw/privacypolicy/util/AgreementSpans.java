/*
 * Turns plain text into a SpannableString in which listed agreement names become tappable blue
 * links without underline, each handing its own Agreement to a caller-supplied listener.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.Agreement;

import java.util.List;

public class AgreementSpans {

    /**
     * This callback is invoked with the Agreement whose name span was tapped.
     */
    public interface AgreementClickListener {
        void onAgreementClick(Agreement agreement);
    }

    // Makes the first occurrence of each agreement name in the text clickable
    public static SpannableString buildClickableText(String text, List<Agreement> agreements, AgreementClickListener clickListener) {
        // When StringUtils.isEmpty reports the text empty, the result is null rather than an empty
        // span string, so callers must check it before use.
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        if (agreements == null || agreements.size() == 0) return spannableString;
        for (Agreement agreement : agreements) {
            // indexOf finds only the first match: for text "See Terms now" and name "Terms",
            // startIndex is 4 and endIndex is 9, and later repeats of the name stay plain.
            int startIndex = text.indexOf(agreement.getAgreementName());
            int endIndex = startIndex + agreement.getAgreementName().length();
            // A name that is absent from the text gives -1 and gets no span.
            if (startIndex == -1 || endIndex > text.length()) continue;
            // Each span captures this iteration's
            // agreement, so a click reports its own item.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.onAgreementClick(agreement);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super applies the default link styling first, and the two calls below then
                    // override its color and underline.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#1677FF")); // 设置文本颜色
                    ds.setUnderlineText(false); // 设置不显示下划线
                }
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
