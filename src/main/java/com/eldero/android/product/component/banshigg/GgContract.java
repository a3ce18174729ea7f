/*
 * Defines the notice list contract: the presenter is asked for a page by its page string, and the
 * view receives either the notice list or a message.
 */
package com.eldero.android.product.component.banshigg;

import com.eldero.android.complat.base.IView;

import java.util.ArrayList;

public class GgContract {

    public interface Presenter {

        void requestGgList(String page);
    }

    public interface View extends IView{

        void showGgList(ArrayList<GgEntity> list);

        void showToast(String msg);
    }
}
