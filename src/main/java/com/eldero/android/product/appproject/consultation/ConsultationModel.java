/*
 * Supplies data for the consultation screens. queryChancates reads a channel's resources from the
 * local database as an Observable, and the other methods build GET requests whose URLs come from
 * BaseConfig. The requests are returned without being sent: the presenter calls execute on them
 * and parses the JSON.
 */
package com.eldero.android.product.appproject.consultation;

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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class ConsultationModel {

    public Observable<List<ResourceBean>> queryChancates(String channelid) {
        // The database reads run on subscription, and the whole list is emitted once before the
        // Observable completes.
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                List<ResourceBean> canlist = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
                // A resource of type 2 gets its info rows marked c, sorted by TopId descending and
                // then OrderId ascending. Type 3 gets its light apps marked c. Other types get
                // nothing attached.
                for(ResourceBean resource : canlist){
                    if("2".equals(resource.getResourceType())){
                        resource.setInfos(DbUtils.getInstance().info().queryBuilder()
                                .where(InfoBeanDao.Properties.ResourceId.eq(resource.getResourceId()),InfoBeanDao.Properties.Mark.eq("c"))
                                .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId).build().list());
                    }else if("3".equals(resource.getResourceType())){
                        resource.setApps(DbUtils.getInstance().app().queryBuilder().where(LightAppBeanDao.Properties.Resourceid.eq(resource.getResourceId()),
                                LightAppBeanDao.Properties.Mark.eq("c")).build().list());
                    }
                }
                emitter.onNext(canlist);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).compose(RxSchedulers.<List<ResourceBean>>applySchedulers());
    }

    public GetRequest requestFirst(String channelid) {
        Date date = new Date();
        // Both time strings come from the same Date, so uniquecode equals the millisecond value
        // that is hashed into tokenuuid along with the fixed string and the device UUID.
        String timeStamp = date.getTime() + "";
        String uuid = BaseConfig.getUUID();
        String encode = date.getTime() + "" + "318qwe" + uuid;
        String tokenuuid = EncryptUtils.encryptMD5ToString(encode);
        return HttpUtils.get("interfaces/getcomppage.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.4.9")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", timeStamp)
                .addParam("tokenuuid", tokenuuid)
                .addParam("channelid", channelid);
    }

    /**
     * 政务工具的接口
     *
     * @return
     */
    public GetRequest requestMoreServicJGUrl() {
        return HttpUtils.get(BaseConfig.getMoreServicJGUrl());
    }

    /**
     * 加载部门列表
     * @param from
     * @return
     */
    public GetRequest requestDeptList(int from) {
        return HttpUtils.get(BaseConfig.getDeptListUrl());
    }

    /**
     * BaseConfig builds the whole URL from the department code and the keyword. The search screen
     * sends an empty keyword for its first call.
     */
    public GetRequest requestZxItemSearch(String departmentcode, String search_keyword) {
        return HttpUtils.get(BaseConfig.getZxItemSearchUrl(departmentcode, search_keyword));
    }

    /**
     * 提交行政咨询
     *
     * @param departmentcode 部门code
     * @param itemcode       事项code
     * @param name           用户名
     * @param idcard         身份证
     * @param phone          电话
     * @param email          邮箱
     * @param title          标题
     * @param content        内容
     * @param siteId         站点id
     * @param uuid           设备信息
     */

    public GetRequest requestZxSubmit(String departmentcode, String itemcode, String name, String idcard, String phone, String email, String title, String content, String siteId, String uuid) {
        // The presenter has already URL-encoded title and content. The other fields reach
        // BaseConfig as given.
        return HttpUtils.get(BaseConfig.getrequestZxSubmit(departmentcode, itemcode, name, idcard, phone, email, title, content, siteId, uuid));
    }

}
