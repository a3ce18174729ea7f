package com.eldero.android.product.component.home;

import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.sdfuwu.SdFuwuContract;

import java.util.List;

/**
 * Contract of the older home pages (SdHomeFragment, SdSecondFragment): the service page's
 * column lists, plus the apps of a column or city and the user's collected apps.
 */
public class HomeContract {
    public interface View extends SdFuwuContract.View {
        void showApp(List<LightAppBean> list);

        void showCollectionList(List<LightAppBean> list);
    }
}
