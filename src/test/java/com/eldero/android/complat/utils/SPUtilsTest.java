package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesPersistAndTheUnnamedStoresAreOneFile() {
        SPUtils.init().putString("SITENAME", "济南市");
        SPUtils.getInstance().put("curTabIndex", 3);
        SPUtils.getInstance().put("toclearwebview", true);

        // the old line's init(), the new line's getInstance() and getDefault() read the same values
        assertEquals("济南市", SPUtils.getDefault().getString("SITENAME", ""));
        assertEquals(3, SPUtils.init().getInt("curTabIndex", 0));
        assertTrue(SPUtils.getInstance().get("toclearwebview", false));
        // a default of another type is given back rather than a wrong cast
        assertEquals("x", SPUtils.getInstance().get("curTabIndex", "x"));
        // they are in SharedPreferences, where a fresh reader finds them; a named store is apart
        assertEquals("济南市", RuntimeEnvironment.getApplication()
                .getSharedPreferences("complat_sp", Context.MODE_PRIVATE).getString("SITENAME", null));
        assertEquals("", SPUtils.getInstance("user_info").getString("SITENAME", ""));

        SPUtils.getInstance().remove("SITENAME");
        assertEquals("省本级", SPUtils.getInstance().getString("SITENAME", "省本级"));
    }
}
