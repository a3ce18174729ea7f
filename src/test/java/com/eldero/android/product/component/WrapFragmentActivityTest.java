/*
 * Robolectric tests of the column screens hosted by WrapFragmentActivity, and of the adapters
 * behind them. The start helpers place a fragment in wrap_fl that depends on what they are given.
 * A list column gets InfoListNewFragment, a channel gets ColumnScrollFragment with tabs and a
 * column manager, and a category gets ColumnMultiFragment, whose grid leads on to
 * ColumnMultiActivity. Other tests cover the old services tab, audio that must stop when its
 * screen closes, tag colours in two list adapters, and page state after ColumnScrollAdapter moves
 * a column. TestServer is started once for the class, and the counts and names expected here come
 * from its responses.
 */
package com.eldero.android.product.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.component.column.fragment.ColumnDragDialogFragment;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListBannerNewAdapter;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.sdfuwu.SdFuwuFragment;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Job 5: a column opens its info list, a channel its column tabs (with the column manager), a category its column grid.
 * Job 34: the old services tab shows each service category's columns in a grid.
 * A column moved in the column manager keeps its own page state.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapFragmentActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** A column as the Weex page hands it to NavigatorModule's "infoList". */
    private static ResourceBean column(String id, String name, String resourceType, String inventType) {
        // Only the id, name, resource type and invent type vary between callers. commonType is
        // always 1. Here the list column passes type 2 with an empty invent type, and the category
        // passes type 1 with invent type 1.
        ResourceBean bean = new ResourceBean();
        bean.setResourceId(id);
        bean.setResourceName(name);
        bean.setResourceType(resourceType);
        bean.setCommonType("1");
        bean.setInventtype(inventType);
        return bean;
    }

    private static Fragment shown(WrapFragmentActivity activity) {
        // wrap_fl holds whichever fragment the start helper chose, so the checks below reach the
        // screen's views through this lookup.
        return activity.getSupportFragmentManager().findFragmentById(R.id.wrap_fl);
    }

    @Test
    public void columnInfoListChannelTabsAndCategoryGrid() throws Exception {
        // a list column: its infos, newest pinned first
        WrapFragmentActivity list = Robolectric.buildActivity(WrapFragmentActivity.class,
                Waits.started(host -> WrapFragmentActivity.startColumn(host, column("col-zc", "政策", "2", "")))).setup().get();
        // A resource type of 2 with no invent type gives the info list fragment.
        assertTrue(shown(list) instanceof InfoListNewFragment);
        assertTrue(list.findViewById(R.id.wrap_fl).getHeight() > 0); // the top bar leaves room for the list
        RecyclerView infos = shown(list).getView().findViewById(R.id.info_rv);
        // The list only fills after its request returns, so the row count is awaited rather than
        // read right after setup.
        Waits.until(() -> infos.getAdapter().getItemCount() == 3);

        // a channel: one tab per column of the site; the more button opens the column manager
        WrapFragmentActivity channel = Robolectric.buildActivity(WrapFragmentActivity.class,
                Waits.started(host -> WrapFragmentActivity.startZt(host, "ch-news", "资讯", 1, ""))).setup().get();
        // Opening by channel id through startZt gives the tabbed column fragment.
        assertTrue(shown(channel) instanceof ColumnScrollFragment);
        TabLayout tabs = shown(channel).getView().findViewById(R.id.column_tl);
        // One tab per column of the channel; the first tab's title is checked once all three
        // exist.
        Waits.until(() -> tabs.getTabCount() == 3);
        assertEquals("要闻", tabs.getTabAt(0).getText().toString());
        shown(channel).getView().findViewById(R.id.column_more_iv).performClick();
        // The manager dialog is looked up by its managerColumn tag in the channel fragment's
        // manager. It counts only once its view and list exist, and it lists five columns, two
        // more than the three tabs shown.
        Waits.until(() -> {
            Fragment manager = shown(channel).getFragmentManager().findFragmentByTag("managerColumn");
            return manager instanceof ColumnDragDialogFragment && manager.getView() != null
                    && ((RecyclerView) manager.getView().findViewById(R.id.recy)).getAdapter().getItemCount() == 5;
        });

        // a category: its columns in a grid; a column of columns opens ColumnMultiActivity
        WrapFragmentActivity category = Robolectric.buildActivity(WrapFragmentActivity.class,
                Waits.started(host -> WrapFragmentActivity.startColumn(host, column("cate-service", "服务", "1", "1")))).setup().get();
        // A resource type of 1 with invent type 1 gives the grid fragment.
        assertTrue(shown(category) instanceof ColumnMultiFragment);
        RecyclerView grid = shown(category).getView().findViewById(R.id.column_rv);
        // The grid's adapter is set only once data arrives, so it is checked for null before being
        // counted.
        Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // A layout pass is needed before view holders exist; without it the click target below is
        // null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(ColumnMultiActivity.class.getName(), next.getComponent().getClassName());
        // The first grid item is a column of columns, and its id travels to ColumnMultiActivity as
        // PARID.
        assertEquals("col-app-hot", next.getStringExtra(ColumnMultiActivity.PARID));
    }

    /** Recreated (rotation, process restore), the column of columns keeps one grid, not two on top of each other. */
    @Test
    public void recreatedColumnOfColumnsHoldsOneGrid() throws Exception {
        // CATES_ID and PARID are the extras the category grid passes, so this builds the activity
        // as that click would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnMultiActivity.class)
                .putExtra(ColumnMultiActivity.CATES_ID, "cate-service").putExtra(ColumnMultiActivity.PARID, "col-app-hot");
        // recreate() tears the activity down and rebuilds it from saved state. A restored fragment
        // plus a freshly added one would make the count two.
        ColumnMultiActivity activity = Robolectric.buildActivity(ColumnMultiActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void oldServicesTabShowsItsCategoryGrid() throws Exception {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so home_rv can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SdFuwuFragment.newInstance("ch-fuwu")).commitNow();
        RecyclerView page = host.findViewById(R.id.home_rv);
        // The wait covers both the outer list's first row and the two cells of the GridView inside
        // it, since neither exists right after the fragment is added.
        Waits.until(() -> page.getChildCount() > 0 && ((GridView) page.getChildAt(0).findViewById(R.id.fw_grid)).getChildCount() == 2);
        GridView grid = page.getChildAt(0).findViewById(R.id.fw_grid);
        // The first cell shows the first service category's column name.
        assertEquals("热门服务", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void audioPlayingInAColumnListStopsWhenTheScreenCloses() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is recorded, so the test can reach the one the audio row
        // starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String audio = "http://127.0.0.1/audio/column.mp3";
        // ShadowMediaPlayer needs media info registered for a source before it can play it. Here
        // that is a 60000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<WrapFragmentActivity> screen = Robolectric.buildActivity(WrapFragmentActivity.class,
                Waits.started(host -> WrapFragmentActivity.startColumn(host, column("col-zc", "政策", "2", "")))).setup();
        RecyclerView infos = shown(screen.get()).getView().findViewById(R.id.info_rv);
        Waits.until(() -> infos.getAdapter().getItemCount() == 3);
        DelegateAdapter sections = (DelegateAdapter) infos.getAdapter();
        // The info rows sit in the last section of the DelegateAdapter, so that section is the one
        // replaced below.
        InfoListBannerNewAdapter rows = (InfoListBannerNewAdapter) sections.findAdapterByIndex(sections.getAdaptersCount() - 1);
        InfoBean voice = new InfoBean();
        // List type 14 is the row bound with the rl_iv_audio play control that is tapped below.
        voice.setListType("14");
        voice.setAudiourl(audio);
        // Swapping in just the audio item makes it the row the test then finds at adapter position
        // 0.
        rows.notifyRefresh(new ArrayList<>(Collections.singletonList(voice)));
        // Idling the main looper lets the list rebind before the view holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        infos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_iv_audio).performClick();
        // The second idle lets the play request run before the player is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest player is the one the row's tap created.
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());

        // Driving the lifecycle through to destroy must stop playback; a player still running
        // after the screen closes fails the last check.
        screen.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }

    /** Two tag rows bound in one recycled row: the second has no colour and keeps the layout's. */
    @Test
    public void aTagRowWithoutItsColourKeepsTheLayoutsColour() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The adapter is fed directly, without a RecyclerView, so its create and bind calls can be
        // made by hand.
        InfoListBannerNewAdapter adapter = new InfoListBannerNewAdapter(new LinearLayoutHelper(), host);
        List<InfoBean> rows = new ArrayList<>();
        for (String colour : new String[]{"#FF0000", ""}) {
            InfoBean row = new InfoBean();
            row.setListType("13");
            row.setTagname("热点");
            row.setTagcolor(colour);
            rows.add(row);
        }
        adapter.notifyRefresh(rows);
        // One holder is created for row 1's type and bound to both rows in turn, as a recycled
        // holder would be.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        TextView tag = holder.itemView.findViewById(R.id.item_tag);
        assertEquals("热点", tag.getText().toString());
        // Row 1's empty colour must leave the layout's prompt_text_color2, not the red left over
        // from row 0.
        assertEquals(host.getResources().getColor(R.color.prompt_text_color2), tag.getCurrentTextColor());
    }

    /** The column-with-info list's tag row (list type "2") with a name but no colour. */
    @Test
    public void aListTagRowWithoutItsColourKeepsTheLayoutsColour() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoListAdapter adapter = new InfoListAdapter(host);
        InfoBean row = new InfoBean();
        row.setListType("2");
        row.setTagName("热点");
        row.setTagColor("");
        adapter.setList(new ArrayList<>(Collections.singletonList(row)));
        // With no convertView, getView inflates a fresh row for the single item, so the colour
        // checked is the one set by binding alone.
        TextView tag = adapter.getView(0, null, new FrameLayout(host)).findViewById(R.id.item_tag);
        assertEquals("热点", tag.getText().toString());
        assertEquals(host.getResources().getColor(R.color.prompt_text_color2), tag.getCurrentTextColor());
    }

    /** A column's page that keeps its name in its saved state and notes the name it is restored with. */
    public static class NamedPage extends Fragment {
        /**
         * Stays null for a page created fresh and holds the saved name for a restored one.
         */
        String restoredName;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A page created fresh has no saved state; a restored page records whatever name was
            // saved for it, so a mix-up shows here.
            restoredName = savedInstanceState == null ? null : savedInstanceState.getString("name");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The saved name comes from the page's own arguments, so a page handed another page's
            // state restores with a name that is not its own.
            outState.putString("name", getArguments().getString("name"));
        }
    }

    @Test
    public void aMovedColumnDoesNotGetAnotherColumnsPageState() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // A ViewPager that hosts fragment pages needs a view id for the fragments to be added to.
        pager.setId(R.id.column_vp);
        host.setContentView(pager);
        List<String> names = new ArrayList<>(Arrays.asList("要闻", "政务", "通知"));
        List<Fragment> pages = new ArrayList<>();
        for (String name : names) {
            Bundle args = new Bundle();
            args.putString("name", name);
            Fragment page = new NamedPage();
            page.setArguments(args);
            pages.add(page);
        }
        ColumnScrollAdapter adapter = new ColumnScrollAdapter(host.getSupportFragmentManager(), host, pages, names);
        pager.setAdapter(adapter);
        // Idling lets the pager create and attach its first pages before the move.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.moveFragment(0, 1); // 要闻 after 政务, both pages shown
        assertTrue(pages.get(0).getView() != null && pages.get(1).getView() != null);
        for (Fragment page : pages) {
            String name = page.getArguments().getString("name"), restored = ((NamedPage) page).restoredName;
            // Each page was either never restored or restored its own name. Any other name means
            // saved state followed a position rather than the column.
            assertTrue(name + " restored as " + restored, restored == null || restored.equals(name));
        }
    }
}
