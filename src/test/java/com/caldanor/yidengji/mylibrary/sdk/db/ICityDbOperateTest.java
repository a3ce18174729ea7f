package com.caldanor.yidengji.mylibrary.sdk.db;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ICityDbOperateTest {

    private static UserBean record(String cardNo, String time) {
        UserBean user = new UserBean();
        user.setCardNo(cardNo);
        user.setName("张三");
        user.setRecordTime(time);
        user.setBeenHubei(1);
        return user;
    }

    /**
     * Saved records wait for upload until marked; they are found by day and by ID number (the
     * latest one), an unknown number gives an empty record, and each record reads back as JSON.
     */
    @Test
    public void recordsAreKeptUntilUploaded() throws Exception {
        ICityDbOperate db = ICityDbOperate.getInstance();
        db.initDb(RuntimeEnvironment.getApplication());
        db.deleteTable();
        db.insertUserData("", record("11010519491231002X", "2020-02-10 09:00"));
        db.insertUserData("", record("11010519491231002X", "2020-02-11 10:30"));
        assertEquals(2, db.query(0).size());
        assertEquals(1, db.queryByDate("2020-02-11").size());
        assertEquals("2020-02-11 10:30", db.queryByCardNo("11010519491231002X").getRecordTime());
        assertEquals("", db.queryByCardNo("370102199001011231").getCardNo());

        db.updateUpflag(db.queryByDate("2020-02-10"));
        assertEquals(1, db.query(0).size());
        assertEquals(1, db.query(1).size());
        JSONObject json = new JSONObject(db.query(1).get(0).toString());
        assertEquals(1, json.getInt("beenHubei"));
        assertEquals("张三", json.getString("name"));
    }
}
