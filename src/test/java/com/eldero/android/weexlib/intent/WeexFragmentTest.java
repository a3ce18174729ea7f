package com.eldero.android.weexlib.intent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.weexlib.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A main-screen tab that is a Weex page (FragmentFactory's WeexFragment). */
@RunWith(RobolectricTestRunner.class)
public class WeexFragmentTest {

    @Test
    public void tabShowsTheErrorViewUntilItsBundleIsThereThenRendersOnRefresh() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "asd");
        File bundle = new File(root, "JMP_JIM/views/product_common_template/layout.js");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        WeexFragment tab = WeexFragment.newInstance(bundle.getPath() + "?channelid=ch-fw&VIEW_TITLE=服务");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View error = tab.getView().findViewById(R.id.expection_limit);
        assertEquals(View.VISIBLE, error.getVisibility());

        bundle.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(bundle)) {
            out.write("// { \"framework\": \"Vue\"}\nnew Vue({el: '#root'})");
        }
        tab.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, ((ViewGroup) tab.getView().findViewById(R.id.container)).getChildCount());
    }
}
