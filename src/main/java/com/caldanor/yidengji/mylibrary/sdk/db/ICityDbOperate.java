/*
 * Singleton wrapper around the local SQLite database yidengji.db and its table user, which holds
 * registration records as UserBean. initDb must run once before any other method, because db is
 * null until then. Inserts always mark a row as not uploaded. Queries go through read(), which
 * maps columns by position in insertion order. updateUpflag sets the flag to 1 for rows matched by
 * card number and record time.
 */
package com.caldanor.yidengji.mylibrary.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记记录的本地库（yidengji.db 的 user 表）：保存、按上传标志 / 身份证号 / 日期查询、标记已上传、清空
 */
public class ICityDbOperate {

    /**
     * One shared instance, so every caller uses the same open database.
     */
    private static final ICityDbOperate INSTANCE = new ICityDbOperate();
    private static final String TABLE = "user";
    /**
     * Order matters: read() fetches columns by these positions, 0 to 15, so adding or moving a
     * name means changing the setters there too.
     */
    private static final String[] COLUMNS = {"cardNo", "name", "phone", "address", "company", "position", "temperature",
            "remark", "recordTime", "userId", "beenHubei", "upFlag", "provinceCode", "cityCode", "countyCode", "streetCode"};
    /**
     * Null until initDb opens it; every other method uses it directly.
     */
    private SQLiteDatabase db;

    public static ICityDbOperate getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized with an early return, so repeated or concurrent calls open the database only
     * once; it uses the application context so no activity is held.
     */
    public synchronized void initDb(Context context) {
        if (db != null) {
            return;
        }
        // Schema version 1 with an empty onUpgrade, so raising the version would leave the table
        // as it is.
        db = new SQLiteOpenHelper(context.getApplicationContext(), "yidengji.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                // No primary key or unique constraint, so duplicate records can be stored; later
                // code tells rows apart by cardNo together with recordTime.
                database.execSQL("CREATE TABLE user (cardNo TEXT, name TEXT, phone TEXT, address TEXT, company TEXT,"
                        + " position TEXT, temperature TEXT, remark TEXT, recordTime TEXT, userId TEXT,"
                        + " beenHubei INTEGER, upFlag INTEGER, provinceCode TEXT, cityCode TEXT, countyCode TEXT, streetCode TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** 保存一条新记录（未上传） */
    public void insertUserData(String tag, UserBean user) {
        ContentValues values = new ContentValues();
        values.put("cardNo", user.getCardNo());
        values.put("name", user.getName());
        values.put("phone", user.getPhone());
        values.put("address", user.getAddress());
        values.put("company", user.getCompany());
        values.put("position", user.getPosition());
        values.put("temperature", user.getTemperature());
        values.put("remark", user.getRemark());
        values.put("recordTime", user.getRecordTime());
        values.put("userId", user.getUserId());
        values.put("beenHubei", user.getBeenHubei());
        // The upload flag is always written as 0 here, whatever the bean's own upFlag holds.
        values.put("upFlag", 0);
        values.put("provinceCode", user.getProvinceCode());
        values.put("cityCode", user.getCityCode());
        values.put("countyCode", user.getCountyCode());
        values.put("streetCode", user.getStreetCode());
        db.insert(TABLE, null, values);
    }

    /** 上传标志为 upFlag 的记录 */
    public List<UserBean> query(int upFlag) {
        return read("upFlag = ?", String.valueOf(upFlag));
    }

    /** 登记时间以 date（如 2020-02-10）开头的记录 */
    public List<UserBean> queryByDate(String date) {
        // Prefix match: a date string X becomes the pattern "X%", so any '%' or '_' inside date
        // also acts as a wildcard.
        return read("recordTime LIKE ?", date + "%");
    }

    /** 该身份证号最近的一条记录；没有时为空记录 */
    public UserBean queryByCardNo(String cardNo) {
        List<UserBean> list = read("cardNo = ?", cardNo);
        // Rows come back ordered by rowid, so the last one is taken; when nothing matches, a new
        // bean with empty fields is returned, never null.
        return list.isEmpty() ? new UserBean() : list.get(list.size() - 1);
    }

    /** 把这些记录标为已上传 */
    public void updateUpflag(List<UserBean> users) {
        ContentValues values = new ContentValues();
        values.put("upFlag", 1);
        for (UserBean user : users) {
            // Every row sharing both the card number and the record time is flagged; a bean whose
            // pair matches no row changes nothing.
            db.update(TABLE, values, "cardNo = ? AND recordTime = ?", new String[]{user.getCardNo(), user.getRecordTime()});
        }
    }

    public void deleteTable() {
        // Removes all rows but keeps the table.
        db.delete(TABLE, null, null);
    }

    private List<UserBean> read(String where, String arg) {
        List<UserBean> list = new ArrayList<>();
        // A single bound argument for the where clause; try-with-resources closes the cursor even
        // if mapping throws.
        try (Cursor c = db.query(TABLE, COLUMNS, where, new String[]{arg}, null, null, "rowid")) {
            while (c.moveToNext()) {
                UserBean user = new UserBean();
                // Indexes follow COLUMNS; a NULL column gives a null string, replacing the bean's
                // empty default.
                user.setCardNo(c.getString(0));
                user.setName(c.getString(1));
                user.setPhone(c.getString(2));
                user.setAddress(c.getString(3));
                user.setCompany(c.getString(4));
                user.setPosition(c.getString(5));
                user.setTemperature(c.getString(6));
                user.setRemark(c.getString(7));
                user.setRecordTime(c.getString(8));
                user.setUserId(c.getString(9));
                user.setBeenHubei(c.getInt(10));
                user.setUpFlag(c.getInt(11));
                user.setProvinceCode(c.getString(12));
                user.setCityCode(c.getString(13));
                user.setCountyCode(c.getString(14));
                user.setStreetCode(c.getString(15));
                list.add(user);
            }
        }
        return list;
    }
}
