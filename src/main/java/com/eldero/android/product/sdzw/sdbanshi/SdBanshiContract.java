/*
 * Pairs the requests a home-page presenter accepts with the callbacks its view must implement. The
 * view asks for data through Presenter, and results return through View's show methods,
 * finishRefresh and banjianchaxun.
 */
package com.eldero.android.product.sdzw.sdbanshi;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class SdBanshiContract {
    /**
     * Requests issued by the view; SdBanshiHomeFragment calls requestBanshi, requestComppage,
     * queryComppage and requestBumen.
     */
    public interface Presenter{
        void requestBumen();
        void requestBlsx(String type);
        void requestServiceList(String serid, String areacode, int page);
        void requestServiceContent(String type,String webapplyurl,String areacode,String infoid);
        void requestBanshi();
        void requestZxSubmit( String uid,  String deptcode);

        //栏目
        void requestComppage(String chnlid);

        /**
         * The fragment calls this before requestComppage with the same channel id during initData.
         */
        void queryComppage(String chnlid);
    }

    /**
     * Callbacks through which results reach the screen; SdBanshiHomeFragment implements all of
     * them.
     */
    public interface View extends IView {
        void showMessage(String message);
        void showJG(ArrayList<MoreServiceJGEntity> arrayList);
        void showServiceList(ArrayList<ServiceListEntity> arrayList);
        void showServiceContent(ServiceContentEntity serviceContentEntity);
        void showBanshi(List<HomeGridEntity> grid,List<HomeGridEntity> fugrid);

        void showHomePage(List<ResourceBean> resourceBeans);

        void finishRefresh();

        /**
         * The fragment's implementation opens a result page whose URL is built from type and
         * number.
         */
        void banjianchaxun(String type, String number);
    }
}
