/*
 * Checks whether a string has the form of a Chinese resident identity number of 15 or 18
 * characters. isValidIdCard checks, in order: the length; that all characters are digits, except
 * an optional final X; that the two-digit region prefix is a key in CITY_NAMES; and that year,
 * month and day are in range. For 18 characters only, it then checks the final character against
 * one derived from CHECK_WEIGHTS and CHECK_CODES. hasIdCardLength tests the length alone.
 */
package me.ele.mars.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class IdCardUtils {


    private IdCardUtils() {
    }

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return false;
        }
        // Upper-casing lets a lowercase x pass as the final check character.
        idCard = idCard.toUpperCase();
        char[] chars = idCard.toCharArray();
        // 校验各位均为数字（末位可为X）
        int sum = 0;
        int length = chars.length;
        // Every character except a final X must be a digit, so the substring parses further down
        // cannot throw NumberFormatException.
        for (int i = 0; i < length; i++) {
            if (i == length - 1 && chars[i] == 'X') {
                break;
            }
            if (chars[i] < '0' || chars[i] > '9') {
                return false;
            }
            // 末位之前各位的加权和
            if (i < length - 1) {
                // Only the first length - 1 characters enter the sum. CHECK_WEIGHTS has 17
                // entries, so an 18-character number uses all of them and a 15-character one uses
                // the first 14.
                sum += (chars[i] - '0') * CHECK_WEIGHTS[i];
            }
        }

        /** 省市代码，有效性校验 */
        if (!CITY_NAMES.containsKey(Integer.valueOf(idCard.substring(0, 2)))) {
            // The first two digits must be a key in CITY_NAMES. For example, prefix 11 passes and
            // prefix 10 fails.
            return false;
        }

        /** 出生年月日校验 */
        final int currYear = Calendar.getInstance().get(Calendar.YEAR);
        // 年份校验
        int birthYear = Integer.parseInt(idCard.length() == 15 ? "19" + idCard.substring(6, 8) : idCard.substring(6, 10));
        // A 15-character number has a two-digit year at index 6-7, read as 19xx. An 18-character
        // number has four year digits at index 6-9. The year must be between 1900 and the current
        // year.
        if (birthYear < 1900 || birthYear > currYear) {
            return false;
        }
        // 月份校验
        int birthMonth = Integer.parseInt(idCard.length() == 15 ? idCard.substring(8, 10) : idCard.substring(10, 12));
        if (birthMonth < 1 || birthMonth > 12) {
            return false;
        }
        int birthDay = Integer.parseInt(idCard.length() == 15 ? idCard.substring(10, 12) : idCard.substring(12, 14));
        // The day is only checked against the range 1-31, not against the length of its month, so
        // a 31st in a 30-day month passes.
        if (birthDay < 1 || birthDay > 31) {
            return false;
        }

        /** 判断最后一位的值 */
        if (length == 15) {
            // A 15-character number has no check character, so its last character is not tested
            // here. A final X also passes, because the digit loop stops when it reaches it.
            return true;
        } else {
            // sum % 11 selects the expected character. For example, a weighted sum of 57 gives 57
            // % 11 = 2, so the last character must be 'X'. CHECK_CODES holds chars widened to int,
            // which compare directly with chars[length - 1].
            return chars[length - 1] == CHECK_CODES[sum % 11];
        }
    }

    /**
     * Static fields and the static block below run in textual order when the class initialises, so
     * the map is filled before any static method can read it.
     */
    public static final Map<Integer, String> CITY_NAMES = new HashMap<>();
    public static final int[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    public static final int[] CHECK_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static {
        CITY_NAMES.put(11, "北京");
        CITY_NAMES.put(12, "天津");
        CITY_NAMES.put(13, "河北");
        CITY_NAMES.put(14, "山西");
        CITY_NAMES.put(15, "内蒙古");
        CITY_NAMES.put(21, "辽宁");
        CITY_NAMES.put(22, "吉林");
        CITY_NAMES.put(23, "黑龙江");
        CITY_NAMES.put(31, "上海");
        CITY_NAMES.put(32, "江苏");
        CITY_NAMES.put(33, "浙江");
        CITY_NAMES.put(34, "安徽");
        CITY_NAMES.put(35, "福建");
        CITY_NAMES.put(36, "江西");
        CITY_NAMES.put(37, "山东");
        CITY_NAMES.put(41, "河南");
        CITY_NAMES.put(42, "湖北");
        CITY_NAMES.put(43, "湖南");
        CITY_NAMES.put(44, "广东");
        CITY_NAMES.put(45, "广西");
        CITY_NAMES.put(46, "海南");
        CITY_NAMES.put(50, "重庆");
        CITY_NAMES.put(51, "四川");
        CITY_NAMES.put(52, "贵州");
        CITY_NAMES.put(53, "云南");
        CITY_NAMES.put(54, "西藏");
        CITY_NAMES.put(61, "陕西");
        CITY_NAMES.put(62, "甘肃");
        CITY_NAMES.put(63, "青海");
        CITY_NAMES.put(64, "宁夏");
        CITY_NAMES.put(65, "新疆");
        CITY_NAMES.put(71, "台湾");
        CITY_NAMES.put(81, "香港");
        CITY_NAMES.put(82, "澳门");
        CITY_NAMES.put(91, "外国");
    }

    public static boolean hasIdCardLength(String idNumber) {
        if (idNumber == null) return false;
        return idNumber.length() == 15 || idNumber.length() == 18;
    }
}
