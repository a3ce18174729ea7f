/*
 * Checks the favourites screens for both a signed-in and a signed-out user. The first test saves a
 * signed-in user and waits for the favourite article list to fill. It clicks the first item,
 * inspects the started intent, then opens the favourite light-app screen with the saved user's id.
 * The second test starts the article screen with no saved user. It checks that the login page is
 * started once and is not started again after a pause and resume.
 */
package com.eldero.android.product.component.favorite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 10: the signed-in user's favourite articles (one opens its article) and favourite light apps. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void favouriteArticlesAndApps() throws Exception {
        UserModel users = new UserModel();
        users.saveUser(users.parseUserInfo(TestServer.signIn().toString(), "1", null));
        // Read back through a fresh UserModel, so the id passed to the app screen comes from the
        // stored record.
        UserInfoBean user = new UserModel().getUser();

        FavoriteActivity articles = Robolectric.buildActivity(FavoriteActivity.class,
                Waits.started(host -> host.startActivity(new Intent(host, FavoriteActivity.class)))).setup().get();
        ListView list = articles.findViewById(R.id.infolist);
        // Header views wrap the list adapter, so it is unwrapped to reach the article data.
        InfoListAdapter adapter = (InfoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Waits.until(() -> adapter.getList().size() > 0);
        InfoBean first = adapter.getList().get(0);
        // Position 1 because a header row comes first, so this click is expected to open adapter
        // item 0.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(articles).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
        // The article is passed as a parcelable under INFO_ENTITY; comparing ids checks that the
        // clicked one was passed.
        assertEquals(first.getInfoId(), ((InfoBean) open.getParcelableExtra("INFO_ENTITY")).getInfoId());

        FavoriteAppActivity apps = Robolectric.buildActivity(FavoriteAppActivity.class,
                Waits.started(host -> FavoriteAppActivity.start(host, user.getUuid()))).setup().get();
        RecyclerView appList = apps.findViewById(R.id.favorite_rv);
        // The adapter may be set only once data arrives, so its presence is checked before its
        // count.
        Waits.until(() -> appList.getAdapter() != null && appList.getAdapter().getItemCount() > 0);
        assertTrue(appList.getAdapter().getItemCount() > 0);
    }

    @Test
    public void signedOutOpensTheLoginOnceAndNotAgainWhenItIsLeft() {
        ActivityController<FavoriteActivity> screen = Robolectric.buildActivity(FavoriteActivity.class,
                Waits.started(host -> host.startActivity(new Intent(host, FavoriteActivity.class)))).setup();
        // No user was saved in this test, so the screen is expected to start the login page right
        // away.
        Intent login = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), login.getComponent().getClassName());

        // back from the login page without signing in
        screen.pause().resume();
        // Returning without signing in must not start the login page a second time.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
