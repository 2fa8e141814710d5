/*
 * Shows the user's work tickets in three tabbed lists when someone is logged in, and a login
 * prompt otherwise. onViewCreated sets up the toolbar and calls refreshContent, which picks a
 * branch from UserManager's login state. The Slot and Gap event handlers call refreshContent
 * again, so the screen follows later login or refresh events. The pager adapter and the child
 * fragments are created only on the first logged-in refresh for a view.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.MyPagerAdapter;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.event.Gap;
import me.ele.mars.event.Slot;
import me.ele.mars.manager.UserManager;
import me.ele.mars.util.ResourceUtils;

public class TicketFragment extends BaseFragment {

    private List<Fragment> fragments;
    private MyPagerAdapter pagerAdapter;

    @Bind(R.id.tabLayout)
    protected TabLayout mTabLayout;

    @Bind(R.id.viewPager)
    protected ViewPager mViewPager;

    @Bind(R.id.fl_no_login)
    protected FrameLayout mNoLoginLayout;

    @Bind(R.id.pagerContainer)
    protected LinearLayout mPagerContainer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view);
        titleView.setText("我的工作");
        mNoLoginLayout = (FrameLayout) view.findViewById(R.id.fl_no_login);
        refreshContent();
    }

    /**
     * Exactly one of mPagerContainer and mNoLoginLayout is left visible after each call.
     */
    private void refreshContent() {
        if (UserManager.getInstance().isLoggedIn()) {
            mPagerContainer.setVisibility(View.VISIBLE);
            mNoLoginLayout.setVisibility(View.GONE);
            // The adapter is built once per view. Later logged-in refreshes just toggle visibility, so
            // the child fragments and the selected tab are kept.
            if (mViewPager.getAdapter() == null) {
                initTabs();
                pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, ResourceUtils.getStringArray
                        (R.array.work_tabs));
                mViewPager.setAdapter(pagerAdapter);
                // Index 1 is EmployedTicketListFragment in the order initTabs builds, so the pager
                // opens on the middle of the three lists.
                mViewPager.setCurrentItem(1);
                mTabLayout.setupWithViewPager(mViewPager);
            }
        } else {
            mPagerContainer.setVisibility(View.GONE);
            mNoLoginLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated logged-out refreshes from stacking copies of the
            // prompt, since each call inflates a new one.
            mNoLoginLayout.removeAllViews();

            mNoLoginLayout.addView(View.inflate(activity, R.layout.error_no_login, null));
            RippleView rvLogin = (RippleView) mNoLoginLayout.findViewById(R.id.rv_login);
            // The listener goes on the freshly inflated button, because the previous button was
            // removed above.
            rvLogin.setOnRippleCompleteListener(this::onLoginClicked);
        }
    }

    private void onLoginClicked(RippleView rippleView) {
        goToOthersForBottom(LoginActivity.class);
    }

    /**
     * Fragments and tabs are added in the same order: enrolled, employed, finished. Adapter
     * position 0 therefore shows the enrolled list.
     */
    private void initTabs() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new EnrolledTicketListFragment());
        fragments.add(new EmployedTicketListFragment());
        fragments.add(new FinishedTicketListFragment());
        mTabLayout.addTab(mTabLayout.newTab().setText("已报名"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已录用"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已结束"));
    }

    /**
     * Both handlers run on the main thread because refreshContent changes view visibility and may
     * attach the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginSuccEvent(Slot slot) {
        refreshContent();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(Gap holder) {
        refreshContent();
    }
}
