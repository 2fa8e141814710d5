/*
 * Generic multi-select filter panel of a tab; subclasses supply how items load and display, the
 * default item and the event type. On the first createView it builds the adapter and submits a
 * MultiSelectDispatchTask to a thread pool. That task calls loadItems and posts an event tagged
 * with this object's hash code. onSelectionEvent, delivered on the main thread, puts the default
 * item first and hands the list to the adapter. A finished commit ripple reaches commitSelection
 * through MultiSelectRippleListener. The constructor's EventBus registration is undone by
 * recycle2.
 */
package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.event.Filler;
import me.ele.mars.manager.ThreadPools;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.view.expandtabview.event.SelectionEvent;
import me.ele.mars.view.expandtabview.selectitem.MultiSelectAdapter;

public abstract class BaseMultSelectItemModel<T, E extends SelectionEvent<T>> extends ItemModel {

    @Bind(R.id.lv_classes)
    protected ListView mList;

    @Bind(R.id.rv_commit)
    protected RippleView rvCommit;

    private MultiSelectAdapter adapter;

    public BaseMultSelectItemModel(TabModel model) {
        super(model);
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(Context context) {
        final View layout = View.inflate(context, R.layout.item_type_half_hight_layout, null);
        ButterKnife.bind(this, layout);
        rvCommit.setOnRippleCompleteListener(MultiSelectRippleListener.create(this));
        // Only the first call creates the adapter and starts the load, so items load once per
        // model.
        if (adapter == null) {
            adapter = createAdapter(context);
            ThreadPools.getPool2().execute(MultiSelectDispatchTask.create(this));
        }
        // Resetting to the last commit's snapshot makes the list reopen in its committed state.
        adapter.clearSelection();
        adapter.selectAll(adapter.getSnapshot());
        mList.setAdapter(adapter);
        return layout;
    }

    void onRippleComplete(RippleView v) {
        commitSelection();
    }

    /**
     * Entry point for MultiSelectDispatchTask, so postSelection runs on whatever thread the pool
     * provides.
     */
    final void postSelectionLater() {
        postSelection();
    }

    @NonNull
    private MultiSelectAdapter<T> createAdapter(Context context) {
        return new MultiSelectAdapter<T>(context, model) {
            @Override
            public String getItemName(T item) {
                return toDisplayName(item);
            }

            @Override
            public String joinNames(List<T> items) {
                return items != null && items.size() > 0 ? appendNames(items).toString() : "";
            }

            // Display names equal to the "all" text are skipped; [all, A, B] gives "A,B".
            private StringBuilder appendNames(List<T> items) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    if (!ResourceUtils.getString(R.string.job_all).equals(toDisplayName(items.get(i)))) {
                        builder.append(toDisplayName(items.get(i)));
                        if (i != items.size() - 1) {
                            builder.append(',');
                        }
                    }
                }
                return builder;
            }
        };
    }

    private void commitSelection() {
        adapter.takeSnapshot();

        if (this.model.getItems() != null) {
            // Equal counts mean everything is chosen: the model is cleared and the title shows the
            // "all" text. Otherwise the title joins the selected names.
            if (this.model.getItems().size() == adapter.getItems().size()) {
                this.model.clear();
                this.model.updateTitle(ResourceUtils.getString(R.string.job_all));
            } else {
                this.model.updateTitle(adapter.joinNames(adapter.getSelectedItems()));
            }
        }

        EventBus.getDefault().post(new Filler());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onSelectionEvent(E event) {
        // E is erased to SelectionEvent, so other registered models can receive this event too;
        // the hash code check keeps only the event this object posted.
        if (hashCode() == event.getId()) {
            List<T> snapshot = event.getItems();
            if (snapshot != null) {
                T defaultItem = createDefaultItem();
                if (defaultItem != null) {
                    // The default item goes to index 0, so the list from loadItems must accept
                    // add; the event is then updated with that same list.
                    snapshot.add(0, defaultItem);
                }

                event.setItems(snapshot);
                adapter.replaceItems(snapshot);
            }
        }
    }


    /**
     * loadItems runs on the pool task's thread, and its result reaches the adapter through the
     * main-thread subscriber.
     */
    private void postSelection() {
        List<T> snapshot = loadItems();

        E event = createEvent();
        event.setItems(snapshot);
        event.setId(this.hashCode());
        EventBus.getDefault().post(event);
    }

    @Override
    public void recycle2() {
        EventBus.getDefault().unregister(this);
    }

    // hook methods

    public abstract String toDisplayName(T item);

    public abstract E createEvent();

    /**
     * A null result leaves the adapter untouched, because onSelectionEvent skips null lists.
     */
    public abstract List<T> loadItems();

    /**
     * May return null, and then no default entry is listed.
     */
    public abstract T createDefaultItem();
}
