/*
 * Tests search end to end against the test server. The screen first fills the hot-word area with
 * six entries. A keyword sent with the keyboard's search action then fills the apps and matters
 * lists, stores the keyword in the local history table and shows "more" only for apps. Clicking it
 * starts MoreActivity with type "1", whose list must reach four apps.
 */
package com.eldero.android.product.appproject.sdzwfw.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.search.activity.MoreActivity;
import com.example.library.AutoFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: search apps, matters and information; the keyword is kept in the local history; "more" lists a kind. */
@RunWith(RobolectricTestRunner.class)
public class SdSearchActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    /**
     * Counts rows without header rows: the wrapped adapter's count when the list has wrapped its
     * adapter, and the adapter's own count otherwise.
     */
    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    @Test
    public void searchShowsAppsMattersAndInfosKeepsTheKeywordAndOpensMore() throws Exception {
        SdSearchActivity search = Robolectric.buildActivity(SdSearchActivity.class, Screens.started(SdSearchActivity::start)).setup().get();
        AutoFlowLayout hotWords = search.findViewById(R.id.history_gridview);
        // The hot words load after setup, so the test waits for exactly six children before
        // searching.
        Screens.until(() -> hotWords.getChildCount() == 6);

        EditText keyword = search.findViewById(R.id.search_et);
        keyword.setText("山东省");
        Screens.pause();
        // onEditorAction with IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView apps = search.findViewById(R.id.list1);
        ListView matters = search.findViewById(R.id.list2);
        // Both lists are polled in one condition, so neither assertion below runs until both hold
        // three rows.
        Screens.until(() -> count(apps) == 3 && count(matters) == 3);
        // four apps of the province's departments: three shown and "more"; the three matters all shown
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_more1).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_more2).getVisibility());
        // The first row of the history table must hold the keyword, which is stored in its
        // department field.
        assertEquals("山东省", DaoManager.getInstance().getHotSearchDao().loadAll().get(0).getDepartment());

        Screens.pause();
        search.findViewById(R.id.ll_more1).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        // The apps section's "more" passes type "1", and MoreActivity is built from that same
        // Intent.
        assertEquals("1", more.getStringExtra("type"));
        MoreActivity moreApps = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        ListView all = moreApps.findViewById(R.id.morelist);
        // The "more" list shows all four apps, one more than the three the search page listed.
        Screens.until(() -> count(all) == 4);
    }
}
