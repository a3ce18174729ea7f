package com.eldero.android.product.appproject.sdzwfw.lightapp.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;

/**
 * 应用详情页：详情加载完成后展示
 */
public interface AppDetailView extends BaseView {

    /**
     * appDetailsBean 为 null 表示服务端未返回该应用
     */
    void onDetailLoaded(AppDetailsBean appDetailsBean);
}
