// Stand-in for the Ping An social-security card SDK's result callback.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
