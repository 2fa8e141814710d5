/*
 * Shows a city picker. The activity only hosts a CityListFragment and passes it its own arguments.
 * The fragment builds one list: a location placeholder row, then hot cities from preferences, then
 * level-two cities queried from the database on a pool thread. The query result and location
 * results return as EventBus events on the main thread; the first rebuilds the adapter and the
 * second redraws the top row. The adapter computes section starts that the side letter bar uses to
 * jump the list, showing a pop-up that hides after a delay, and choosing a city posts a
 * LocationInfo or a NamePair depending on the locate-mode flag, then finishes.
 */
package me.ele.mars.android.job;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.mars.R;
import me.ele.mars.event.CityListHolder;
import me.ele.mars.event.LocationInfo;
import me.ele.mars.event.LocationResult;
import me.ele.mars.event.NamePair;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.DatabaseHolder;
import me.ele.mars.manager.LocationService;
import me.ele.mars.navigation.fragment.LocationFactory;
import me.ele.mars.dao.City;
import me.ele.mars.dao.CityDao;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ViewFinder;
import me.ele.mars.manager.ThreadPools;
import me.ele.mars.model.FilterListModel;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.enums.LocateResult;
import me.ele.mars.view.LetterListView;

public class CityListActivity extends BaseActivity {
    /**
     * Bundle received through initArguments and handed unchanged to the fragment; initViews reads
     * it, so initArguments must run first for the fragment to see any arguments.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        CityListFragment fragment = new CityListFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @Override
    public void finish() {
        // The base finish runs before goBack, so every finish call from the fragment's click
        // handlers also goes through goBack.
        super.finish();
        goBack();
    }
    @PageName(name = "选择城市")
    public static class CityListFragment extends BaseFragment implements AbsListView.OnScrollListener {

        /**
         * Value of the LEVEL column that selects which cities are loaded from the database.
         */
        private static final String LEVEL_TWO = "TWO";

        /**
         * Latest location result; it stays null until one arrives after the adapter exists, and
         * while it is null the top row shows a progress bar.
         */
        private LocationResult locationEvent;
        @Bind(R.id.list_view)
        protected ListView mCityList;
        @Bind(R.id.llv_letter)
        protected LetterListView mLetterListView;
        @Bind(R.id.overlay)
        protected TextView mOverlay;
        @Bind(R.id.rl_overlay)
        protected RelativeLayout rlOverlay;
        @Bind(R.id.rv_close)
        protected RippleView mClose;

        private BaseAdapter cityAdapter;

        /**
         * Maps a section label to the list position where that section starts; each new
         * CityAdapter replaces it and LetterTouchListener reads it.
         */
        private Map<String, Integer> letterPositions;
        private String[] letters;
        private Handler handler;
        private OverlayHideTask hideOverlayTask;

        /**
         * Backing list shared with the adapter: index 0 is the location placeholder, then hot
         * cities, then loaded cities, and click handlers index into it by row position.
         */
        private List<City> cities;
        private List<City> loadedCities;
        private CityDao cityDao;
        /**
         * Set from the boolean under key data; decides whether a click posts a LocationInfo and
         * stores the global city, or posts a NamePair.
         */
        private boolean locateMode;

        /**
         * Milliseconds the letter overlay stays visible after the last letter change.
         */
        private static final int OVERLAY_HIDE_DELAY = 1000;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            cityDao = DatabaseHolder.getInstance().getDaoSession().getCityDao();
            Bundle arguments = getArguments();
            if (arguments != null) {
                locateMode = arguments.getBoolean("data");
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.activity_location, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            LocationFactory.createLocationService().requestLocation();
            mClose.setOnRippleCompleteListener(this::onBackClicked);
            cities = new ArrayList<>();
            letterPositions = new HashMap<>();
            handler = new Handler();
            hideOverlayTask = new OverlayHideTask();
            mLetterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
            // cityAdapter is still null at this point; the list only gets a real adapter when the
            // city query event arrives.
            mCityList.setAdapter(cityAdapter);
            mCityList.setOnScrollListener(this);
            hideOverlay();
            // The placeholder must be added before the hot cities so it sits at index 0, which the
            // adapter renders as the location row; the database cities are appended later by the
            // event handler, after both.
            addLocationItem();
            addHotCities();
            requestLocation();
        }

