// Stand-in for iFlytek MSC's InitListener: told the engine's start-up code (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
