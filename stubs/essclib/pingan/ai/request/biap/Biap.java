// Stand-in for the Ping An card SDK's address book (Biap): its main page is the server EsscSDK was
// set up with.
package essclib.pingan.ai.request.biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return EsscSDK.getServerUrl();
    }
}
