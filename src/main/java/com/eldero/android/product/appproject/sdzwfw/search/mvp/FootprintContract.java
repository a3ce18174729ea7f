/*
 * Empty marker interface that FootprintPresenter implements; it declares no methods.
 */
package com.eldero.android.product.appproject.sdzwfw.search.mvp;

public interface FootprintContract {
}
