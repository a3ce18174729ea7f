/*
 * Callbacks that MinePresenter drives: showItems receives the full parsed list, and showError
 * receives a literal message string.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ServiceItem;

import java.util.ArrayList;

public interface MineView extends BaseView {

    void showItems(ArrayList<ServiceItem> items);

    void showError(String msg);

}
