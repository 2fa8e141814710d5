/*
 * Base fragment that ties each screen to its host activity, the event bus, analytics and an
 * optional embedded error page. onAttach stores the BaseActivity, and onCreate registers on
 * EventBus, builds the loading dialog and navigator and reports page start. onDestroy reverses the
 * registration and page reporting. If the inflated view has an R.id.error_page container,
 * onViewCreated puts an ErrorPageFragment into it as a child, and showErrorPage and
 * dismissErrorPage then toggle it. The navigation helpers all forward to the FragmentNavigator
 * made in onCreate, so they must not be called before it.
 */
package me.ele.mars.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Field;

import me.ele.mars.R;
import me.ele.mars.di.component.AppComponent;
import me.ele.mars.android.AppContext;
import me.ele.mars.event.Shell;
import me.ele.mars.navigation.Navigator;
import me.ele.mars.navigation.fragment.FragmentNavigator;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.view.LoadingDialog;

public class BaseFragment extends OkFragment implements Toolbar.OnMenuItemClickListener {
    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so code that uses it must run between those two
     * callbacks.
     */
    protected BaseActivity activity;
    protected Toolbar toolBar;
    protected TextView titleView;
    protected LoadingDialog loadingDialog;
    protected FrameLayout errorPageLayout;
    /**
     * Only set when the layout has R.id.error_page, and showErrorPage depends on it.
     */
    private ErrorPageFragment errorPageFragment;

