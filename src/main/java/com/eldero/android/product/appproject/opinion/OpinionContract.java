/*
 * Declares the two roles of the feedback list and upload screen: the presenter takes refresh,
 * paging and upload requests, and the view receives lists, errors and toast messages back from it.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.IView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpinionContract {

    public interface Presenter {

        void requestRefresh();

        void requestMore(String sendtime);

        void uploadFeed(String content, String contact, String loginname, ArrayList<File> files);

    }

    public interface View extends IView {

        void showRefresh(List<OpinionEntity> list);

        void showRefreshError();

        void showMore(List<OpinionEntity> list);

        void showMoreError();

        void toastSuccessed(String msg);

        void toastFailed(String msg);

    }

}
