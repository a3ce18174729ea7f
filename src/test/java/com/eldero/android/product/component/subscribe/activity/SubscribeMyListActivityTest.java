/*
 * Tests the subscription flow for a signed-in user. The user's own column list is loaded, and the
 * add button's intent is used to build the subscribable-column screen. The first listed column not
 * already subscribed is then subscribed. The test waits for the user's list to grow by exactly one
 * and to contain that column. isMine links the two screens by comparing a row's shown title with
 * the resource names in the user's adapter.
 */
package com.eldero.android.product.component.subscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.product.component.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 38: my subscribed columns; the add button lists the subscribable ones by class; subscribing one adds it to mine. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeMyListActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Linear scan by resource name: true on the first exact match, false when nothing matches,
     * including for an empty list.
     */
    private static boolean isMine(SubscribeMyListAdapter mine, String name) {
        for (SubscribeInfoBean bean : mine.getList()) {
            if (bean.getResourcename().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mySubscriptionsAndSubscribingAColumn() throws Exception {
        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(TestServer.signIn().toString(), "1", null));

        SubscribeMyListActivity mine = Robolectric.buildActivity(SubscribeMyListActivity.class,
                Waits.started(host -> SubscribeMyListActivity.start(host, TestServer.USER))).setup().get();
        ListView myList = mine.findViewById(R.id.my_subscribe_info_list);
        // The list has header views, so the subscription adapter is taken from inside the
        // HeaderViewListAdapter.
        SubscribeMyListAdapter myAdapter = (SubscribeMyListAdapter) ((HeaderViewListAdapter) myList.getAdapter()).getWrappedAdapter();
        Waits.until(() -> myAdapter.getList().size() > 0);
        assertTrue(myList.getHeight() > 0); // below its top bar
        // Baseline count, which the subscribe step must raise by exactly one.
        int subscribed = myAdapter.getList().size();

        mine.findViewById(R.id.my_subscribe_add).performClick();
        Intent add = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubscribeListActivity.class.getName(), add.getComponent().getClassName());
        // Robolectric does not start the next screen itself, so the captured intent is used to
        // build it here.
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, add).setup().get();
        RecyclerView infos = list.findViewById(R.id.subscribe_info_listview);
        SubscribeListAdapter adapter = (SubscribeListAdapter) infos.getAdapter();
        Waits.until(() -> adapter.getItemCount() > 0);

        // subscribe the first column of this class that is not mine yet: it joins my list
        infos.measure(0, 0);
        // Layout gives the visible rows view holders for the scan below.
        infos.layout(0, 0, 1080, 1920);
        String picked = null;
        // Stops as soon as a column is picked, so only one subscribe click is made; picked stays
        // null if every listed column is already subscribed.
        for (int i = 0; i < adapter.getItemCount() && picked == null; i++) {
            View row = infos.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.subscribe_title)).getText().toString();
            if (!isMine(myAdapter, name)) {
                picked = name;
                row.findViewById(R.id.subscribe_rl).performClick();
            }
        }
        // Copied into an effectively final local so that the lambda and the assertion below can
        // use it.
        String column = picked;
        Waits.until(() -> myAdapter.getList().size() == subscribed + 1);
        assertTrue(isMine(myAdapter, column));
    }
}
