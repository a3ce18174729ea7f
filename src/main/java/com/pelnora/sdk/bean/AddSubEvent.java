/*
 * Holds a single boolean, isTransProvinceFlag, as a plain event object with no behaviour.
 */
package com.pelnora.sdk.bean;

public class AddSubEvent {

    public boolean isTransProvinceFlag;
}
