/*
 * Empty interface that MinePresenter implements; it declares no methods.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.mvp;

public interface MineContract {
}
