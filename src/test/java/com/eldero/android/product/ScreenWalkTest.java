package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyDialog;
import com.eldero.android.product.appproject.sdzwfw.search.SdSearchActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks the first start's dialogs, the main screen and the screens one to three touches from it
 * (search → article → sign-in, messages, site picker, scan, a bottom tab) on a 360x740 dp phone, by
 * touch: each control used must have a size, lie wholly inside its window, be overlapped by no view
 * drawn after it, and answer a real tap (ACTION_DOWN/ACTION_UP through the window's decor view).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void mainScreenAndTheScreensItLeadsToAnswerTouches() throws Exception {
        // the first start: the privacy policy and the permission notice, then the splash's step behind the
        // signature check, run as StartExample runs it (a build not signed with the app's key is refused)
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertFalse("同意 moves on to the permission notice", notice instanceof PrivacyPolicyDialog);
        // its 同意 starts the SDKs, whose native library the other tests' sandbox loads (a library loads in one
        // class loader only): here it is checked, and StartExample taps it
        assertUsable(notice.findViewById(R.id.tv_agree));
        StartExample.runBehindTheCheck(splash);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        TabLayout bottomTabs = main.findViewById(R.id.home_tablayout);
        Waits.until(() -> bottomTabs.getTabCount() > 0 && main.getSupportFragmentManager().findFragmentByTag("1") != null);
        TabLayout columns = main.findViewById(R.id.column_tl);
        Waits.until(() -> columns.getTabCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // main screen: the 资讯 toolbar and a column tab
        assertEquals("省本级", text(main, R.id.tv_cityname));
        assertUsable(main.findViewById(R.id.tv_cityname));
        assertUsable(main.findViewById(R.id.tv_weatherTemp));
        tap(tabView(columns, 1));
        assertEquals(1, columns.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.column_vp)).getCurrentItem());

        // main → search screen → a search → a news result → its article → the font-size bar
        SdSearchActivity search = Robolectric.buildActivity(SdSearchActivity.class,
                tapStarts(main, main.findViewById(R.id.rl_search), SdSearchActivity.class)).setup().get();
        EditText keyword = search.findViewById(R.id.search_et);
        assertUsable(keyword);
        keyword.setText("办理");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView news = search.findViewById(R.id.list3);
        Waits.until(() -> news.getChildCount() > news.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
                tapStarts(search, news.getChildAt(news.getHeaderViewsCount()), ArticleActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View sizes = article.findViewById(R.id.ll_text_size);
        tap(article.findViewById(R.id.font_set));
        assertTrue("字号 opens the size bar", sizes.isShown());
        tap(article.findViewById(R.id.size02));
        assertEquals(1, SPUtils.getInstance().getInt("font_pos"));
        assertFalse("a size closes the bar", sizes.isShown());
        assertUsable(article.findViewById(R.id.content_share));
        // signed out, 收藏 asks for the sign-in page first; its back returns to the article
        Intent signIn = tapStarts(article, article.findViewById(R.id.content_collect), WXPageActivity.class);
        assertEquals("登录", new JSONObject(signIn.getData().toString()).getString("WeexTitle"));
        WXPageActivity login = Robolectric.buildActivity(WXPageActivity.class, signIn).setup().get();
        tap(login.findViewById(R.id.top_back_iv));
        assertTrue("the sign-in page's back closes it", login.isFinishing());

        // main → message screen (公告 page) → a notice with a link → its web page → back
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                tapStarts(main, main.findViewById(R.id.ll_right), MessageActivity.class)).setup().get();
        TabLayout messageTabs = messages.findViewById(R.id.message_tab);
        assertEquals(2, messageTabs.getSelectedTabPosition());
        assertUsable(withText(messages.findViewById(R.id.top_toolbar), "返回"));
        RecyclerView notices = shownList(messages, R.id.message_rv);
        Waits.until(() -> notices.getChildCount() > 2);
        View linked = (View) withText(notices, "电子证照服务上线").getParent().getParent();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class,
                tapStarts(messages, linked, WebviewActivity.class)).setup().get();
        assertTrue(page.getIntent().getStringExtra("URL").endsWith("/notice/n3.html"));
        assertUsable(page.findViewById(R.id.top_refresh_iv));
        tap(page.findViewById(R.id.top_back_iv));
        assertTrue("the web page's back closes it", page.isFinishing());
        tap(tabView(messageTabs, 0));
        assertEquals(0, ((ViewPager) messages.findViewById(R.id.message_vp)).getCurrentItem());
        tap(withText(messages.findViewById(R.id.top_toolbar), "返回"));
        assertTrue("the message screen's back closes it", messages.isFinishing());

        // main → site picker → pick 济南市 → the main screen names it
        SiteSelectActivity picker = Robolectric.buildActivity(SiteSelectActivity.class,
                tapStarts(main, main.findViewById(R.id.rl_citychange), SiteSelectActivity.class)).setup().get();
        RecyclerView sites = picker.findViewById(R.id.site_rl);
        Waits.until(() -> sites.getChildCount() > 1);
        assertUsable(withText(picker.findViewById(R.id.top_toolbar), "返回"));
        assertUsable(picker.findViewById(R.id.sitesort_rl));
        tap((View) withText(sites, "济南市").getParent());
        assertTrue("a picked site closes the picker", picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        mainController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("济南市", text(main, R.id.tv_cityname));

        // main → the scan asks for the camera
        drainStarts(main);
        tap(main.findViewById(R.id.iv_qrcode));
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertNotNull("the scan button asks for the camera", ask);
        assertTrue(Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(Manifest.permission.CAMERA));

        // main → a bottom tab (服务) shows its channel in place of 资讯
        for (int i = 0; i < bottomTabs.getTabCount(); i++) {
            assertTrue(((TextView) bottomTabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).length() > 0);
            assertUsable(tabView(bottomTabs, i));
        }
        tap(tabView(bottomTabs, 1));
        assertEquals(1, bottomTabs.getSelectedTabPosition());
        Fragment service = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue("the 服务 channel is shown", service != null && service.isVisible());
        assertTrue("资讯 is hidden", main.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        assertUsable(service.getView());
    }

    /** Taps the control's centre through the window, as a finger does, and runs what it posts. */
    private static void tap(View control) {
        // a finger rests a moment between taps (the screens drop a second tap within ClickUtils' interval)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertUsable(control);
        Rect bounds = windowRect(control);
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY();
        View decor = control.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        decor.dispatchTouchEvent(down);
        decor.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // a list row answers once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Taps the control and returns the screen it starts, which must be of the given class. */
    private static Intent tapStarts(Activity activity, View control, Class<? extends Activity> next) {
        drainStarts(activity);
        tap(control);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && next.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(name(control) + " did not start " + next.getSimpleName());
    }

    /** Drops the starts recorded so far (the queue is the app's, the splash's included). */
    private static void drainStarts(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** A control is usable when it is shown, has a size, lies inside the window and no view drawn after it overlaps it. */
    private static void assertUsable(View control) {
        assertNotNull(control);
        String name = name(control);
        View decor = control.getRootView();
        Rect bounds = windowRect(control);
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size, not " + bounds.width() + "x" + bounds.height(), !bounds.isEmpty());
        assertTrue(name + " at " + bounds + " lies inside the window",
                new Rect(0, 0, decor.getWidth(), decor.getHeight()).contains(bounds));
        for (View node = control; node.getParent() instanceof ViewGroup; node = (View) node.getParent()) {
            ViewGroup parent = (ViewGroup) node.getParent();
            for (int i = parent.indexOfChild(node) + 1; i < parent.getChildCount(); i++) {
                View later = parent.getChildAt(i);
                assertTrue(name + " is covered by " + name(later), later.getVisibility() != View.VISIBLE
                        || later.getWidth() == 0 || later.getHeight() == 0 || !Rect.intersects(bounds, windowRect(later)));
            }
        }
    }

    private static Rect windowRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static View tabView(TabLayout tabs, int index) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }

    /** The list of the page now shown in a pager (the one at the window's left edge). */
    private static RecyclerView shownList(Activity activity, int id) {
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getUserVisibleHint() && fragment.getView() != null) {
                int[] at = new int[2];
                fragment.getView().getLocationInWindow(at);
                if (at[0] == 0) {
                    return fragment.getView().findViewById(id);
                }
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The shown TextView under root whose text is the given word. */
    private static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no \"" + text + "\" shown", found);
        return found;
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // a view id made at run time has no name
        }
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " @" + id)
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
