package com.eldero.android.product.config;

import static org.junit.Assert.assertEquals;

import com.eldero.android.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseConfigTest {

    /** The builder's address lands on the Backend setting, the host kept as the first segment, values encoded. */
    @Test
    public void urlBuilderGoesToTheBackendSetting() {
        String base = TestServer.start();
        assertEquals(base + "/app.example/sdappcs/letter/detail.html?projid=P%201&projpwd=a%26b",
                BaseConfig.getMyLetterDetailUrl("P 1", "a&b"));
    }
}
