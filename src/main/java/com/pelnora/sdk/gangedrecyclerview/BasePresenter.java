/*
 * Base for presenters: add stores a view callback, remove sets it back to null, and subclasses
 * supply getData.
 */
package com.pelnora.sdk.gangedrecyclerview;

public abstract class BasePresenter {

    protected ViewCallBack mViewCallBack;

    void add(ViewCallBack viewCallBack){
        mViewCallBack = viewCallBack;
    }

    void remove(){
        mViewCallBack = null;
    }

    protected abstract void getData();

}
