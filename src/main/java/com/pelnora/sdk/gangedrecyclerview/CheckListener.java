/*
 * Declares one callback that receives a position and whether that position is a title.
 */
package com.pelnora.sdk.gangedrecyclerview;

public interface CheckListener {

    void check(int position,boolean isTitle);

}
