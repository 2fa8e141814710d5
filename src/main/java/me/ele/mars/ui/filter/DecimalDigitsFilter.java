package me.ele.mars.ui.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制最多两位小数，且不能以小数点开头
 */
public class DecimalDigitsFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A lone "." typed into an empty field is dropped.
        if (dest.toString().length() == 0 && source.toString().matches("\\.")) {
            return "";
        } else {
            String[] split = dest.toString().split("\\.");

            if (split.length > 1) {
                // "3.1" gives 1+1-2=0 and accepts; "3.14" gives 1 and rejects input after the point.
                // "3." splits into one part and passes.
                if (split[1].length() + 1 - 2 > 0 && dstart > dest.toString().indexOf(".")) {
                    return "";
                }
            }
        }
        return null;
    }
}
