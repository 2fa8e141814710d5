/*
 * Area filter panel of a tab. It lists the third-level areas under the user's current city as a
 * multi-select list that starts with an "all" entry, and it publishes the committed choice. The
 * constructor registers on EventBus and opens the city DAO. createView builds the adapter once and
 * loads the areas for the city held by GlobalDataManager, and onEvent reloads them when a
 * LocationInfo arrives with a different city. A finished ripple on the commit button reaches
 * commitSelection through AreaRippleListener. recycle2 must be called to undo the EventBus
 * registration.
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
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.dao.CityDao;
import me.ele.mars.event.Filler;
import me.ele.mars.event.LocationInfo;
import me.ele.mars.manager.DatabaseHolder;
import me.ele.mars.model.City;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.view.expandtabview.selectitem.MultiSelectAdapter;

public class AreaItemModel extends ItemModel {

    /**
     * Level value the area query matches, together with the parent code of the chosen city.
     */
    private static final String LEVEL_THREE = "THREE";

    @Bind(R.id.lv_classes)
    protected ListView mList;

    @Bind(R.id.rv_commit)
    protected RippleView rvCommit;

    private MultiSelectAdapter adapter;

    private CityDao cityDao;

    /**
     * City whose areas the adapter currently lists. It is set only once areas have actually been
     * pushed into an adapter, and loadAreas compares it by reference.
     */
    private City selectedCity;

    public AreaItemModel(TabModel model) {
        super(model);
        EventBus.getDefault().register(this);
        cityDao = DatabaseHolder.getInstance().getDaoSession().getCityDao();
    }

    @Override
    public View createView(Context context) {
        final View layout = View.inflate(context, R.layout.item_type_half_hight_layout, null);
        ButterKnife.bind(this, layout);
        rvCommit.setOnRippleCompleteListener(AreaRippleListener.create(this));

        // Only the first call creates the adapter and loads the areas; later calls reuse the items
        // and just attach them to the freshly inflated list.
        if (adapter == null) {
            adapter = createAdapter(context);
            loadUserCity();
        }
        // Clearing and then reselecting from the adapter's snapshot restores the selection saved
        // by the last commitSelection, so the list reopens in that state.
        adapter.clearSelection();
        adapter.selectAll(adapter.getSnapshot());
        mList.setAdapter(adapter);
        return layout;
    }

    void onRippleComplete(RippleView v) {
        commitSelection();
    }

    @NonNull
    private MultiSelectAdapter<me.ele.mars.dao.City> createAdapter(Context context) {
        return new MultiSelectAdapter<me.ele.mars.dao.City>(context, model) {

            @Override
            public String getItemName(me.ele.mars.dao.City item) {
                return cityName(item);
            }

            @Override
            public String joinNames(List<me.ele.mars.dao.City> items) {
                return items != null && items.size() > 0 ? appendNames(items).toString() : "";
            }

            // Joins names with commas and skips any entry named like the "all" item; for [all, A,
            // B] the loop skips index 0 and yields "A,B".
            private StringBuilder appendNames(List<me.ele.mars.dao.City> items) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    if (!ResourceUtils.getString(R.string.job_all).equals(items.get(i).getName())) {
                        builder.append(items.get(i).getName());
                        if (i != items.size() - 1) {
                            builder.append(',');
                        }
                    }
                }
                return builder;
            }

            public String cityName(me.ele.mars.dao.City item) {
                return item.getName();
            }
        };
    }

    private void commitSelection() {
        adapter.takeSnapshot();

        if (this.model.getItems() != null) {
            // When the tab model holds as many items as the adapter lists, the choice counts as
            // everything: the model is cleared and the title falls back to the "all" text.
            // Otherwise the title lists the selected names.
            if (this.model.getItems().size() == adapter.getItems().size()) {
                this.model.clear();
                this.model.updateTitle(ResourceUtils.getString(R.string.job_all));
            } else {
                this.model.updateTitle(adapter.joinNames(adapter.getSelectedItems()));
            }
        }

        // Filler is posted even when the tab model has no items, so listeners hear about every
        // commit.
        EventBus.getDefault().post(new Filler());
    }

    private void loadUserCity() {
        if (GlobalDataManager.getInstance().getCity() != null) {
            loadAreas(GlobalDataManager.getInstance().getCity());
        }
    }

    private void loadAreas(City city) {
        // Null cities are skipped, and so is the same city object that is already loaded, so
        // repeated calls do not query again.
        if (city == null || selectedCity == city) {
            return;
        }

        List<me.ele.mars.dao.City> cities = cityDao.queryBuilder()
                .where(CityDao.Properties.LEVEL.eq(LEVEL_THREE), CityDao.Properties.PARENTCODE.eq(city.getCode()))
                .list();
        // The "all" entry, with empty other fields, goes to index 0 ahead of the queried areas, so
        // joinNames can skip it by name.
        cities.add(0, new me.ele.mars.dao.City("", ResourceUtils.getString(R.string.job_all), "", "", ""));

        // Before createView builds the adapter, nothing is recorded and the query result is
        // discarded, so createView's own load runs for this city.
        if (adapter != null) {
            selectedCity = city;
            // Loading a new city resets the tab title to the area label and replaces the listed
            // items.
            this.model.updateTitle(ResourceUtils.getString(R.string.job_area));
            adapter.replaceItems(cities);
        }
    }

    @Override
    public void recycle2() {
        LogUtils.log(AreaItemModel.class.getSimpleName() + "recycle() EventBus unregister");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(LocationInfo info) {
        // The first location with a known city loads its areas; later ones reload only when the
        // city name differs. In the second test selectedCity is non-null whenever the global city
        // is non-null, because the first test already caught the null case.
        if (selectedCity == null && GlobalDataManager.getInstance().getCity() != null) {
            loadAreas(GlobalDataManager.getInstance().getCity());
        } else if (GlobalDataManager.getInstance().getCity() != null &&
                !selectedCity.getName().equals(GlobalDataManager.getInstance().getCity().getName())) {
            loadAreas(GlobalDataManager.getInstance().getCity());
        }
    }
}
