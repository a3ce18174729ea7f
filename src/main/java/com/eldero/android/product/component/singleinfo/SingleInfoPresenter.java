/*
 * Fetches one article through ApiClient using the parameters from SingleInfoModel, and parses the
 * reply with ArticleParser. Non-empty content is wrapped into a full page by the model and handed
 * to showArticle. Empty content shows the empty state along with the message from the parsed
 * response. A failed request only shows the error message.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.article.ArticleParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SingleInfoPresenter
        extends BasePresenter<SingleInfoContract.View, FragmentEvent>
        implements SingleInfoContract.Presenter {

    private SingleInfoModel mSingleInfoModel;

    public SingleInfoPresenter() {
        this.mSingleInfoModel = new SingleInfoModel();
    }

    public void loadArticle(String resourceId) {
        ApiClient.request("jmportalnzjk",
                "infocontent",
                mSingleInfoModel.buildRequestParams(resourceId),
                new Callback2<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ArticleParser mArticleParser = new ArticleParser();
                        ArticleEntity articleInfo = mArticleParser.parseArticle(response);
                        String articleContent = articleInfo.getContent();
                        // Both null content and an empty string take the empty branch, which calls
                        // showEmpty before showMessage.
                        if (articleContent != null && !"".equals(articleContent)) {
                            String articleHtml = mSingleInfoModel.buildArticleHtml(articleContent, articleInfo);

                            if (null != getView()) {
                                getView().showArticle(articleHtml);
                            }
                        } else {
                            if (null != getView()) {
                                getView().showEmpty();
                                getView().showMessage(articleInfo.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Only the message is shown here; showEmpty is not called.
                        if (getView() != null) {
                            getView().showMessage(message);
                        }
                    }
                });
    }

}
