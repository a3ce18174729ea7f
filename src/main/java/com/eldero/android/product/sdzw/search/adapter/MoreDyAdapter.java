/*
 * Shows searched light apps as list rows, each with an icon, a name, a serving department and a
 * collect/unsubscribe button. getView builds a row for the LightAppBean at a position and wires
 * two click handlers. The button sends a collect or cancel-collect request through FavoriteModel
 * for the logged-in user and updates itself from the JSON reply. The row itself opens the app in
 * AppWebviewActivity when ZUtils.canStepInto allows it. After a successful cancel, the registered
 * OnClickListener is invoked. notifyRefresh replaces the list and notifyMore appends to it.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreDyAdapter extends BaseAdapter{

    private Activity mactivity;
    /**
     * The constructor and notifyRefresh replace this with the caller's list object. getCount
     * reports 0 for a null list, but getItem and notifyMore would throw on one.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    /**
     * Optional callback, invoked only after a successful cancel-collect reply; when null, nobody
     * is notified.
     */
    private OnClickListener mListener;

    public MoreDyAdapter(Activity mActivity, List<LightAppBean> mInfos) {
        this.mactivity = mActivity;
        this.mInfos = mInfos;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list appear at the next redraw.
     */
    public void notifyRefresh(List<LightAppBean> mInfos){
        this.mInfos = mInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whatever list is current, so that list must be modifiable, such as an
     * ArrayList.
     */
    public void notifyMore(List<LightAppBean> mInfos){
        this.mInfos.addAll(mInfos);
        notifyDataSetChanged();
    }
    public void setOnClickListener(OnClickListener listener){
        this.mListener = listener;
    }
    @Override
    public int getCount() {
        if (mInfos != null && mInfos.size() >= 0){
            return mInfos.size();
        }
        return 0;
    }
    public List<LightAppBean> getList(){
        return mInfos;
    }
    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * No-argument callback that is fired only from the cancel-collect success path.
     */
    public interface OnClickListener{
        void onClick();
    }
    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row and its listeners capture the
        // position it was built for.
        View itemView = LayoutInflater.from(mactivity).inflate(R.layout.search_app, parent, false);
        ImageView icon = (ImageView) itemView.findViewById(R.id.im_light_app);
        TextView name = (TextView) itemView.findViewById(R.id.tv_app_name);
        TextView belong = (TextView) itemView.findViewById(R.id.tv_belong);
        final Button bt_collect = itemView.findViewById(R.id.bt_collect);
        name.setText(mInfos.get(position).getAppname());
        String iconpath = mInfos.get(position).getIconpath();
        belong.setText(mInfos.get(position).getServerDepartment());
        // An isCollect of "0" shows the white collect style. Any other value, null included, shows
        // the themed unsubscribe style.
        if ("0".equals(mInfos.get(position).getIsCollect())) {
            bt_collect.setText("收藏");
            bt_collect.setTextColor(mactivity.getResources().getColor(R.color.white));
            bt_collect.setBackgroundResource(R.drawable.circlecorner_collect);
        } else {
            bt_collect.setText("取消订阅");
            bt_collect.setTextColor(mactivity.getResources().getColor(R.color.app_theme_color));
            bt_collect.setBackgroundResource(R.drawable.circlecorner_uncollect);
        }
        bt_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The changeorder event is posted on every tap, before login is checked or any
                // request is sent.
                RxBus.getInstace().post("changeorder", "");
                // Disabling the button stops a second tap from sending a duplicate request. Every
                // path below re-enables it: success, parse error, network failure and the
                // not-logged-in case.
                bt_collect.setClickable(false);
                bt_collect.setEnabled(false);
                FavoriteModel favoriteModel = new FavoriteModel();
                UserModel userModel = new UserModel();
                UserInfoBean mUserInfo = userModel.getUserInfo();
                // The branch is picked from the bean's isCollect at tap time, not from the button
                // text. After a successful collect sets it to "1", the next tap sends a cancel.
                if ("0".equals(mInfos.get(position).getIsCollect())){
                    // A request needs a user with a non-empty uuid. Otherwise the button is
                    // re-enabled and the login screen is opened.
                    if (mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getUuid())) {
                        // userid.  appid  isapp
                        favoriteModel.requestCollect(mUserInfo.getUuid(), mInfos.get(position).getAppid(),"1").execute(new RequestCallBack<String>(){
                            @Override
                            public void onSuccess(String response) {
                                //0 未收藏   1已收藏
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // A missing result field defaults to "false" and counts as
                                    // failure; only the exact string "true" succeeds.
                                    String result = object.optString("result","false");
                                    String message = object.optString("message","");
                                    if ("true".equals(result)){
                                        bt_collect.setClickable(true);
                                        bt_collect.setEnabled(true);
                                        bt_collect.setText("已收藏");
                                        // Writing "1" into the bean keeps the row correct when
                                        // getView rebuilds it and routes the next tap to the
                                        // cancel branch.
                                        mInfos.get(position).setIsCollect("1");
                                        bt_collect.setTextColor(mactivity.getResources().getColor(R.color.app_theme_color));
                                        bt_collect.setBackgroundResource(R.drawable.circlecorner_uncollect);
                                        // The collect event, with a null payload, is posted only
                                        // on a successful collect.
                                        RxBus.getInstace().post("collect",null);
                                    }else{
                                        // An empty server message falls back to a fixed
                                        // collect-failure text before the toast.
                                        if (StringUtils.isEmpty(message)){
                                            message="收藏失败";
                                        }
                                        ToastUtils.showShort(message);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is reported as a collect
                                    // failure.
                                    e.printStackTrace();
                                    ToastUtils.showShort("收藏失败");
                                }

                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // On a network or server error the toast shows errMsg exactly as
                                // the request layer supplies it.
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                ToastUtils.showShort(errMsg);
                            }
                        });

                    }else {
                        bt_collect.setClickable(true);
                        bt_collect.setEnabled(true);
                        SdLoginUtils.intentLogin(mactivity);
                    }
                }else{
                    if (mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getUuid())) {
                        // userid.  appid  isapp
                        favoriteModel.requestCancelCollect(mUserInfo.getUuid(), mInfos.get(position).getAppid(),"1").execute(new RequestCallBack<String>(){
                            @Override
                            public void onSuccess(String response) {
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    String result = object.optString("result","false");
                                    String message = object.optString("message","");
                                    // On success a toast is shown, using a default text when the
                                    // message is empty, and mListener is called if one is set.
                                    if ("true".equals(result)){
                                        if (StringUtils.isEmpty(message)){
                                            message="取消订阅成功";
                                        }
                                        ToastUtils.showShort(message);
                                        if(mListener!=null){
                                            mListener.onClick();
                                        }
                                    }else{
                                        if(StringUtils.isEmpty(message)){
                                            message="取消订阅失败";
                                        }
                                        ToastUtils.showShort(message);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is reported as an unsubscribe
                                    // failure.
                                    e.printStackTrace();
                                    ToastUtils.showShort("取消订阅失败");
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                ToastUtils.showShort(errMsg);
                            }
                        });
                    }else {
                        bt_collect.setClickable(true);
                        bt_collect.setEnabled(true);
                        SdLoginUtils.intentLogin(mactivity);
                    }
                }
            }
        });

        // Loads the icon from iconpath, showing the placeholder while loading and again on error,
        // with no cross-fade.
        new LoaderUtils.Builder()
                .load(iconpath)
                .into(icon)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .hasCrossFade(false)
                .show();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row whose appid is null or empty shows a toast instead of opening anything.
                if (mInfos.get(position).getAppid() != null && !"".equals(mInfos.get(position).getAppid()) ) {
                    UserModel userModel = new UserModel();
                    UserInfoBean mUserInfo = userModel.getUserInfo();
                    // canStepInto decides from the bean and the current user, which may be null,
                    // whether the app may open. When it returns false, this handler does nothing
                    // more.
                    if (ZUtils.canStepInto(mactivity,mInfos.get(position),mUserInfo)){
                        // Passes "0" as the third argument and empty strings as the fifth and
                        // eighth. The app name is passed twice, as title and as app name.
                        AppWebviewActivity.intentActivity(mactivity, mInfos.get(position).getUrl(), mInfos.get(position).getAppname(), "0", "", mInfos.get(position).getAppid(), mInfos.get(position).getAppname(),"",mInfos.get(position).getServerDepartment(),mInfos.get(position).getIconpath(),mInfos.get(position).getRecommendLevel(),mInfos.get(position).getApplevel());
                    }

                }else{
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                }

            }
        });

        return itemView;
    }
}
