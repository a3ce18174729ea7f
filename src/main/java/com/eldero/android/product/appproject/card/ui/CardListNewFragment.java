/*
 * Shows the cards under one parent id and lets the user subscribe to them. initData reads the id
 * from the arguments and asks the presenter for cards. The presenter answers through showCardList
 * or showEmptyView, and both close the loading indicator. showCardList builds a new
 * CardListAdapter inside the DelegateAdapter and sends each subscribe tap to login, an auth prompt
 * or the confirm dialog, depending on the cached user.
 */
package com.eldero.android.product.appproject.card.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.ui.mvp.CardListNewContract;
import com.eldero.android.product.appproject.card.ui.mvp.CardListNewPresenter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardListNewFragment extends BaseFragment<CardListNewPresenter> implements CardListNewContract.View {

	@BindView(R.id.general_refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.general_recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.home_nodata_tv)
	TextView home_nodata_tv;
	private DelegateAdapter delegateAdapter;

	/**
	 * Recreated on every showCardList and used by showDialog to redraw after a subscription; it
	 * stays null until the first list arrives.
	 */
	CardListAdapter cardListAdapter = null;

	private String parentId;
	public static final String PARENT_ID = "parentId";

	/**
	 * Cached login user, re-read in initData and onResume; the click handler treats null as not
	 * logged in.
	 */
	private UserInfoBean mUserInfoEntity = null;
	List<LightAppBean> cardList = new ArrayList<>();

	/**
	 * Stores the id under PARENT_ID so initData can read it back after the fragment is created.
	 */
	public static CardListNewFragment newInstance(String id) {
		Bundle args = new Bundle();
		args.putString(PARENT_ID, id);
		CardListNewFragment fragment = new CardListNewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Re-runs the query with the current parentId without showing the loading indicator.
	 */
	public void updateData() {
		presenter.queryCards(parentId);
	}

	@SuppressLint("CheckResult")
	@Override
	protected void initView() {
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableLoadMore(false);

		final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(layoutManager);

		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		mRecyclerView.setRecycledViewPool(viewPool);
		// 设置 ItemView 复用池的最大容量
		viewPool.setMaxRecycledViews(1, 10);

		viewPool.setMaxRecycledViews(19, 2);

		// With the true flag vlayout keeps each child adapter's view types as they are, so the
		// card rows' type 1 meets the pool cap set above.
		delegateAdapter = new DelegateAdapter(layoutManager, true);
		mRecyclerView.setAdapter(delegateAdapter);
	}

	@Override
	protected void initData() {
		//初始化用户信息
		mUserInfoEntity = new UserModel().getUserInfo();
		//初始化关键参数
		Bundle bundle = getArguments();
		if (null != bundle) {
			// A missing key gives an empty id, and with no arguments at all parentId stays null.
			parentId = bundle.getString(PARENT_ID, "");
		}
		// The indicator opened here is closed in showCardList, showEmptyView or onDestroyView.
		LoadingUtils.show(getActivity(), "加载中");
		presenter.queryCards(parentId);
		mUserInfoEntity = new UserModel().getUserInfo();
	}

	@Override
	public void setPresenter() {
		presenter = new CardListNewPresenter();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.general_refresh_recyclerview;
	}

	@Override
	public void toastMessage(String msg) {

	}

	@Override
	public void showEmptyView() {
		LoadingUtils.cancel();
		// The connection toast appears only when the device is offline; otherwise an empty result
		// shows nothing.
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showShort("连接失败");
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LoadingUtils.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading the user on each resume lets the click handler see a user stored after the
		// fragment was paused.
		mUserInfoEntity = new UserModel().getUserInfo();
	}

	/**
	 * Asks for confirmation. On success the card is marked subscribed, the list is rebuilt through
	 * CardModel.updateCards, "subscribe2" is posted on RxBus and the rows are redrawn. onFail
	 * shows "订阅失败".
	 */
	public void showDialog(LightAppBean data) {
		AlertDialog dialog;
		dialog = new AlertDialog.Builder(getActivity())
				.setMessage("是否订阅").setPositiveButton("确定", (dialogInterface, which) -> {
					new CardModel().requestFavourite(mUserInfoEntity.getUserid(), mUserInfoEntity.getRealname(), data.getResourceid(), "1", data.getSpec(), data).execute(new RequestCallBack<String>() {
						@Override
						public void onSuccess(String response) {
							try {
								JSONObject js = new JSONObject(response);
								// optString turns a JSON true into the text "true", so
								// {"result":true} and {"result":"true"} both pass the contains
								// check, and a missing key reads as "false".
								String result = js.optString("result", "false");
								if(result.contains("true")){
									ToastUtils.showShort("订阅成功");
									data.setIssubscribe(true);
									cardList = new CardModel().updateCards(data);
									RxBus.getInstace().post("subscribe2", null);
									cardListAdapter.notify(cardList);
								}else{
									// The server's msg is shown when present, otherwise the
									// generic failure text.
									ToastUtils.showShort(js.optString("msg", "订阅失败"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtils.showShort("订阅失败");
							}
						}

						@Override
						public void onFail(int errCode, String errMsg) {
							ToastUtils.showShort("订阅失败");
						}
					});
					// The dialog closes as soon as the request starts, and the result arrives
					// later as a toast.
					dialogInterface.dismiss();
				}).setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create();
		dialog.show();
	}

	public void showToAuthDialog(LightAppBean data) {
		View guideUploadView = LayoutInflater.from(getActivity()).inflate(R.layout.card_to_auth_tips, null);
		TextView tv_celsvip = guideUploadView.findViewById(R.id.tv_quxiao);
		TextView tv_agree = guideUploadView.findViewById(R.id.tv_qianwang);
		TextView tv_title = guideUploadView.findViewById(R.id.tv_title);
		tv_title.setTypeface(Typeface.DEFAULT_BOLD);
		Dialog transactionDialog = new Dialog(getActivity());
		transactionDialog.setContentView(guideUploadView);
		transactionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Both buttons only close the dialog; the agree button ignores a tap that DoubleClickUtils
		// flags as a double click.
		tv_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DoubleClickUtils.isDoubleClick()) {
					return;
				}
				transactionDialog.dismiss();
			}
		});
		tv_celsvip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				transactionDialog.dismiss();
			}
		});

		transactionDialog.show();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		WindowManager.LayoutParams params = transactionDialog.getWindow().getAttributes();
		// Width and height both scale from screen width, so on a 1080-pixel-wide screen the dialog
		// is 756 by 432 pixels; the sizes are written back after show().
		params.width = (int) (w * 0.7);
		params.height = (int) (w * 0.4);
		transactionDialog.setCanceledOnTouchOutside(false);
		transactionDialog.getWindow().setAttributes(params);
	}


	@Override
	public void showCardList(List<LightAppBean> cardList) {
		// The previous adapter and its child views are removed first, so repeated results never
		// stack two card sections.
		delegateAdapter.removeAdapter(cardListAdapter);
		mRecyclerView.removeAllViews();
		LoadingUtils.cancel();
		this.cardList = cardList;
		// A null list shows the no-data text, while an empty list still hides it and simply shows
		// no rows.
		if (this.cardList != null) {
			cardListAdapter = new CardListAdapter(cardList);
			//未登录先去登录，未认证提示认证，否则弹出订阅确认。
			cardListAdapter.setOnItemClickListener(data -> {
				if (mUserInfoEntity == null) {
					SdLoginUtils.intentLogin(getActivity());
					return;
				}
				String authlevel = mUserInfoEntity.getAuthlevel();
				// User type "1" with auth level "0" gets the auth prompt; every other logged-in
				// user gets the subscribe confirmation.
				if (mUserInfoEntity.getUsertype().equals("1") && "0".equals(authlevel)) {
					showToAuthDialog(data);
				} else {
					showDialog(data);
				}
			});
			delegateAdapter.addAdapter(cardListAdapter);
			home_nodata_tv.setVisibility(View.GONE);
		} else {
			home_nodata_tv.setVisibility(View.VISIBLE);
		}
	}


}
