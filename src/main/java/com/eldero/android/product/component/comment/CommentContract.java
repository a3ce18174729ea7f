/*
 * Declares the calls the comment screen makes on its presenter and the callbacks the presenter
 * makes on the screen.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * Callbacks between the comment screen and its presenter.
 */
public class CommentContract {

    public interface Presenter {

        void loadComments(String titleId, String resourceId, String ctype);

        void loadMoreComments(String titleId, String resourceId, String commentId, String ctype);

        /**
         * The position is carried through so the view's praiseComment(int) can update the right
         * row.
         */
        void praiseComment(String commentId, String resourceId, int praise, int position);

        void addComment(String titleId, String resourceId, String context, String address, String ctype);
    }

    public interface View extends BaseView {

        void showWriteResult(String msg, boolean success);

        void showCommentList(List<CommentBean> comments);

        /**
         * The activity answers by raising the praise count of the row at that position and marking
         * it praised.
         */
        void praiseComment(int position);

        void showLoadError();

        void updateEmptyState();

        void appendComments(List<CommentBean> comments);
    }
}
