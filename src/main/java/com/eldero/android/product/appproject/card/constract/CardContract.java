/*
 * Pairs a category screen's View and Presenter: the presenter loads, searches or filters
 * ResourceBean categories and the apps under one, and the View receives each resulting list.
 */
package com.eldero.android.product.appproject.card.constract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class CardContract {
    public interface View extends IView {
        void showCates(List<ResourceBean> resourceBeans);

        void showSearchCates(List<ResourceBean> searchResBeans, String pResId);

        /**
         * position is an index, the same kind that requestAppsByCate receives along with the
         * category whose apps are shown.
         */
        void showLightApps(List<LightAppBean> allAppbeans, int position);
    }

    public interface Presenter {


        void requestCates();

        /**
         * type, keyword and pResId are passed together to narrow a category search.
         */
        void queryCatesByKeyWords(String type, String keyword, String pResId);

        void requestCatesById(String colid, boolean autoSelect);

        void requestAppsByCate(int position, ResourceBean bean);

    }
}
