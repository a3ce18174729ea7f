/*
 * Holds only a selection flag; toString prints it as isSelect=true or isSelect=false.
 */
package com.pelnora.sdk.bean;

public class ElicensLeftBean  {
    //是否选中
    public boolean isSelect;

    @Override
    public String toString() {
        return "ElicensLeftBean{" +
                "isSelect=" + isSelect +
                '}';
    }
}
