package com.eldero.android.product.appproject.sdzwfw.favorite;

import android.widget.HeaderViewListAdapter;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 10: a signed-in user's favourite articles. */
@RunWith(RobolectricTestRunner.class)
public class SdFavoriteActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    @Test
    public void favouritesListTheSignedInUsersArticles() throws Exception {
        Screens.signIn();
        SdFavoriteActivity favorites = Robolectric.buildActivity(SdFavoriteActivity.class,
                Screens.started(SdFavoriteActivity::start)).setup().get();
        SingleLayoutListView list = favorites.findViewById(R.id.infolist);
        // the server's user keeps one favourite article (other tests may add more)
        Screens.until(() -> articles(list).stream().anyMatch(a -> "城乡居民基本医疗保险缴费标准公布".equals(a.getTitle())));
    }

    private static List<InfoBean> articles(SingleLayoutListView list) {
        return ((InfoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getList();
    }
}
