/*
 * Robolectric tests of the site picker that sets a search's scope. The first test syncs the sites
 * into the local database, opens the search screen, taps its city label to reach the picker, picks
 * a row, and hands the result back. The second test opens the picker without syncing first and
 * checks that the picker stores the sites itself. Both use Screens to prepare each test, to wait
 * on conditions and to build start intents. tearDown calls Screens.forgetLastClick so no click
 * state carries into the next test.
 */
package com.eldero.android.product.appproject.sdzwfw.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.search.sitechage.SiteSelectSearchActivity;
import com.eldero.android.product.component.site.SiteSelectModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 6's search scope: the site picker lists the synced sites; the pick becomes the search's site. */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectSearchActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    @Test
    public void pickedSiteBecomesTheSearchSite() throws Exception {
        // the start syncs the sites into the local database
        new SiteSelectModel().syncSites();
        // Exactly one site must be stored before the search screen opens, so the picker below
        // reads synced data and does not fetch it as it does in the second test.
        Screens.until(() -> DaoManager.getInstance().getSiteSortDao().loadAll().size() == 1);

        // The intent comes from SdSearchActivity.start itself through Screens.started, not from a
        // hand-built Intent, so the screen starts as the app starts it.
        SdSearchActivity search = Robolectric.buildActivity(SdSearchActivity.class, Screens.started(SdSearchActivity::start)).setup().get();
        Screens.pause();
        search.findViewById(R.id.tv_cityname).performClick();
        // The city label must start the picker for a result. The captured IntentForResult supplies
        // the intent to build the picker from and to answer later.
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        SiteSelectSearchActivity sites = Robolectric.buildActivity(SiteSelectSearchActivity.class, pick.intent).setup().get();
        RecyclerView list = sites.findViewById(R.id.site_rl);
        // Position 1 is the row tapped below, so the adapter must hold at least two rows, even
        // with one synced site.
        Screens.until(() -> list.getAdapter().getItemCount() > 1);
        // Without this measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sites).getResultCode());

        // The result is fed back with null data, so the search screen cannot take the picked site
        // from the result intent, yet its label must then show the expected city.
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("济南市", ((TextView) search.findViewById(R.id.tv_cityname)).getText().toString());
    }

    @Test
    public void withNoSitesStoredThePickerFetchesThem() throws Exception {
        // Nothing is synced first. The assertion afterwards shows that the picker fetched and
        // stored the one site itself.
        SiteSelectSearchActivity sites = Robolectric.buildActivity(SiteSelectSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiteSelectSearchActivity.class)).setup().get();
        RecyclerView list = sites.findViewById(R.id.site_rl);
        Screens.until(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(1, DaoManager.getInstance().getSiteSortDao().loadAll().size());
    }
}
