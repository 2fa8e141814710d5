/*
 * Converts Chinese text to Hanyu Pinyin with the pinyin4j library. toLowerPinyin spells each Han
 * character in lowercase without tones and keeps other characters as they are. toPinyinInitials
 * reduces each non-ASCII character that has a reading to its uppercase initial. Where a character
 * has several readings, both methods take the first.
 */
package me.ele.mars.util;

import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具类
 */
public class PinyinUtils {
    /**
     * 汉字转成拼音
     */
    public static String toLowerPinyin(String chines) {
        // Returns an empty string when the first character is not a Han character in
        // U+4E00-U+9FA5, an ASCII letter or an underscore. The test looks at the untrimmed input,
        // so a leading space gives an empty result. An empty input throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        String pinyinName = "";
        Pattern pattern = Pattern.compile("^[\u4E00-\u9FA5A-Za-z_]+$");
        if (!pattern.matcher(chines.substring(0, 1)).find()) return pinyinName;
        char[] nameChar1 = chines.trim().toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes lv.
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (int i = 0; i < nameChar1.length; i++) {
                // Characters in U+4E00-U+9FA5 take their first reading. Anything else, digits and
                // spaces included, is appended unchanged, so "张3" becomes "zhang3".
                if (Character.toString(nameChar1[i]).
                        matches("[\\u4E00-\\u9FA5]+")) {
                    pinyinName += PinyinHelper.
                            toHanyuPinyinStringArray(nameChar1[i], defaultFormat)[0];
                } else {
                    pinyinName += Character.toString(nameChar1[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The try wraps the whole loop, so a bad format combination stops the conversion and
            // the pinyin built so far is returned.
            e.printStackTrace();
        }
        return pinyinName;
    }

    /**
     * 获取首字母信息
     *
     * @param str 传入中文字符
     * @return 得到一个首字母对应
     */
    public static String toPinyinInitials(String str) {
        // A null str throws NullPointerException. An empty str returns an empty string.
        char[] stringChar = str.toCharArray();
        HanyuPinyinOutputFormat formatInput = new HanyuPinyinOutputFormat();
        formatInput.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        formatInput.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String pinyinString = "";
        for (int i = 0; i < stringChar.length; i++) {
            // ASCII characters are copied as they are. Characters above 128 contribute the first
            // uppercase letter of their first reading, so "北京" becomes "BJ"; those without a
            // reading are copied as they are.
            if (stringChar[i] > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.
                            toHanyuPinyinStringArray(stringChar[i], formatInput);
                    pinyinString += pinyinArray != null ? pinyinArray[0].charAt(0) : stringChar[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // The try sits inside the loop, so a failing character adds nothing and the
                    // loop moves on to the next character.
                    e.printStackTrace();
                }
            } else {
                pinyinString += stringChar[i];
            }
        }
        return pinyinString;
    }
}
