package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;

public class ArticleContract {
    /**
     * Callbacks the article screen implements for the loaded article, the collected state, the
     * login prompt and toasts.
     */
    public interface View extends BaseView {

        void showArticle(ArticleEntity articleEntity, String html);

		void showCollected(boolean isCollected);

		void showLoginRequired();

		void showToast(String msg);

		void showCommentNum(String num);
    }

    public interface Presenter {

    }
}
