/*
 * Fetches the channel list from the portal service using the model's common parameters and parses
 * the JSON reply. It caches the channels in the local database and hands them to the view flagged
 * as network data. Failures and replies without channels show the empty state instead. Every view
 * call is guarded because the view may be detached when the callback arrives.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.app.DaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 频道Presenter
 */
public class ChannelPresenter extends BasePresenter<ChannelContract.View, FragmentEvent> implements ChannelContract.Presenter {

    private final ChannelModel channelModel = new ChannelModel();

    /**
     * 获取频道
     */
    public void loadChannels() {
        ApiClient.request("jmportalnzjk", "channelfirst",channelModel.getCommonParams(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        FirstEntity firstEntity = null;
                        try {
                             firstEntity = new Gson().fromJson(json,FirstEntity.class);
                        }
                        catch (JsonSyntaxException e){
                            e.printStackTrace();
                        }
                        // A parse error leaves firstEntity null, so malformed JSON and a missing
                        // channel list both end in the empty state.
                        if (firstEntity==null||firstEntity.getChannels()==null){
                            if (null != getView()) {
                                getView().showEmpty();
                            }
                            return;
                        }
                        //将获取到的频道保存到本地数据库
                        DaoManager.getInstance().getChannelDao().deleteAll();
                        // Clearing first means the table holds only the latest list, with no rows
                        // kept from an earlier fetch.
                        DaoManager.getInstance().getChannelDao().insertAll(firstEntity.getChannels());
                        if (null != getView()) {
                            getView().showChannels(firstEntity.getChannels(), true);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().showEmpty();
                            getView().showMessage(errorMsg);
                        }
                    }
                }
        );
    }
}
