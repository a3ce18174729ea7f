/*
 * Shows searched light apps as list rows. Each getView call inflates a fresh row and shows the
 * app's name, department and icon, plus a collect button whose look follows the bean's isCollect
 * flag. A click on the button posts a bus event and disables the button. Without a logged-in user
 * the button is re-enabled and the login screen opens. With one, a collect or cancel request goes
 * out, and its JSON reply decides what to show. A click on the row opens the app's web view. The
 * optional listener hears only about a successful cancel.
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

public class MoreDyAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list. notifyMore appends into it, so it needs a non-null, modifiable list
     * already set.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    private Activity mactivity;
    /**
     * Optional callback. It is null until setOnClickListener is called and is invoked only after a
     * cancel succeeds.
     */
    private OnClickListener mListener;

    public MoreDyAdapter(Activity activity, List<LightAppBean> mInfos) {
        this.mactivity = activity;
        this.mInfos = mInfos;
    }

    /**
     * Swaps in the given list by reference and redraws. Any earlier list is no longer touched.
     */
    public void notifyRefresh(List<LightAppBean> list) {
        this.mInfos = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place and redraws.
     */
    public void notifyMore(List<LightAppBean> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        if (mInfos == null || mInfos.size() < 0) {
            return 0;
        } else {
            return mInfos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The position must be within the current list. There is no bounds guard.
        return mInfos.get(position);
    }



    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across notifyRefresh or
        // notifyMore.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
            // All rows share the one search_app layout, so a single view type is reported.
            return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused. A new row is inflated on each call, so the click listeners
        // below are always bound to this position.
        convertView = LayoutInflater.from(mactivity).inflate(R.layout.search_app, parent, false);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.im_light_app);
        final TextView tvName = (TextView) convertView.findViewById(R.id.tv_app_name);
        TextView tvbelong = (TextView) convertView.findViewById(R.id.tv_belong);

        final Button bt_collect = (Button) convertView.findViewById(R.id.bt_collect);
        tvName.setText(mInfos.get(position).getAppname());

        String icon=mInfos.get(position).getIconpath();

        tvbelong.setText(mInfos.get(position).getServerDepartment());
        // Only the exact string "0" shows the not-collected state. Any other value, including
        // null, shows the cancel state.
        if ("0".equals(mInfos.get(position).getIsCollect())){
            bt_collect.setText("收藏");
            bt_collect.setTextColor(mactivity.getResources().getColor(R.color.white));
            bt_collect.setBackgroundResource(R.drawable.circlecorner_collect);
        }else{
            bt_collect.setText("取消订阅");
            bt_collect.setTextColor(mactivity.getResources().getColor(R.color.app_theme_color));
            bt_collect.setBackgroundResource(R.drawable.circlecorner_uncollect);
        }
        bt_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The changeorder event is posted before the login check, so it fires even when no
                // request is made.
                RxBus.getInstace().post("changeorder","");
                // Disabling the button blocks a second request while one is in flight. Every path
                // below re-enables it, whether in a callback or the login branch.
                bt_collect.setClickable(false);
                bt_collect.setEnabled(false);
                FavoriteModel  fmodel=new FavoriteModel();
                String  userid="";
                String  username="";
                UserModel model = new UserModel();
                UserInfoBean info = model.getUserInfo();
                // isCollect is read again at click time, so the action follows the bean's current
                // state, which onSuccess may have changed since the row was drawn.
                if ("0".equals(mInfos.get(position).getIsCollect())){
                    // A user counts as logged in only when the user info exists and its uuid is
                    // non-empty.
                    if (info!=null&&!StringUtils.isEmpty(info.getUuid())) {
                        userid=info.getUuid();
                        username=info.getName();
                        fmodel.requestCollect(userid, username,mInfos.get(position).getAppid(), mInfos.get(position).getAppname(),"1").execute(new RequestCallBack<String>() {

                            @Override
                            public void onSuccess(String model) {
                                // The button is re-enabled before the body is parsed, so it
                                // becomes clickable again whether the reply is a success, a
                                // failure or malformed.
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                try {
                                    JSONObject object = new JSONObject(model);
                                    // A missing result key defaults to "false" and so counts as a
                                    // failure. A missing message falls back to the built-in
                                    // failure text.
                                    String result = object.optString("result","false");
                                    String message = object.optString("message","");
                                    if ("true".equals(result)) {
                                        bt_collect.setClickable(true);
                                        bt_collect.setEnabled(true);
                                        bt_collect.setText("已收藏");
                                        // Marking the bean as "1" makes a redrawn row, and the
                                        // next click, take the cancel path. The collect event is
                                        // then posted for other listeners.
                                        mInfos.get(position).setIsCollect("1");
                                        bt_collect.setTextColor(mactivity.getResources().getColor(R.color.app_theme_color));
                                        bt_collect.setBackgroundResource(R.drawable.circlecorner_uncollect);
                                        RxBus.getInstace().post("collect",null);
                                    }else{
                                        ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败" : message);
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON is treated as a failed
                                    // collect.
                                    e.printStackTrace();
                                    ToastUtils.showShort("收藏失败");
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                bt_collect.setClickable(true);
                                bt_collect.setEnabled(true);
                                // The msg passed to onFail is toasted as is, without a local
                                // fallback text.
                                ToastUtils.showShort(msg);
                            }
                        });
                    }else {
                        // The button is freed before the login screen opens, so the user can retry
                        // after logging in.
                        bt_collect.setClickable(true);
                        bt_collect.setEnabled(true);
                        Intent it = new Intent(mactivity, UserCommonLogin.class);
                        com.alipay.mobile.security.bio.runtime.Runtime.startActivity(it);
                    }
                }else {
                    if (info!=null&&!StringUtils.isEmpty(info.getUuid())) {
                        userid=info.getUuid();
                        // A successful cancel does not change the bean's flag or the button here.
                        // Updating the row is left to mListener, if it is set.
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
                                        ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消订阅成功" : message);
                                        // Nothing is notified when no listener is set.
                                        if(mListener!=null){
                                            mListener.onClick();
                                        }
                                    }else{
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
                                ToastUtils.showShort(msg);
                            }
                        });
                    }else {
                        bt_collect.setClickable(true);
                        bt_collect.setEnabled(true);
                        Intent it = new Intent(mactivity, UserCommonLogin.class);
                        com.alipay.mobile.security.bio.runtime.Runtime.startActivity(it);
                    }
                }
            }
        });

        // The icon loads asynchronously. The same placeholder shows while loading and when the
        // load fails, and there is no cross-fade.
        new LoaderUtils.Builder().load(icon).into(imageView)
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .error(R.drawable.lightapp_placeholder_icon)
                .hasCrossFade(false).show();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty appid blocks navigation and shows a toast instead.
                if (mInfos.get(position).getAppid()==null||"".equals(mInfos.get(position).getAppid())){
                    ToastUtils.showShort("当前应用没有标识符，无法进入");
                }else{
                    // The bean's fields are passed in the order intentActivity expects. The
                    // literal "0" and "" arguments are fixed for every row.
                    AppWebviewActivity.intentActivity(mactivity,mInfos.get(position).getUrl(),mInfos.get(position).getAppname(),"0","",mInfos.get(position).getAppid(),mInfos.get(position).getAppname(),"",mInfos.get(position).getServerDepartment(),mInfos.get(position).getIconpath(),mInfos.get(position).getRecommendLevel(),mInfos.get(position).getApplevel());
                }
            }
        });

        return convertView;
    }

    /**
     * Callback raised after a successful cancel, typically so the owner can reload the list.
     */
    public interface OnClickListener{
        public void onClick();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up after the next
     * notifyDataSetChanged.
     */
    public List<LightAppBean> getList() {
        return mInfos;
    }
}
