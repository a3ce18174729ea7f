package com.eldero.android.product.config;

import static org.junit.Assert.assertEquals;

import com.eldero.android.complat.config.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseConfigTest {

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
    }

    /** The builder's address lands on the Backend setting, the host kept as the first segment, values encoded. */
    @Test
    public void urlBuilderGoesToTheBackendSetting() {
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:4567");
        assertEquals("http://127.0.0.1:4567/app.example/sdappcs/letter/detail.html?projid=P%201&projpwd=a%26b",
                BaseConfig.getMyLetterDetailUrl("P 1", "a&b"));
    }
}
