/*
 * Declares a second favourites fragment with the same contract, presenter type and bound list as
 * FavoriteInfosFragment, but every method body throws AbstractMethodError. That is an Error, not
 * an Exception, so any call to these methods, including the layout and setup hooks, ends in a
 * throwable that catch (Exception) blocks do not intercept.
 */
package com.eldero.android.product.appproject.sdzwfw.favorite.fragment;

import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class FavoriteMattersFragment extends BaseFragment<FavoritePresenter> implements FavoriteContract.View {

    /**
     * Bound through FavoriteMattersFragment_ViewBinding to the same R.id.infolist id that the
     * infos fragment uses.
     */
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;

    @Override
    public void createPresenter() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void setupViews(View mRoot) {
        throw new AbstractMethodError();
    }

    /**
     * The contract callbacks throw as well, so a presenter that delivers favourites, apps, empty
     * states or messages to this view gets an Error back.
     */
    @Override
    public void showFavorites(List<InfoBean> list) {
        throw new AbstractMethodError();
    }

    @Override
    public void showAppList(List<LightAppBean> list) {
        throw new AbstractMethodError();
    }

    @Override
    public void showEmptyState() {
        throw new AbstractMethodError();
    }

    @Override
    public void showNoData() {
        throw new AbstractMethodError();
    }

    @Override
    public void showMessage(String message) {
        throw new AbstractMethodError();
    }
}
