package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * Callbacks between the comment screen and its presenter.
 */
public class CommentContract {

    public interface Presenter {

        void loadComments(String type, String info, String userName);

        void loadMoreComments(String type, String info, String commentId, String userName);

        void praiseComment(String type, String info, int praise, int position);

        void addComment(String titleId, String resourceId, String info, String userName, String commentUrl);
    }

    public interface View extends BaseView {

        void showWriteResult(String msg, boolean success);

        void showCommentList(List<CommentBean> comments);

        void praiseComment(int position);

        void showLoadError();

        void updateEmptyState();

        void appendComments(List<CommentBean> comments);
    }
}
