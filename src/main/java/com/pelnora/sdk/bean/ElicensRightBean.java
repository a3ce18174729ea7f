/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.pelnora.sdk.bean;

public class ElicensRightBean {
}
