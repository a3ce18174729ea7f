/*
 * Pairs message list screens with their presenter, which loads cached or remote messages, pages
 * system messages by time and removes one by msgId, then reports through the view's list, paging,
 * loading and error calls.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 消息列表（用户消息、系统通知、公告）的界面与数据约定
 */
public interface MessageContract {

    interface View extends BaseView {
        void showMessages(List<Message> messages);

        void showMoreMessages(List<Message> messages);

        void disableLoadMore();

        void hideLoading();

        void showError();
    }

    interface Presenter {
        void removeMessage(String msgId);

        void loadCachedSystemMessages();

        void loadCachedUserMessages();

        void loadSystemMessages();

        void refreshSystemMessages();

        void loadUserMessages();

        void loadMoreSystemMessages(String time);
    }
}
