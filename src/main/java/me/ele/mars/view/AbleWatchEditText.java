package me.ele.mars.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

/**
 * Password field whose text can be shown and hidden again by clicking a control view (an eye
 * icon). The control view is selected while the text is shown.
 */
public class AbleWatchEditText extends AppCompatEditText {
    private boolean watching;

    public AbleWatchEditText(Context context) {
        super(context);
    }

    public AbleWatchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbleWatchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setControlView(View controlView) {
        controlView.setOnClickListener(AbleWatchClickListener.create(this, controlView));
    }

    void onTargetClicked(View targetView, View clicked) {
        watching = !watching;
        setTransformationMethod(watching ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        targetView.setSelected(watching);
        setSelection(getText().length());
    }
}
