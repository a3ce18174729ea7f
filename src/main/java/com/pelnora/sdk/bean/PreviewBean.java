/*
 * Declares an empty type with no fields or behaviour of its own.
 */
package com.pelnora.sdk.bean;

public class PreviewBean {
}