        void onBackClicked(RippleView rippleView) {
            activity.finish();
        }
        // Placeholder entry at position 0, shown as the located city
        private void addLocationItem() {
            City city = new City("","","","","");
            cities.add(city);
        }
        private void addHotCities(){
            // A null preference list adds no hot rows, so the loaded cities then start at index 1.
            List<FilterListModel.HotCity> hotCitys = PreferenceStore.getHotCitys();
            if(hotCitys!=null){
                for(FilterListModel.HotCity hotCity : hotCitys){
                    // The hot marker passed here is the value the adapter tests through
                    // getPinyinName to group these rows under the hot label.
                    City city = new City(hotCity.getCode(), hotCity.getValue(),"hot","","");
                    cities.add(city);
                }
            }
        }

        private void requestLocation() {
            // Runs the query off the main thread; the result comes back through EventBus rather
            // than as a return value.
            ThreadPools.getPool2().execute(this::loadLevelTwoCities);
        }

        final void loadLevelTwoCities() {
            // This local list shadows the cities field; only the posted holder carries it back to
            // the main thread.
            List<City> cities = cityDao.queryBuilder().where(CityDao.Properties.LEVEL.eq(LEVEL_TWO)).list();
            // Sorting by first pinyin character keeps cities with the same initial next to each
            // other, which the adapter's section-start scan relies on.
            Collections.sort(cities, pinyinComparator);
            CityListHolder holder = new CityListHolder();
            holder.setCities(cities);
            EventBus.getDefault().post(holder);
        }

