/*
 * Tests the list of the user's cases and the case detail screen. The first test signs in and polls
 * until the wrapped adapter holds one case. It clicks that case and checks that the Intent carries
 * the ServiceItem under "ENTITY" and that the detail screen shows the state "在办". The second test
 * builds a ServiceItem by hand with state "08" and an empty receive time, then checks that the
 * detail screen shows an empty time and the same state text.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ServiceItem;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.widget.SingleLayoutListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: my cases, in two tabs; a case opens its details (MineDoThingContentActivity gets the case and shows its state). */
@RunWith(RobolectricTestRunner.class)
public class MineDoThingActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    @Test
    public void myCasesListTheUsersCasesAndACaseShowsItsDetails() throws Exception {
        Screens.signIn();
        MineDoThingActivity cases = Robolectric.buildActivity(MineDoThingActivity.class,
                Screens.started(MineDoThingActivity::start)).setup().get();
        SingleLayoutListView list = cases.findViewById(R.id.listview);
        // The instanceof check keeps the cast from failing on polls that run before the list has
        // wrapped its adapter with header views.
        Screens.until(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);

        // Position 1 is used as the first case, which assumes exactly one header row at position
        // 0.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(cases).getNextStartedActivity();
        assertEquals(MineDoThingContentActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("居民身份证换领", ((ServiceItem) detail.getSerializableExtra("ENTITY")).getItemName());
        MineDoThingContentActivity content = Robolectric.buildActivity(MineDoThingContentActivity.class, detail).setup().get();
        assertEquals("在办", ((TextView) content.findViewById(R.id.txt_06)).getText().toString());
    }

    @Test
    public void aCaseWithNoReceiveTimeShowsItsDetails() throws Exception {
        // The item is passed straight into MineDoThingContentActivity.start, so this test needs no
        // sign-in and no server answer.
        ServiceItem item = new ServiceItem();   // as MinePresenter reads a case the server sends without receivetime
        item.setItemName("居民身份证换领");
        item.setProjectState("08");
        item.setReceiveTime("");
        MineDoThingContentActivity content = Robolectric.buildActivity(MineDoThingContentActivity.class,
                Screens.started(host -> MineDoThingContentActivity.start(host, item))).setup().get();
        // An empty receive time must display as empty text instead of failing, and state code "08"
        // must display as "在办".
        assertEquals("", ((TextView) content.findViewById(R.id.txt_05)).getText().toString());
        assertEquals("在办", ((TextView) content.findViewById(R.id.txt_06)).getText().toString());
    }
}
