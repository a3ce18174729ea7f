package com.eldero.android.product.appproject.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.news.ColumnInfoListBannerFragment;
import com.eldero.android.product.component.channel.HomeCenterFragment;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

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
        Waits.until(() -> tabs.getTabCount() == 4);
        assertEquals("资讯", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        Waits.until(() -> main.getSupportFragmentManager().findFragmentByTag("1") instanceof ColumnInfoListBannerFragment);
    }
}
