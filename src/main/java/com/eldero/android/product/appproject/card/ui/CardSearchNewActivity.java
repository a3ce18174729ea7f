/*
 * Runs a keyword search in two steps, first for personal items ("2") and then for legal-person
 * items ("3"). The "3" request is sent only from inside the "2" result callback. Each result adds
 * an optional title section and a list section to mAdapters, which is then pushed to the vlayout
 * DelegateAdapter. Tapping an item checks the cached user: with no user it opens login, with user
 * type "1" and auth level "0" it opens the auth dialog, and otherwise it asks to subscribe. A
 * successful subscription refreshes the matching section and posts an RxBus event. When
 * StringUtils.isChinese rejects newly typed text, the field is put back to its earlier text, and
 * clearing the field resets the results.
 */
package com.eldero.android.product.appproject.card.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.ui.mvp.CardNewContract;
import com.eldero.android.product.appproject.card.ui.mvp.CardNewPresenter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.utils.RxBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSearchNewActivity extends BaseActivity<CardNewPresenter> implements CardNewContract.View {

	
	
	
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	
	@BindView(R.id.search_et)
	EditTextWithDelete keywordEdit;

	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	
	@BindView(R.id.tv_nodata)
	TextView tv_nodata;

	
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;

	
	/**
	 * Hosts the section adapters; it is attached to recyclerView in initView and reattached each
	 * time the results are cleared.
	 */
	private DelegateAdapter delegateAdapter;
	
	/**
	 * Sections are added in this order: personal title (only when there are results), personal
	 * list, legal title (only when there are results), legal list. It is replaced by a new empty
	 * list on each new search and on each reset.
	 */
	private List<DelegateAdapter.Adapter> mAdapters;
	
	/**
	 * 个人和法人的标题adapter
	 */
	private CardSearchItemTitleAdapter grCardSearchTitleAdapter, frCardSearchTitleAdapter;
	
	
	/**
	 * 用来判断是否为中文输入
	 */
	private boolean isChinese;
	/**
	 * Read in initData and again on every resume. When it is null, item clicks open the login
	 * page instead of subscribing.
	 */
	UserInfoBean userInfoBean;
	/**
	 * The last trimmed keyword that was submitted; it is reused for the "3" query and for
	 * updateCardsOfKeyWord after a subscription.
	 */
	String keyword = "";


	/**
	 * A new adapter is created for every result; after subscribing, the one to refresh is chosen
	 * by the returned items' parentid. Each stays null until its first result arrives.
	 */
	CardListSearchAdapter grSearchAdapter = null,
			frSearchAdapter = null;
	
	
	/**
	 * Overwritten by the presenter's list in showSearchCards, so it can become null; the no-data
	 * check accepts both null and empty.
	 */
	List<LightAppBean> searchGRAppList = new ArrayList<>();
	List<LightAppBean> searchFRApsList = new ArrayList<>();

	
	 /**
	  * The field text from just before an edit, saved only while the previous edit was accepted,
	  * so it holds the last accepted text to restore.
	  */
	 private String temp = ""; 
	 
	 
	 
	 /**
	  * Opens the screen with no extras.
	  */
	 public static void intent(Activity activity){
		 Intent intent = new Intent(activity,CardSearchNewActivity.class);
		 activity.startActivity(intent);
	 }


	@Override
	@SuppressLint("CheckResult")
	protected void initData() {
		userInfoBean = new UserModel().getUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		userInfoBean = new UserModel().getUserInfo();
	}
	
	
	private void showSearchContent() {
		tv_nodata.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Resets to the empty state: it drops all sections, reattaches the adapter and hides the list;
	 * showSearchContent shows the list again when results come back.
	 */
	private void showCardList() {
		tv_nodata.setVisibility(View.GONE);
		delegateAdapter.removeAdapters(mAdapters);
		mAdapters = new LinkedList<>();
		recyclerView.removeAllViews();
		recyclerView.setAdapter(delegateAdapter);
		recyclerView.setVisibility(View.GONE);
	}
	

	@Override
	protected void initView() {
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
		recyclerView.setRecycledViewPool(viewPool);
		// Caps the shared pool per view type at 10 for type 1 and 2 each for types 19 and 11; the
		// same pool object is kept, so these caps apply even though they are set after attaching
		// it.
		viewPool.setMaxRecycledViews(1, 10);
		viewPool.setMaxRecycledViews(19, 2);
		viewPool.setMaxRecycledViews(11, 2);
		
		
		// With true, vlayout treats sub-adapter view types as shared, so section adapters that
		// return the same type can reuse each other's views.
		delegateAdapter = new DelegateAdapter(layoutManager, true);
		recyclerView.setAdapter(delegateAdapter);
		
		mAdapters = new LinkedList<>();

		
		tv_cancel.setOnClickListener(v -> finish());
		
		
		keywordEdit.setOnEditorActionListener((v, actionId, event) -> {

			// Search, Done and unspecified actions all start a search; unspecified covers a
			// hardware Enter key.
			if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
				// A hardware Enter sends both a down and an up event; acting only on down, or on a
				// null soft-keyboard event, runs one search, and returning true consumes both.
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
					search_txtClick();
				}
				return true;
			}
			return false;
		});
		
			//监听EditText的输入状态
		keywordEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
				// Saves only while the last edit was accepted, so a rejected insertion cannot
				// overwrite the text to restore.
				if(isChinese){
					temp = seq.toString();
				}
			}
			
			@Override
			public void onTextChanged(CharSequence seq, int start, int before, int count) {
				// before == 0 means a pure insertion. The checked text runs from the insertion
				// point to the end of the field, so it also includes any existing characters after
				// the caret.
				if(before == 0){
					CharSequence subSequence = seq.subSequence(start, seq.length());
					isChinese = StringUtils.isChinese(subSequence.toString());
				}else{
					// Deletions and replacements are always accepted.
					isChinese = true;
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The nested setText replaces non-empty text, so this watcher sees before > 0 and
				// sets isChinese back to true; the restore is therefore not rejected again.
				if(!isChinese){
					keywordEdit.setText(temp);
					keywordEdit.setSelection(temp.length());
					keywordEdit.invalidate();
					ToastUtils.showShort("请输入中文字符");
				}
				// An empty or whitespace-only field clears the results, whether it was emptied by
				// hand or by the restore above.
				if(StringUtils.isTrimEmpty(keywordEdit.getText().toString())) {
					showCardList();
				}
			}
		});
		
		//点击了右边的删除按钮
		keywordEdit.setOnDeleteListener(()->showCardList());
		
		rl_back.setOnClickListener(v -> finish());
		
		

	}

	@Override
	protected int getContentViewId() {
		return R.layout.card_search_activity;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog still showing when the screen goes away.
		LoadingUtils.cancel();
	}



	@Override
	public void setPresenter() {
		presenter = new CardNewPresenter();
	}

	@Override
	public void showEmptyView() {
		LoadingUtils.cancel();
		// The toast appears only when offline; otherwise the failure is silent.
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showShort("连接失败");
		}
	}

	@Override
	public void showAllCards(List<LightAppBean> appList) {
		//不用
	}

	@Override
	public void toastMessage(String text) {
		// Only closes the loading dialog; the text is not shown.
		LoadingUtils.cancel();
	}

	
	
	
	private void search_txtClick() {
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
		
		keyword = keywordEdit.getText().toString().trim();
		// An empty keyword after trimming shows search_toast_one and sends no request.
		if (!"".equals(keyword)) {
			keyword = keyword.trim();
			if (!"".equals(keyword)) {
				// Old sections are removed before the query so the two new responses build the
				// list from empty.
				delegateAdapter.removeAdapters(mAdapters);
				mAdapters = new LinkedList<>();
				recyclerView.removeAllViews();
				recyclerView.setAdapter(delegateAdapter);
				// Cancelled in showSearchCards when a response arrives, or in showEmptyView or
				// toastMessage on failure.
				LoadingUtils.show(this,"加载中..");
				tv_nodata.setVisibility(View.GONE);
				//查询个人可申办事项
				presenter.quertyCardsByKeyWord(keyword,"2");
			} else {
				ToastUtils.showShort(R.string.search_toast_two);
			}
		} else {
			ToastUtils.showShort(R.string.search_toast_one);
		}
	}
	
	/**
	 * 订阅确认弹框
	 */
	public void showDialog(LightAppBean resourceBean) {
		// userInfoBean is read without a null check; both click handlers reach this only when it
		// is non-null. The dialog closes as soon as the request is sent.
		new AlertDialog.Builder(this)
				.setMessage("是否订阅")
				.setPositiveButton("确定", (dialog, which) -> {
					new CardModel().requestFavourite(userInfoBean.getUserid(),userInfoBean.getRealname(),
							resourceBean.getResourceid(),"1",resourceBean.getSpec(),resourceBean)
							.execute(new RequestCallBack<String>() {
								@Override
								public void onSuccess(String result) {
									try {
										JSONObject object = new JSONObject(result);
										// Counts as success only when the "result" string contains
										// "true"; a missing field defaults to "false".
										if(object.optString("result","false").contains("true")) {
											ToastUtils.showShort("订阅成功");
											resourceBean.setIssubscribe(true);
											//刷新数据了
											List<LightAppBean> list = new CardModel().updateCardsOfKeyWord(resourceBean, keyword);
											// Posts the key "subscribe_search" with a null
											// payload.
											RxBus.getInstace().post("subscribe_search", null);
											if(list != null && list.size() > 0) {
												if("2".equals(list.get(0).getParentid())) {
													grSearchAdapter.notify(list);
												} else if("3".equals(list.get(0).getParentid())) {
													frSearchAdapter.notify(list);
												}
											}
										} else{
											// Shows the server's "msg" if present, otherwise a
											// generic failure toast.
											ToastUtils.showShort(object.optString("msg","订阅失败"));
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ToastUtils.showShort("订阅失败");
									}
								}

								@Override
								public void onFail(int errorCode, String msg) {
									ToastUtils.showShort("订阅失败");
								}

							});
					// Closed right away; the outcome arrives later by toast.
					dialog.dismiss();
				}).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
	}
	
	
	/**
	 * 显示按关键字查询到的个人（2）和法人（3）事项
	 */
	@Override
	public void showSearchCards(List<LightAppBean> resourceBeans, String userType) {
		// A null list still closes the loading dialog but leaves the list's visibility unchanged.
		LoadingUtils.cancel();
		if(resourceBeans != null) {
			showSearchContent();
		}
		if("2".equals(userType)) {
			//因为个人和法人我是一次又一次的提交搜索请求
			//个人
			presenter.quertyCardsByKeyWord(keyword,"3");
			this.searchGRAppList = resourceBeans;
			// The title is added only for a non-empty list, but the list adapter is added anyway.
			if(this.searchGRAppList != null && this.searchGRAppList.size() > 0) {
				grCardSearchTitleAdapter = new CardSearchItemTitleAdapter("个人");
				mAdapters.add(grCardSearchTitleAdapter);
				
			}
			grSearchAdapter = new CardListSearchAdapter(resourceBeans);
			mAdapters.add(grSearchAdapter);
			// Passes the whole section list each time, so the second response re-sets the personal
			// sections along with the new ones.
			delegateAdapter.setAdapters(mAdapters);
			
			grSearchAdapter.setOnItemClickListener(resourceBean -> {
				if (userInfoBean == null) {
					SdLoginUtils.intentLogin(this);
				} else {
					String authlevel = userInfoBean.getAuthlevel();
					// A user of type "1" with auth level "0" must verify before subscribing; every
					// other combination goes to the dialog.
					if (userInfoBean.getUsertype().equals("1") && "0".equals(authlevel)) {
						ZUtils.showToAuthDialog(this);
					} else {
						showDialog(resourceBean);
					}
				}
			});
			
		} else if("3".equals(userType)) {
			//法人
			searchFRApsList = resourceBeans;
			if(searchFRApsList != null && searchFRApsList.size() > 0) {
				frCardSearchTitleAdapter = new CardSearchItemTitleAdapter("法人");
				mAdapters.add(frCardSearchTitleAdapter);
			}
			frSearchAdapter = new CardListSearchAdapter(resourceBeans);
			mAdapters.add(frSearchAdapter);
			delegateAdapter.setAdapters(mAdapters);
			// No-data is shown only after the legal response and only when both lists are null or
			// empty; the personal response alone never shows it.
			if((searchGRAppList == null || searchGRAppList.isEmpty())
					&& (searchFRApsList == null || searchFRApsList.isEmpty())) {
				tv_nodata.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
			frSearchAdapter.setOnItemClickListener(resourceBean -> {
				if (userInfoBean == null) {
					SdLoginUtils.intentLogin(this);
				} else {
					String authlevel = userInfoBean.getAuthlevel();
					if (userInfoBean.getUsertype().equals("1") && "0".equals(authlevel)) {
						ZUtils.showToAuthDialog(this);
					} else {
						showDialog(resourceBean);
					}
				}
			});
		}
		
	}


}
