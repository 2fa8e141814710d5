/*
 * Hosts tab fragments in a ViewPager above a TabLayout bar and keeps the two in step. initViews
 * inflates the layout and lets the subclass register its tabs. It then builds an adapter over the
 * shared fragments list and wires listeners in both directions. The class implements only
 * onPageScrollStateChanged, so subclasses must also supply onPageScrolled and onPageSelected.
 */
package me.ele.mars.base;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;

/**
 * Activity with a pager of tab fragments and a bottom tab bar of custom views. Subclasses add their
 * tabs in initTabs, in display order.
 */
public abstract class BaseBottomTabsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Index i here matches tab i in tabLayout, because addTab appends to both together.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_bottom_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Runs after tabLayout is found, since addTab writes into it.
        initTabs();
        // Set after initTabs so every tab page stays alive; with three tabs the limit is 3.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Swipes move the tab indicator; the listener added below moves pages on tab taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    protected abstract void initTabs();

    protected void addTab(Fragment fragment, View tabView) {
        fragments.add(fragment);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    protected Fragment findFragment(Class<? extends Fragment> clazz) {
        for (Fragment fragment : fragments) {
            if (clazz.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    protected TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
