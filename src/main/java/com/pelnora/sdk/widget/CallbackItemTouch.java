/*
 * A listener for a drag that moves an item from one adapter position to another.
 */
package com.pelnora.sdk.widget;

public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int newPosition);
}
