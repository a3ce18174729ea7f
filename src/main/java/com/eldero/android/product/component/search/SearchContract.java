/*
 * Declares the callbacks SearchActivity implements for its presenter: history display, first-page
 * and appended results, the empty and reset states, and ending paging. The Presenter interface has
 * no methods.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class SearchContract {

    public interface View extends BaseView {

        void showHistory(List<SearchHistoryBean> list);

        void showHistoryEmpty();

        void addHistory(SearchHistoryBean history);

        void showResults(List<InfoBean> list);

        void showEmptyResult();

        void appendResults(List<InfoBean> list);

        /**
         * Called when no further pages should be requested.
         */
        void disableLoadMore();

        void resetResults();
    }

    public interface Presenter {

    }
}
