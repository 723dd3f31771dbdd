/*
 * Checks an ID number and returns the first failing message, or "" when every check passes. The
 * checks run in a fixed order: length, digit pattern, region prefix, birth date, and for 18-digit
 * numbers the weighted check character. id must not be null.
 */
package com.lorrovex.hzn.yuanchen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验（15位或18位）
 */
public class IDCard {
    private static final String PROVINCES = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验身份证号码
     *
     * @return 合法时为 ""，否则为提示文字
     */
    public static String IDCardValidate(String id) {
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应为15位或18位";
        }
        // Only an uppercase X is accepted as the 18th character, so a number ending in lowercase x
        // fails here.
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) {
            return "身份证号码除18位的最后一位外都应为数字";
        }
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        // 15-digit numbers hold yyMMdd at 6..11 and get "19" prefixed, so "800101" becomes
        // "19800101". 18-digit numbers hold yyyyMMdd at 6..13.
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // With leniency off, a date such as 19800230 throws ParseException instead of rolling into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || birth.compareTo("1900") < 0) {
                return "身份证出生日期不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted sum of the first 17 digits modulo 11 indexes CHECK_CODES. A remainder
            // of 0 needs '1', and a remainder of 2 needs 'X'.
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证校验码错误，不是合法的身份证号码";
            }
        }
        return "";
    }
}
