package com.eldero.android.complat.base;

/**
 * 咨询类页面的基类
 */
public abstract class BaseConsultationActivity<P extends BasePresenter> extends BaseActivity<P> {
}
