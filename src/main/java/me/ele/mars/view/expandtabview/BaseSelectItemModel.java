/*
 * Generic single-select filter panel; subclasses supply loading, display names, a default item and
 * the event type. The first createView builds a SingleSelectAdapter and submits a
 * SingleSelectDispatchTask to a thread pool. The task runs loadItems and posts an event carrying
 * this object's hash code. onSelectionEvent receives that event on the main thread, puts the
 * default item first and replaces the adapter's items. The constructor registers on EventBus and
 * recycle2 unregisters.
 */
package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.manager.ThreadPools;
import me.ele.mars.view.expandtabview.event.SelectionEvent;
import me.ele.mars.view.expandtabview.selectitem.SingleSelectAdapter;

public abstract class BaseSelectItemModel<T, E extends SelectionEvent<T>> extends ItemModel {

    @Bind(R.id.lv_classes)
    protected ListView mList;

    private SingleSelectAdapter adapter;

    public BaseSelectItemModel(TabModel model) {
        super(model);
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(Context context) {
        final View layout = View.inflate(context, R.layout.item_type_auto_height_layout, null);
        ButterKnife.bind(this, layout);

        // The adapter and the load are set up once; later views reuse the same adapter.
        if (adapter == null) {
            adapter = new SingleSelectAdapter<T>(context, model) {
                @Override
                public String getItemName(T item) {
                    return toDisplayName(item);
                }
            };
            ThreadPools.getPool2().execute(SingleSelectDispatchTask.create(this));
        }

        mList.setAdapter(adapter);
        return layout;
    }


    void postSelectionLater() {
        postSelection();
    }

    private void postSelection() {
        List<T> snapshot = loadItems();

        E event = createEvent();
        event.setItems(snapshot);
        event.setId(this.hashCode());
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSelectionEvent(E event) {
        // Only the event this instance posted is accepted, since other models receive the same
        // erased event type.
        if (hashCode() == event.getId()) {
            List<T> snapshot = event.getItems();
            if (snapshot != null) {
                T defaultItem = createDefaultItem();
                if (defaultItem != null) {
                    // The default item goes to index 0, so the list from loadItems must accept
                    // add.
                    snapshot.add(0, defaultItem);
                }
                event.setItems(snapshot);
                adapter.replaceItems(snapshot);
            }
        }
    }

    @Override
    public void recycle2() {
        EventBus.getDefault().unregister(this);
    }

    public abstract String toDisplayName(T item);

    public abstract List<T> loadItems();

    public abstract T createDefaultItem();

    public abstract E createEvent();
}
