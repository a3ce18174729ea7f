/*
 * Loads and searches cards for the activity. requestAllCards parses a JSON response grouped under
 * the keys "1", "2" and "3" into one list. It replaces the locally stored rows marked "card" with
 * that list, then shows it. quertyCardsByKeyWord runs a keyword search and returns the results to
 * the view along with the parentId it was called with.
 */
package com.eldero.android.product.appproject.card.ui.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardNewPresenter extends BasePresenter<CardNewContract.View, ActivityEvent>
        implements CardNewContract.Presenter {

    private CardModel mCardModel;

    public CardNewPresenter() {
        mCardModel = new CardModel();
    }

    @Override
    public void requestAllCards(String openApiCode) {
        mCardModel.requestAllCardsByUserId(openApiCode)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            List<LightAppBean> list = new ArrayList<>();
                            // Each group's items are parsed with that group's key passed to
                            // ZUtils.parserCardItem, and the list keeps the order 1, 2, 3. All
                            // three keys must hold arrays: optJSONArray yields null for a missing
                            // key, length() then throws, and the catch below skips both saving and
                            // display.
                            JSONArray resultOneArray = object.optJSONArray("1");
                            JSONArray resultTwoArray = object.optJSONArray("2");
                            JSONArray resultThreeArray = object.optJSONArray("3");
                            for (int i = 0; i < resultOneArray.length(); i++) {
                                list.add(ZUtils.parserCardItem(resultOneArray.getJSONObject(i), "1"));
                            }
                            for (int i = 0; i < resultTwoArray.length(); i++) {
                                list.add(ZUtils.parserCardItem(resultTwoArray.getJSONObject(i), "2"));
                            }
                            for (int i = 0; i < resultThreeArray.length(); i++) {
                                list.add(ZUtils.parserCardItem(resultThreeArray.getJSONObject(i), "3"));
                            }
                            // 保存到数据库
                            DbUtils.getInstance().app().queryBuilder()
                                    .where(LightAppBeanDao.Properties.Mark.eq("card"))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            // Rows with Mark "card" are deleted before the parsed list is inserted
                            // in a single transaction, and the view is updated only after both
                            // database steps succeed.
                            DbUtils.getInstance().app().insertInTx(list);
                            if (getView() != null) {
                                getView().showAllCards(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failure is only logged; the view receives no callback, so it is not told
                        // that the load ended.
                        JLog.i("zhh", "errMsg==" + errMsg);
                    }
                });
    }

    @Override
    public void quertyCardsByKeyWord(String keyWord, String parentId) {
        mCardModel.queryCatesByKeyWord(keyWord, parentId)
                .subscribe(new BaseObserver<List<LightAppBean>>() {
                    @Override
                    public void onSuccess(List<LightAppBean> list) {
                        if (getView() != null) {
                            // The parentId from the call is passed back unchanged with the
                            // results; on failure the list is null.
                            getView().showSearchCards(list, parentId);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (getView() != null) {
                            getView().showSearchCards(null, parentId);
                        }
                    }
                });
    }
}
