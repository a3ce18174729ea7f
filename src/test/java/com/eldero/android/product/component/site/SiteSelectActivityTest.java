/*
 * Checks the city picker. The sites are first synchronised into the local database, then the
 * picker is opened and the row whose name matches the wanted city is clicked. The test asserts the
 * activity result and the site name and id stored in the preferences and in AppConfig. The picker
 * reads the synchronised table, so the sync must finish before it opens.
 */
package com.eldero.android.product.component.site;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the 资讯 page's city button lists the sites by sort; picking one makes it the app's site. */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void pickedCityBecomesTheAppsSite() throws Exception {
        // the splash synchronises the sites before the main screen opens
        new SiteSelectModel().syncSites();
        // Waits until the sync has written at least one site row, since the picker's list is built
        // from that table.
        Waits.until(() -> !DaoManager.getInstance().getSiteDao().loadAll().isEmpty());

        SiteSelectActivity activity = Robolectric.buildActivity(SiteSelectActivity.class,
                Waits.started(SiteSelectActivity::start)).setup().get();
        RecyclerView sites = activity.findViewById(R.id.site_rl);
        Waits.until(() -> sites.getAdapter().getItemCount() > 1);
        // Measuring and laying out the list gives its rows view holders, which the name search
        // below reads.
        sites.measure(0, 0);
        sites.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder jinan = null;
        // Scans every position and keeps the last row whose name matches; the loop does not stop
        // at the first match.
        for (int i = 0; i < sites.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = sites.findViewHolderForAdapterPosition(i);
            if ("济南市".contentEquals(((TextView) holder.itemView.findViewById(R.id.site_name_tv)).getText())) {
                jinan = holder;
            }
        }
        jinan.itemView.performClick();

        // Picking a city returns RESULT_OK to the caller and stores the choice under SITENAME and
        // SITEID. AppConfig.SITE_ID is updated to the same id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("济南市", SPUtils.getInstance().getString("SITENAME", ""));
        assertEquals("2", SPUtils.getInstance().getString("SITEID", ""));
        assertEquals("2", AppConfig.SITE_ID);
    }
}
