/*
 * Serves a fixed list of fragments, with optional page titles, to the show/hide pager adapter.
 */
package me.ele.mars.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class MyPagerAdapter extends MyFragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || titles.length == 0) {
            // Without titles a placeholder such as "xx2" is returned for position 2.
            return "xx" + position;
        }
        // Titles wrap around: with 3 titles, position 4 shows titles[1].
        position = position % titles.length;
        return titles[position];
    }
}
