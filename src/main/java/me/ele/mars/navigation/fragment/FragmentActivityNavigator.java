/*
 * Adds fragment transactions and activity results on top of ActivityNavigator for a
 * FragmentActivity. Transactions come from the activity's support fragment manager and are
 * committed with commitAllowingStateLoss, and results go back through setResult followed by
 * finish.
 */
package me.ele.mars.navigation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import me.ele.mars.navigation.ActivityNavigator;

public class FragmentActivityNavigator extends ActivityNavigator {

    private FragmentActivity activity;

    public FragmentActivityNavigator(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private FragmentTransaction beginTransaction() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    /**
     * Plain add with no back stack entry. commitAllowingStateLoss lets this run after state is
     * saved, but the change is then lost if the activity is restored.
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
            // A null name records the entry without a tag, so the back button pops this replace.
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void startActivityForResult(Class<?> clazz, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("intentData", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishWithResult(Class<?> clazz, Bundle data, int resultCode) {
        Intent intent = new Intent();
        // With a null class the result intent names no component and only carries the "intentData"
        // bundle.
        if(clazz != null) {
            intent.setClass(activity, clazz);
        }
        intent.putExtra("intentData", data);
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    @Override
    public void startActivityWithSlideUpAndFinish(Class<?> clazz, Bundle param) {
    }
}
