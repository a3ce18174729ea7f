/*
 * Defines the card screen's presenter requests and the matching view callbacks: loading all cards
 * by an open-API code, and searching by keyword under a parent.
 */
package com.eldero.android.product.appproject.card.ui.mvp;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class CardNewContract {

    public interface Presenter {

        void requestAllCards(String openApiCode);

        void quertyCardsByKeyWord(String keyWord, String parentId);
    }

    public interface View extends IView {

        void showAllCards(List<LightAppBean> list);

        void showSearchCards(List<LightAppBean> list, String parentId);
    }
}