    private Navigator fragmentNavigator;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so each instance stays on the bus for its whole
        // created lifetime.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(activity);
        fragmentNavigator = new FragmentNavigator(this);
        // The error page is itself a BaseFragment, so it is skipped here by its class name to keep
        // it out of page analytics.
        if (!getClass().getSimpleName().equals(ErrorPageFragment.class.getSimpleName())) {
            TCAgent.onPageStart(AppContext.getInstance(), getPageName());
            String name = getTrackPageName();
            if (!CommonUtils.isBlank(name)) {
                // Sent only when the class carries a non-blank TrackPageName.
                TrackHelper.trackNamedEvent(name, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the views bound in onViewCreated.
        ButterKnife.unbind(this);
        // onPageEnd runs only for fragments that reported onPageStart.
        if (!getClass().getSimpleName().equals(ErrorPageFragment.class.getSimpleName())) {
            TCAgent.onPageEnd(AppContext.getInstance(), getPageName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Shell shell) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before the error page lookup, so bound fields are ready when subclasses
        // override this and call super.
        ButterKnife.bind(this, view);
        errorPageLayout = (FrameLayout) view.findViewById(R.id.error_page);
        if (errorPageLayout != null) {
            initErrorPage(view);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    /**
     * Must be called by subclasses themselves, after the view exists, because it reads ids from
     * the given view.
     */
    protected void initToolbar(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.toolBar);
        if (toolBar != null) {
            activity.setSupportActionBar(toolBar);
            try {
                // Reads the Toolbar's private title TextView by reflection; if that field cannot
                // be read, the exception is printed and titleView stays null.
                Field field = toolBar.getClass().getDeclaredField("mTitleTextView");
                field.setAccessible(true);
                titleView = (TextView) field.get(toolBar);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Whenever the layout has ll_common, it must also contain rv_back and tv_title, since both
        // are used without null checks.
        if (view.findViewById(R.id.ll_common) != null) {
            RippleView backBtn = (RippleView) view.findViewById(R.id.rv_back);
            backBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // The back button closes the whole activity, not just this fragment.
                    onBackClicked(rippleView);
                }
            });
            TextView mTitleTxt = (TextView) view.findViewById(R.id.tv_title);
            mTitleTxt.setText(activity.getTitle());
        }
    }

    private void onBackClicked(RippleView rippleView) {
        finishActivity();
    }

    /**
     * Example: a class OrderFragment with no PageName, or with PageName(name = ""), reports
     * "OrderFragment".
     */
    private String getPageName() {
        PageName pageName = getClass().getAnnotation(PageName.class);
        if (pageName == null || CommonUtils.isBlank(pageName.name())) {
            return getClass().getSimpleName();
        }
        return pageName.name();
    }

    private String getTrackPageName() {
        TrackPageName trackPageName = getClass().getAnnotation(TrackPageName.class);
        if (trackPageName == null || CommonUtils.isBlank(trackPageName.name())) {
            // A null result makes onCreate skip the track event.
            return null;
        } else {
            return trackPageName.name();
        }
    }

    /**
     * Each goToOthers variant only forwards its class and bundle to fragmentNavigator, which
     * decides how the activity is started.
     */
    public void goToOthers(Class<?> clazz) {
        fragmentNavigator.startActivity(clazz);

    }

    public void goToOthersF(Class<?> clazz) {
        fragmentNavigator.startActivityAndFinish(clazz);
    }

    public void goToOthers(Class<?> clazz, Bundle bundle) {
        fragmentNavigator.startActivity(clazz, bundle);
    }

    public void goToOthersForBottom(Class<?> clazz, Bundle bundle) {
        fragmentNavigator.startActivityWithSlideUp(clazz, bundle);
    }

    public void goToOthersFForBottom(Class<?> clazz, Bundle bundle) {
        fragmentNavigator.startActivityWithSlideUpAndFinish(clazz, bundle);
    }

    public void goToOthersForBottom(Class<?> clazz) {
        fragmentNavigator.startActivityWithSlideUp(clazz);
    }

    public void goToOthersFForBottom(Class<?> clazz) {
        fragmentNavigator.startActivityWithSlideUpAndFinish(clazz);
    }

    public void goToOthersF(Class<?> clazz, Bundle bundle) {
        fragmentNavigator.startActivityAndFinish(clazz, bundle);
    }

    public void goToOthersForResult(Class<?> clazz, Bundle bundle, int what) {
        fragmentNavigator.startActivityForResult(clazz, bundle, what);
    }

    public void backForResult(Class<?> clazz, Bundle bundle, int what) {
        fragmentNavigator.finishWithResult(clazz, bundle, what);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras = null;
        // Prefers a bundle stored under "intentData" and falls back to all extras; a null Intent
        // gives the hook a null bundle.
        if (data != null) {
            extras = data.getBundleExtra("intentData");
            if (extras == null) {
                extras = data.getExtras();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultData(requestCode, resultCode, extras);
    }

    protected void onActivityResultData(int requestCode, int resultCode, Bundle bundle) {

    }

    protected void finishActivity() {
        activity.finish();
    }

    /**
     * Same as the back key: pops the fragment back stack or closes the screen.
     */
    public void goBack() {
        activity.onBackPressed();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finishActivity();
                return true;
            default:
                onMenuItemSelected(menuItem);
                // Any item other than home reaches onMenuItemSelected first, then falls through to
                // the fragment's default option handling for the return value.
                return super.onOptionsItemSelected(menuItem);
        }
    }



    protected void onMenuItemSelected(MenuItem menuItem) {

    }


    protected void initErrorPage(View view) {
        errorPageFragment = new ErrorPageFragment();
        // Uses the child manager, so ErrorPageFragment gets this fragment as getParentFragment(),
        // which it needs for its hashCode events.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.error_page, errorPageFragment);
        // Allows the commit even if the activity state has already been saved, so no exception is
        // thrown at that point.
        transaction.commitAllowingStateLoss();
    }

    public void showErrorPage(ErrorType errorType) {
        showErrorPage(errorType, null);
    }

    public void showErrorPage(ErrorType errorType, Bundle data) {
        // Needs R.id.error_page in this fragment's layout; otherwise both fields are null.
        errorPageLayout.setVisibility(View.VISIBLE);
        errorPageFragment.showErrorState(errorType, data);
    }

    public void dismissErrorPage() {
        errorPageLayout.setVisibility(View.GONE);
    }

    public void loading() {
        // Shows the error page's LOADING state, not loadingDialog.
        showErrorPage(ErrorType.LOADING, null);
    }

    public void addFragment(Fragment originalFragment) {
        fragmentNavigator.addFragment(originalFragment);
    }

    public void replaceFragment(Fragment originalFragment) {
        // getId() is the container this fragment sits in, so the new fragment takes this one's
        // place.
        fragmentNavigator.replaceFragment(getId(), originalFragment, false);
    }

    public void replaceFragment(Fragment originalFragment, boolean addToBackStack) {
        fragmentNavigator.replaceFragment(getId(), originalFragment, addToBackStack);
    }

    public void replaceFragment(int fragmentContainerId, Fragment originalFragment, boolean addToBackStack) {
        fragmentNavigator.replaceFragment(fragmentContainerId, originalFragment, addToBackStack);
    }

    protected AppComponent getAppComponent() {
        // Expects the application object to be an AppContext.
        return ((AppContext) activity.getApplication()).getAppComponent();
    }
}
