/*
 * Pairs a presenter and a view for a card list screen: the presenter is asked for all columns, for
 * the categories of an id, or for one category's apps at a position, and it answers with card
 * lists, first-level resources or app lists.
 */
package com.eldero.android.product.card.constract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.card.model.CardBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class CardListContract {
    public interface Presenter{
         void requestAllCols(String id);

        void queryCates(String id);

       void requestCates(int position,ResourceBean bean);
    }
    public interface View extends IView {
        void showCates(List<LightAppBean> cateList,int position);
        void showCardList(List<CardBean> cardBeans);

        void showFirst(List<ResourceBean> first);
    }
}
