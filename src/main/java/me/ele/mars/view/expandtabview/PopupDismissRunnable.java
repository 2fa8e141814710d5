/*
 * Runnable that calls hidePopup on its TabPopupWindow; postDismiss posts one to a Handler so the
 * dismiss runs after the current click.
 */
package me.ele.mars.view.expandtabview;

final class PopupDismissRunnable implements Runnable {
    private final TabPopupWindow popup;

    private PopupDismissRunnable(TabPopupWindow popup) {
        this.popup = popup;
    }

    public static Runnable create(TabPopupWindow popup) {
        return new PopupDismissRunnable(popup);
    }

    @Override
    public void run() {
        popup.hidePopup();
    }
}
