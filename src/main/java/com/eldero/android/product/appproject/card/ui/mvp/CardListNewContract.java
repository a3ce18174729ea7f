/*
 * Pairs a presenter that queries cards by a parent-id string with a view that receives the
 * resulting LightAppBean list.
 */
package com.eldero.android.product.appproject.card.ui.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class CardListNewContract {

    public interface Presenter {

        void queryCards(String parentIds);
    }

    public interface View extends IView {

        void showCardList(List<LightAppBean> list);
    }
}
