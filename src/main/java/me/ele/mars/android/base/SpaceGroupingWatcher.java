/*
 * TextWatcher that rewrites an EditText's content into space-separated groups of a fixed size
 * after each edit, keeping the cursor at the end.
 */
package me.ele.mars.android.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 按固定位数在输入内容中插入空格，方便格式化显示
 */
public class SpaceGroupingWatcher implements TextWatcher {

    private int groupSize = 4; //间隔数量
    private EditText editText; //输入框

    public SpaceGroupingWatcher(EditText editText, int groupSize) {
        this.groupSize = groupSize;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached during the rewrite so its own setText does not trigger this method again.
        editText.removeTextChangedListener(this);
        String text = formatWithSpaces(s.toString().replace(" ",""));
        if (!text.endsWith(" ")) {
            editText.setText(text);
        }

        // The cursor always goes to the end of the text, even after an edit in the middle.
        editText.setSelection(text.length());
        editText.addTextChangedListener(this);
    }

    private String formatWithSpaces(String origin) {
        origin = origin.replace(" ","");

        // Since Java 8 split("") gives no leading empty string, so a placeholder is put in front
        // to keep the characters at index 1 and up.
        String[] split = (" " + origin).split("");
        int length = split.length;
        StringBuffer data = new StringBuffer();

        // Example with groupSize 4 and "123456": i runs from 1 to 6, a space follows the fourth
        // digit, and trim gives "1234 56". For "1234", the trailing spaces are trimmed away.
        for (int i = 1; i < length; i++) {
            data.append(split[i]);
            if (i % groupSize == 0) {
                data.append(" ");
            }
        }

        if (length % groupSize == 1)
            data.append(" ");

        return data.toString().trim();
    }

}
