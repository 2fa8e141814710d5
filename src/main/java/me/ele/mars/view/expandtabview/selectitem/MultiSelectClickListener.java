/*
 * Ripple-complete listener for one multi-select row. It keeps the adapter, the row position and
 * that row's check and name views from bind time, and when the ripple animation finishes it calls
 * the adapter's onItemClicked with them and the ripple view.
 */
package me.ele.mars.view.expandtabview.selectitem;

import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;

final class MultiSelectClickListener implements RippleView.OnRippleCompleteListener {
    private final MultiSelectAdapter adapter;
    /**
     * Fixed when the row is bound; a recycled row receives a new listener carrying its new
     * position.
     */
    private final int position;
    private final ImageView checkView;
    private final TextView nameView;

    private MultiSelectClickListener(MultiSelectAdapter adapter, int position,
                                     ImageView checkView, TextView nameView) {
        this.adapter = adapter;
        this.position = position;
        this.checkView = checkView;
        this.nameView = nameView;
    }

    public static RippleView.OnRippleCompleteListener create(MultiSelectAdapter adapter, int position,
                                                             ImageView rbCheck, TextView tvName) {
        return new MultiSelectClickListener(adapter, position, rbCheck, tvName);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        adapter.onItemClicked(position, checkView, nameView, rippleView);
    }
}
