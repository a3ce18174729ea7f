// Stand-in for ChinaUMS unified pay's result listener: resultCode "0000" is paid.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
