/*
 * Static text helpers that keep no state. Regex checks validate phone numbers, email addresses,
 * Chinese names and identity cards, and a length check covers bank cards. Formatting helpers mask
 * a phone number, put size or bold spans on a range, pick a city index letter, convert full-width
 * characters, render a distance and trim trailing zeros. The regex checks compile their pattern
 * anew on every call.
 */
package me.ele.mars.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.mars.R;

public class TextHelper {

    private TextHelper() {

    }

    public static boolean isMobilePhone(String str) {
        // Matches exactly eleven digits that start with 1 and whose second digit is 3 to 9; null
        // input throws from matcher.
        Pattern pattern = Pattern.compile("^((1[3-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isEmail(String str) {
        // The local part is word characters and the listed symbols, optionally in dot-separated
        // pieces. The domain needs at least one dot-terminated label, and labels may not start or
        // end with a hyphen.
        Pattern pattern = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isChineseName(String str) {
        // Only characters from U+4E00 to U+9FA5 pass; because of the star, an empty string matches
        // too.
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]*$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static boolean isChineseNameWithDot(String str) {
        // Same as isChineseName, but the middle dot U+00B7 is also allowed between name parts.
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5\u00b7]*$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static String maskPhone(String phone) {
        String maskPhone = "";
        // Only valid mobile numbers are masked, and anything else, null included, yields an empty
        // string. Positions 3 to 6 become asterisks, so 13812345678 gives 138****5678.
        if (!TextUtils.isEmpty(phone) && isMobilePhone(phone)) {
            char[] phones = phone.toCharArray();
            for (int i = 3; i < 7; i++) {
                phones[i] = '*';
            }
            maskPhone = String.valueOf(phones);
        }
        return maskPhone;
    }

    public static CharSequence applySizeSpan(String content, int start, int end, int sizeInPixels, boolean bold) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Out-of-range bounds are clamped: start below 0 becomes 0 and end past the text becomes
        // its length. For example, 0 and 100 on "abc" cover all three characters.
        if (start < 0) {
            start = 0;
        }

        if (end > content.length()) {
            end = content.length();
        }

        Spannable sp = new SpannableString(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        sp.setSpan(new AbsoluteSizeSpan(sizeInPixels), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        if (bold) {
            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public static CharSequence applyBoldSpan(String content, int start, int end) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        // Bounds are clamped the same way as in applySizeSpan.
        if (start < 0) {
            start = 0;
        }

        if (end > content.length()) {
            end = content.length();
        }

        Spannable sp = new SpannableString(content);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    public static String getCityInitial(String name) {
        if (name == null) {
            return "";
        }
        // Whitespace-only names stop here, since after trimming there would be nothing for
        // substring(0, 1) to take.
        if (name.trim().length() == 0) {
            return "";
        }
        // The hot marker gives the hot label. Otherwise only the first non-space character
        // decides the result: a Latin letter is returned upper-cased, for example " beijing"
        // gives "B".
        char c = name.trim().substring(0, 1).charAt(0);
        String str = "";
        String word = str + c;
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // The hot check uses the untrimmed name, so " hot" takes the letter path and gives "H".
        if (name.equals("hot")) {
            return ResourceUtils.getString(R.string.city_hot);
        } else if (pattern.matcher(word).matches()) {
            return word.toUpperCase();
        } else {
            return "";
        }
    }

    public static String toHalfWidth(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // U+3000 becomes an ASCII space, and full-width forms U+FF01 to U+FF5E are shifted
            // down by 65248 onto ASCII 0x21 to 0x7E. For example, full-width A (U+FF21) becomes
            // 0x41, A.
            if (chars[i] == 0x3000) {
                chars[i] = ' ';
            } else if (chars[i] > 0xff00 && chars[i] < 0xff5f) {
                chars[i] -= 65248;
            }
        }
        return new String(chars);
    }

    public static boolean isIdCard(String text) {
        if (CommonUtils.isBlank(text)) {
            return false;
        }

        // The first alternative takes 15 digits and the second takes 18 characters whose last may
        // be X. Both require a two-digit month and day field followed by three more digits.
        Pattern pattern = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2])" +
                ")(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2])" +
                ")(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    public static boolean isBankCard(String text) {
        if (CommonUtils.isBlank(text)) {
            return false;
        }

        // Length alone decides: 16 or 19 characters pass, whatever those characters are.
        return (text.length() == 16 || text.length() == 19);
    }

    public static String formatDistance(long length) {
        // Up to 100 a fixed label is returned. Above that, metres become kilometres truncated to
        // one decimal, so 1234 gives 1.2km and 150 gives 0.1km.
        if (length <= 100){
             return "≤100m";
        } else {
            return new BigDecimal(length).movePointLeft(3).setScale(1, BigDecimal.ROUND_DOWN) + "km";
        }
    }

    public static String trimTrailingZeros(String src) {
        // A ".00" suffix is dropped entirely; otherwise one trailing zero after a decimal point
        // goes. So "12.00" gives "12", "12.50" gives "12.5" and "12.500" only "12.50"; null input
        // throws.
        if (src.endsWith(".00")) {
            src = src.replace(".00", "");
        } else if (src.contains(".") && src.endsWith("0")) {
            src = src.substring(0, src.length() - 1);
        }
        return src;
    }
}