        private void hideOverlay() {
            rlOverlay.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(CityListHolder cityList) {
            // Appends to the existing list, so each delivery of this event adds another copy of
            // the loaded cities after the placeholder and hot rows.
            loadedCities = cityList.getCities();
            cities.addAll(loadedCities);
            setCityAdapter(cities);
        }


        private void setCityAdapter(List<City> cities) {
            // A new adapter is built each time, which also rebuilds letterPositions and letters
            // for the whole list.
            cityAdapter = new CityAdapter(activity, cities);
            mCityList.setAdapter(cityAdapter);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(LocationResult result) {
            // Results that arrive before the city list has loaded are dropped, since there is no
            // adapter yet to redraw the location row.
            if (cityAdapter != null) {
                locationEvent = result;
                cityAdapter.notifyDataSetChanged();
            }
        }

        private class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {

            @Override
            public void onTouchingLetterChanged(final String s, MotionEvent event) {
                // Labels with no recorded section start are ignored, leaving the list and the
                // overlay unchanged.
                if (letterPositions.get(s) != null) {
                    int position = letterPositions.get(s);

                    mCityList.setSelection(position);
                    // Labels longer than one character get the normal text size and single letters
                    // get the big size.
                    if (s.length() > 1) {
                        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.letter_pop_nomal_size));
                    } else
                        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.letter_pop_big_size));

                    mOverlay.setText(s);
                    rlOverlay.setX(rlOverlay.getLeft() - ResourceUtils.getDimensionPixelSize(R.dimen.letter_pop_padding));
                    // Centers the pop-up on the touch point using half its width, then clamps or
                    // shifts it. For example, touch y 300, width 80, padding 10 and bar top 0 give
                    // 300 - 40 = 260, which is not below 10, so it becomes 260 + 30 = 290. Touch y
                    // 30 gives -10, which is clamped to 10.
                    float popY = event.getY() - rlOverlay.getWidth() / 2;

                    if (popY < mLetterListView.getTop() + ResourceUtils.getDimensionPixelSize(R.dimen.letter_pop_padding))
                        popY = mLetterListView.getTop() + ResourceUtils.getDimensionPixelSize(R.dimen.letter_pop_padding);
                    else
                        popY += ResourceUtils.getDimensionPixelSize(R.dimen.letter_pop_padding) * 3;
                    rlOverlay.setY(popY);
                    rlOverlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide first restarts the delay, so the overlay stays up
                    // while the finger keeps changing letters and disappears one second after the
                    // last change.
                    handler.removeCallbacks(hideOverlayTask);
                    handler.postDelayed(hideOverlayTask, OVERLAY_HIDE_DELAY);
                }
            }

        }

        private class OverlayHideTask implements Runnable {

            @Override
            public void run() {
                // The null check covers the task firing after the views were unbound.
                if (rlOverlay != null)
                    rlOverlay.setVisibility(View.GONE);

            }
        }

        /**
         * Adapter over the fragment's combined list: row 0 is the location row and later rows are
         * cities. Its constructor also rewrites the outer letterPositions and letters, where
         * letters holds a label at each section-start index and null elsewhere.
         */
        public class CityAdapter extends BaseAdapter {
            private static final int VIEW_TYPE_COUNT = 3;
            private LayoutInflater inflater;

            private List<City> cities;

            public CityAdapter(Context context, List<City> cities) {
                this.inflater = LayoutInflater.from(context);
                this.cities = cities;
                // Reset here so positions from an earlier adapter never carry over into the new
                // list.
                letterPositions = new HashMap<>();
                letters = new String[cities.size()];
                for (int i = 0; i < cities.size(); i++) {
                    if("hot".equals(cities.get(i).getPinyinName())){
                        final String hot = ResourceUtils.getString(R.string.city_hot);
                        String currentLetter = hot;
                        final int prevPosition = i - 1;
                        // For hot rows the previous label counts as hot whenever i - 1 is at least
                        // 1, so only a hot row at index 1 records the hot section; for example,
                        // hot rows at 1, 2 and 3 give just hot -> 1.
                        String prevLetter = prevPosition >= 1 ? ResourceUtils.getString(R.string.city_hot) : " ";
                        if (!prevLetter.equals(currentLetter)) {
                            letterPositions.put(ResourceUtils.getString(R.string.city_hot), i);
                            letters[i] = ResourceUtils.getString(R.string.city_hot);
                        }
                    }else {
                        String currentLetter = TextHelper.getCityInitial(cities.get(i).getPinyinName());
                        final int prevPosition = i - 1;
                        // A section start is recorded wherever the initial differs from the
                        // previous row's; for example, initials A, A, B at positions 5, 6, 7
                        // record A -> 5 and B -> 7.
                        String prevLetter = prevPosition >= 0 ? TextHelper.getCityInitial(cities.get(prevPosition).getPinyinName()) : " ";
                        if (!prevLetter.equals(currentLetter)) {
                            String letter = TextHelper.getCityInitial(cities.get(i).getPinyinName());
                            letterPositions.put(letter, i);
                            letters[i] = letter;
                        }
                    }
                }
            }

            @Override
            public int getViewTypeCount() {
                return VIEW_TYPE_COUNT;
            }

            @Override
            public int getItemViewType(int position) {
                // Position 0 is type 0, position 1 is type 1 and every later row is type 2; types
                // 1 and 2 use the same city layout but recycle separately.
                return position < 2 ? position : 2;
            }

            @Override
            public int getCount() {
                return cities.size();
            }

            @Override
            public Object getItem(int position) {
                return cities.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Only type 0 takes the location layout, so every city row has position at least
                // 1, which makes reading position - 1 below valid.
                return getItemViewType(position) == 0 ? getLocationView(convertView) : getCityView(position, convertView);
            }

            private View getCityView(final int position, View convertView) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_item, null);
                }

                RippleView rvItem = (RippleView) ViewFinder.findViewWithCache(convertView, R.id.rv_item);
                TextView cityName = (TextView) ViewFinder.findViewWithCache(convertView, R.id.tv_city_name);
                TextView cityAlpha = (TextView) ViewFinder.findViewWithCache(convertView, R.id.tv_city_alpha);

                cityName.setText(cities.get(position).getName());

                String currentLetter;
                String prevLetter;
                if("hot".equals(cities.get(position).getPinyinName())){
                    currentLetter = ResourceUtils.getString(R.string.city_hot);
                    // A hot row shows its label only when the previous row is not hot, so the
                    // label appears on the first hot row alone.
                    prevLetter = "hot".equals(cities.get(position-1).getPinyinName())? ResourceUtils.getString(R.string.city_hot):"";
                    cityAlpha.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.lv_item_text_size));
                }else{
                    currentLetter = TextHelper.getCityInitial(cities.get(position).getPinyinName());
                    prevLetter = TextHelper.getCityInitial(cities.get(position-1).getPinyinName());
                    cityAlpha.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.lv_item_letter_size));
                }

                // The side label shows only on the first row of each section; other rows use
                // INVISIBLE, which keeps its space so the names stay aligned.
                if (!prevLetter.equals(currentLetter)) {
                    cityAlpha.setVisibility(View.VISIBLE);
                    cityAlpha.setText(currentLetter);

                } else {
                    cityAlpha.setVisibility(View.INVISIBLE);
                }
                // The listener is set on every bind because a recycled row would otherwise keep
                // the click position of the row it last showed.
                rvItem.setOnRippleCompleteListener(rippleView -> onCityClicked(position, rippleView));
                return convertView;
            }

            void onCityClicked(final int position, RippleView rvItem) {
                if(locateMode){
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setResult(LocateResult.SUCCESS);
                    LocationModel model = new LocationModel();
                    // In locate mode the chosen name is resolved through LocationService.findCity
                    // and wrapped as a model City, then stored globally and posted.
                    model.setCity(new me.ele.mars.model.City(new LocationService().findCity(CityListFragment.this.cities.get(position).getName())));
                    //store city in global
                    GlobalDataManager.getInstance().setCity(model.getCity());
                    locationInfo.setLocation(model);
                    EventBus.getDefault().post(locationInfo);
                    activity.finish();
                }else{
                    // Outside locate mode only the name and code are posted, as the first and
                    // second values of the NamePair.
                    NamePair namePair = new NamePair();
                    namePair.setFirst(CityListFragment.this.cities.get(position).getName());
                    namePair.setSecond(CityListFragment.this.cities.get(position).getCode());
                    EventBus.getDefault().post(namePair);
                    activity.finish();
                }
            }

            private View getLocationView(View convertView) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.frist_list_item, null);
                }

                RippleView rvItem = (RippleView) ViewFinder.findViewWithCache(convertView, R.id.rv_item);
                TextView cityName = (TextView) ViewFinder.findViewWithCache(convertView, R.id.lng_city);
                ProgressBar locationProgress = (ProgressBar) ViewFinder.findViewWithCache(convertView, R.id.pbLocate);

                // With no result yet, the progress bar shows; a failed result shows the failure
                // text and this pass attaches no click listener, so only a successful location is
                // made clickable.
                if (locationEvent != null) {
                    locationProgress.setVisibility(View.GONE);
                    if (LocateResult.SUCCESS.equals(locationEvent.getResult())) {
                        cityName.setText(locationEvent.getLocation().getCity().getName());
                        rvItem.setOnRippleCompleteListener(this::onLocationClicked);
                    } else
                        cityName.setText(R.string.location_fail);
                } else {
                    locationProgress.setVisibility(View.VISIBLE);
                }

                return convertView;
            }


            void onLocationClicked(RippleView rvItem) {
                // locationEvent is non-null here because this handler is attached only after a
                // successful result.
                onLocationLocated(locationEvent.getLocation());
            }

            private void onLocationLocated(final LocationModel location) {
                // In locate mode the city goes into GlobalDataManager, and the posted
                // LocationInfo carries the result and location. Otherwise the NamePair is built and
                // posted on a pool thread.
                if(locateMode){
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setResult(LocateResult.SUCCESS);
                    locationInfo.setLocation(location);
                    GlobalDataManager.getInstance().setCity(location.getCity());
                    EventBus.getDefault().post(locationInfo);
                    activity.finish();

                }else{
                    ThreadPools.getPool2().execute(() -> onLocationSelected(location));
                }
            }

            /**
             * Posts the located city's name and code as the NamePair's first and second values,
             * then closes the activity.
             */
            final void onLocationSelected(LocationModel location) {
                NamePair namePair = new NamePair();
                namePair.setFirst(location.getCity().getName());
                namePair.setSecond(location.getCity().getCode());
                namePair.setFirst(location.getCity().getName());
                EventBus.getDefault().post(namePair);
                activity.finish();
            }
        }
        /**
         * Raw Comparator over City objects that orders only by the first character of the pinyin
         * name. Cities sharing an initial keep the order the query returned, since
         * Collections.sort is stable.
         */
        private Comparator pinyinComparator = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByPinyin((City) o1, (City) o2);
            }

            public int compareByPinyin(City first, City second) {
                String letter1 = first.getPinyinName().substring(0, 1);
                String letter2 = second.getPinyinName().substring(0, 1);

                int result = letter1.compareTo(letter2);
                if (result == 0) {
                    result = letter1.compareTo(letter2);
                }
                return result;
            }
        };
    }
}
