/*
 * Shows searched light apps as rows of icon, name and serving department, and sends a row tap to
 * the right screen. The tap handler checks in order. A missing appid gives a toast. A name
 * containing the financing phrase opens LightAppActivity with applevel "3". The
 * social-security-card, business-licence and e-signature apps each get their own login,
 * authentication and user-type checks. Every other app opens AppWebviewActivity, either directly
 * for open apps or after login and ZUtils.canStepInto. notifyRefresh replaces the list and
 * notifyMore appends to it.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.utils.SignUtil;
import com.eldero.android.sdzwfw.activity.wxapi.WXEntryActivity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索轻应用Adapter
 */

public class SearchappAdapter extends BaseAdapter {

	Activity mactivity;
	/**
	 * Shares the caller's list object, so notifyMore appends to that object in place.
	 */
	protected List<LightAppBean> mInfos = new ArrayList<>();

	public SearchappAdapter(Activity mActivity, List<LightAppBean> mInfos) {
		this.mactivity = mActivity;
		this.mInfos = mInfos;
	}

	public void notifyRefresh(List<LightAppBean> mInfos) {
		this.mInfos = mInfos;
		notifyDataSetChanged();
	}

	public void notifyMore(List<LightAppBean> mInfos) {
		this.mInfos.addAll(mInfos);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mInfos != null && mInfos.size() >= 0) {
			return mInfos.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and ignores convertView, so the lambda below captures this
		// row's position.
		View itemView = LayoutInflater.from(mactivity).inflate(R.layout.search_app, parent, false);
		ImageView icon = (ImageView) itemView.findViewById(R.id.im_light_app);
		TextView name = itemView.findViewById(R.id.tv_app_name);
		TextView belong = itemView.findViewById(R.id.tv_belong);
		name.setText(mInfos.get(position).getAppname());
		String iconpath = mInfos.get(position).getIconpath();
		belong.setText(mInfos.get(position).getServerDepartment());
		new LoaderUtils.Builder().load(iconpath).into(icon).placeholder(R.drawable.lightapp_placeholder_icon)
				.error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();

		itemView.setOnClickListener(v -> {
			if (mInfos.get(position).getAppid() != null && !"".equals(mInfos.get(position).getAppid()) ) {
				// The name match comes before every login check, so this app opens even with no
				// logged-in user.
				if (mInfos.get(position).getAppname().contains("山东企业融资")){
					Intent returnToMain = new Intent(mactivity, LightAppActivity.class);
					returnToMain.putExtra("url", mInfos.get(position).getUrl());
					returnToMain.putExtra("name", mInfos.get(position).getAppname());
					returnToMain.putExtra("appid", mInfos.get(position).getAppid());
					returnToMain.putExtra("appname", mInfos.get(position).getAppname());
					returnToMain.putExtra("applevel", "3");
					mactivity.startActivity(returnToMain);
				}else{
				// User info is read once per tap, and the special branches use this snapshot.
				// canStepInto below reads it again.
				UserModel userModel = new UserModel();
				UserInfoBean mUserInfo = userModel.getUserInfo();
					String applevle = mInfos.get(position).getApplevel();
					String lightapunature = mInfos.get(position).getLightNature();

					// The social security card needs a user, an authlevel other than "0" and a
					// usertype other than "2". With both card id and real name present, it signs
					// them and starts the SDK with the signed query appended to the main URL after
					// "?".
					if ("社会保障卡".equals(mInfos.get(position).getAppname())){
						if (mUserInfo == null) {
							SdLoginUtils.intentLogin(mactivity);
							return;
						}
						if ("0".equals(mUserInfo.getAuthlevel())) {
							ZUtils.showToAuthDialog(mactivity);
							return;
						}
						if ("2".equals(mUserInfo.getUsertype())) {
							ToastUtils.showLong(R.string.card_person);
							return;
						}
						if (!StringUtils.isTrimEmpty(mUserInfo.getCardid())
								&& !StringUtils.isTrimEmpty(mUserInfo.getRealname())) {
							SignUtil.sign(mUserInfo.getCardid(), mUserInfo.getRealname(), "", "", "", "", "", "",
									new SignUtil.CallBackNet() {
										@Override
										public void onSuccess(String response) {
											// When DoubleClickUtils reports a double click, the
											// SDK is not started for this reply.
											if (DoubleClickUtils.isDoubleClick()) {
												return;
											}
											BaseConfig.requestCountNew();
											EsscSDK.getInstance().startSdk(mactivity, Biap.getInstance().getMainUrl()+"?" + response, s -> {
											});
										}

										@Override
										public void onFail(String errorMsg) {
											// A signing failure only shows its message, and the
											// tap ends there.
											ToastUtils.showShort(errorMsg);
										}
									});
							return;
						}
						// 证件号或姓名为空时按普通轻应用处理
					}else if (mInfos.get(position).getAppname().equals("电子营业执照")){
						if (mUserInfo == null) {
							SdLoginUtils.intentLogin(mactivity);
						} else {
							String authlevel = mUserInfo.getAuthlevel();//根据authlevel判断是否已认证
							String usertype = mUserInfo.getUsertype();//根据usertype判断是否法人或者个人登录
							String userTyle =mInfos.get(position).getLightNature();//提供服务的权限范围

							// Any lightNature other than "2", null included, is treated as "1".
							// The user's usertype must then equal it. For example, lightNature "0"
							// with usertype "1" passes on to the authlevel check, while usertype
							// "2" gets the personal-card toast.
							if (!"2".equals(userTyle)){
								userTyle = "1";
							}
							if(usertype.equals(userTyle)){
								if(!"0".equals(authlevel)){
									ASDWebViewActivity.start(mactivity,"0","");
								}else{
									ZUtils.showToAuthDialog(mactivity);
								}
							}else{
								// On a mismatch, the toast names the account type the app
								// requires: legal-person for scope "2", personal otherwise.
								if (userTyle.equals("2")){
									ToastUtils.showLong(R.string.card_legal);
								}else{
									ToastUtils.showLong(R.string.card_person);
								}
							}

						}
						// This return means the business-licence app never reaches the generic
						// AppWebviewActivity path below.
						return;
					}else if (mInfos.get(position).getAppname().contains("电子签")){
						if (mUserInfo == null) {
							SdLoginUtils.intentLogin(mactivity);
						} else {
							String authlevel = mUserInfo.getAuthlevel();//根据authlevel判断是否已认证
							String usertype = mUserInfo.getUsertype();//根据usertype判断是否法人或者个人登录
							String userTyle =mInfos.get(position).getLightNature();//提供服务的权限范围

							if (!"2".equals(userTyle)){
								userTyle = "1";
							}
							if(usertype.equals(userTyle)){
								if(!"0".equals(authlevel)){
									WXEntryActivity.launch(mactivity);
								}else{
									ZUtils.showToAuthDialog(mactivity);
								}
							}else{
								if (userTyle.equals("2")){
									ToastUtils.showLong(R.string.card_legal);
								}else{
									ToastUtils.showLong(R.string.card_person);
								}
							}

						}
						return;
					}

					// Open apps have a lightNature other than "2" and an applevel of "0" or blank,
					// and they open without login. For example, lightNature "1" with applevel ""
					// opens here, while applevel "2" falls through to the login check.
					if (!"2".equals(lightapunature) && ("0".equals(applevle)||StringUtils.isTrimEmpty(applevle))){
						AppWebviewActivity.intentActivity(mactivity, mInfos.get(position).getUrl(), mInfos.get(position).getAppname(), "0", "", mInfos.get(position).getAppid(), mInfos.get(position).getAppname(), "", mInfos.get(position).getServerDepartment(), mInfos.get(position).getIconpath(), mInfos.get(position).getRecommendLevel(), mInfos.get(position).getApplevel());
						return;
					}
					// Every remaining app, including the social security card with a missing id or
					// name, needs a logged-in user.
					if (mUserInfo == null){
						SdLoginUtils.intentLogin(mactivity);
						return;
					}
					// canStepInto is the final gate. When it returns false, the tap has no further
					// effect here.
					if (ZUtils.canStepInto(mactivity,mInfos.get(position),userModel.getUserInfo())){
						AppWebviewActivity.intentActivity(mactivity, mInfos.get(position).getUrl(), mInfos.get(position).getAppname(), "0", "", mInfos.get(position).getAppid(), mInfos.get(position).getAppname(), "", mInfos.get(position).getServerDepartment(), mInfos.get(position).getIconpath(), mInfos.get(position).getRecommendLevel(), mInfos.get(position).getApplevel());
					}
				}
			} else {
				// An app with a null or empty appid cannot be opened, so only a toast is shown.
				ToastUtils.showShort("当前应用没有标识符，无法进入");
			}
		});

		return itemView;
	}
}
