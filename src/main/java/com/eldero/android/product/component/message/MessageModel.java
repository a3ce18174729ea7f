/*
 * Builds the request parameter maps for the message services and reads cached messages from the
 * greenDAO message table. Every builder returns a new HashMap. The notice and submit builders add
 * the configured site id, and both paged builders fix the page size at 10. The two query methods
 * differ only in the mark they filter on.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.app.DaoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageModel {
    /**
     * 公告分页参数，每页10条
     */
    public Map<String, String> buildNoticeParams(String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", AppConfig.SITE_ID);
        params.put("pageNo", pageNo);
        params.put("pageSize", "10");
        return params;
    }

    /**
     * 推送通知参数：type 1 取最新，type 2 取 time 之前的
     */
    public Map<String, String> buildSubmitParams(String time, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", AppConfig.SITE_ID);
        params.put("time", time);
        params.put("type", type);
        return params;
    }

    /**
     * 用户消息分页参数
     */
    public Map<String, String> buildPageParams(String loginname, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("loginname", loginname);
        // pageNo arrives as an int and is sent as text, so page 2 becomes "2".
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        return params;
    }

    public Map<String, String> buildDetailParams(String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        return params;
    }

    /**
     * 缓存的系统通知（mark "m"）
     */
    public Observable<List<Message>> querySystemMessages() {
        return queryMessages("m");
    }

    /**
     * 缓存的用户消息（mark "u"）
     */
    public Observable<List<Message>> queryUserMessages() {
        return queryMessages("u");
    }

    private Observable<List<Message>> queryMessages(String mark) {
        // The query runs only when the Observable is subscribed. It emits the whole result list
        // once, possibly empty, and then completes.
        return Observable.create((ObservableOnSubscribe<List<Message>>) emitter -> {
            List<Message> list = DaoManager.getInstance().getMessageDao().queryBuilder()
                    .where(MessageDao.Properties.Mark.eq(mark))
                    .orderDesc(MessageDao.Properties.SendTime)
                    .build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxTransformers.getTransformer());
    }
}
