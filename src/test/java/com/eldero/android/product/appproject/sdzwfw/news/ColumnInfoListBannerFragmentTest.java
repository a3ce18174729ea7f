/*
 * Tests the news tab fragment and its per-column list fragments inside a bare FragmentActivity,
 * adding each one to android.R.id.content with commitNow so its views exist before lookups. The
 * tests cover the tabs, the banner and the first column's rows, plus the search, site and message
 * buttons. They also check that a removed tab fragment can be garbage collected, the click
 * position of the first row below the refresh header, the tag colour fallback when a row's tag
 * colour is empty, and that audio stops when a list fragment is removed.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.search.SdSearchActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 3: the 资讯 tab shows the channel's columns as tabs, the banner above the first list, and its top buttons. */
@RunWith(RobolectricTestRunner.class)
public class ColumnInfoListBannerFragmentTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    @Test
    public void newsTabShowsColumnsBannerAndListAndItsButtonsOpenTheirScreens() throws Exception {
        // The controller is kept so the host can later be paused and resumed, which is how the
        // saved site name reaches the city label.
        ActivityController<FragmentActivity> hostRun = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostRun.get();
        ColumnInfoListBannerFragment news = ColumnInfoListBannerFragment.newInstance("ch-news", "资讯");
        // commitNow runs the transaction at once, so news.getView() is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        View root = news.getView();
        TabLayout tabs = root.findViewById(R.id.column_tl);
        // Columns arrive after the fragment is added, so the test waits for exactly three tabs
        // before reading their titles.
        Screens.until(() -> tabs.getTabCount() == 3);
        assertEquals("要闻", tabs.getTabAt(0).getText());
        assertEquals("通知公告", tabs.getTabAt(2).getText());

        // the first column's list: the banner (the pinned articles) heads its own three articles
        InfoNewsListFragment first = (InfoNewsListFragment) news.getChildFragmentManager().getFragments().get(0);
        // The list's wrapped adapter is InfoListAdapter2, and it is polled until it holds three
        // article rows, with the banner kept outside that count.
        SingleLayoutListView list = first.getView().findViewById(R.id.infolist);
        Screens.until(() -> ((InfoListAdapter2) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getCount() == 3);
        InfoListAdapter2 adapter = (InfoListAdapter2) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("全省政务服务“一网通办”再提速", adapter.getItems().get(0).getTitle());
        // The banner is looked up inside the list, where it sits above the article rows, and not
        // in the fragment's root.
        Banner banner = list.findViewById(R.id.item_banner);
        assertTrue(banner != null);

        root.findViewById(R.id.rl_search).performClick();
        // getNextStartedActivity consumes the recorded Intent, so each assertion reads the
        // activity started by the click just before it.
        assertEquals(SdSearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.rl_citychange).performClick();
        assertEquals(SiteSelectActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        SPUtils.getInstance().put("SITENAME", "济南市");    // the picker saves the chosen site
        // Pausing and resuming the host also resumes the fragment, and the label must then show
        // the value written to SITENAME.
        hostRun.pause().resume();
        assertEquals("济南市", ((TextView) root.findViewById(R.id.tv_cityname)).getText().toString());
        root.findViewById(R.id.ll_right).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemovedNewsTabIsLetGoOf() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ColumnInfoListBannerFragment news = ColumnInfoListBannerFragment.newInstance("ch-news", "资讯");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        // Waiting for the three tabs makes the removal happen after the columns have loaded.
        Screens.until(() -> ((TabLayout) host.findViewById(R.id.column_tl)).getTabCount() == 3);

        // the home screen drops the cached news tab once the channels come from the server
        host.getSupportFragmentManager().beginTransaction().remove(news).commitNow();
        // Only a weak reference remains once the local is nulled, so the test passes only if
        // nothing else still holds the removed fragment.
        WeakReference<ColumnInfoListBannerFragment> removed = new WeakReference<>(news);
        news = null;
        Screens.until(() -> {
            // System.gc() is only a request, so it is repeated inside the poll until the reference
            // clears or the wait runs out.
            System.gc();
            return removed.get() == null;
        });
    }

    @Test
    public void aListWithoutBannerOpensItsFirstArticle() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A list fragment is created on its own for column "col-zc", with null as its third
        // argument, and not inside the news tab.
        InfoNewsListFragment policies = InfoNewsListFragment.newInstance("col-zc", "政策", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, policies).commitNow();
        SingleLayoutListView list = policies.getView().findViewById(R.id.infolist);
        InfoListAdapter2 adapter = (InfoListAdapter2) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Clicking before the three rows arrive would hit an empty list, so the test waits for
        // them first.
        Screens.until(() -> adapter.getCount() == 3);

        // the only header is the pull-to-refresh row, so the first article sits right below it
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The click must start ArticleActivity with that row's article as a Parcelable under
        // "INFO_ENTITY".
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("关于进一步优化营商环境的若干措施", ((InfoBean) opened.getParcelableExtra("INFO_ENTITY")).getTitle());
    }

    @Test
    public void aTagRowWithoutItsColourKeepsTheLayoutsColour() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter is driven without any list, so getView binds the one row into a new
        // FrameLayout parent.
        InfoListAdapter2 adapter = new InfoListAdapter2(host);
        InfoBean row = new InfoBean();
        // List type "2" with tag name "热点" must produce a row whose item_tag view shows that name,
        // while the tag colour is an empty string.
        row.setListType("2");
        row.setTagname("热点");
        row.setTagcolor("");
        adapter.setItems(new ArrayList<>(Collections.singletonList(row)));
        TextView tag = adapter.getView(0, null, new FrameLayout(host)).findViewById(R.id.item_tag);
        assertEquals("热点", tag.getText().toString());
        // With an empty tag colour, the text colour must stay prompt_text_color2, read from the
        // host's resources for comparison.
        assertEquals(host.getResources().getColor(R.color.prompt_text_color2), tag.getCurrentTextColor());
    }

    @Test
    public void audioPlayingInAListStopsWhenTheListIsDestroyed() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String audio = "http://127.0.0.1/audio/news.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoNewsListFragment policies = InfoNewsListFragment.newInstance("col-zc", "政策", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, policies).commitNow();
        SingleLayoutListView list = policies.getView().findViewById(R.id.infolist);
        InfoListAdapter2 adapter = (InfoListAdapter2) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Audio is started through the list fragment's own adapter so that the fragment's teardown
        // is what must stop it.
        adapter.playAudio(audio, 0, new ImageView(host), new TextView(host), null);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());

        // commitNow destroys the removed fragment at once, and its player must then have been
        // released, leaving the shadow state at END.
        host.getSupportFragmentManager().beginTransaction().remove(policies).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
