/*
 * Rejects typed or pasted text that TextHelper.isChineseNameWithDot does not accept.
 */
package me.ele.mars.ui.filter;

import android.text.InputFilter;
import android.text.Spanned;

import me.ele.mars.util.TextHelper;

/**
 * 非法字符过滤
 */
public class ValidityInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted chunk is tested, not the resulting text; returning an empty string
        // drops it, null keeps it.
        if (!TextHelper.isChineseNameWithDot(source.toString())) {
            return "";
        }
        return null;
    }
}
