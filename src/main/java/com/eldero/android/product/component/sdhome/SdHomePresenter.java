/*
 * Drives the home-page column screen. queryComppage shows whatever the local database holds for a
 * channel. requestComppage fetches fresh columns from the server, parses them into resource beans
 * with their info and app children, replaces the stored rows and then shows the new list. Both
 * pass the fragment lifecycle with its DESTROY event. The parse helpers give every missing JSON
 * key a default, so the stored beans carry no null strings.
 */
package com.eldero.android.product.component.sdhome;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdHomePresenter extends BasePresenter<SdHomeContract.View, FragmentEvent> implements SdHomeContract.Presenter {

	private SdHomeModel mHomeModel = new SdHomeModel();

	@SuppressLint("CheckResult")
	@Override
	public void queryComppage(String channelid) {
		// The subscription is bound until the fragment's DESTROY event, after which no result
		// reaches the view.
		mHomeModel.queryChancates(channelid)
				.compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(new BaseObserver<List<ResourceBean>>() {
					@Override
					public void onSuccess(List<ResourceBean> list) {
						// A null or empty cache leaves the view unchanged. getView() is checked
						// because the view may be gone by the time the query finishes.
						if(list!=null && list.size()>0 && getView()!=null){
							getView().showHomePage(list);
						}
					}
					// Failures are ignored: nothing is shown and nothing is reported.
					@Override
					public void onFail(ApiException e) {

					}
				});
	}

	@Override
	public void requestComppage(final String channelid) {
		// The request is bound to the fragment lifecycle up to DESTROY, and the callback receives
		// the response as a String.
		mHomeModel.requestFirst(channelid).execute(getLifecycle(),FragmentEvent.DESTROY, new RequestCallBack<String>() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					// A missing or empty resource array counts as no data and shows the empty
					// view; the stored rows for the channel are then kept, not cleared.
					JSONArray resourceArray = jsonObject.optJSONArray("resource");
					if(resourceArray!=null && resourceArray.length()>0){
						List<ResourceBean> resourcelist = new ArrayList<>();
						for(int rd = 0; rd < resourceArray.length(); rd++){
							JSONObject resourceJSON = resourceArray.optJSONObject(rd);
							// Each column bean takes this channel id, which is the key both the
							// later delete and the cached query select on.
							ResourceBean resourceBean = parserResource(resourceJSON,channelid);
							JSONArray infoArray = resourceJSON.optJSONArray("infos");
							JSONArray appArray = resourceJSON.optJSONArray("apps");
							// Children are replaced per resource id: old rows marked "c" are
							// deleted before the new ones are inserted. A resource that arrives
							// with no infos keeps whatever infos were stored for it.
							if(infoArray!=null && infoArray.length()>0){
								List<InfoBean>  infolist = new ArrayList<>();
								for(int id = 0; id< infoArray.length();id++){
									JSONObject infoJSON = infoArray.optJSONObject(id);
									infolist.add(parserInfos(infoJSON,resourceBean.getResourceId()));
								}
								//更新info表
								DbUtils.getInstance().info().queryBuilder()
										.where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()),InfoBeanDao.Properties.Mark.eq("c"))
										.buildDelete()
										.executeDeleteWithoutDetachingEntities();
								DbUtils.getInstance().info().insertInTx(infolist);
								resourceBean.setInfos(infolist);
							}
							// Apps get the same delete-then-insert; the beans stored here are the
							// same ones handed to the view.
							if(appArray!=null && appArray.length()>0){
								List<LightAppBean>  applist = new ArrayList<>();
								for(int id = 0; id< appArray.length();id++){
									JSONObject appJSON = appArray.optJSONObject(id);
									applist.add(parserApps(appJSON,resourceBean.getResourceId()));
								}
								//更新app表
								DbUtils.getInstance().app().queryBuilder()
										.where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()),LightAppBeanDao.Properties.Mark.eq("c"))
										.buildDelete()
										.executeDeleteWithoutDetachingEntities();
								DbUtils.getInstance().app().insertInTx(applist);
								resourceBean.setApps(applist);
							}
							resourcelist.add(resourceBean);
						}
						//更新resource表
						DbUtils.getInstance().resource().queryBuilder()
								.where(ResourceBeanDao.Properties.Channelid.eq(channelid))
								.buildDelete()
								.executeDeleteWithoutDetachingEntities();
						// All resource rows of the channel were deleted just above, so this insert
						// leaves exactly the parsed columns stored, in response order. orderid
						// only decides the order when the cache is read back.
						DbUtils.getInstance().resource().insertInTx(resourcelist);
						if(getView()!=null){
							getView().showHomePage(resourcelist);
						}
					}else{
						if(getView()!=null){
							getView().showEmptyView();
						}
					}
				} catch (JSONException e) {
					// Only the JSONObject constructor can throw here, so a body that is not a JSON
					// object is logged and nothing is stored, shown or cleared.
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int code, String message) {
				// On failure the empty view and the server's message are both shown, unless the
				// view is already gone.
				if(getView()!=null){
					getView().showEmptyView();
					getView().toastMessage(message);
				}
			}
		});
	}
	/*
	 * 栏目数据的解析
	 * */
	private ResourceBean parserResource(JSONObject jsonObject, String channelid) {
		// Missing keys fall back to empty strings or 0, except iscomment, which defaults to 1.
		ResourceBean resourcebean = new ResourceBean();
		resourcebean.setChannelid(channelid);
		resourcebean.setResourceId(jsonObject.optString("resourceid",""));
		resourcebean.setParid(jsonObject.optString("parid",""));
		resourcebean.setResourceName(jsonObject.optString("resourcename",""));
		resourcebean.setInventtype(jsonObject.optString("inventtype",""));
		resourcebean.setCommonType(jsonObject.optString("commontype",""));
		resourcebean.setHudongType(jsonObject.optString("hudongtype",""));
		resourcebean.setHudongUrl(jsonObject.optString("hudongurl",""));
		resourcebean.setLightapptype(jsonObject.optString("lightapptype",""));
		resourcebean.setLightappurl(jsonObject.optString("lightappurl",""));
		resourcebean.setResourceType(jsonObject.optString("resourcetype",""));
		resourcebean.setCateimgUrl(jsonObject.optString("cateimgurl",""));
		resourcebean.setIslogin(jsonObject.optString("islogin",""));
		resourcebean.setBannerid(jsonObject.optString("bannerid",""));
		resourcebean.setOrderid(jsonObject.optInt("orderid",0));
		resourcebean.setIscomment(jsonObject.optInt("iscomment",1));
		resourcebean.setIssearch(jsonObject.optInt("issearch",0));
		resourcebean.setTime(jsonObject.optString("time",""));
		resourcebean.setApplayout(jsonObject.optString("applayout",""));
		return resourcebean;
	}
	/*
	 * resourcetype =2 的infos解析
	 * */
	private InfoBean parserInfos(JSONObject jsonObject,String rid) {
		InfoBean infoBean = new InfoBean();
		// Every parsed info is marked "c", the mark that both the cached query and the delete
		// select on.
		infoBean.setMark("c");
		infoBean.setResourceId(rid);
		infoBean.setInfoId(jsonObject.optString("titleid",""));
		infoBean.setInfotitle(jsonObject.optString("titletext",""));
		infoBean.setTitleSubtext(jsonObject.optString("titlesubtext",""));
		infoBean.setTime(jsonObject.optString("time",""));
		infoBean.setSource(jsonObject.optString("source",""));
		infoBean.setOrderId(jsonObject.optInt("orderid",0));
		// Every "_source" in the image URL becomes "_middle", so a_source.jpg turns into
		// a_middle.jpg; a missing URL stays empty.
		infoBean.setImageurl(jsonObject.optString("imageurl","").replaceAll("_source","_middle"));
		infoBean.setUrl(jsonObject.optString("url",""));
		infoBean.setTopId(jsonObject.optInt("topid",0));
		infoBean.setPoiLocation(jsonObject.optString("poilocation",""));
		infoBean.setPoitype(jsonObject.optString("poitype",""));
		infoBean.setAddress(jsonObject.optString("address",""));
		infoBean.setInfoType(jsonObject.optString("infotype",""));
		infoBean.setListType(jsonObject.optString("listtype",""));
		infoBean.setZtid(jsonObject.optString("ztid",""));
		infoBean.setZname(jsonObject.optString("zname",""));
		infoBean.setCommentcount(jsonObject.optInt("commentcount",0));
		infoBean.setIscomment(jsonObject.optInt("iscomment",1));
		infoBean.setAudiotime(jsonObject.optString("audiotime",""));
		infoBean.setAudiourl(jsonObject.optString("audiourl",""));
		infoBean.setTagname(jsonObject.optString("tagname",""));
		infoBean.setTagcolor(jsonObject.optString("tagcolor",""));
		return infoBean;
	}

	/**
	 * Builds an app bean for resource rid, marked "c". optString without a default returns an
	 * empty string for missing keys.
	 */
	private LightAppBean parserApps(JSONObject jsonObject,String rid){
		LightAppBean lightAppBean = new LightAppBean();
		lightAppBean.setResourceid(rid);
		lightAppBean.setMark("c");
		lightAppBean.setAppid(jsonObject.optString("appid"));
		lightAppBean.setAppname(jsonObject.optString("appname"));
		lightAppBean.setUrl(jsonObject.optString("url"));
		lightAppBean.setIconpath(jsonObject.optString("iconpath"));
		lightAppBean.setLightapptype(jsonObject.optString("lightapptype"));
		lightAppBean.setHudongtype(jsonObject.optString("hudongtype"));
		lightAppBean.setIsshowtopview(jsonObject.optString("isshowtopview"));
		lightAppBean.setIsopen(jsonObject.optString("isopen"));
		// lightNature is narrowed to two values: "2" stays "2", and anything else, including "3"
		// or a missing key, becomes "1".
		lightAppBean.setLightNature("2".equals(jsonObject.optString("lightNature"))?"2":"1");
		return lightAppBean;
	}
}
