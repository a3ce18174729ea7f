/*
 * Pairs a presenter interface with a view interface for a card category screen: the view asks for
 * category loading, keyword search by type and resource id, and per-category app loading, and the
 * presenter answers through the view's show methods.
 */
package com.eldero.android.product.card.constract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class CardContract {
    public interface Presenter{
         void queryCatesByKeyWords(String type , String keyWord , String resourceid );

        void requestCates();

        void requestCatesById(String id , boolean isSearch);

        void requestAppsByCate(int position,ResourceBean bean);

    }
    public interface View extends IView {
        void showCates(List<ResourceBean> cates);
        void showLightApps(List<LightAppBean> lightAppBeans , int position);

        void showSearchCates(List<ResourceBean> cates, String resourceid);
    }
}
