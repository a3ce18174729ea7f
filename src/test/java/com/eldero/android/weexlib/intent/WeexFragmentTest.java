/*
 * Checks that a Weex tab whose bundle file is missing shows its error view, and that once the
 * bundle the app ships is unpacked into the app's files directory, a refresh hides that view and
 * renders one page into the container.
 */
package com.eldero.android.weexlib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.app.ZipUtils;
import com.eldero.android.weexlib.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A main-screen tab that is a Weex page (FragmentFactory's WeexFragment). */
@RunWith(RobolectricTestRunner.class)
public class WeexFragmentTest {

    @Test
    public void tabShowsTheErrorViewUntilItsBundleIsThereThenRendersTheShippedOneOnRefresh() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "asd");
        File bundle = new File(root, "JMP_JIM/views/product_common_template/layout.js");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The path points under files/asd, which holds nothing yet in a fresh sandbox, so the
        // first render can't find the bundle; the query parameters ride after the file path.
        WeexFragment tab = WeexFragment.newInstance(bundle.getPath() + "?channelid=ch-fw&VIEW_TITLE=服务");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View error = tab.getView().findViewById(R.id.expection_limit);
        assertEquals(View.VISIBLE, error.getVisibility());

        // the bundle the app ships (assets/asd.zip), unpacked as the splash does
        File zip = new File(root.getParentFile(), "weex.zip");
        try (InputStream in = host.getAssets().open("asd.zip")) {
            Files.copy(in, zip.toPath());
        }
        // Unpacking into the files directory, the parent of asd, fills asd only if the archive has
        // an asd folder at its top, as the paths checked below assume.
        ZipUtils.unzip(zip, root.getParentFile());
        tab.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        // One child in the container is the rendered page.
        assertEquals(1, ((ViewGroup) tab.getView().findViewById(R.id.container)).getChildCount());
        assertTrue(new File(root, "JMP_JIM/views/mine/index.js").length() > 0);   // the 我的 tab's page
    }
}
