/*
 * Empty interface that SiteChangePresenter implements; it declares no methods of its own.
 */
package com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp;

public interface SiteChangeContract {
}
