/*
 * Holds a TextWatcher that strips characters an input type does not allow from an EditText after
 * every edit.
 */
package com.eldero.android.product.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入检查
 */
public class XWatcherUtils {

    /**
     * 输入框内容检查：去掉该类型不允许的字符。
     * 1 账号：只留字母、数字和 _ @ . -；2 搜索词：去掉表情符号；3 手机号、验证码、密码：去掉空白和汉字
     */
    public static class ExamineTextWatcher implements TextWatcher {

        private final int type;
        private final EditText editText;

        private ExamineTextWatcher(int type, EditText editText) {
            this.type = type;
            this.editText = editText;
        }

        public static ExamineTextWatcher newInstance(int type, EditText editText) {
            return new ExamineTextWatcher(type, editText);
        }

        /**
         * Under type 1, "ab c@1!" becomes "abc@1". Type 3 removes whitespace and CJK ideographs
         * from U+4E00 to U+9FA5. Unknown types keep the text.
         */
        static String examine(int type, String text) {
            switch (type) {
                case 1:
                    return text.replaceAll("[^A-Za-z0-9_@.\\-]", "");
                case 2:
                    // The \x{...} form matches whole code points, so symbols above U+FFFF are
                    // removed as one unit, not half a surrogate pair.
                    return text.replaceAll("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}]", "");
                case 3:
                    return text.replaceAll("[\\s\\u4e00-\\u9fa5]", "");
                default:
                    return text;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String examined = examine(type, text);
            // The text is rewritten only when something was removed. setText fires this watcher
            // again, and that second pass finds nothing to strip, which ends the cycle.
            if (!examined.equals(text)) {
                editText.setText(examined);
                // After a rewrite, the cursor moves to the end, wherever the user was typing.
                editText.setSelection(examined.length());
            }
        }
    }
}
