/*
 * Pager adapter that draws each ZhengjianEntity as a banner card and routes taps on it. A tap with
 * no logged-in user opens the login screen. A type "0" card, when the user has a card id and real
 * name, signs them through SignUtil and launches the ESSC SDK with the signed parameters. Any
 * other case requests the app list for the entity's gl value and opens the first app's URL in the
 * web view. notifyChanged swaps the backing list; because getItemPosition returns POSITION_NONE,
 * every page is then rebuilt.
 */
package com.eldero.android.product.appproject.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.bean.ImageUtil;
import com.eldero.android.product.card.model.CardModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.utils.SignUtil;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FristBannerAdapter extends PagerAdapter {
	private Activity activity;
	private List<ZhengjianEntity> list = new ArrayList();
	/**
	 * Shared by all adapter instances and handed to startSdk as the result listener.
	 */
	private static ESSCCallBack esscCallBack;

	public FristBannerAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show up on
	 * the next rebuild.
	 */
	public void notifyChanged(List<ZhengjianEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The modulo keeps the index inside the list; with two entries, position 3 maps to index
		// 1. An empty list gives getCount 0, so this method is not reached.
		final ZhengjianEntity zhengjianEntity = list.get(position % list.size());

		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.user_banner_layout, container, false);

		ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.imageView);
		ImageView im_icon = (ImageView) relativeLayout.findViewById(R.id.im_icon);
		TextView tv_belong = (TextView) relativeLayout.findViewById(R.id.tv_belong);
		TextView tv_name = (TextView) relativeLayout.findViewById(R.id.tv_name);
		TextView tv_shuoming = (TextView) relativeLayout.findViewById(R.id.tv_shuoming);
		TextView tv_bd = (TextView) relativeLayout.findViewById(R.id.tv_bd);

		relativeLayout.setOnClickListener(v -> {
			// Rapid repeated taps are dropped, so a single gesture cannot launch two screens.
			if (DoubleClickUtils.isDoubleClick()) return;
			// User info is read at tap time, so a login made after the page was drawn is honored.
			UserInfoBean bean = new UserModel().getUserInfo();
			if (bean == null) {
				Intent intent = new Intent();
				intent.setClass(activity, UserCommonLogin.class);
				activity.startActivity(intent);
			} else {
				// Only empty strings are checked. A type "0" card whose user lacks a card id or
				// real name falls through to the app-list request below instead of signing.
				if ("0".equals(zhengjianEntity.getType()) && !"".equals(bean.getCardid()) && !"".equals(bean.getRealname())) {
					SignUtil.sign(bean.getCardid(), bean.getRealname(), "", "", "", "", "", "", new SignUtil.CallBackNet() {
						@Override
						public void onSuccess(String params) {
							// The signed parameters are appended to the SDK's main URL as its
							// query string.
							EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getMainUrl() + "?" + params, esscCallBack);
						}

						@Override
						public void onFail(String errorMsg) {
							ToastUtils.showShort(errorMsg);
						}
					});
				} else {
					new CardModel().requestApps(zhengjianEntity.getGl()).execute(new RequestCallBack<String>() {
						@Override
						public void onSuccess(String data) {
							try {
								JSONObject jsonObject = new JSONObject(data);
								String apps = jsonObject.optString("apps", "");
								// "apps" holds a JSON array encoded as a string, and only its
								// first element is used. An empty array throws JSONException,
								// which shows the maintenance toast.
								JSONArray jsonArray = new JSONArray(apps);
								JSONObject appsDTO = jsonArray.getJSONObject(0);
								String url = appsDTO.optString("url", "");
								if ("3".equals(zhengjianEntity.getType())) {
									// For type "3", idCode, licenseName and name are joined onto
									// the app URL with '&'.
									WebviewActivity.intentActivity(activity, url + "&idCode=" + bean.getCardid() + "&licenseName=机动车驾驶证电子信息&name=" + bean.getRealname(), "", "0", "0");
								} else {
									WebviewActivity.intentActivity(activity, url, "", "0", "0");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtils.showShort("此功能正在维护中");
							}
						}

						@Override
						public void onFail(int i, String s) {
							ToastUtils.showShort("此功能正在维护中");
						}
					});
				}
			}
		});

		tv_belong.setText(list.get(position).getBelong());
		tv_name.setText(list.get(position).getName());
		tv_shuoming.setText(list.get(position).getShuoming());
		tv_bd.setText("未关联");
		im_icon.setImageResource(R.drawable.icon_sb);
		ImageUtil.loadImage(imageView, list.get(position).getImgurl());
		// Example: on a 1080 px wide screen where 60 dp is 180 px, the width is 900 and the height
		// 900 * 2 / 5 = 360.
		int scaleWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
		int scaleHeidht = scaleWidth * 2 / 5;
		// The cast holds because inflating with the container as parent gives the view
		// ViewPager.LayoutParams.
		ViewPager.LayoutParams lp = (ViewPager.LayoutParams) relativeLayout.getLayoutParams();
		lp.height = scaleHeidht;
		lp.width = scaleWidth;

		relativeLayout.setLayoutParams(lp);
		//将view添加到viewGroup中
		container.addView(relativeLayout);

		return relativeLayout;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager destroy and re-create every page on
		// notifyDataSetChanged, instead of keeping stale cards.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by the very view that instantiateItem returned.
		return view == object;
	}
}
