/*
 * Passes a fetched channel list to the presenter's view as non-network data. It ignores null or
 * empty lists, and API errors get no handling.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;

import java.util.List;

/**
 * 频道数据观察者
 */
class ChannelListObserver extends BaseObserver<List<ChannelBean>> {

    /**
     * Must be assigned before onSuccess runs, because it is dereferenced without a null check.
     */
    ChannelPresenter presenter;

    @Override
    public void onSuccess(List<ChannelBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        if (presenter.getView() != null) {
            presenter.getView().showChannels(data, false);
        }
    }

    @Override
    public void onApiError(ApiException e) {
    }
}
