/*
 * Covers the launcher screen in three situations. On the first run the privacy dialog appears, and
 * accepting it records consent and shows the permission notice. On a run past consent, the
 * signature check shows a refusal toast and finishes the screen after two seconds. On launches
 * carrying a shortcut or deep link, the screens started on leaving the splash are collected. The
 * consent flag in the splash preferences decides which path runs, so the second test sets it
 * before building the activity.
 */
package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyDialog;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the launcher's first run asks for privacy consent; the signature check refuses a foreign build. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void firstRunOffersThePrivacyPolicyAndRecordsConsent() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The dialog appears after an asynchronous step, so the test polls until the latest dialog
        // is the privacy one.
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals("用户协议与隐私政策", ((TextView) policy.findViewById(R.id.dialog_tilte_tv)).getText().toString());

        policy.findViewById(R.id.dialog_positive_btn).performClick();
        // Accepting stores isFirstPop in the splash preferences, and later launches read that
        // flag.
        assertTrue(SPUtils.getInstance("splash").getBoolean("isFirstPop", false));
        // the permission notice follows the consent
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("政务通使用权限说明提示", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aBuildNotSignedWithTheAppsKeyIsRefusedAndCloses() {
        // Marking consent as given skips the privacy dialog, so the signature check is reached
        // directly.
        SPUtils.getInstance("splash").put("isFirstPop", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("非法应用，两秒后退出！", ShadowToast.getTextOfLatestToast());
        // Advances the main looper by two seconds so that the delayed finish runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    /** Behind the splash a desktop shortcut opens its web page; an address that is no web page, from a shortcut or a deep link, opens none. */
    @Test
    public void onlyAWebAddressFromAShortcutOrADeepLinkOpensInTheWebView() {
        Intent shortcut = new Intent().putExtra("APPID", "42").putExtra("TITLE", "公积金")
                .putExtra("URL", "https://app.example/lightapp/app-gjj.html");
        // Sorted with nulls first: the guide carries no URL, so the expected list is the guide
        // followed by the shortcut's page.
        assertEquals(Arrays.asList(null, "https://app.example/lightapp/app-gjj.html"), addressesOpenedBehind(shortcut));

        // A file address given both as the extra and inside the deep link's goto parameter;
        // neither may be opened.
        Intent local = new Intent().putExtra("APPID", "42").putExtra("TITLE", "公积金")
                .putExtra("URL", "file:///sdcard/Download/index.html")
                .setData(Uri.parse("zwt://open?goto={\"path\":\"webview\",\"url\":\"file:///sdcard/Download/index.html\"}"));
        assertEquals(Collections.singletonList(null), addressesOpenedBehind(local));     // the guide alone
    }

    /** The URL of each screen the splash starts when left (the guide has none), sorted. */
    private static List<String> addressesOpenedBehind(Intent launch) {
        // Calls jumpRlOnClick directly with a null view to leave the splash at once; the shadow
        // then holds each activity it started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        splash.jumpRlOnClick(null);
        List<String> urls = new ArrayList<>();
        // Drains the queue of started intents until getNextStartedActivity returns null.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            urls.add(next.getStringExtra("URL"));
        }
        // Launch order is not asserted, and sorting makes the comparison independent of it.
        urls.sort(Comparator.nullsFirst(Comparator.naturalOrder()));
        return urls;
    }
}
