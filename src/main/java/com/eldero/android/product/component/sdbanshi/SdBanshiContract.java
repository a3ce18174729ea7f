/*
 * Declares the two sides of the service-hall home screen. Presenter holds the requests a view can
 * start, and View holds the callbacks the presenter uses to deliver results. The view asks for the
 * page layout, the category grids or the departments, and the presenter answers through the show
 * methods, banjianchaxun, showMessage or finishRefresh.
 */
package com.eldero.android.product.component.sdbanshi;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;

import java.util.ArrayList;
import java.util.List;

public class SdBanshiContract {

    public interface Presenter {
        void queryComppage(String channelId);
        void requestComppage(String channelId);
        void requestBanshi();
        void requestBumen();
        void requestServiceList(String deptid, String jgname, int pagenum);
        void requestServiceContent(String deptId, String itemId, String itemname, String secondcode);
        void requestBlsx(String name);
        /**
         * Looks up the progress of one item by department and item id; the result comes back
         * through banjianchaxun or showMessage.
         */
        void requestZxSubmit(String deptId, String itemId);
    }

    /**
     * Also extends the View of the contract in the sdzw package, so an implementer must provide
     * that interface's methods as well.
     */
    public interface View extends IView, com.eldero.android.product.sdzw.sdbanshi.SdBanshiContract.View {
        void showHomePage(List<ResourceBean> list);
        /**
         * Delivers the personal (grlist) and legal-entity (frlist) category grids together in a
         * single call.
         */
        void showBanshi(List<HomeGridEntity> grlist, List<HomeGridEntity> frlist);
        void showServiceList(ArrayList<ServiceListEntity> list);
        void showServiceContent(ServiceContentEntity list);
        void showJG(ArrayList<MoreServiceJGEntity> jglist);
        void banjianchaxun(String url,String title);
        void showMessage(String msg);
        void finishRefresh();
    }

}
