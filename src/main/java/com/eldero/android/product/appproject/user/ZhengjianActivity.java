/*
 * Screen listing certificate cards from a fixed local list of two entries, shown through
 * ZhengjianListAdapter. initView asks the presenter for user info, which is stored in entity only
 * when setUserInfo is called. Until then, every tap shows a log-in prompt. A type "0" entry signs
 * the card id and real name and starts the ESSC SDK, and a type "1" entry opens a fixed web page.
 * Other types, including the type "3" entry built here, do nothing on tap, and the other view
 * callbacks besides setUserInfo are empty.
 */
package com.eldero.android.product.appproject.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.minetab.MessageEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.utils.SignUtil;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;
import java.util.List;

public class ZhengjianActivity extends BaseActivity<SdMinePresenter> implements SdMineContract.View {
	private ImageView im_top_back;
	private List<ZhengjianEntity> list = new ArrayList();
	private ListView listView;
	private ZhengjianListAdapter adapter;
	private UserInfoBean entity = null;
	private ESSCCallBack esscCallBack;

	@Override
	public void setPresenter() {
		presenter = new SdMinePresenter();
	}

	@Override
	protected int getContentViewId() {
		return R.layout.zhengjianlayout;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		// entity stays null until the presenter delivers the user through setUserInfo.
		presenter.queryUserInfo();

		// The list is filled before the adapter is built below, and the adapter shares this same
		// instance, so positions from the click handler index it directly.
		initlist();
		// The SDK result is received but not acted on.
		esscCallBack = new ESSCCallBack() {
			@Override
			public void onESSCResult(String result) {
			}
		};
		im_top_back = (ImageView) findViewById(R.id.im_top_back);
		im_top_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.zhengjainlist);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// A null entity means the user is not logged in, or the presenter has not yet
				// answered.
				if (entity == null) {
					ToastUtils.showShort("请登录后再进行绑定");
				} else {
					if ("0".equals(list.get(i).getType())) {
						// An empty card id or real name makes the tap do nothing, without any
						// message.
						if (!"".equals(entity.getCardid()) && !"".equals(entity.getRealname())) {
							SignUtil.sign(entity.getCardid(), entity.getRealname(), "", "", "", "", "", "", new SignUtil.CallBackNet() {
								@Override
								public void onSuccess(String params) {
									EsscSDK.getInstance().startSdk(ZhengjianActivity.this, Biap.getInstance().getMainUrl() + "?" + params, esscCallBack);
								}

								@Override
								public void onFail(String errorMsg) {
									ToastUtils.showShort(errorMsg);

								}
							});
						}
					}
					// A separate if rather than else-if, but the type codes do not overlap, so at
					// most one branch runs.
					if ("1".equals(list.get(i).getType())) {
						WebviewActivity.intentActivity(ZhengjianActivity.this, "http://portal.example/jmopen/webapp/html5/sdcardbag/index.html", "", "0", "0");
					}
				}
			}
		});
		// The adapter receives the same list object, so item i in the view is list.get(i) here.
		adapter = new ZhengjianListAdapter(this, list);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initlist() {
		// Clearing first keeps a repeated call from adding duplicate entries.
		list.clear();
		ZhengjianEntity zhengjianEntity1 = new ZhengjianEntity();
		zhengjianEntity1.setBelong("山东省人力资源社会保障厅");
		zhengjianEntity1.setName("社会保障卡");
		zhengjianEntity1.setShuoming("·社保查询 ·社保咨询");
		zhengjianEntity1.setType("0");
		list.add(zhengjianEntity1);
		ZhengjianEntity zhengjianEntity2 = new ZhengjianEntity();
		zhengjianEntity2.setBelong("山东省公安厅");
		zhengjianEntity2.setName("机动车驾驶证电子信息");
		zhengjianEntity2.setShuoming("驾驶证信息展示");
		// Type "3" has no tap branch here; the list adapter draws it with the driving-licence
		// layout.
		zhengjianEntity2.setType("3");
		list.add(zhengjianEntity2);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void showMessage(List<MessageEntity> messageList) {
//消息列表

	}

	public void showCardList(List<ZhengjianEntity> cardList) {
//常用证件列表

	}

	@Override
	public void getHotCardResource(List<ResourceBean> list) {

	}

	@Override
	public void getConfigCardsUrl(List<LightAppBean> configCardsUrl) {

	}

	public void showCardEmpty() {
//没有绑定的证件

	}

	public void showHotCard(ZhengjianEntity indexCardEntity) {
//推荐证件

	}

	//展示用户的常用功能列表
	@Override
	public void showCollectionList(List<LightAppBean> list) {


	}

	public void showAvatar(String photo) {

	}

	@Override
	public void showEmptyView() {

	}

	public void showCount(String kefuNum, String hfNum, String zanNum) {

	}

	public void showSb(String money, int yjjflag) {

	}

	public void showGjj(String money, int yjjflag) {

	}

	@Override
	public void setUserInfo(UserInfoBean userInfo) {
		// Storing the user is what turns on the certificate tap actions above.
		entity = userInfo;
	}

	@Override
	public void toastMessage(String msg) {

	}

	@Override
	public void showEmpty() {

	}
}
