/*
 * Forwards the end of a ripple on the area panel's commit button to
 * AreaItemModel.onRippleComplete, which commits the selection.
 */
package me.ele.mars.view.expandtabview;

import com.andexert.library.RippleView;

final class AreaRippleListener implements RippleView.OnRippleCompleteListener {
    private final AreaItemModel model;

    private AreaRippleListener(AreaItemModel model) {
        this.model = model;
    }

    /**
     * Each call returns a new listener bound to the given model.
     */
    public static RippleView.OnRippleCompleteListener create(AreaItemModel model) {
        return new AreaRippleListener(model);
    }

    private static RippleView.OnRippleCompleteListener createListener(AreaItemModel model) {
        return new AreaRippleListener(model);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        model.onRippleComplete(rippleView);
    }
}
