/*
 * Click listener for a TabPopupWindow's container view: any click asks that popup to dismiss
 * itself through postDismiss, passing along the clicked view.
 */
package me.ele.mars.view.expandtabview;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
    private final TabPopupWindow popup;

    private PopupClickListener(TabPopupWindow popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(TabPopupWindow popup) {
        return new PopupClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.postDismiss(v);
    }
}
