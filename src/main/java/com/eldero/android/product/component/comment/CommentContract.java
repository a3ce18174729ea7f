package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * Callbacks between the comment screen and its presenter. The Presenter interface declares no
 * methods.
 */
public class CommentContract {

    public interface Presenter {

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
