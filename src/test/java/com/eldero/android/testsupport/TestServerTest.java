package com.eldero.android.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in's signed gateway: a wrong sign is refused; a favourite added shows in the next list. */
public class TestServerTest {

    private static final String JPAAS = "https://isdapp.shandong.gov.cn/jpaas-jags-server/interface/";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static JSONObject gateway(String appId, String interfaceId, String bizContent, boolean spoil) throws Exception {
        String[] fields = {"app_id", appId, "interface_id", interfaceId, "version", "1.0", "biz_content", bizContent,
                "charset", "UTF-8", "timestamp", "1700000000000", "origin", "1"};
        String sign = new JSONObject(TestServer.post(JPAAS + "createsign.do", fields)).getJSONObject("data").getString("sign");
        String[] signed = java.util.Arrays.copyOf(fields, fields.length + 2);
        signed[fields.length] = "sign";
        signed[fields.length + 1] = spoil ? sign + "0" : sign;
        return new JSONObject(TestServer.post(JPAAS + "gateway.do", signed));
    }

    @Test
    public void gatewayRefusesAWrongSign() throws Exception {
        assertEquals("401", gateway("jmportalnzjk", "channelfirst", "{}", true).getString("code"));
        assertEquals("200", gateway("jmportalnzjk", "channelfirst", "{}", false).getString("code"));
    }

    @Test
    public void addedFavouriteShowsInTheNextList() throws Exception {
        String uuid = TestServer.signIn().getString("uuid");
        JSONObject added = gateway("jmportalnzjk", "collect",
                "{\"userId\":\"" + uuid + "\",\"collectId\":\"a303\",\"type\":\"2\"}", false);
        assertEquals("true", added.getJSONObject("data").getString("result"));
        JSONArray list = gateway("YOUR_APP_ID", "inquireCollect", "{\"userId\":\"" + uuid + "\",\"type\":\"2\"}", false)
                .getJSONObject("data").getJSONArray("resources");
        assertTrue(list.toString().contains("\"titleid\":\"a303\""));
    }
}
