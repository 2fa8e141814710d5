/*
 * Wraps an ExpandTabView in a Runnable whose run calls dismissPopup, so closing that view's popup
 * can be handed around as a task.
 */
package me.ele.mars.view.expandtabview;

final class ExpandTabRunnable implements Runnable {
    private final ExpandTabView tabView;

    private ExpandTabRunnable(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    public static Runnable create(ExpandTabView tabView) {
        return new ExpandTabRunnable(tabView);
    }

    @Override
    public void run() {
        tabView.dismissPopup();
    }
}
