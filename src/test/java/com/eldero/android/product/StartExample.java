package com.eldero.android.product;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyDialog;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example (see the README): does the phone's part under Robolectric, with the backends on
 * the server replacement. The launcher runs its first start (privacy consent, the permission notice)
 * until the signature check refuses this build, which is not signed with the app's key; behind that
 * check it runs the splash's post-check step, then the main screen, the site picker and the Weex tabs.
 * Each screen shown is saved as a PNG under target/start/.
 * Run with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        TestServer.start();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        shot(splash, ShadowDialog.getLatestDialog(), "1-splash-privacy-policy.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();

        Dialog notice = ShadowDialog.getLatestDialog();
        shot(splash, notice, "2-splash-permission-notice.png");
        notice.findViewById(R.id.tv_agree).performClick();
        System.out.println("splash says: " + ShadowToast.getTextOfLatestToast());
        shot(splash, null, "3-splash-signature-refused.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("splash closed: " + splash.isFinishing());

        runBehindTheCheck(splash);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        Waits.until(() -> tabs.getTabCount() > 0 && main.getSupportFragmentManager().findFragmentByTag("1") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shot(main, null, "4-main-screen.png");

        main.findViewById(R.id.rl_citychange).performClick();
        SiteSelectActivity picker = Robolectric.buildActivity(SiteSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shot(picker, null, "5-site-picker.png");
        System.out.println("site picker lists: "
                + ((RecyclerView) picker.findViewById(R.id.site_rl)).getAdapter().getItemCount() + " sites");

        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shot(main, null, (5 + i) + "-weex-tab-" + i + ".png");
        }
    }

    /**
     * Behind the check: the splash's own post-check step (its private requestPermissions(), the
     * permissions granted) syncs the sites and unpacks the Weex bundle (asd.zip) into Download/.
     */
    static void runBehindTheCheck(SplashActivity splash) throws Exception {
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Method postCheck = SplashActivity.class.getDeclaredMethod("requestPermissions");
        postCheck.setAccessible(true);
        postCheck.invoke(splash);
        File bundle = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "asd/JMP_JIM/views/mine/index.js");
        Waits.until(() -> !DaoManager.getInstance().getSiteSortDao().queryBuilder().build().list().isEmpty()
                && bundle.length() > 0);
    }

    /** Draws the activity's window, and the dialog's window over it when one is shown, into a PNG. */
    private static void shot(Activity activity, Dialog dialog, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start/" + name);
    }
}
