/*
 * Shows a company's detail screen. The activity keeps the bundle from initArguments, and initViews
 * puts a CompanyDetailFragment carrying that bundle into the container, so initViews must run
 * after initArguments. The fragment reads the merchant id, builds one tab per title string and a
 * pager of info, jobs and comment pages that share its arguments, and waits for an OptionHolder
 * event to learn the favorite state and title. Each tap on the collect button flips the star,
 * disables the button and runs an add or delete favorite loader, and the button is enabled again
 * when the result arrives.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.annimon.stream.Stream;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.OptionHolder;
import me.ele.mars.event.Spacer;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.AddFavoriteLoader;
import me.ele.mars.loader.DeleteFavoriteLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.FavoriteParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.MarqueeTextView;

import retrofit2.Response;

public class CompanyDetailActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initArguments(Bundle bundle) {
        arguments = bundle;
    }

    @Override
    public void initViews() {
        CompanyDetailFragment fragment = new CompanyDetailFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    /**
     * Hosts the tabs and pager and owns the favorite toggle. The "data" id in its arguments feeds
     * both the favorite requests and every child page.
     */
    @PageName(name = "企业详情")
    public static class CompanyDetailFragment extends LoadFragment {

        /**
         * These are the loader ids that onCreateLoader and onLoadSuccess branch on. Any other id
         * gets a null loader.
         */
        private static final int LOAD_ADD_FAVORITE = 1;
        private static final int LOAD_DELETE_FAVORITE = 2;
        @Bind(R.id.rv_back) protected RippleView mBack;
        @Bind(R.id.iv_collect) protected ImageView mCollect;
        @Bind(R.id.pager) protected ViewPager pager;
        @Bind(R.id.rv_collect) protected RippleView mRvCollect;
        @Bind(R.id.tl_tabs) protected TabLayout mTabs;
        @Bind(R.id.tv_title) protected MarqueeTextView mTitleName;
        private String[] tabTitles;
        /**
         * Holds the "data" argument, which falls back to 0 when the key is absent. Every favorite
         * request sends it as the merchant id.
         */
        private int merchantId;
        private Bundle arguments;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_company_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            initToolbar(view);

            // This must run before the tab loop and the adapter, because both read tabTitles.
            loadTabTitles();
            arguments = getArguments();
            // The fragment must be created with arguments, because getArguments would return null
            // here otherwise.
            merchantId = arguments.getInt("data", 0);
            // The back ripple closes the activity. The collect ripple is wired to onCollectClicked,
            // which toggles the favorite rather than going back.
            mBack.setOnRippleCompleteListener(this::onBackClicked2);

            mRvCollect.setOnRippleCompleteListener(this::onCollectClicked);
            // The button stays disabled until onCompanyInfoEvent supplies the server's favorite
            // state, so no toggle can start from an unknown star.
            mRvCollect.setEnabled(false);

            Stream.of(tabTitles).forEach(this::addTab);

            PagerAdapter2 pagerAdapter = new PagerAdapter2(getFragmentManager());
            // The limit is set to the number of tabs. With three titles the limit is 3, so every
            // page is kept alive once it has been created.
            pager.setOffscreenPageLimit(tabTitles.length);
            pager.setAdapter(pagerAdapter);
            mTabs.setupWithViewPager(pager);

            // The override reports page selections for tracking.
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs) {
                @Override
                public void onPageSelected(int position) {
                    trackPageSelected(position);
                }
            });
        }

        void onBackClicked2(RippleView rippleView) {
            activity.finish();
        }

        /**
         * A logged-out user is sent to the login screen instead. The star and the button are left
         * untouched in that case.
         */
        void onCollectClicked(final RippleView rippleView) {
            if (UserManager.getInstance().isLoggedIn()) {
                toggleFavorite();
            } else {
                goToOthersForBottom(LoginActivity.class);
            }
        }

        void addTab(String title) {
            mTabs.addTab(mTabs.newTab().setText(title));
        }

        /**
         * Only positions 1 and 2, the second and third pages, send an event, each looked up by its
         * own key in the app's track events. Selecting the first page tracks nothing.
         */
        private void trackPageSelected(int position) {
            switch (position) {
                case 1:
                    TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2494), null);
                    break;
                case 2:
                    TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2495), null);
                    break;
                default:
                    break;
            }
        }

        private void toggleFavorite() {
            // The star flips before the request is made, and its new state picks add or delete.
            // The button stays disabled until the request's result is back, so a second tap cannot
            // start a competing request.
            mCollect.setSelected(!mCollect.isSelected());

            // For example, a star that is unselected before the tap becomes selected, so
            // LOAD_ADD_FAVORITE runs. A tap from the selected state runs LOAD_DELETE_FAVORITE.
            if (mCollect.isSelected()) {
                mRvCollect.setEnabled(false);
                // The args bundle is null here because onCreateLoader takes the merchant id from
                // the field, not from args.
                loadWithNetworkCheck(LOAD_ADD_FAVORITE, null, this);
            } else {
                mRvCollect.setEnabled(false);
                loadWithNetworkCheck(LOAD_DELETE_FAVORITE, null, this);
            }
        }

        private void loadTabTitles() {
            tabTitles = ResourceUtils.getStringArray(R.array.companydetail_tabs);
        }


        /**
         * Both requests send the same FavoriteParams built from merchantId. The add loader posts
         * to the V2 favorite URL and the delete loader to the V3 one.
         */
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            FavoriteParams params = new FavoriteParams();
            params.setMerchantId(merchantId);

            return id == LOAD_ADD_FAVORITE
                    ? new AddFavoriteLoader(getActivity(), ApiUrls.getFavoriteMerchantUrlV2(), params)
                    : id == LOAD_DELETE_FAVORITE ?
                    new DeleteFavoriteLoader(getActivity(), ApiUrls.getFavoriteMerchantUrlV3(), params)
                    : null;
        }

        @Override
        protected void onLoadSuccess(int loaderId, Response response) {
            // A successful add only shows a toast. A successful delete also posts a new Spacer on
            // the default EventBus.
            if (loaderId == LOAD_ADD_FAVORITE) {
                BaseModel model = (BaseModel) response.body();
                if (model != null && model.isSuccess()) {
                    Toaster.postToast(getString(R.string.text_favorite_success));
                }
            } else if (loaderId == LOAD_DELETE_FAVORITE) {
                BaseModel model = (BaseModel) response.body();
                if (null != model && model.isSuccess()) {
                    Toaster.postToast(getString(R.string.text_cancel_favorite));
                    Spacer spacer = new Spacer();
                    EventBus.getDefault().post(spacer);
                }
            }

            // The button is re-enabled for every result of these loaders, even a null or
            // unsuccessful body. An unsuccessful body flips the star back to its previous state.
            BaseModel result = (BaseModel) response.body();
            // For example, if a delete comes back with isSuccess false, the star goes from
            // unselected back to selected.
            if (result != null && !result.isSuccess()) {
                mCollect.setSelected(!mCollect.isSelected());
            }
            mRvCollect.setEnabled(true);
        }

        /**
         * A failed favorite request (no response or no body) never reaches onLoadSuccess, so the
         * button is enabled again here and the star is flipped back to its previous state.
         */
        @Override
        public void onLoadResult(Loader<Response> loader, Response response) {
            super.onLoadResult(loader, response);
            // This checks the same null case that onLoadSuccess cannot reach.
            if (response == null || response.body() == null) {
                mCollect.setSelected(!mCollect.isSelected());
                mRvCollect.setEnabled(true);
            }
        }

        @Override
        protected void onErrorRetry(ValueHolder valueHolder) {

        }

        /**
         * This runs on the main thread, which allows the views to be touched. It receives events
         * only while the fragment is registered on the default EventBus. CompanyInfoFragment posts
         * this event after loading, so the star shows the server's state and the title shows the
         * merchant name.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onCompanyInfoEvent(OptionHolder optionHolder) {
            mCollect.setSelected(optionHolder.isChecked());
            mRvCollect.setEnabled(true);
            mTitleName.setText(optionHolder.getTitle());
        }

        @Override
        protected void onErrorPageReady() {

        }


        /**
         * Positions 0, 1 and 2 map to the info, jobs and comment pages. Each page gets this
         * fragment's arguments, so all of them read the same "data" id.
         */
        class PagerAdapter2 extends FragmentPagerAdapter {

            public PagerAdapter2(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                LoadFragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = new CompanyInfoFragment();
                        fragment.setArguments(arguments);
                        break;

                    case 1:

                        fragment = new CompanyJobsFragment();
                        fragment.setArguments(arguments);
                        break;

                    case 2:

                        fragment = new CompanyCommentFragment();
                        fragment.setArguments(arguments);
                        break;

                }

                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The modulo keeps the index inside the array. For positions below getCount it
                // changes nothing, for example 1 % 3 = 1.
                return tabTitles[position % tabTitles.length].toUpperCase();
            }

            @Override
            public int getCount() {
                // The page count follows the title resource, so that array and the cases in
                // getItem must agree.
                return tabTitles.length;
            }
        }
    }


}
