/*
 * Collects a six-digit numeric password in a row of equal-width cells. Keystrokes go to a
 * one-pixel edit field, and each typed character is taken out of that field at once. The character
 * is stored in the first empty slot of passwordArr and shown as a mask in the matching cell, while
 * the delete key clears the last filled slot. Every change reports the joined digits to the
 * listener, and a full six also reports that input is finished. Tapping the row focuses the hidden
 * field and raises the soft keyboard.
 */
package me.ele.mars.view.gridpswview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ele.mars.view.gridpswview.imebugfixer.ImeDelBugFixedEditText;

/**
 * Row of six cells for a numeric pay password. Digits are typed into a hidden input and shown
 * masked, one per cell; the backspace key clears the last cell.
 */
public class GridPasswordView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;
    private static final String MASK = "●";

    /**
     * A null slot is empty. Slots fill from the front and empty from the back, so the filled ones
     * always form a prefix.
     */
    private final String[] passwordArr = new String[PASSWORD_LENGTH];
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private ImeDelBugFixedEditText inputView;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        super(context);
        initViews(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        inputView = new ImeDelBugFixedEditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // At one pixel square the field stays in the layout to hold focus and take keyboard input,
        // while the cells do the visible showing.
        inputView.setLayoutParams(new LayoutParams(1, 1));
        inputView.setDelKeyEventListener(new ImeDelBugFixedEditText.OnDelKeyListener() {
            @Override
            public void onDelKey() {
                // Scans from the last slot back and clears only the first filled one it meets;
                // with nothing filled, nothing changes and the listener is not called.
                for (int i = PASSWORD_LENGTH - 1; i >= 0; i--) {
                    if (passwordArr[i] != null) {
                        passwordArr[i] = null;
                        cells[i].setText(null);
                        notifyTextChanged();
                        break;
                    }
                }
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the editable below fires this callback again with empty text, and this
                // return ends that second pass.
                if (s.length() == 0) {
                    return;
                }
                String typed = s.toString();
                // Emptying the field makes each keystroke arrive on its own. Only the first
                // character typed is kept, and it is dropped when all six slots are already full.
                s.clear();
                for (int i = 0; i < PASSWORD_LENGTH; i++) {
                    if (passwordArr[i] == null) {
                        passwordArr[i] = typed.substring(0, 1);
                        cells[i].setText(MASK);
                        notifyTextChanged();
                        break;
                    }
                }
            }
        });
        addView(inputView);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row's space equally among the six cells.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void notifyTextChanged() {
        if (listener == null) {
            return;
        }
        String password = getPassWord();
        listener.onPasswordChanged(password);
        // For example, the fifth digit sends only onPasswordChanged with five characters; the
        // sixth sends it with six and then onInputFinished.
        if (password.length() == PASSWORD_LENGTH) {
            listener.onInputFinished(password);
        }
    }

    public String getPassWord() {
        StringBuilder sb = new StringBuilder();
        for (String digit : passwordArr) {
            if (digit != null) {
                sb.append(digit);
            }
        }
        return sb.toString();
    }

    /**
     * Resets every slot and cell without calling the listener and without touching the hidden
     * field.
     */
    public void clearPassword() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            passwordArr[i] = null;
            cells[i].setText(null);
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {

        void onPasswordChanged(String psw);

        void onInputFinished(String psw);
    }
}
