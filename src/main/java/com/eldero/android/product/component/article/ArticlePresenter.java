/*
 * Drives an article screen: it fetches and renders the article content, checks, adds and removes
 * the user's favorite, loads the comment count, requests a credit exchange and sends tracking
 * events. Each of these is an ApiClient post with a callback. The view callbacks check getView()
 * for null first, so a reply that arrives after the view is gone is dropped. The credit toast and
 * the statistics log do not go through the view. Favorite calls need a user from UserModel with a
 * uuid, and credits need a login name. startTime, fixed at construction, feeds both the credit
 * request and the leave duration.
 */
package com.eldero.android.product.component.article;

import android.util.Log;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePresenter extends BasePresenter<ArticleContract.View, FragmentEvent> implements ArticleContract.Presenter {
    private ArticleModel mArticleModel = new ArticleModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();
    private StatisticsModel statisticsModel = new StatisticsModel();
    private UserModel userModel = new UserModel();

    /**
     * Epoch milliseconds taken once in the constructor and never reset, so every credit window and
     * leave duration is measured from presenter creation.
     */
    private long startTime;

    public ArticlePresenter() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Posts the request params built from the info entity and parses the reply with ArticleParser.
     * It then either renders the article through buildArticleHtml or shows the empty state. A
     * network error only toasts the server message.
     */
    public void loadArticle(final InfoBean infoEntity) {
        ApiClient.post("jmportalnzjk", "infocontent", mArticleModel.buildRequestParams(infoEntity), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleParser mArticleParser = new ArticleParser();
                final ArticleEntity articleEntity = mArticleParser.parseArticle(result);
                String articleContent = articleEntity.getContent();
                // Null or empty content counts as no article. The view shows its empty state and a
                // toast with the server message, or a fixed text when the entity has no message.
                // The return skips building HTML.
                if (articleContent == null || "".equals(articleContent)) {
                    if (getView() != null) {
                        getView().showEmpty();
                        if (articleEntity.getMessage() == null) {
                            getView().showToast("该文章已删除");
                        } else {
                            getView().showToast(articleEntity.getMessage());
                        }
                    }
                    return;
                }
                // The HTML is built even when the view has gone; only the display call is guarded.
                String html = mArticleModel.buildArticleHtml(articleContent, articleEntity);
                if (getView() != null) {
                    getView().showArticle(articleEntity, html);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * 取另一站点的文章（消息里的文章）：站点记到条目上，文章请求和之后的收藏请求都用它
     */
    public void requestArticle2(InfoBean infoEntity, String siteid) {
        infoEntity.setSiteid(siteid);
        loadArticle(infoEntity);
    }

    /**
     * Asks the server whether the info is in the user's favorites, with type "2" and the given
     * site. With no user or an empty uuid, nothing is sent and the view is not touched. Network
     * errors are ignored.
     */
    public void isCollected(String infoId, String siteId) {
        UserInfoBean user = userModel.getUser();
        if (user != null && !StringUtils.isEmpty(user.getUuid())) {
            ApiClient.post("jmportalnzjk", "isCollected", mFavoriteModel.buildFavoriteParams(user.getUuid(), infoId, "2", siteId), new Callback2<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject mData = new JSONObject(result);
                        // optString turns a JSON boolean into text, so both true and "true" match
                        // below. A missing key defaults to "false" and shows not collected.
                        String re = mData.optString("result", "false");
                        if ("true".equals(re)) {
                            if (getView() != null) {
                                // showCollected carries the collected flag here: true means
                                // collected, false means not.
                                getView().showCollected(true);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showCollected(false);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON leaves the shown collected state as it was.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * A logged-out user gets showLoginRequired and no request.
     */
    public void collectArticle(final InfoBean infoEntity) {
        UserInfoBean user = userModel.getUser();
        if (user != null && !StringUtils.isEmpty(user.getUuid())) {
            // Sends the login name twice, along with the mobile, info id, title, type "2" and the
            // entity's site id, which requestArticle2 may have set.
            ApiClient.post("jmportalnzjk", "collect", mFavoriteModel.buildFavoriteInfoParams(user.getUuid(), user.getLoginname(),
                    user.getLoginname(), user.getMobile(), infoEntity.getInfoId(), infoEntity.getInfotitle(), "2", infoEntity.getSiteid()),
                    new Callback2<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject mData = new JSONObject(result);
                                String re = mData.optString("result", "false");
                                String msg = mData.optString("message", "");
                                if ("true".equals(re)) {
                                    if (getView() != null) {
                                        getView().showCollected(true);
                                        getView().showToast("收藏成功");
                                    }
                                    // Statistics are sent after every successful collect, whether
                                    // or not the view still exists, with the resource id passed as
                                    // the catalog id.
                                    reportStatistics(infoEntity.getResourceId(), infoEntity.getInfoId(), "collected");
                                } else {
                                    if (getView() != null) {
                                        // A failed collect shows the server message, or a fixed
                                        // text when the message is empty.
                                        getView().showToast(StringUtils.isEmpty(msg) ? "收藏失败" : msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showToast("收藏失败");
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            if (getView() != null) {
                                getView().showToast(msg);
                            }
                        }
                    });
        } else {
            if (getView() != null) {
                getView().showLoginRequired();
            }
        }
    }

    /**
     * Requests credits for reading the info and sends startTime and the current time as the
     * reading window. For example, a presenter created at 10000 ms and called at 70000 ms sends a
     * 60000 ms span. Without a login name nothing is sent.
     */
    public void exchangeCredits(InfoBean infoBean) {
        UserInfoBean user = userModel.getUser();
        if (user != null && !StringUtils.isEmpty(user.getLoginname())) {
            long currentTimeMillis = System.currentTimeMillis();
            ApiClient.post("operationnzjk", "creditstextexchange", mArticleModel.buildPointParams(user.getLoginname(),
                    user.getMobile(), user.getName(), infoBean.getInfoId(), startTime, currentTimeMillis), new Callback2<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject mData = new JSONObject(result);
                        boolean re = mData.optBoolean("success", false);
                        if (re) {
                            // The toast goes through ToastUtils rather than the view, so it shows
                            // even after the view is gone. getString throws when message is
                            // missing, which lands in the catch and shows nothing.
                            ToastUtils.show(mData.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * Works like collectArticle, but for removal. A logged-out user gets no prompt, no statistics
     * are sent and only JSON errors reach the catch.
     */
    public void cancelCollect(String infoId, String siteId) {
        UserInfoBean user = userModel.getUser();
        if (user != null && !StringUtils.isEmpty(user.getUuid())) {
            ApiClient.post("jmportalnzjk", "cancelCollect", mFavoriteModel.buildCancelFavoriteParams(user.getUuid(), infoId, "2", siteId),
                    new Callback2<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject mData = new JSONObject(result);
                                String re = mData.optString("result", "false");
                                String msg = mData.optString("message", "");
                                if ("true".equals(re)) {
                                    if (getView() != null) {
                                        getView().showCollected(false);
                                        getView().showToast("已取消收藏");
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showToast(StringUtils.isEmpty(msg) ? "取消收藏失败" : msg);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showToast("取消收藏失败");
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            if (getView() != null) {
                                getView().showToast(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches counts for the info, with the oppose flag sent as text; only the comment count is
     * used.
     */
    public void loadCommentCount(String resourceId, String infoid, int oppose) {
        ApiClient.post("jmportalnzjk", "infocount", mPariseModel.praiseParams(infoid, resourceId, String.valueOf(oppose)), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                Gson mGson = new Gson();
                PariseNumBean praiseNum;
                try {
                    praiseNum = mGson.fromJson(result, PariseNumBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                if (praiseNum == null) {
                    return;
                }
                String resultNum = praiseNum.getCommentnum();
                // An empty or "0" count is not shown, so the view keeps whatever it displayed
                // before. Parse errors and a null bean end with no view change.
                if (!StringUtils.isEmpty(resultNum) && !"0".equals(resultNum) && getView() != null) {
                    getView().showCommentNum(resultNum);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    /**
     * Posts a tracking event. The duration is filled only for "leaved": startTime 5000 and now
     * 20000 give 15000. Any other request, such as "collected", sends 0. The user may be null and
     * is passed on as is.
     */
    public void reportStatistics(String catalogId, String infoid, String request) {
        UserInfoBean user = userModel.getUser();
        long l = 0;
        if ("leaved".equals(request)) {
            l = System.currentTimeMillis() - startTime;
        }
        ApiClient.post("jmubanjzk", "jdaaszdycollect", statisticsModel.buildStatisticsParams(user, l, catalogId, "1", request, infoid, "", "JMPORTAL"), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                // Both outcomes are only logged; nothing is retried.
                Log.i("HC", "自定义数据埋点:" + result);
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("HC", "自定义数据埋点:" + msg);
            }
        });
    }
}
