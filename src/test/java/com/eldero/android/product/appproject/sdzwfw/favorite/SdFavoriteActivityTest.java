/*
 * Drives the favourites screen under Robolectric using the shared Screens helpers, which set up
 * before and tidy up after each test. One test signs in and polls the list until it holds a known
 * article. The other starts audio through the list's adapter and checks that the shadow player
 * reaches END once the activity has been paused, stopped and destroyed.
 */
package com.eldero.android.product.appproject.sdzwfw.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Job 10: a signed-in user's favourite articles. */
@RunWith(RobolectricTestRunner.class)
public class SdFavoriteActivityTest {

    /**
     * Runs after every test in the class, so what Screens.forgetLastClick resets does not carry
     * from one test into the next.
     */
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
        // Screens.started(SdFavoriteActivity::start) supplies the Intent the activity is built
        // with, and setup() takes it through create, start and resume before the list is looked
        // up.
        SdFavoriteActivity favorites = Robolectric.buildActivity(SdFavoriteActivity.class,
                Screens.started(SdFavoriteActivity::start)).setup().get();
        // The list's adapter is a HeaderViewListAdapter wrapping an InfoListAdapter, and
        // articles() unwraps it, so the polling below sees only article rows and no header rows.
        SingleLayoutListView list = favorites.findViewById(R.id.infolist);
        // the server's user keeps one favourite article (other tests may add more)
        Screens.until(() -> articles(list).stream().anyMatch(a -> "城乡居民基本医疗保险缴费标准公布".equals(a.getTitle())));
    }

    @Test
    public void audioPlayingInTheFavouritesStopsWhenTheScreenCloses() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener records every MediaPlayer made from here on; the last one recorded
        // is taken as the adapter's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String audio = "http://127.0.0.1/audio/favourite.mp3";
        // The shadow player knows this URL with a 60000 ms duration and no preparation delay, so
        // it can prepare the source with no network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<SdFavoriteActivity> screen = Robolectric.buildActivity(SdFavoriteActivity.class,
                Screens.started(SdFavoriteActivity::start)).setup();
        SingleLayoutListView list = screen.get().findViewById(R.id.infolist);
        InfoListAdapter adapter = (InfoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        adapter.playAudio(audio, 0, new ImageView(screen.get()), new TextView(screen.get()), null);
        // Idling the main looper runs the queued prepare and start work, so the player is already
        // playing when the assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());

        // Pausing, stopping and destroying the screen, in that order, must release the player, and
        // END is the shadow state that release leaves.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * Unwraps the header adapter to the InfoListAdapter's backing list; it is called inside the
     * polling lambda, so each poll reads the current rows.
     */
    private static List<InfoBean> articles(SingleLayoutListView list) {
        return ((InfoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getList();
    }
}
