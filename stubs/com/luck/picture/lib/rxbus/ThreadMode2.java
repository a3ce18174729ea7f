// Stand-in for PictureSelector 2.2's rxbus (com.luck.picture.lib.rxbus.ThreadMode2): the thread a subscriber
// method runs on.
package com.luck.picture.lib.rxbus;

public enum ThreadMode2 {
    CURRENT_THREAD, MAIN, NEW_THREAD
}
