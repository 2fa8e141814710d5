/*
 * Offers the same transactions and results as FragmentActivityNavigator, but driven from a
 * Fragment. Transactions use the fragment manager the fragment belongs to, results are requested
 * from the fragment so its onActivityResult receives them, and finishing acts on the hosting
 * activity.
 */
package me.ele.mars.navigation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import me.ele.mars.navigation.ActivityNavigator;

public class FragmentNavigator extends ActivityNavigator {

    private Fragment fragment;

    /**
     * The fragment must already be attached, because its activity is read once here and kept as
     * the parent's context.
     */
    public FragmentNavigator(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    protected FragmentTransaction beginTransaction() {
        return fragment.getFragmentManager().beginTransaction();
    }

    /**
     * The parameter hides the host field: the fragment being added is the argument, while the host
     * only supplies the manager.
     */
    public void addFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragmentWithBackStack(int containerId, Fragment fragment) {
        replaceFragment(containerId, fragment, true);
    }

    @Override
    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void startActivityForResult(Class<?> clazz, Bundle data, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), clazz);
        intent.putExtra("intentData", data);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishWithResult(Class<?> clazz, Bundle data, int resultCode) {
        Intent intent = new Intent();
        if(clazz != null) {
            intent.setClass(fragment.getActivity(), clazz);
        }
        intent.putExtra("intentData", data);
        fragment.getActivity().setResult(resultCode, intent);
        fragment.getActivity().finish();
    }
}
