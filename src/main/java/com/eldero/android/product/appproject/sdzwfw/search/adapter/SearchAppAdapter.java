/*
 * Shows search results for light apps as list rows, each with name, icon and serving department,
 * and sends a tap on a row to the matching screen. The tap handler fetches the current user from
 * UserModel at click time and then chooses one path. Items of type "2" open the matter page. The
 * 社会保障卡 app checks auth level and user type, then requests a signature whose SdkLaunchCallback
 * starts the card SDK. The licence and signing apps compare user type with the app's nature.
 * Feedback and ordinary apps need a login unless they are open to everyone.
 */
package com.eldero.android.product.appproject.sdzwfw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.app.SignatureHelper;
import com.eldero.android.product.auth.LightAppPermission;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.appproject.sdzwfw.matter.MatterWebviewActivity;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.sdzwfw.activity.wxapi.WXEntryActivity;
import com.eldero.android.jssdklib.intent.WXPageActivity;

import java.util.List;

public class SearchAppAdapter extends BaseAdapter {
    /**
     * Fetches the logged-in user. It is queried again on every tap, so a login made after the list
     * was shown is picked up.
     */
    private UserModel userModel;
    /**
     * userInfo, userType and authLevel are overwritten from the current user on the taps that
     * reach them, and keep the last values set; the two strings start empty.
     */
    private UserInfoBean userInfo;
    private String userType = "";
    private String authLevel = "";

    /**
     * Package-private so SdkLaunchCallback can start the SDK from this activity.
     */
    Activity activity;
    /**
     * May be null; getCount then reports zero rows.
     */
    protected List<LightAppBean> apps;


    public SearchAppAdapter(Activity activity, List<LightAppBean> apps) {
        this.activity = activity;
        this.apps = apps;
        userModel = new UserModel();
    }

