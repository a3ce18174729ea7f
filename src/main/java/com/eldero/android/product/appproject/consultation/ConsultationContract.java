/*
 * Declares the consultation screen's presenter requests and the view callbacks that
 * ConsultationActivity implements for department choice, submission results and item search
 * results.
 */
package com.eldero.android.product.appproject.consultation;

import com.eldero.android.complat.base.IView;

import java.util.ArrayList;

public class ConsultationContract {

    public interface Presenter {
        void requestDeptList(int type);//请求部门列表
        void requestZxSubmit(String wid, String itemcode, String orgcode, String domain, String cebmisUserEmail, String cebmisUserHandPhone, String title, String content, String flag, String itemname);//提交咨询
        void requestZxItemSearch(String type, String key);//办事咨询事项搜索
    }

    public interface View extends IView {

        void singleChoiceDept(String[] namearray, String[] codearray);//单选框

        /**
         * Receives the message to show after a successful submission.
         */
        void submitsuccess(String errmsg);

        void searchresult(ArrayList<ConsultationItemSearchEntity> result);

    }
}
