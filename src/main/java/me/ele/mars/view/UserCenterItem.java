/*
 * Row for a user-center form: an optional required marker, a key label, a value text and an arrow.
 * The key and the value's hint come from XML attributes read once at construction. The required
 * marker and the arrow change only through setRequired and setEditAble. setEnabled also drives
 * setEditAble, so disabling the row hides its arrow.
 */
package me.ele.mars.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.util.CommonUtils;

public class UserCenterItem extends FrameLayout {

    private TextView requiredView, keyView, valueView;
    private ImageView arrowView;
    private boolean required;
    /**
     * Starts true, but the arrow's visibility is only changed by setEditAble.
     */
    private boolean editable = true;

    public UserCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public UserCenterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Attributes are read by index in the UserCenterItem styleable's order: 0 is the key
        // label, 1 is the value hint.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.UserCenterItem);

        // Inflated without a parent and then added as this FrameLayout's only child.
        View parent = View.inflate(getContext(), R.layout.item_user_center, null);
        requiredView = (TextView) parent.findViewById(R.id.tv_required);
        keyView = (TextView) parent.findViewById(R.id.tv_key);
        valueView = (TextView) parent.findViewById(R.id.tv_value);
        arrowView = (ImageView) parent.findViewById(R.id.iv_arrow);

        String key = t.getString(0);
        String value = t.getString(1);

        // The second attribute becomes a hint shown while the value is empty, not preset text.
        valueView.setHint(value);
        CommonUtils.setTextIfNotEmpty(keyView, key);
        // Recycled only after both strings have been read.
        t.recycle();

        addView(parent);
    }

    public void setValue(@NonNull String value) {
        valueView.setText(value);
    }

    public String getValue() {
        return valueView.getText().toString().trim();
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
        // The marker is blank until setRequired(true) is called; construction does not read a
        // required attribute.
        requiredView.setText(this.required ? " * " : "");
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditAble(boolean editAble) {
        this.editable = editAble;
        // INVISIBLE keeps the arrow's space, so the text does not shift when editability changes.
        arrowView.setVisibility(this.editable ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEditAble(enabled);
    }
}
