/*
 * Concrete presenter whose getData does nothing, so calling it loads no data.
 */
package com.pelnora.sdk.gangedrecyclerview;

public class ClassifyPresenter extends BasePresenter{

    @Override
    protected void getData() {
    }

}
