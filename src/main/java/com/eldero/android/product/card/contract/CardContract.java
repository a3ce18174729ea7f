/*
 * Pairs a presenter call that requests categories with the view callback that receives the
 * resulting ResourceBean list.
 */
package com.eldero.android.product.card.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class CardContract {

    public interface View extends IView {
        void showCates(List<ResourceBean> list);
    }

    public interface Presenter {
        void requestCates();
    }

}
