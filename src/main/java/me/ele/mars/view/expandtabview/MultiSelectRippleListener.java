/*
 * Forwards the end of a ripple on a multi-select panel's commit button to the model's
 * onRippleComplete, which commits the current selection.
 */
package me.ele.mars.view.expandtabview;

import com.andexert.library.RippleView;

final class MultiSelectRippleListener implements RippleView.OnRippleCompleteListener {
    private final BaseMultSelectItemModel model;

    private MultiSelectRippleListener(BaseMultSelectItemModel model) {
        this.model = model;
    }

    /**
     * Each call returns a fresh listener bound to the given model.
     */
    public static RippleView.OnRippleCompleteListener create(BaseMultSelectItemModel model) {
        return new MultiSelectRippleListener(model);
    }

    private static RippleView.OnRippleCompleteListener createListener(BaseMultSelectItemModel model) {
        return new MultiSelectRippleListener(model);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        model.onRippleComplete(rippleView);
    }
}
