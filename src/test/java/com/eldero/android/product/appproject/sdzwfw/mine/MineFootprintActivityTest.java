/*
 * Tests the footprint screen, which reads its rows back from local storage. One read article is
 * saved through ArticleFragment.saveReadRecord and one app row is inserted through the DAO before
 * the screen opens. The test checks the first row of each list and clicks the article row to check
 * that the started Intent carries that article. It then clears all records and expects both lists
 * empty and the empty view visible.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;
import com.eldero.android.product.component.article.ArticleFragment;
import com.eldero.android.product.component.infolist.InfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: my footprint lists the light apps and articles read, from the local database, and clears them. */
@RunWith(RobolectricTestRunner.class)
public class MineFootprintActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    /**
     * Returns the wrapped adapter when the list has wrapped its adapter for header views, and
     * otherwise the list's own adapter, so counts and positions leave out header rows.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void footprintListsWhatWasReadAndClearsIt() throws Exception {
        InfoBean article = new InfoBean();
        article.setInfoId("a101");
        article.setTitle("全省政务服务“一网通办”再提速");
        article.setResourceId("col-yw");
        article.setInfoType("1");
        ArticleFragment.saveReadRecord(article);
        // The row is built positionally from 17 arguments; the fourth is the app name the row
        // displays, and the 16th is the current time in milliseconds as text.
        DaoManager.getInstance().getMineItemDao().insert(new ItemDetail(null, "app-sbcx", "", "社保查询", "", "", "1", "1", "1", "1",
                "山东省人力资源和社会保障厅", "5", "", "c", "0", String.valueOf(System.currentTimeMillis()), "0"));

        MineFootprintActivity footprint = Robolectric.buildActivity(MineFootprintActivity.class,
                Screens.started(MineFootprintActivity::start)).setup().get();
        ListView apps = footprint.findViewById(R.id.morelist);
        ListView articles = footprint.findViewById(R.id.morelist2);
        assertEquals(1, rows(apps).getCount());
        // getView with a null convertView inflates a new row, so the text read is what the adapter
        // binds for position 0.
        assertEquals("社保查询", ((TextView) rows(apps).getView(0, null, apps).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("全省政务服务“一网通办”再提速",
                ((TextView) rows(articles).getView(0, null, articles).findViewById(R.id.history)).getText().toString());
        // the first row, below the list's header row, opens its own article
        articles.performItemClick(null, articles.getHeaderViewsCount(), 0);
        // The clicked article is passed as a Parcelable under "INFO_ENTITY", and its id must match
        // the record saved at the start.
        assertEquals("a101", ((InfoBean) shadowOf(footprint).getNextStartedActivity().getParcelableExtra("INFO_ENTITY")).getInfoId());

        // The single delete-all button must empty both lists; a sum of 0 shows that neither list
        // kept a row.
        footprint.findViewById(R.id.tv_delete_all).performClick();
        assertEquals(0, rows(apps).getCount() + rows(articles).getCount());
        assertEquals(View.VISIBLE, footprint.findViewById(R.id.emptyview).getVisibility());
    }
}
