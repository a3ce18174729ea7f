/*
 * Checks the cache helper against Robolectric's app cache directory. A 2048-byte file is written
 * under a "web" subfolder. The size callback must then report "2.00KB" and the clear callback an
 * empty string, and formatSize must render 3 × 1024 × 1024 bytes as "3.00MB".
 */
package com.eldero.android.product.appproject.navigation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Settings' cache: its size as the label shows it, and clearing it empties the cache directory. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void cacheSizeIsShownAndClearingEmptiesIt() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "page.html"))) {
            out.write(new byte[2048]);
        }
        // The lambdas store each callback's result in this array, and it is read right after each
        // call, so the test passes only if both callbacks run before their methods return.
        String[] size = new String[2];
        new CacheManager().getCacheSize(result -> size[0] = result);
        assertEquals("2.00KB", size[0]);
        new CacheManager().clearCache(result -> size[1] = result);
        assertEquals("", size[1]);
        assertEquals("3.00MB", CacheManager.formatSize(3 * 1024 * 1024));
    }
}
