/*
 * Static format checks for email, URL, mobile number and postal code, each a regex match over the
 * whole string. The EditText variants read the field text. They show a toast when the text is
 * empty and set an inline error on the field when the format check fails, returning false in both
 * cases. The other variants just forward to the check.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import com.eldero.android.complat.utils.ToastUtils;

import java.util.regex.Pattern;

public class Validator {

    /**
     * 验证Email格式合法性。
     */
    public static boolean checkemail(String email) {
        Pattern pattern = null;
        // From API 8 on, the platform's email pattern is used; older devices fall back to the
        // compiled pattern below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            pattern = Patterns.EMAIL_ADDRESS; // api level 8：Froyo 2.2
        } else {
            String emailPattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]" + "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
            pattern = Pattern.compile(emailPattern);
        }
        return pattern.matcher(email).matches();
    }

    //验证URL
    public static boolean checkurl(String url) {
        Pattern pattern = null;
        pattern = Patterns.WEB_URL;
        return pattern.matcher(url).matches();
    }

    //验证手机号码
    public static boolean checkMobile(String mobile) {
        // Accepts an optional leading 0, then 11 digits that start with 1 and have 3, 4, 5, 7, 8
        // or 9 as the second digit: 13812345678 and 013812345678 pass, 12812345678 fails.
        Pattern pattern = Pattern.compile("^0?1[345879][0-9]\\d{8}$");
        return pattern.matcher(mobile).matches();
    }

    //验证邮编。
    public static boolean checkPostCode(String postCode) {
        // Six digits with a non-zero first digit: 100000 passes, while 012345 and 10000 fail.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{5}$");
        return pattern.matcher(postCode).matches();
    }


    /**
     * EditText控件的邮箱合法性验证方法。
     */
    public static boolean emailValidator(Activity activity, EditText view) {
        if (view == null)
            return false;

        if (TextUtils.isEmpty(view.getText().toString())) {
            ToastUtils.showShort("请填写通知邮箱，以便接收处理结果");
            return false;
        } else if (!checkemail(view.getText().toString())) {
            view.setError("邮箱格式不正确");
            return false;
        }
        return true;

    }

    public static boolean emailValidator2(Activity activity, String str) {
        return checkemail(str);
    }


    public static boolean urlValidator(Activity activity, String url) {
        return checkurl(url);
    }


    public static boolean mobileValidator(Activity activity, EditText view) {
        if (view == null)
            return false;

        if (TextUtils.isEmpty(view.getText().toString())) {
            ToastUtils.showShort("请填写手机号码，以便接收处理结果");
            return false;
        } else if (!checkMobile(view.getText().toString())) {
            view.setError("手机号码格式不正确");
            return false;
        }
        return true;
    }

    public static boolean mobileValidator2(String str) {
        return checkMobile(str);
    }

    public static boolean postCodeValidator(Activity activity, EditText view) {
        if (view == null)
            return false;

        // There is no empty-text check here: an empty field fails the pattern and gets the format
        // error instead of a toast.
        if (!checkPostCode(view.getText().toString())) {
            view.setError("邮政编码格式不正确");
            return false;
        }
        return true;
    }

}
