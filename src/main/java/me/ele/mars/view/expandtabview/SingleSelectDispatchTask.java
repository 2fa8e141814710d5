/*
 * Runnable that a single-select model submits to its thread pool on its first createView. Running
 * it calls postSelectionLater, which loads the items and posts them as an event.
 */
package me.ele.mars.view.expandtabview;

final class SingleSelectDispatchTask implements Runnable {
    private final BaseSelectItemModel model;

    private SingleSelectDispatchTask(BaseSelectItemModel model) {
        this.model = model;
    }

    public static Runnable create(BaseSelectItemModel model) {
        return new SingleSelectDispatchTask(model);
    }

    private static Runnable createTask(BaseSelectItemModel model) {
        return new SingleSelectDispatchTask(model);
    }

    @Override
    public void run() {
        model.postSelectionLater();
    }
}
