/*
 * Adapts fragments to a ViewPager. Each fragment is added once under a tag built from the pager id
 * and the item id; after that it is only shown or hidden as pages come and go, so fragments and
 * their views stay alive. All calls between startUpdate and finishUpdate share one lazily begun
 * transaction, which finishUpdate commits at once and then clears. setPrimaryItem tracks the
 * current fragment and moves menu visibility and the user-visible hint onto it.
 */
package me.ele.mars.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that keeps its fragments in a {@link FragmentManager} and
 * shows or hides them instead of detaching them.
 *
 * <p>When using this adapter the host ViewPager must have a
 * valid ID set.</p>
 *
 * <p>Subclasses only need to implement {@link #getItem(int)}
 * and {@link #getCount()} to have a working adapter.
 */
public abstract class MyFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    private final FragmentManager fragmentManager;
    /**
     * Open from the first instantiateItem or destroyItem of an update pass until finishUpdate
     * commits it, and null otherwise.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The fragment last passed to setPrimaryItem. Every other fragment this adapter touches has
     * its menu and user hint turned off.
     */
    private Fragment currentFragment = null;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every fragment tag, so without an id the fragments could not
        // be found again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        // Example: pager id 42 and position 2 give the tag "android:switcher:42:2". A fragment
        // found under that tag is shown again rather than added a second time.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.show(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }

        // New and re-shown pages start hidden from the menu and the user, and setPrimaryItem turns
        // these back on for the current page.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Hiding keeps the fragment in the manager, so a later instantiateItem finds it by tag and
        // only has to show it.
        currentTransaction.hide((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The commit runs synchronously, so fragment views exist by the time the pager calls
            // isViewFromObject. It also does not throw if state has already been saved.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, because the fragments persist in the FragmentManager under
        // their tags.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Defaults to the position. Because this id is part of the tag, an override must return a
     * stable, distinct value for each page.
     */
    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
