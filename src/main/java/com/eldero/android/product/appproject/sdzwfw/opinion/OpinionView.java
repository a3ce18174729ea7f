/*
 * Adapts the shared opinion contract to this page's own callbacks. Default methods forward a
 * refreshed list to showOpinions, submit results to onSubmitSuccess or onSubmitFailure, and either
 * kind of load error to onLoadFailure, so an implementing page only needs the four abstract
 * methods.
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

import com.eldero.android.product.appproject.opinion.OpinionContract;
import com.eldero.android.product.appproject.opinion.OpinionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页：OpinionPresenter 的列表与提交结果在这里转给页面
 */
public interface OpinionView extends OpinionContract.View {

    void showOpinions(List<OpinionItem> list);

    void onSubmitSuccess(String msg);

    void onSubmitFailure(String msg);

    void onLoadFailure();

    @Override
    default void showRefresh(List<OpinionEntity> list) {
        // Passes a new list built from the incoming one, so the page does not hold the caller's
        // list.
        showOpinions(new ArrayList<>(list));
    }

    @Override
    default void showRefreshError() {
        onLoadFailure();
    }

    /** 反馈页只取第一页 */
    @Override
    default void showMore(List<OpinionEntity> list) {
    }

    @Override
    default void showMoreError() {
        // A failed next-page load is reported the same way as a failed refresh.
        onLoadFailure();
    }

    @Override
    default void toastSuccessed(String msg) {
        onSubmitSuccess(msg);
    }

    @Override
    default void toastFailed(String msg) {
        onSubmitFailure(msg);
    }
}
