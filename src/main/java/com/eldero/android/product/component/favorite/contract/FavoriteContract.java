/*
 * Declares the callbacks FavoritePresenter drives on FavoriteActivity: a list of info items, an
 * empty result, the not-logged-in state, and a light-app list. The Presenter interface declares no
 * methods.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class FavoriteContract {
    public interface View extends BaseView {
        void showFavorites(List<InfoBean> beans);
        void showNoData();
        void showEmptyState();
        void showAppList(List<LightAppBean> beans);
    }

    public interface Presenter {
    }
}
