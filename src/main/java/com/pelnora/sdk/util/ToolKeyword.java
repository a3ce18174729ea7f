/*
 * Returns the text as a SpannableString with every non-overlapping, case-sensitive occurrence of
 * the keyword colored. Null text becomes empty, and an empty keyword returns the text unstyled.
 */
package com.pelnora.sdk.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索结果中关键字高亮。
 */
public class ToolKeyword {

    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        String content = s.toString();
        // Each search resumes after the previous match, so matches never overlap: keyword "aa"
        // colors 0-2 and 2-4 in "aaaa", but only 0-2 in "aaa".
        for (int i = content.indexOf(keyword); i >= 0; i = content.indexOf(keyword, i + keyword.length())) {
            s.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
