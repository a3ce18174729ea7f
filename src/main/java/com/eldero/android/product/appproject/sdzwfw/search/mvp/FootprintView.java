/*
 * Callbacks FootprintPresenter uses to push online apps, search apps, infos, hot and recommended
 * words, and hot-word failures to the screen; showError comes through BaseView.
 */
package com.eldero.android.product.appproject.sdzwfw.search.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public interface FootprintView extends BaseView {
    void showOnlineApps(List<LightAppBean> appList);
    void showSearchApps(List<LightAppBean> appList);
    void showSearchInfos(List<InfoBean> infoList);
    void showHotWords(List<String> list);
    void showHotWordsFailed();
    void showRecommendWords(List<String> list);

}
