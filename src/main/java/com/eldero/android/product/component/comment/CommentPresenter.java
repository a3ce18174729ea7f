/*
 * Drives a comment screen: it loads the first page and later pages of comments, likes a comment,
 * posts a new one, and logs a statistics event after a successful post. Each action sends one
 * ApiClient.request with a parameter map from CommentModel, PariseModel or StatisticsModel, and
 * answers in the Callback2 by calling the View. Every View call is guarded by a null check on
 * getView(), so a reply that arrives with no attached view is dropped. A reply that cannot be
 * parsed ends in the same View state as an empty or failed one.
 */
package com.eldero.android.product.component.comment;

import android.util.Log;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentContract.View, ActivityEvent>
        implements CommentContract.Presenter {

    private CommentModel mCommentModel = new CommentModel();
    private PariseModel mPariseModel = new PariseModel();
    private StatisticsModel statisticsModel = new StatisticsModel();
    /**
     * Read again on each addComment and reportStatistics call, so the current user is picked up at
     * send time, and a null user is allowed.
     */
    private UserModel userModel = new UserModel();

    @Override
    public void loadComments(String titleId, String resourceId, String ctype) {
        // First page: commentId is empty and the last argument is "0". loadMoreComments sends a
        // comment id and "1" instead, with the same interface and the same parsing.
        ApiClient.request("jmportalnzjk", "listComment", mCommentModel.buildCommentListParams(titleId, resourceId, "", ctype, "0"), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gsonUtil = new Gson();
                    ArrayList<CommentBean> rList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    // optJSONArray gives null when "infolist" is missing or is not an array. The
                    // loop condition then stops at once, and the empty list leads to
                    // updateEmptyState.
                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");
                    for (int i = 0; (jsonArray != null) && (i < jsonArray.length()); i++) {
                        // Any parse failure here lands in the catch below, which logs it and
                        // shows the empty state.
                        CommentBean commentBean = gsonUtil.fromJson(jsonArray.optJSONObject(i).toString(), CommentBean.class);
                        rList.add(commentBean);
                    }

                    // Example: an infolist of 3 objects shows 3 beans, while [] or a missing key
                    // goes to updateEmptyState and never to showCommentList with an empty list.
                    if (rList.size() > 0) {
                        if (getView() != null) {
                            getView().showCommentList(rList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().updateEmptyState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().updateEmptyState();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // A network or server failure both sets the empty state and shows the error text.
                if (getView() != null) {
                    getView().updateEmptyState();
                    getView().toastMessage(error);
                }
            }
        });
    }

    @Override
    public void loadMoreComments(String titleId, String resourceId, String commentId, String ctype) {
        ApiClient.request("jmportalnzjk", "listComment", mCommentModel.buildCommentListParams(titleId, resourceId, commentId, ctype, "1"), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gsonUtil = new Gson();
                    ArrayList<CommentBean> rList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");
                    for (int i = 0; (jsonArray != null) && (i < jsonArray.length()); i++) {
                        CommentBean commentBean = gsonUtil.fromJson(jsonArray.optJSONObject(i).toString(), CommentBean.class);
                        rList.add(commentBean);
                    }

                    // Unlike the first page, an empty next page is reported through showLoadError,
                    // the same call used for a parse or network failure, so the view gets one
                    // signal for all three cases.
                    if (rList.size() > 0) {
                        if (getView() != null) {
                            getView().appendComments(rList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showLoadError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // Only the load-error state is shown here; the error text is not passed on.
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });
    }

    @Override
    public void praiseComment(String commentId, String resourceId, int praise, int position) {
        // praise is sent as its decimal string. position is not sent and is only handed back
        // through getView().praiseComment(position).
        ApiClient.request("jmportalnzjk", "goodAdd", mPariseModel.commentParams(commentId, resourceId, String.valueOf(praise)), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String parhiseResult = jsonObject.optString("result", "");
                    String parhiseError = jsonObject.optString("message", "");
                    // A result of "true" confirms the like and "false" shows the server message.
                    // Any other value, or a missing key (read as ""), does nothing. Only
                    // JSONException is caught.
                    if ("true".equals(parhiseResult)) {
                        if (getView() != null) {
                            getView().praiseComment(position);
                        }
                    } else if ("false".equals(parhiseResult)) {
                        if (getView() != null) {
                            getView().toastMessage(parhiseError);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (getView() != null) {
                    getView().toastMessage(error);
                }
            }
        });
    }

    @Override
    public void addComment(String titleId, String resourceId, String context, String address, String ctype) {
        UserInfoBean infoBean = userModel.getUser();
        // With no user, the comment is posted with an empty userId instead of being stopped.
        String userId = infoBean == null ? "" : infoBean.getLoginname();
        ApiClient.request("jmportalnzjk", "addComment", mCommentModel.
                buildCommentPostParams(titleId, resourceId, context, address, userId, ctype), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String commentResult = jsonObject.optString("result", "");
                    // A result of "true" means the post was accepted, and autoaudit then picks the
                    // message: "true" gives the first text with flag true, "false" gives the
                    // pending-review text with flag false, and any other value shows nothing.
                    if ("true".equals(commentResult)) {
                        String autoaudit = jsonObject.optString("autoaudit", "");
                        if ("true".equals(autoaudit)) {
                            if (getView() != null) {
                                getView().showWriteResult("评论成功", true);
                            }
                        } else if ("false".equals(autoaudit)) {
                            if (getView() != null) {
                                getView().showWriteResult("评论成功，待审核", false);
                            }
                        }
                        // Runs for every accepted post, even when autoaudit matched neither value,
                        // after any View message.
                        reportStatistics(resourceId, titleId, "", "commented");

                    } else {
                        String commentmessage = jsonObject.optString("message", "");
                        if (getView() != null) {
                            getView().toastMessage(commentmessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (getView() != null) {
                    getView().toastMessage(error);
                }
            }
        });
    }

    /**
     * The reply or error is only logged under the tag HC and never reaches the View. It goes to a
     * different service id than the comment calls, with 0L, "1" and "JMPORTAL" fixed in the
     * parameters.
     */
    public void reportStatistics(String resourcename, String resourceId, String categoryId, String action) {
        UserInfoBean infoBean = userModel.getUser();
        ApiClient.request("jmubanjzk", "jdaaszdycollect",
                statisticsModel.buildStatisticsParams(infoBean, 0L, resourcename, "1",
                        action, resourceId, categoryId, "JMPORTAL"), new Callback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("HC", "自定义数据埋点:" + result);
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        Log.i("HC", "自定义数据埋点:" + error);
                    }
                });
    }
}
