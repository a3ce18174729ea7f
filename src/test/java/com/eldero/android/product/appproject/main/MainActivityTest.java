/*
 * Checks, against the test server started once for the class, that MainActivity hosts
 * HomeCenterFragment with four tabs, the first labelled 资讯 and backed by
 * ColumnInfoListBannerFragment. The second test selects tab 1, reads that tab's WXSDKInstance from
 * its WeexFragment by reflection and hands it to a QRCodeModule built by hand. It then drives the
 * main screen's onActivityResult, once with a web address and once with a barcode.
 */
package com.eldero.android.product.appproject.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.module.QRCodeModule;
import com.eldero.android.product.appproject.sdzwfw.news.ColumnInfoListBannerFragment;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.testsupport.TestServer;
import com.eldero.android.weexlib.intent.AbsWeexFragment;
import com.eldero.android.weexlib.intent.WeexFragment;
import com.huawei.hms.ml.scan.HmsScan;
import com.pelnora.sdk.Waits;
import com.taobao.weex.WXSDKInstance;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the main screen holds HomeCenterFragment, whose tabs are the server's channels; 资讯 is native. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void mainScreenShowsTheServersChannelsAsTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fram) instanceof HomeCenterFragment);

        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // The tabs come from the server's channel answer, so the test waits for exactly four
        // before reading labels.
        Waits.until(() -> tabs.getTabCount() == 4);
        assertEquals("资讯", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        // Tab 0's fragment sits under tag "1". In the next test, tab 1's sits under "2".
        Waits.until(() -> main.getSupportFragmentManager().findFragmentByTag("1") instanceof ColumnInfoListBannerFragment);
    }

    /** Job 24: the home tab's scan result goes through the main screen to the Weex page's QR module, which opens the page. */
    @Test
    public void scanResultReachesTheWeexPagesQrModule() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        Waits.until(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        // The Weex instance is read from AbsWeexFragment's instance field by reflection.
        Field instance = AbsWeexFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Both must hold: the fragment under tag "2" is a WeexFragment and its instance is
        // non-null, since the module is given that instance.
        Waits.until(() -> main.getSupportFragmentManager().findFragmentByTag("2") instanceof WeexFragment
                && instance.get(main.getSupportFragmentManager().findFragmentByTag("2")) != null);
        QRCodeModule module = new QRCodeModule();     // made for the page as the engine makes it
        module.mWXSDKInstance = (WXSDKInstance) instance.get(main.getSupportFragmentManager().findFragmentByTag("2"));

        // Request code 1 with RESULT_OK and an HmsScan under "SCAN_RESULT" mirrors what the
        // scanner returns to the main screen.
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("http://app.example/lightapp/app-gjj.html")));
        // getNextStartedActivity takes the intent off the queue, so the later null check sees only
        // what the second scan started.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The scanned address is passed unchanged as the "URL" extra.
        assertEquals("http://app.example/lightapp/app-gjj.html", page.getStringExtra("URL"));

        // a goods barcode is no web address: no page opens for it
        shadowOf(main).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan("6901234567892")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
