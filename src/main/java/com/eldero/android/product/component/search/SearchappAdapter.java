/*
 * Shows searched light apps as list rows with a subscribe button. It has the same row flow as the
 * more-results adapter: a fresh row per getView call, with name, department and icon, and a button
 * styled by the bean's isCollect flag. Both the subscribe and cancel replies update the bean and
 * the button in place and post a collect event on the bus. A cancel attempted without a logged-in
 * user only re-enables the button. A row click opens the app's web view, except for apps whose
 * name contains one fixed fragment, which open LightAppActivity with a fixed level.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.content.Intent;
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
import com.eldero.android.product.component.lightapp.LightAppActivity;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchappAdapter extends BaseAdapter {

    /**
     * The caller's list replaces this initial empty list in the constructor, so both share one
     * list. notifyMore needs that list to be non-null and modifiable.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    private Activity mactivity;

    public SearchappAdapter(Activity activity, List<LightAppBean> mInfos) {
        this.mactivity = activity;
        this.mInfos = mInfos;
    }

    /**
     * Replaces the list reference and redraws.
     */
    public void notifyRefresh(List<LightAppBean> list) {
        this.mInfos = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the shared list, then redraws.
     */
    public void notifyMore(List<LightAppBean> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (mInfos == null || mInfos.size() < 0) {
            return 0;
        } else {
            return mInfos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The position must be within the current list.
        return mInfos.get(position);
    }



    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
            // Only one row layout is used.
            return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so the captured position and the
        // listeners belong to this row alone.
        convertView = LayoutInflater.from(mactivity).inflate(R.layout.search_app, parent, false);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.im_light_app);
        final TextView tvName = (TextView) convertView.findViewById(R.id.tv_app_name);
        TextView tvbelong = (TextView) convertView.findViewById(R.id.tv_belong);

        final Button bt_collect = (Button) convertView.findViewById(R.id.bt_collect);
        tvName.setText(mInfos.get(position).getAppname());

        String icon=mInfos.get(position).getIconpath();

        tvbelong.setText(mInfos.get(position).getServerDepartment());
        // Only "0" means not subscribed. Any other value, including null, shows the subscribed
        // style.
        if ("0".equals(mInfos.get(position).getIsCollect())){
            bt_collect.setText("订阅");
            bt_collect.setTextColor(mactivity.getResources().getColor(R.color.app_theme_color));
            bt_collect.setBackgroundResource(R.drawable.circlecorner_uncollect);
        }else{
            bt_collect.setText("已订阅");
            bt_collect.setTextColor(mactivity.getResources().getColor(R.color.white));
            bt_collect.setBackgroundResource(R.drawable.circlecorner_collect);
        }
        bt_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This event is posted on every button click, before the login check.
                RxBus.getInstace().post("changeorder","");
                // The button stays disabled until the request callback or the no-user branch turns
                // it back on, which prevents duplicate requests.
                bt_collect.setClickable(false);
                bt_collect.setEnabled(false);
                FavoriteModel  fmodel=new FavoriteModel();
                String  userid="";
                String  username="";
                UserModel model = new UserModel();
                UserInfoBean info = model.getUserInfo();
                if ("0".equals(mInfos.get(position).getIsCollect())){
                    // Being logged in requires user info with a non-empty uuid.
                    if (info!=null&&!StringUtils.isEmpty(info.getUuid())) {
                        userid=info.getUuid();
                        username=info.getName();
                        fmodel.requestCollect(userid, username,mInfos.get(position).getAppid(), mInfos.get(position).getAppname(),"1").execute(new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(String model) {
                                // The button is re-enabled before parsing, so a malformed or
                                // failed reply still leaves it usable.
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                try {
                                    JSONObject object = new JSONObject(model);
                                    // Without a result key the reply counts as failed. Without a
                                    // message the built-in failure text is shown.
                                    String result = object.optString("result","false");
                                    String message = object.optString("message","");
                                    if ("true".equals(result)) {
                                        bt_collect.setClickable(true);
                                        bt_collect.setEnabled(true);
                                        bt_collect.setText("已订阅");
                                        // Setting the flag to "1" makes the next click take the
                                        // cancel branch and makes redrawn rows show the subscribed
                                        // state.
                                        mInfos.get(position).setIsCollect("1");
                                        bt_collect.setTextColor(mactivity.getResources().getColor(R.color.white));
                                        bt_collect.setBackgroundResource(R.drawable.circlecorner_collect);
                                        RxBus.getInstace().post("collect",null);
                                    }else{
                                        ToastUtils.showShort(StringUtils.isEmpty(message) ? "订阅失败" : message);
                                    }
                                } catch (JSONException e) {
                                    // A reply body that is not JSON is reported as a failed
                                    // subscribe.
                                    e.printStackTrace();
                                    ToastUtils.showShort("订阅失败");
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                ToastUtils.showShort(msg);
                            }
                        });
                    }else {
                        // With no logged-in user the button is freed and the login screen is
                        // started.
                        bt_collect.setClickable(true);
                        bt_collect.setEnabled(true);
                        Intent it = new Intent(mactivity, UserCommonLogin.class);
                        com.alipay.mobile.security.bio.runtime.Runtime.startActivity(it);
                    }
                }else {
                    // Unlike the subscribe branch, a cancel without a logged-in user does not open
                    // the login screen. It only re-enables the button.
                    if (info!=null&&!StringUtils.isEmpty(info.getUuid())) {
                        userid=info.getUuid();
                        fmodel.requestCancelCollect(userid,mInfos.get(position).getAppid(),"1").execute(new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(String model) {
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                try {
                                    JSONObject object = new JSONObject(model);
                                    String result = object.optString("result","false");
                                    String message = object.optString("message","");
                                    if ("true".equals(result)) {
                                        bt_collect.setClickable(true);
                                        bt_collect.setEnabled(true);
                                        bt_collect.setText("订阅");
                                        // Resetting the flag to "0" restores the subscribe state,
                                        // so the row can be subscribed again without reloading the
                                        // list.
                                        mInfos.get(position).setIsCollect("0");
                                        bt_collect.setTextColor(mactivity.getResources().getColor(R.color.app_theme_color));
                                        bt_collect.setBackgroundResource(R.drawable.circlecorner_uncollect);
                                        RxBus.getInstace().post("collect",null);
                                    }else{
                                        // A server message takes priority over the built-in
                                        // failure text.
                                        ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消订阅失败" : message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("取消订阅失败");
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                // The failure msg from the request layer is toasted as it arrives.
                                ToastUtils.showShort(msg);
                            }
                        });
                    }else {
                        bt_collect.setClickable(true);
                        bt_collect.setEnabled(true);
                    }
                }
            }
        });

        // The icon loads asynchronously, with the same placeholder shown while loading and on
        // error.
        new LoaderUtils.Builder().load(icon).into(imageView)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .hasCrossFade(false).show();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without an appid, null or empty, cannot be opened.
                if (mInfos.get(position).getAppid()==null||"".equals(mInfos.get(position).getAppid())){
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                }else{
                    // Apps whose name contains this fixed fragment open LightAppActivity directly
                    // with the level forced to "3". Other apps go through AppWebviewActivity.
                    // getAppname must be non-null here.
                    if (mInfos.get(position).getAppname().contains("山东企业融资")){
                        Intent mIntent = new Intent(mactivity, LightAppActivity.class);

                        mIntent.putExtra("url", mInfos.get(position).getUrl());
                        mIntent.putExtra("name", mInfos.get(position).getAppname());
                        mIntent.putExtra("appid", mInfos.get(position).getAppid());
                        mIntent.putExtra("appname", mInfos.get(position).getAppname());
                        mIntent.putExtra("applevel", "3");
                        mactivity.startActivity(mIntent);
                    }else{
                        // The fields are passed in the order intentActivity expects. The "0" and
                        // "" arguments are the same for every row.
                        AppWebviewActivity.intentActivity(mactivity,mInfos.get(position).getUrl(),mInfos.get(position).getAppname(),"0","",mInfos.get(position).getAppid(),mInfos.get(position).getAppname(),"",mInfos.get(position).getServerDepartment(),mInfos.get(position).getIconpath(),mInfos.get(position).getRecommendLevel(),mInfos.get(position).getApplevel());
                    }

                }
            }
        });

        return convertView;
    }

    /**
     * Exposes the live backing list, not a copy.
     */
    public List<LightAppBean> getList() {
        return mInfos;
    }
}
