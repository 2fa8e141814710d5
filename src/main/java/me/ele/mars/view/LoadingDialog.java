/*
 * Non-cancelable progress dialog whose message text can be set per call. The content view is
 * inflated in the constructor and attached in onCreate. show() resets the message to the default
 * loading text, while showText and showTextById replace it. Pressing back closes the dialog and
 * also finishes the owning activity.
 */
package me.ele.mars.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.ele.mars.R;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;

/**
 * 加载数据
 */
public class LoadingDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView contentText;
    private View contentView;
    private Activity activity;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_no_animation);
        // The context must be an Activity, otherwise this cast throws; onBackPressed needs it.
        activity = (Activity) context;
        contentView = LayoutInflater.from(context).inflate(R.layout.lib_progress_bar, null);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Touching outside does not close the dialog; only back, or a dismiss call, ends it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Restores the spinner and the default loading message each time, overwriting any text set
        // earlier by showText or showTextById.
        progressBar.setVisibility(View.VISIBLE);
        contentText.setText(R.string.dialog_loading_data);
        super.show();
    }

    public void showTextById(int resourceId) {
        if (contentText != null) {
            contentText.setText(ResourceUtils.getString(resourceId));
        }
        // Unlike show(), this keeps the progress bar's current visibility.
        super.show();
    }

    public void showText(String text) {
        if (contentText != null) {
            // A null text becomes empty, as trimToEmpty's name and use here suggest.
            contentText.setText(CommonUtils.trimToEmpty(text));
        }
        super.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back leaves the whole screen, not just the dialog.
        activity.finish();
    }
}
