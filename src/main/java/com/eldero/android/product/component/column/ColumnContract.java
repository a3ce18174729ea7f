/*
 * Pairs a view that receives shown and other column resource lists with a presenter role that
 * declares no methods.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 栏目契约类
 */

public class ColumnContract {

    public interface View extends BaseView {

        void showShownResources(List<ResourceBean> tempBeans);

        void showOtherResources(List<ResourceBean> otherBeans);
    }

    public interface Presenter {

    }
}
