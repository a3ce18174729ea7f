/*
 * Empty marker type; posting an instance invokes parameterless Subscribe methods.
 */
package com.luck.picture.lib.rxbus;

public class VoidEvent {
}
