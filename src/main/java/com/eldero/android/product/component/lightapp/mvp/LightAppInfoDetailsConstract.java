/*
 * Declares the view and presenter contract for a light app details screen: the presenter fetches
 * details and comment pages, and the view receives the parsed results or an error text.
 */
package com.eldero.android.product.component.lightapp.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.CommentAppListEntity;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;

import java.util.List;

public class LightAppInfoDetailsConstract {

    //MVP模式
    public interface View extends IView {

        /**
         * May receive null when the details response reports failure.
         */
        void showLightAppInfo(LightAppDetailsBean appInfoBean);
        void showCommentInfoList(List<CommentAppListEntity> commentAppListEntities);
        void showError(String errorMsg);
    }

    public interface Presenter {

        void requestLightAppInfo(String appId);
        void requestCommentInfolist(String appId, String lgName, String eName, int pageIndex, int pageNum);

    }
}