    @Override
    public int getCount() {
        return apps != null && apps.size() >= 0 ? apps.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Indexes straight into the list, so a position of getCount or higher throws, as List.get
        // does.
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, so every row uses the same layout.
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the recycled view passed in, so each row gets
        // its own click listener bound to position i.
        view = LayoutInflater.from(activity).inflate(R.layout.search_app, viewGroup, false);
        ImageView item = view.findViewById(R.id.im_light_app);
        TextView name = view.findViewById(R.id.tv_app_name);
        TextView belong = view.findViewById(R.id.tv_belong);
        name.setText(apps.get(i).getAppname());
        final String appIcon = apps.get(i).getIconpath();
        belong.setText(apps.get(i).getServerDepartment());
        // The icon loads from the item's icon path. The same placeholder drawable shows while
        // loading and on failure, and the image is not cropped to a circle.
        ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
        options.setUrl(appIcon);
        options.setImageView(item);
        options.setPlaceHolder(R.drawable.lightapp_placeholder_icon);
        options.setError(R.drawable.lightapp_placeholder_icon);
        options.setCircle(false);
        options.show();
        // Position i is captured and apps is read again at click time, so after setApps the tap
        // acts on the new list's item at that index.
        view.setOnClickListener(view1 -> {
            // A repeat tap that ClickUtils reports as too fast is dropped.
            if (ClickUtils.isFastClick()) return;
            LightAppBean app = apps.get(i);
            if (app == null) return;
            String appName = app.getAppname();
            String lightNature = app.getLightNature();
            // Null means no one is logged in; the paths that need a user then open the third-party
            // login.
            userInfo = userModel.getUser();
            // Type "2" items skip every login and permission check.
            if ("2".equals(app.getItemType())) {
                MatterWebviewActivity.start(activity, app);
                return;
            }
            if ("社会保障卡".equals(app.getAppname())) {
                if (userInfo != null) {
                    userType = userInfo.getUsertype();
                    authLevel = userInfo.getAuthlevel();
                    // Auth levels "1" and "2" get the auth dialog instead of the card.
                    if ("1".equals(authLevel) || "2".equals(authLevel)) {
                        LightAppPermission.showAuthDialog(activity);
                        return;
                    }
                    // A user of type "2" is refused with the card_person message.
                    if ("2".equals(userType)) {
                        ToastUtils.showRes(R.string.card_person);
                        return;
                    }
                    String identifyCode = userInfo.getCardid();
                    String realName = userInfo.getRealname();
                    // A signature is requested only when both the card id and the real name are
                    // present; otherwise the tap does nothing. The six empty strings fill the
                    // remaining parameters.
                    if (!StringUtils.isEmpty(identifyCode) && !StringUtils.isEmpty(realName)) {
                        SignatureHelper.requestSignature(identifyCode, realName, "", "", "", "", "", "", new SdkLaunchCallback(this));
                    }
                } else {
                    LoginHelper.openThirdLogin(activity);
                }
                // Without this return, the card app would fall through to the generic branch
                // below.
                return;
            }

            // Matches the exact name 电子营业执照 or any name containing 电子签.
            if (appName.equals("电子营业执照") || appName.contains("电子签")) {
                if (userInfo != null) {
                    userType = userInfo.getUsertype();
                    authLevel = userInfo.getAuthlevel();
                    // Any nature other than "2", null included, becomes "1". For example, nature
                    // "0" becomes "1", so a type "1" user matches and opens the app.
                    if (!"2".equals(lightNature)) {
                        lightNature = "1";
                    }
                    if (userType.equals(lightNature)) {
                        // A type "2" user opens the app directly; other matching users must first
                        // pass the auth-level check.
                        if ("2".equals(userType)) {
                            if (appName.equals("电子营业执照")) {
                                ASDWebViewActivity.start(activity, "0", "");
                            } else {
                                WXEntryActivity.launch(activity);
                            }
                        } else {
                            if ("1".equals(authLevel) || "2".equals(authLevel)) {
                                LightAppPermission.showAuthDialog(activity);
                                return;
                            }
                            if (appName.equals("电子营业执照")) {
                                ASDWebViewActivity.start(activity, "0", "");
                            } else {
                                WXEntryActivity.launch(activity);
                            }
                        }
                    } else {
                        // On a mismatch the toast names the account kind the app needs: card_legal
                        // for nature "2", card_person otherwise. For example, a type "2" user on a
                        // nature "1" app sees card_person.
                        if (lightNature.equals("2")) {
                            ToastUtils.showRes(R.string.card_legal);
                        } else {
                            ToastUtils.showRes(R.string.card_person);
                        }
                    }
                } else {
                    LoginHelper.openThirdLogin(activity);
                }
            } else if (appName.equals("意见反馈")) {
                if (userInfo != null) {
                    WXPageActivity.start(activity, AppConfig.FEEDBACK_URL, "意见反馈");
                } else {
                    LoginHelper.openThirdLogin(activity);
                }
            } else {
                // An app without an id cannot be opened; a toast tells the user and the tap ends.
                if (StringUtils.isEmpty(app.getAppid())) {
                    ToastUtils.showText("当前应用没有标识符，无法进入");
                    return;
                }
                // Nature "0", null or empty marks an app open to everyone, so it opens without a
                // login or permission check.
                if ("0".equals(lightNature) || StringUtils.isEmpty(lightNature)) {
                    AppWebviewActivity.startWebview(activity, app.getUrl(), appName, "0", "", app.getAppid(), appName, "");
                } else {
                    if (userInfo != null) {
                        // When checkLightAppAccess returns false, this code opens nothing.
                        if (LightAppPermission.checkLightAppAccess(activity, app, userInfo)) { //计算权限,有权限进入
                            AppWebviewActivity.startWebview(activity, app.getUrl(), appName, "0", "", app.getAppid(), appName, "");
                        }
                    } else {
                        LoginHelper.openThirdLogin(activity);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Replaces the list reference and redraws the rows; passing null shows zero rows.
     */
    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

}
