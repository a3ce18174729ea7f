/*
 * Exercises the card screens against the test server. Each test starts from Screens.ready()
 * (server, fresh database, cleared last-click time) with a user signed in. One test checks that
 * each of the catalogue's two tabs lists two cards. Another checks that a sort tap after the user
 * was signed out elsewhere starts a WXPageActivity. The last checks that clearing the search
 * keyword hides the results list at once.
 */
package com.eldero.android.product.appproject.card.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 23: the card catalogue's tabs list the user's cards from the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class CardNewActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so one test's database rows and last click time never reach the
        // next.
        Screens.ready();
    }

    @Test
    public void tabsListTheirCards() throws Exception {
        Screens.signIn();
        CardNewActivity cards = Robolectric.buildActivity(CardNewActivity.class).setup().get();
        ViewPager tabs = cards.findViewById(R.id.card_list_vp);
        // The pager gets its adapter only once the answer is in, so the wait comes before any tab
        // fragment is asked for.
        Screens.until(() -> tabs.getAdapter() != null);
        // 常用 (all the user's cards) and 个人 (personal ones) list the social security card's two apps
        for (int tab = 0; tab < 2; tab++) {
            // The adapter's fragment for the tab owns the list view. Its rows are waited for, then
            // the count must be exactly 2.
            RecyclerView list = ((BaseFragmentPagerAdapter) tabs.getAdapter()).getItem(tab).getView().findViewById(R.id.general_recycler_view);
            Screens.until(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void sortingAfterSignOutOpensTheLogin() throws Exception {
        UserInfoBean user = Screens.signIn();
        ActivityController<AllCardActivity> controller = Robolectric.buildActivity(AllCardActivity.class).setup();
        AllCardActivity cards = controller.get();
        View page = ((AllCardListFragment) cards.getSupportFragmentManager().getFragments().get(0)).getView();
        RecyclerView list = page.findViewById(R.id.general_recycler_view);
        Screens.until(() -> list.getAdapter().getItemCount() > 0);
        // signed out elsewhere, the user comes back to the listed cards and taps 排序
        new UserModel().logout(user.getName(), user.getType());
        // Pausing and resuming gives the activity its resume step after the logout.
        controller.pause().resume();
        // Moves the clock past the fast-click window, so the tap on paixu_rl is not dropped as a
        // repeat.
        Screens.pause();
        page.findViewById(R.id.paixu_rl).performClick();
        assertEquals(WXPageActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheSearchTextClearsTheResults() throws Exception {
        Screens.signIn();
        ViewPager tabs = Robolectric.buildActivity(CardNewActivity.class).setup().get().findViewById(R.id.card_list_vp);
        Screens.until(() -> tabs.getAdapter() != null);
        CardSearchNewActivity search = Robolectric.buildActivity(CardSearchNewActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.search_et);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        keyword.setText("社保");
        // The search IME action runs the query, as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.until(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0);
        // the user deletes the keyword
        keyword.setText("");
        // Checked right after setText with no idling, so the list must be hidden as the text
        // changes, not later on the looper.
        assertEquals(View.GONE, results.getVisibility());
    }
}
