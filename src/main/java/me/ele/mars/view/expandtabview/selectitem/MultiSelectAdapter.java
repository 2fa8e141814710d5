/*
 * List adapter for multi-choice tab content whose first item is an "all" entry. getView binds each
 * row's name and check state from the base selection and attaches a ripple listener for that
 * position. When the ripple completes, onItemClicked stores a snapshot in the TabModel, toggles
 * either the all entry or a single item, then refreshes that row's check and name views. Single
 * toggles keep the all entry in step with the other items.
 */
package me.ele.mars.view.expandtabview.selectitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.ListDataAdapter;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.ViewFinder;
import me.ele.mars.view.expandtabview.TabModel;

public abstract class MultiSelectAdapter<T> extends ListDataAdapter<T> {
    private TabModel tabModel;

    public MultiSelectAdapter(Context context, TabModel tabModel) {
        super(context);
        this.tabModel = tabModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; a recycled row gets its text, selected state and listener rebound
        // below, so nothing from its previous position remains.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_mult_select, null);
        }
        RippleView rvItem = ViewFinder.findViewWithCache(convertView, R.id.rv_item);
        TextView tvName = ViewFinder.findViewWithCache(convertView, R.id.tv_name);
        tvName.setText(getItemName(getItem(position)));
        ImageView rbCheck = ViewFinder.findViewWithCache(convertView, R.id.rb_check);
        rbCheck.setSelected(isSelected(getItem(position)));
        tvName.setSelected(isSelected(getItem(position)));
        rvItem.setOnRippleCompleteListener(
                MultiSelectClickListener.create(this, position, rbCheck, tvName));
        return convertView;
    }

    public abstract String getItemName(T item);

    final void onItemClicked(final int position, ImageView rbCheck, TextView tvName, final RippleView v) {
        tabModel.setItems(getSnapshot());
        final String name = ResourceUtils.getString(R.string.job_all);
        // The all entry is recognised by its display text equalling the job_all string, not by its
        // position.
        if (name.equals(getItemName(getItem(position)))) {
            toggleAll(position);
        } else {
            toggleItem(position);
        }
        rbCheck.setSelected(isSelected(getItem(position)));
        tvName.setSelected(isSelected(getItem(position)));
    }

    public abstract String joinNames(List<T> items);

    // The first item is the "all" entry; it follows the state of the other items.
    private void toggleItem(int position) {
        if (isSelected(getItem(position))) {
            deselect(getItem(position));
            // Dropping any regular item also drops the all entry, since not everything is selected
            // any more.
            if (isSelected(getItems().get(0))) {
                deselect(getItems().get(0));
                // A full redraw is needed only when the all row changed; the clicked row itself is
                // refreshed at the end of onItemClicked.
                notifyDataSetChanged();
            }
        } else {
            select(getItem(position));
            // With 5 items (all plus 4), selecting the fourth regular item gives 4 == 5 - 1
            // selected while all is still off, so the all entry is selected too.
            if (getSelectedItems().size() == getItems().size() - 1 &&
                    !isSelected(getItems().get(0))) {
                select(getItems().get(0));
                notifyDataSetChanged();
            }
        }
    }

    private void toggleAll(int position) {
        // Decided by the all entry's own state: if selected, everything is cleared, otherwise
        // every item including the all entry is selected.
        if (isSelected(getItem(position))) {
            clearSelection();
        } else {
            selectAll(getItems());
        }
        notifyDataSetChanged();
    }
}
