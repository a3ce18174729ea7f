/*
 * Declares the view callback that FavoriteAppActivity implements and FavoriteAppPresenter calls
 * with the parsed app list. The Presenter interface declares no methods.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class FavoriteAppContract {
    public interface View extends BaseView {
        void showFavoriteApps(List<LightAppBean> beans);
    }

    public interface Presenter {
    }
}
