/*
 * A full-screen drop-down popup with a transparent background whose content is a FrameLayout
 * holding one view at a time. show acts as a toggle: asking again for the showing TabModel
 * dismisses, otherwise the popup opens under the anchor, the model's content view is swapped in
 * and the selected flag moves from the previous model to the new one. Each dismiss clears the
 * current model's selected flag, and a click on the container posts a dismiss.
 */
package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import me.ele.mars.R;
import me.ele.mars.util.ResourceUtils;

public class TabPopupWindow extends PopupWindow {

    private FrameLayout container;
    private Context context;
    private TabModel tabModel;

    public TabPopupWindow(Context context) {
        super(context);
        this.context = context;
        container = new FrameLayout(context);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.transparent)));
        container.setOnClickListener(PopupClickListener.create(this));
    }

    final void hidePopup() {
        dismiss();
    }

    // Dismisses on a later pass of the message loop rather than inside the click.
    final void postDismiss(View contentView) {
        // A Handler created this way binds to the calling thread's Looper, so this has to be
        // called on a thread that has one, such as the UI thread.
        Handler mHandler = new Handler();
        mHandler.post(PopupDismissRunnable.create(this));
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag here covers every path that ends in dismiss, including the posted one
        // from a container click.
        deselectCurrent();
    }

    private void deselectCurrent() {
        if (tabModel != null) {
            tabModel.setSelected(false);
        }
    }

    public void show(View anchor, TabModel model) {
        if (tabModel == model && isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
            setPopupView(model.createContentView(context));
            // The previous model is deselected before tabModel is replaced; if the same model
            // comes back while not showing, it is deselected and then selected again on the next
            // line.
            deselectCurrent();
            tabModel = model;
            model.setSelected(true);
        }

    }

    public void setPopupView(View contentView) {
        // Keeps at most one child, so the previous tab's content never stays stacked under the new
        // one.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(contentView);
    }
}
