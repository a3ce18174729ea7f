/*
 * Presenter that asks CardModel for the cards under the given parent ids and hands the list to the
 * attached view; a failed query reaches the view as a null list.
 */
package com.eldero.android.product.appproject.card.ui.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class CardListNewPresenter extends BasePresenter<CardListNewContract.View, FragmentEvent> implements CardListNewContract.Presenter {

    private CardModel mCardModel;

    public CardListNewPresenter() {
        mCardModel = new CardModel();
    }

    @Override
    public void queryCards(String parentIds) {
        mCardModel.queryCardsByParentIds(parentIds)
                .subscribe(new BaseObserver<List<LightAppBean>>() {
                    @Override
                    public void onSuccess(List<LightAppBean> list) {
                        // The view may be detached by the time the response arrives, so it is
                        // checked before each call.
                        if (getView() != null) {
                            getView().showCardList(list);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (getView() != null) {
                            // Null, not an empty list, signals failure, so showCardList must
                            // accept null.
                            getView().showCardList(null);
                        }
                    }
                });
    }
}
