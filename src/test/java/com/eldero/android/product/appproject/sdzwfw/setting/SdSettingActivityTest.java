/*
 * Robolectric tests of the settings screens. They cover the font choice and a manual update check
 * that downloads the package and hands it to the installer, and the older SettingActivity, which
 * checks for an update on opening and links to the feedback and about pages. They also cover the
 * case with no newer version and the user agreement page filled with the server's policy text. The
 * expected titles assume the server reports 2.5.2 while the installed app is 2.4.9; one test
 * raises the installed version to 2.5.2 so that the versions match. Each test starts from
 * Screens.ready.
 */
package com.eldero.android.product.appproject.sdzwfw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.sdzwfw.opinion.SdOpinionActivity;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyActivity;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.auth.LightAppPermission;
import com.eldero.android.product.component.splash.SplashModel;
import com.eldero.android.product.component.versionupdate.DownLoadProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: settings, about, the agreements and the version check (server 2.5.2, the app 2.4.9). */
@RunWith(RobolectricTestRunner.class)
public class SdSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    @Test
    public void fontSizeAndAManualCheckThatDownloadsAndInstallsTheNewVersion() throws Exception {
        // The screen is built from the intent that SdSettingActivity.start fires, captured through
        // Screens.started.
        SdSettingActivity setting = Robolectric.buildActivity(SdSettingActivity.class,
                Screens.started(SdSettingActivity::start)).setup().get();
        // as on a device, the public directories lie under the external storage the FileProvider shares
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("x").getParentFile().toPath());
        // Tapping the large size stores font position 2 under font_pos, where the default read
        // back is 1. It also marks the choice by turning that button's text white.
        setting.findViewById(R.id.da).performClick();
        assertEquals(2, SPUtils.getInstance().getInt("font_pos", 1));
        assertEquals(Color.WHITE, ((TextView) setting.findViewById(R.id.da)).getCurrentTextColor());

        setting.findViewById(R.id.check_update_ll).performClick();
        // The offer comes only after the version request answers, so the test waits for the dialog
        // and does not read it at once.
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The title names the server's version, which is newer than the installed 2.4.9.
        assertEquals("发现新版本 V2.5.2", shadowOf(offer).getTitle().toString());
        // Accepting the offer starts the download. The install intent is awaited because it only
        // appears once the download ends.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Screens.until(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        // The installer is reached through a view intent typed with the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        DownLoadProgressDialog progress = (DownLoadProgressDialog) ShadowDialog.getLatestDialog();
        // Once the installer is started, the progress dialog reads 100 and has already been
        // dismissed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void theOldSettingsCheckOnOpeningAndOpenFeedbackAndAbout() throws Exception {
        // SettingActivity needs no tap: opening it runs the update check, so the offer dialog
        // shows up by itself.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        setting.findViewById(R.id.feedback_l1).performClick();
        // The feedback row starts SdOpinionActivity directly.
        assertEquals(SdOpinionActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.ahoutus_l1).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        // The about page is built from the exact intent the settings row fired. It shows the
        // installed version name prefixed with V.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("V2.4.9", ((TextView) aboutUs.findViewById(R.id.about_version_tv)).getText().toString());
    }

    @Test
    public void anUpToDateAppGetsNoOfferOnlyTheNoUpdateNote() throws Exception {
        // Setting the installed versionName equal to the server's version leaves the check nothing
        // newer to offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.5.2";
        Robolectric.buildActivity(SettingActivity.class).setup();
        // The only visible outcome is the no-update toast; no alert dialog is ever created.
        Screens.until(() -> "暂无更新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theUserAgreementOpensWithTheServersText() throws Exception {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads,
        // since captured locals must be effectively final.
        boolean[] loaded = {false};
        // The policy is fetched first so that showUserAgreement has the server's text to open.
        // onError is empty, so a failed fetch leaves the wait unmet.
        new SplashModel().requestPrivacyPolicy(new Callback2<PrivacyPolicy>() {
            @Override
            public void onSuccess(PrivacyPolicy policy) {
                loaded[0] = true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        Screens.until(() -> loaded[0]);
        Intent shown = Screens.started(LightAppPermission::showUserAgreement);
        assertEquals(PrivacyPolicyActivity.class.getName(), shown.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, shown).setup().get();
        // The agreement reaches the WebView through loadDataWithBaseURL, so the shadow's last such
        // call holds the page body searched here.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.privacy_policy_web)).getLastLoadDataWithBaseURL().data
                .contains("本协议是您与本平台之间关于使用政务服务的约定"));
    }
}
