/*
 * Decides whether the current user may open a light app by comparing the app's nature and level
 * with the user's type and authentication level. It also supplies the UI used when access is
 * refused: short toasts, a dialog that leads to real-name authentication, and screens showing the
 * user or privacy agreement held in PrivacyPolicyHolder. checkLightAppAccess checks the user type
 * first and the level second, and it calls showAuthDialog only when the level is too low.
 * levelName turns an auth-level code into a display label.
 */
package com.eldero.android.product.auth;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyHolder;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.Agreement;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

public class LightAppPermission {
    
    /**
     * 校验某个轻应用是否具有访问权限
     * @param lightApp 轻应用信息
     * @param userInfo 当前用户信息
     * @return 有访问权限返回true
     */
    public static boolean checkLightAppAccess(Context context, LightAppBean lightApp, UserInfoBean userInfo) {
        // A missing app or user refuses access silently, with no toast or dialog.
        if (lightApp == null || userInfo == null) {
            return false;
        }

        String appLevel = lightApp.getLevel();
        String lightNature = lightApp.getLightNature();
        String userType = userInfo.getUsertype();
        String userAuthLevel = userInfo.getAuthlevel();
        
        // Nature "1" refuses user type "2", and nature "2" refuses every other type. Because these
        // branches come before the level branch, a user refused here never sees the authentication
        // dialog.
        if ("1".equals(lightNature) && "2".equals(userType)) { // 仅个人实名可见
            ToastUtils.showShort(R.string.lightapp_person);
            return false;
        } else if ("2".equals(lightNature) && !"2".equals(userType)) { // 仅法人用户可见
            ToastUtils.showShort(R.string.lightapp_legal);
            return false;
        } else if (!"0".equals(appLevel) && !StringUtils.isEmpty(appLevel)) {
            // 0表示无级别限制, 不等于0就需要对认证级别进行校验
            try {
                // Runs only when the app level is non-empty and not "0". A non-numeric app level
                // or user level throws NumberFormatException, which the catch below turns into a
                // silent refusal.
                int appAuthLevel = Integer.parseInt(appLevel);
                // A user with an empty auth level is treated as level 1.
                int userAuthlevel = 1;  // 用户认证级别默认为1
                if (!StringUtils.isEmpty(userAuthLevel)) {
                    userAuthlevel = Integer.parseInt(userAuthLevel);
                }

                if ("1".equals(lightNature)) {       // 个人,只校验等级
                    // The user needs a strictly higher level than the app. For example, app level
                    // 2 with user level 2 is refused, but user level 3 passes.
                    if (userAuthlevel <= appAuthLevel) {
                        showAuthDialog(context);
                        return false;
                    }
                } else if ("2".equals(lightNature)) {         // 法人, 不用校验等级
                    // do nothing
                } else if ("3".equals(lightNature)) {         // 法人+个人, 只校验非法人用户的等级
                    // For nature "3", type "2" users pass at any level. Natures other than "1",
                    // "2" and "3" skip the level check entirely.
                    if (!"2".equals(userType) && userAuthlevel <= appAuthLevel) {
                        showAuthDialog(context);
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure refuses access without telling the user.
                return false;
            }
        }

        // Reached only when no type or level rule refused the user.
        return true;
    }

    /**
     * 显示用户协议
     */
    public static void showUserAgreement(Activity activity) {
        // If no policy has been loaded into the holder, nothing opens.
        PrivacyPolicy policy = PrivacyPolicyHolder.policy;
        if (policy == null) {
            return;
        }
        Agreement agreement = new Agreement(policy.getUserAgreementName(), policy.getUserAgreementContent());
        PrivacyPolicyActivity.start(activity, agreement);
    }

    /**
     * 显示隐私条款协议
     */
    public static void showSecretAgreement(Activity activity) {
        PrivacyPolicy policy = PrivacyPolicyHolder.policy;
        if (policy == null) {
            return;
        }
        // The privacy screen takes its content from getSecretConfig rather than from a separate
        // content getter.
        Agreement agreement = new Agreement(policy.getSecretAgreementName(), policy.getSecretConfig());
        PrivacyPolicyActivity.start(activity, agreement);
    }

    /**
     * 弹窗提示用户需要更高的用户等级
     */
    public static void showAuthDialog(Context context) {
        // A null context shows no dialog at all.
        if (context == null) {
            return;
        }

        AlertDialogs.Builder builder = new AlertDialogs.Builder(context);
        builder.setTitle("");
        builder.setMessage("此应用需要更高的用户等级，是否前往认证？");
        // The cancel button has an empty handler, so it takes no action of its own.
        builder.setNegativeButton("取消", (position, name, value) -> {
        });
        builder.setPositiveButton("去认证", (position, name, value) -> {
            // The context is cast to Activity here, so callers must pass an Activity whenever this
            // button can be pressed.
            LoginHelper.openRealNameAuth((Activity) context);
            new EventTracker().track("弹窗");
        });
        // The dialog is not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false).show();
    }
    //等级转化文字
    public static String levelName(String authlevel) {
        String levelName ="L1等级";
        // A null code is treated as "", and any unmatched code keeps the default "L1等级". For
        // example, "2" gives "L3等级".
        switch (authlevel == null?"":authlevel) {
            case "1":
                levelName="L2等级";
                break;
            case "2":
                levelName="L3等级";
                break;
            case "3":
                levelName="L4等级";
                break;
        }
        return levelName;
    }
}
