/*
 * Derives sex and age strings from a 15- or 18-character ID number for analytics payloads, reading
 * the sequence digits and birth date from fixed positions and passing the date parts to getAge.
 */
package com.eldero.android.product.appproject.jmubalib.utils;

import com.eldero.android.complat.util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过身份证号计算出年龄、性别
 */
public class SexAgeUtils {

    public static Map<String, String> getSexAge(String UUserCard) {
        Map<String, String> map = new HashMap<>();
        // Empty input gives sex "3" and age "0"; any length other than 15 or 18 returns an empty
        // map, and non-digit characters in the read positions make Integer.parseInt throw to the
        // caller.
        if (StringUtils.isEmpty(UUserCard)) {
            map.put("sex", "3");
            map.put("age", "0");
            return map;
        }

        int length = UUserCard.length();
        if (length == 15) {
            // An even sequence number gives "0" and an odd one "1"; a 15-character number stores a
            // two-digit year, so characters 6 to 11 reading 850312 become year 1985, month 03, day
            // 12.
            map.put("sex", Integer.parseInt(UUserCard.substring(UUserCard.length() - 3)) % 2 == 0 ? "0" : "1");
            final String year = "19" + UUserCard.substring(6, 8);
            final String month = UUserCard.substring(8, 10);
            final String day = UUserCard.substring(10, 12);
            final String age = getAge(year, month, day);
            map.put("age", age);
        } else if (length == 18) {
            // For 18 characters the sequence is characters 14 to 16, which excludes the final
            // check character, and the birth date occupies characters 6 to 13.
            map.put("sex", Integer.parseInt(UUserCard.substring(UUserCard.length() - 4, UUserCard.length() - 1)) % 2 == 0 ? "0" : "1");
            final String age = getAge(UUserCard.substring(6, 10), UUserCard.substring(10, 12), UUserCard.substring(12, 14));
            map.put("age", age);
        }
        return map;
    }

    private static String getAge(final String year, final String month, final String day) {
        String age = "0";
        Calendar ca = Calendar.getInstance();
        int yearNow = ca.get(Calendar.YEAR);
        int monthNow = ca.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = ca.get(Calendar.DAY_OF_MONTH);
        int yearBirth = Integer.parseInt(year);
        int monthBirth = Integer.parseInt(month);
        int dayOfMonthBirth = Integer.parseInt(day);
        // One is subtracted when this year's birthday has not come yet, so birth month 6 with
        // current month 5 turns a difference of 30 into 29; a zero or negative difference yields
        // "0" without that adjustment, and the +1 above exists because Calendar months count from
        // zero.
        int age2 = yearNow - yearBirth;
        if (age2 <= 0) age2 = 0;
        else if (monthNow - monthBirth < 0) age2--;
        else if (monthNow - monthBirth == 0 && dayOfMonthNow - dayOfMonthBirth < 0) age2--;
        age = age2 + "";
        return age;
    }

}
