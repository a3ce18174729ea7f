/*
 * Declares the view callback that receives the finished article HTML. The presenter interface
 * declares no methods.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BaseView;

public class SingleInfoContract {

    public interface View extends BaseView {
        void showArticle(String html);
    }

    public interface Presenter {

    }
}
