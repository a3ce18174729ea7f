/*
 * Card list screen contract: the presenter loads local categories, apps per column and all card
 * columns, and the view receives each result through its own callback.
 */
package com.eldero.android.product.card.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.card.model.CardBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class CardListContract {

    public interface View extends IView {
        void showFirst(List<ResourceBean> list);

        /**
         * position comes back unchanged from requestCates, marking which entry the apps belong to.
         */
        void showCates(List<LightAppBean> list, int position);

        void showCardList(List<CardBean> list);
    }

    public interface Presenter {
        void queryCates(String parid);

        void requestCates(String id, String spec, String ImageUrl, int position);

        void requestAllCols(String id);
    }

}
