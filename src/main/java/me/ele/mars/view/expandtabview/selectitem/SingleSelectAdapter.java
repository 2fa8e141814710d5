/*
 * List adapter for single-choice tab content. getView binds each row's name and check state and
 * attaches a ripple listener for that position. On click, onItemClicked sets the item as the
 * TabModel value, makes it the only selected item, refreshes the clicked row, posts a Filler event
 * on the default EventBus and retitles the tab with the item's name.
 */
package me.ele.mars.view.expandtabview.selectitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.adapter.ListDataAdapter;
import me.ele.mars.event.Filler;
import me.ele.mars.util.ViewFinder;
import me.ele.mars.view.expandtabview.TabModel;

public abstract class SingleSelectAdapter<T> extends ListDataAdapter<T> {
    private TabModel tabModel;

    public SingleSelectAdapter(Context context, TabModel tabModel) {
        super(context);
        this.tabModel = tabModel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows have their text, state and listener rebound in full below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_single_select, null);
        }
        RippleView rvItem = ViewFinder.findViewWithCache(convertView, R.id.rv_item);
        TextView tvName = ViewFinder.findViewWithCache(convertView, R.id.tv_name);
        tvName.setText(getItemName(getItem(position)));
        ImageView rbCheck = ViewFinder.findViewWithCache(convertView, R.id.rb_check);
        rbCheck.setSelected(isSelected(getItem(position)));
        tvName.setSelected(isSelected(getItem(position)));
        rvItem.setOnRippleCompleteListener(SingleSelectRippleListener.create(this, position, rbCheck, tvName));
        return convertView;
    }

    public abstract String getItemName(T item);

    final void onItemClicked(int position, ImageView rbCheck, TextView tvName, final RippleView v) {
        // The value holds the item itself; the tab shows its display name as the title.
        tabModel.setValue(getItem(position));
        // Clearing first leaves the clicked item as the only selection, unlike the multi-select
        // toggle.
        clearSelection();
        select(getItem(position));
        rbCheck.setSelected(isSelected(getItem(position)));
        tvName.setSelected(isSelected(getItem(position)));
        // Posted after setValue and the selection change, so both are already in place when the
        // event goes out.
        EventBus.getDefault().post(new Filler());
        tabModel.updateTitle(getItemName(getItem(position)));
    }
}
