/*
 * Declares an empty class with no fields or methods.
 */
package com.pelnora.sdk.util;

public class TabUtil {
}
