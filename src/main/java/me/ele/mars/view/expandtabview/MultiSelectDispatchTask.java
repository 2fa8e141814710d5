/*
 * Runnable that a multi-select model submits to its thread pool on its first createView. Running
 * it calls postSelectionLater, which loads the items and posts them as an event.
 */
package me.ele.mars.view.expandtabview;

final class MultiSelectDispatchTask implements Runnable {
    private final BaseMultSelectItemModel model;

    private MultiSelectDispatchTask(BaseMultSelectItemModel model) {
        this.model = model;
    }

    public static Runnable create(BaseMultSelectItemModel model) {
        return new MultiSelectDispatchTask(model);
    }

    private static Runnable createTask(BaseMultSelectItemModel model) {
        return new MultiSelectDispatchTask(model);
    }

    @Override
    public void run() {
        model.postSelectionLater();
    }
}
