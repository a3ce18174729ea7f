/*
 * Validates a resident ID number by format, date and check character. isValidIdCard normalises the
 * input and tries the 15-digit form first, then the 18-character form with the GB 11643 checksum.
 * Both forms rely on isDate for the birth date.
 */
package com.eldero.android.product.app;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验
 */
public class IdCardUtils {

    /**
     * WEIGHTS[i] multiplies digit i, and CHECK_CODES is indexed by the weighted sum modulo 11.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位：前 17 位为数字，第 7–14 位是不晚于今天的有效出生日期，末位为按 GB 11643 加权求和得到的校验码（X 不分大小写）；
     * 15 位（旧号）：全为数字，第 7–12 位是有效的 yyMMdd 日期
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a trailing lowercase x match, and trimming drops surrounding spaces.
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            // Old numbers carry a two-digit year read as 19yy, so 850101 becomes 19850101; they
            // have no check digit to test.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9X]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 167 gives 167 % 11 = 2, which requires 'X' as the last
        // character.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects a date like 19990230 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Any date after the current moment fails. Today's date parses to midnight and
            // therefore passes.
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
