/*
 * Builds the request parameters for the info-list service, reads cached items back from the local
 * database as Observables, and prepares the policy search request. Cache reads return rows marked
 * "c" for a column, ordered by topId descending then orderId ascending, and pass through
 * RxTransformers before the caller subscribes. The "flag" parameter comes from preferences that
 * InfoListPresenter writes after each successful response, so one request's answer shapes the next
 * request.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.ZCFG.fragment.ZCFGInfoListNewFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoListModel {
    /**
     * 构建请求参数
     */
    public Map<String, String> buildRequestParams(String resourceId, String topId, String orderId, String infoTime, String loadMore, String pageSize) {
        // One timestamp feeds both uniquecode and tokenuuid, so the hash is built from the same
        // millisecond value that is sent alongside it.
        Date nowDate = new Date();
        String deviceId = AppConstants.getDeviceId();
        // Falls back to "-1" until a response for this column has stored a flag under the same
        // "infolist_" key.
        String flagValue = SPUtils.getInstance().getString("infolist_" + resourceId, "-1");

        HashMap<String, String> param = new HashMap<>();
        param.put("siteid", AppConfig.SITE_ID);
        param.put("version", "2.5.2");
        param.put("clienttype", "3");
        param.put("uuid", deviceId);
        param.put("uniquecode", nowDate.getTime() + "");
        // The hash input is the millisecond time, a fixed string and the device id, joined with no
        // separator.
        param.put("tokenuuid", CryptoUtil.hash(nowDate.getTime()+"YOUR_TOKEN_SALT"+deviceId));
        param.put("resourceid", resourceId);
        param.put("topid", topId);
        param.put("orderid", orderId);
        param.put("time", infoTime);
        // InfoListPresenter sends "1" for the first page and "2" for loading more.
        param.put("type", loadMore);
        // Receives the item count for the first page and the page number when loading more, as the
        // presenter passes them.
        param.put("page", pageSize);
        param.put("flag", flagValue);
        return param;
    }

    /**
     * 条件查找本地数据库
     */
    public  Observable<List<InfoBean>> queryCachedInfos(String resourceId, int num){
        // Runs the query only on subscribe, emits one list, then completes.
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>)emitter -> {
            // limit(num) caps the result after sorting, so num=10 returns the ten rows with the
            // highest topId, breaking ties by ascending orderId.
            List<InfoBean> list = DaoManager.getInstance().getInfoDao().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.eq(resourceId), InfoBeanDao.Properties.Mark.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId)
                    .orderAsc(InfoBeanDao.Properties.OrderId).limit(num)
                    .build().list();
            emitter.onNext(list);
            emitter.onComplete();
            }).compose(RxTransformers.getTransformer());
    }

    /**
     * 查找id对应的集合
     */
    public Observable<List<InfoBean>> queryCachedInfosByIds(String ids){
        // ids is comma-separated resource ids. Each id adds at most AppConstants.columnInfoCount rows,
        // appended in the order the ids appear, so a repeated id adds its rows twice. An empty
        // string still runs one query with an empty id.
        return Observable.create((ObservableOnSubscribe<List<InfoBean>>)emitter -> {
            String[] itemIds = ids.split(",");
            List<InfoBean> result = new ArrayList<>();
            for(String itemId:itemIds) {
                List<InfoBean> infoList = DaoManager.getInstance().getInfoDao().queryBuilder()
                        .where(InfoBeanDao.Properties.ResourceId.eq(itemId), InfoBeanDao.Properties.Mark.eq("c"))
                        .orderDesc(InfoBeanDao.Properties.TopId)
                        .orderAsc(InfoBeanDao.Properties.OrderId).limit(AppConstants.columnInfoCount)
                        .build().list();
                if(infoList!=null && infoList.size()>0) {
                    result.addAll(infoList);
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());
    }

    /**
     * 政策法规检索：政策法规栏目（ZCFGInfoListNewFragment.ZCFG_RESOURCE_ID）中含关键字的资讯，按页取（page 从 1 起）。
     * isLoadMore 只由调用方用来决定替换还是追加。
     */
    public GetRequest requestZCFGInfoList(String keyword, int page, boolean isLoadMore) {
        // Only builds the request, and nothing is sent until the caller executes it. For example,
        // page 2 asks for the second block of BaseConfig.LIST_COUNT results matching the keyword.
        return HttpUtils.get("interfaces/searchzcfg.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("clienttype", "3")
                .addParam("resourceid", ZCFGInfoListNewFragment.ZCFG_RESOURCE_ID)
                .addParam("keyword", keyword)
                .addParam("page", page + "")
                .addParam("num", String.valueOf(BaseConfig.LIST_COUNT));
    }
}
