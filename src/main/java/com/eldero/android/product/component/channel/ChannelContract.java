/*
 * Declares the callbacks the home screen implements to receive channel lists, plus an empty
 * presenter interface.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 频道契约类
 *
 */
public class ChannelContract {

    public interface View extends BaseView {
        void showChannels(List<ChannelBean> channels, boolean fromNetwork);

    }

    public interface Presenter {

    }
}
