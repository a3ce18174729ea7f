/*
 * Supplies home-page column data in two ways. queryChancates reads a channel's cached columns from
 * the local database as a one-shot Observable, and requestFirst builds the unsent GET request for
 * the same data from the server. The presenter subscribes to the first and executes the second,
 * and neither method writes to the database.
 */
package com.eldero.android.product.component.sdhome;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class SdHomeModel {

	/*
	 * 查询首页的栏目数据
	 * */
	public Observable<List<ResourceBean>> queryChancates(String channelid) {
		// Emits exactly one list, which may be empty, and then completes; the database reads run
		// only once something subscribes.
		return Observable.create((ObservableEmitter<List<ResourceBean>> e) -> {
			List<ResourceBean> beanList =  DbUtils.getInstance().resource().queryBuilder()
					.where(ResourceBeanDao.Properties.Channelid.eq(channelid))
					.orderAsc(ResourceBeanDao.Properties.Orderid)
					.build()
					.list();
			// Children are attached by resource type. Type "2" gets its infos marked "c", with
			// higher topid first and then orderid ascending, so topid 1/orderid 5 comes before
			// topid 0/orderid 1. Type "3" gets its apps marked "c", and any other type gets
			// neither.
			for(ResourceBean bean : beanList){
				if("2".equals(bean.getResourceType())){
					bean.setInfos(DbUtils.getInstance().info().queryBuilder()
						.where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId()),InfoBeanDao.Properties.Mark.eq("c"))
						.orderDesc(InfoBeanDao.Properties.TopId)
						.orderAsc(InfoBeanDao.Properties.OrderId)
						.build().list());
				}else if("3".equals(bean.getResourceType())){
					bean.setApps(DbUtils.getInstance().app().queryBuilder()
							.where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),LightAppBeanDao.Properties.Mark.eq("c"))
							.build().list());
				}

			}
			e.onNext(beanList);
			e.onComplete();
		}).observeOn(Schedulers.io())
				.compose(RxSchedulers.applySchedulers());
	}
	/*
	 * 首页的栏目的接口请求
	 * */
	public GetRequest requestFirst(String channelid) {
		// One timestamp feeds both uniquecode and tokenuuid, so the two always match. At time 1000
		// and uuid u, tokenuuid is the MD5 of 1000, then the constant string, then u.
		Date date = new Date();
		String uuid = BaseConfig.getUUID();
		return HttpUtils.get("interfaces/getcomppage.do")
				.addParam("siteid", BaseConfig.SITEID)
				.addParam("version", "2.4.9")
				.addParam("clienttype", "3")
				.addParam("uuid", uuid)
				.addParam("uniquecode", date.getTime()+"")
				.addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
				.addParam("channelid", channelid);
	}

}
