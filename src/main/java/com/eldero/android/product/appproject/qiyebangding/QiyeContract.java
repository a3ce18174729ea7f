/*
 * Pairs a view and a presenter for one screen. Presenter methods take identifiers such as uuid and
 * corId and start requests. Results come back through the View's show methods, submitsuccess, or
 * one of its error callbacks.
 */
package com.eldero.android.product.appproject.qiyebangding;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class QiyeContract {
    /**
     * Callbacks the presenter uses to deliver entities, report a successful submit, or signal a
     * refresh, more or zhinan error.
     */
    public interface View extends IView {
        void showQyxx(QyxxEntity entity);
        void showQygl(List<QyglEntity> entity);
        void showQysqgl(List<QysqglEntity> entity);
        void submitsuccess();
        void showRefreshError();
        void showMoreError();
        void showZhinanError();
    }

    /**
     * Request entry points. Each one takes the identifiers it needs as strings.
     */
    public interface Presenter {
        void requestqyjbxx(String corId,String uuid);
        void requestqygl(String uuid);
        void requestsqgl(String create, String corid, String uuid);
            //添加用户
        void addUser(String corId, String role, String name, String cardId,String timeNum,String uuid);
        void submitqyfr(String role, String corName, String corType, String corCodeType, String creditCode, String corRealName, String cardType, String corCardId, String timeRight, String uuid);
        //删除绑定
        void deletebangding(String corid, String token);
        /**
         * Takes a uid and a corId, the same pair shape that deletebangding passes to the model.
         */
        void deletesqgl(String uid, String corId);
        void setmoren(String uuid, String corid);
    }
}
