/*
 * Contract between the photo browser screen and its presenter: the view can show pictures with
 * their entity, reset results, set the favourite state, show a comment count or go to login, and
 * Presenter declares no methods.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.BaseView;

import java.util.ArrayList;

public class PhotoConstract {

    public interface View extends BaseView {

        void showPictures(PhotoEntity entity, ArrayList<String> picUrls);

        void resetResults();

        void setFavorite(boolean isFavorite);

        void showCommentNum(String num);

        void toLogin();
    }

    public interface Presenter {

    }
}
