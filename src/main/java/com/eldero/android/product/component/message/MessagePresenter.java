/*
 * Loads, caches and pages the message lists shown by the system-message and user-message
 * fragments, and reports each outcome back through the MessageContract.View callbacks. Cached
 * lists come from MessageModel queries as Rx streams that stay subscribed until the fragment's
 * DESTROY event. Network lists come from ApiClient callbacks and are turned into Message lists by
 * MessageParser. A full first-page load deletes the cached rows of one mark and inserts the fresh
 * list, while page loads only append to the view and leave the cache alone. Every callback checks
 * getView() for null because a reply can arrive after the view has gone.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.product.MessageDao;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends BasePresenter<MessageContract.View,FragmentEvent> implements MessageContract.Presenter {
    private MessageModel mMessageModel;
    private UserModel userModel;

    public MessagePresenter(){
        // Each presenter builds its own models, so the two fragments share no presenter state;
        // only the MessageDao rows they replace are common.
        mMessageModel = new MessageModel();
        userModel = new UserModel();
    }

    @Override
    public void removeMessage(String msgId) {
        // The message id becomes the request parameters through buildDetailParams.
        ApiClient.request("jmsnzjk", "jmsremovemsgweb", mMessageModel.buildDetailParams(msgId), new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    // A reply with no success flag counts as a failure because of the false
                    // default.
                    boolean isSuccess = result.optBoolean("success",false);
                    if(isSuccess) {
                        // After a removal the whole first page of user messages is fetched again
                        // instead of dropping one item locally. The list and the cached rows then
                        // both come from the server, and that reload's showMessages or showError
                        // also closes the dialog the view opened before deleting.
                        loadUserMessages();
                    } else {
                        if (getView()!=null) {
                            // A reply with no message text gives an empty string, so the view
                            // still gets a call.
                            getView().showError(result.optString("message",""));
                        }
                    }
                } catch (JSONException e) {
                    // When the reply is not valid JSON, the stack trace is printed and the view
                    // gets no callback at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView()!=null) {
                    getView().showError(message);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCachedSystemMessages() {
        // Binding until DESTROY drops the subscription with the fragment, so a late database
        // result cannot reach a destroyed view.
        mMessageModel.querySystemMessages().compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(data -> {
                    // An empty cache shows nothing, so the view keeps its loading state until the
                    // network call answers.
                    if (data!=null&&data.size()>0&&getView()!=null) {
                        getView().showMessages(data);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCachedUserMessages() {
        mMessageModel.queryUserMessages().compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(data -> {
                    if (data!=null&&data.size()>0&&getView()!=null) {
                        getView().showMessages(data);
                    }
                });
    }

    @Override
    public void loadSystemMessages() {
        // The page number goes in as the string "1"; loadSystemMessagePage sends later pages the
        // same way.
        ApiClient.request("jmsnzyy", "getMessageListNewweb", mMessageModel.buildNoticeParams("1"),
                new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                List<Message> messages = new MessageParser().parseSystemMessages(data);
                if (getView()!=null) {
                    getView().showMessages(messages);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView()!=null) {
                    // A failure here shows the empty placeholder directly instead of calling
                    // showError.
                    getView().showEmpty();
                }
            }
        });
    }

    @Override
    public void refreshSystemMessages() {
        // An empty time with "1" asks for the newest batch. loadMoreSystemMessages sends the last
        // shown send time with "2" to get older items.
        ApiClient.request("jmportalnzjk", "pushinfolist", mMessageModel.buildSubmitParams("", "1"),
                new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                List<Message> messages = new MessageParser().parseNoticeMessages(data);
                // A null or empty reply leaves both the cached rows and the list on screen
                // unchanged.
                if (messages!=null&&messages.size()!=0) {
                    // replace the cached system messages (mark "m") with the fresh ones
                    DaoManager.getInstance().getMessageDao().queryBuilder().where(MessageDao.Properties.Mark.eq("m")).buildDelete().executeDeleteWithoutDetachingEntities();
                    // The delete runs first, so the cache holds only this reply's rows for that
                    // mark and repeated refreshes do not pile up copies.
                    DaoManager.getInstance().getMessageDao().insertAll(messages);
                    if (getView()!=null) {
                        getView().showMessages(messages);
                    }
                } else {
                    if (getView()!=null) {
                        // The no-argument showError lets the view decide whether to show its empty
                        // placeholder.
                        getView().showError();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView()!=null) {
                    getView().showError();
                }
            }
        });
    }

    @Override
    public void loadUserMessages() {
        // A null user means there is no login name to send, so no request is made.
        UserInfoBean userBean = userModel.getUser();
        if (userBean!=null) {
            // Always asks for page 1; the fragment tracks later pages itself and calls
            // loadUserMessagePage.
            ApiClient.request("jmsnzjk", "getMessageListweb", mMessageModel.buildPageParams(userBean.getLoginname(),1),
                    new Callback2<String>() {
                @Override
                public void onSuccess(String data) {
                    List<Message> messages = new MessageParser().parseUserMessages(data);
                    if (messages!=null&&messages.size()!=0) {
                        // replace the cached user messages (mark "u") with the fresh ones
                        DaoManager.getInstance().getMessageDao().queryBuilder().where(MessageDao.Properties.Mark.eq("u")).buildDelete().executeDeleteWithoutDetachingEntities();
                        DaoManager.getInstance().getMessageDao().insertAll(messages);
                        if (getView()!=null) {
                            getView().showMessages(messages);
                        }
                    } else {
                        if (getView()!=null) {
                            getView().showError();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (getView()!=null) {
                        getView().showError();
                    }
                }
            });
        } else {
            // Without a user, the view is told to stop its loading indicators; the fragments'
            // hideLoading also starts LoginHelper.openThirdLogin.
            if (getView()!=null) {
                getView().hideLoading();
            }
        }
    }

    public void loadUserMessagePage(int currentPage) {
        UserInfoBean userBean = userModel.getUser();
        if (userBean!=null) {
            // Page replies are appended to the view and are never written to the cache.
            ApiClient.request("jmsnzjk", "pushinfolist", mMessageModel.buildPageParams(userBean.getLoginname(),currentPage),
                    new Callback2<String>() {
                @Override
                public void onSuccess(String data) {
                    List<Message> messages = new MessageParser().parseUserMessages(data);
                    if (getView()!=null) {
                        // The parsed list is passed on as it is, even when it is empty.
                        getView().showMoreMessages(messages);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (getView()!=null) {
                        // A failed page turns off load-more, so the user cannot keep retrying a
                        // failing request.
                        getView().disableLoadMore();
                    }
                }
            });
        } else {
            if (getView()!=null) {
                getView().hideLoading();
            }
        }
    }

    public void loadSystemMessagePage(int currentPage) {
        // The int page is turned into a string, so page 3 is sent as "3".
        ApiClient.request("jmsnzyy", "getMessageListNewweb", mMessageModel.buildNoticeParams(currentPage+""),
                new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                List<Message> messages = new MessageParser().parseSystemMessages(data);
                if (getView()!=null) {
                    getView().showMoreMessages(messages);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView()!=null) {
                    getView().disableLoadMore();
                }
            }
        });
    }

    @Override
    public void loadMoreSystemMessages(String time) {
        // The time cursor comes from the view, and "2" marks this as a request for older items.
        ApiClient.request("jmportalnzjk", "pushinfolist", mMessageModel.buildSubmitParams(time, "2"),
                new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                List<Message> messages = new MessageParser().parseNoticeMessages(data);
                if (getView()!=null) {
                    getView().showMoreMessages(messages);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (getView()!=null) {
                    getView().disableLoadMore();
                }
            }
        });
    }


}
