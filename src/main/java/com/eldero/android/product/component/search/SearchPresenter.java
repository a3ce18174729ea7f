/*
 * Drives the search screen. It sends keyword searches through SearchModel, parses each reply with
 * SearchParser and routes the outcome to the view, and it also keeps the keyword history in the
 * search-history DAO. The first-page and later-page searches share the same request builder and
 * parser but react differently to empty and failed results. Each callback checks getView for null
 * before using it, so a reply that arrives after the view is gone is dropped.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.app.DaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter
        extends BasePresenter<SearchContract.View, ActivityEvent>
        implements SearchContract.Presenter {

    /**
     * Created once in the constructor and reused for every page request.
     */
    private SearchModel mSearchModel;

    public SearchPresenter() {
        this.mSearchModel = new SearchModel();
    }

    /**
     * The first page passes "1" as the page argument. An empty result, including one caused by
     * a server error message, shows the same empty state as a failed request.
     */
    public void searchKeyword(String keyword, String sourceId) {
        // The request is bound to the activity lifecycle with ActivityEvent.DESTROY, the same as
        // the later-page search.
        mSearchModel.buildSearchRequest(keyword, sourceId, "1")
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new Callback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        SearchParser mSearchParser = new SearchParser();
                        ArrayList<InfoBean> mSearchList = mSearchParser.parseSearchResult(response);

                        if (mSearchList != null && mSearchList.size() > 0) {
                            if (getView() != null) {
                                getView().showResults(mSearchList);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyResult();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().showEmptyResult();
                        }
                    }
                });
    }

    /**
     * Acts only when the table is empty. A non-empty history leaves the view untouched, so
     * loadSearchHistory is what shows the entries.
     */
    public void checkHistoryEmpty() {
        boolean empty = DaoManager.getInstance().getSearchHistoryDao().isEmpty();
        if (empty) {
            if (getView() != null) {
                getView().showHistoryEmpty();
            }
        }
    }

    public void loadSearchHistory() {
        // Sorted by Time in descending order, so the most recently saved keyword comes first.
        List<SearchHistoryBean> list = DaoManager.getInstance().getSearchHistoryDao()
                .queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).build().list();
        if (list != null && list.size() > 0) {
            if (getView() != null) {
                getView().showHistory(list);
            }
        } else {
            if (getView() != null) {
                getView().showHistoryEmpty();
            }
        }
    }

    /**
     * Later pages pass their page number. An empty page is still appended rather
     * than shown as empty, and only a failed request disables load-more.
     */
    public void searchKeywordPage(String keyword, String sourceId, String pageindex) {
        mSearchModel.buildSearchRequest(keyword, sourceId, pageindex)
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new Callback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        SearchParser mSearchParser = new SearchParser();
                        ArrayList<InfoBean> mSearchList = mSearchParser.parseSearchResult(response);

                        if (getView() != null) {
                            // The parser never returns null, so the view always receives a list,
                            // which may be empty when the page has no more hits.
                            getView().appendResults(mSearchList);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (getView() != null) {
                            getView().disableLoadMore();
                        }
                    }
                });
    }

    /**
     * Keywords are kept unique. A keyword that already exists is neither re-inserted nor given a
     * new time, so searching it again does not move it to the top of the history. The view's
     * addHistory is called only for a genuinely new keyword.
     */
    public void saveSearchHistory(String keyword) {
        SearchHistoryBean bean = DaoManager.getInstance().getSearchHistoryDao()
                .queryBuilder().where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword)).build().unique();
        if (bean == null) {
            bean = new SearchHistoryBean();
            bean.setKeyword(keyword);
            bean.setTime(System.currentTimeMillis());
            DaoManager.getInstance().getSearchHistoryDao().insert(bean);
            if (getView() != null) {
                getView().addHistory(bean);
            }
        }
    }

    /**
     * Deletes only the database row. The view is not told here, so the caller must drop the entry
     * from the list on screen itself.
     */
    public void removeSearchHistory(SearchHistoryBean bean) {
        DaoManager.getInstance().getSearchHistoryDao().delete(bean);
    }
}
