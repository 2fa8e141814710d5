/*
 * Serializable settings for the generic text editor: title, hint, length bounds, default text, the
 * id sent back with the result and the input type. Every constructor ends in the seven-argument
 * one, so the TYPE_CLASS_TEXT field default is always overwritten.
 */
package me.ele.mars.android.base;

import android.text.InputType;

import java.io.Serializable;

/**
 * 参数类
 */
public class InputTextParams implements Serializable {

    private String title;//标题

    private String hint;//hint

    private int minLength;//最小长度

    private int maxLength;//最大长度

    private String defaultContent;//默认显示内容

    private int eventActionId;//被编辑字段对应的id

    private int inputType = InputType.TYPE_CLASS_TEXT;//编辑框输入类型

    public InputTextParams(String title, String hint, int minLength, int maxLength, String defaultContent, int id, int inputType) {
        this.title = title;
        this.hint = hint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.defaultContent = defaultContent;
        eventActionId = id;
        this.inputType = inputType;
    }

    public InputTextParams(String title, String hint, int maxLength, String defaultContent, int id, int inputType) {
        // minLength defaults to 0, which lets the editor submit empty text.
        this(title, hint, 0, maxLength, defaultContent, id, inputType);
    }

    public InputTextParams(String title, String hint, int maxLength, String defaultContent, int id) {
        // Without an explicit type this uses TYPE_NULL, which lacks the TYPE_FLAG bit, so the
        // editor passes it straight to setInputType.
        this(title, hint, 0, maxLength, defaultContent, id, InputType.TYPE_NULL);
    }

    public InputTextParams(String title, String hint, int minLength, int maxLength, String defaultContent, int id) {
        this(title, hint, minLength, maxLength, defaultContent, id, InputType.TYPE_NULL);
    }

    public int getMinLength() {
        return minLength;
    }

    /**
     * Only the minimum length and the input type can change after construction.
     */
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public int getEventActionId() {
        return eventActionId;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
}
