/*
 * Navigation contract for screens: launching activities with an optional Bundle, with custom or
 * slide-up animations, with or without finishing the caller, returning results, and managing
 * fragments. ActivityNavigator and the fragment navigators implement it.
 */
package me.ele.mars.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface Navigator {

    void startActivity(Class<?> clazz);

    void startActivityWithAnimation(Class<?> clazz, int enterAnimation, int exitAnimation);

    void startActivity(Class<?> clazz, Bundle data);

    void startActivityForResult(Class<?> clazz, Bundle data, int requestCode);

    void startActivityWithAnimation(Class<?> clazz, Bundle bundle, int enterAnimation, int exitAnimation);

    void startActivityAndFinish(Class<?> clazz);

    void startActivityAndFinish(Class<?> clazz, Bundle param);

    /**
     * clazz may be null; the fragment implementations set the result intent's class only when one
     * is given.
     */
    void finishWithResult(Class<?> clazz, Bundle data, int resultCode);

    void addFragment(Fragment fragment);

    void addFragment(Fragment fragment, boolean addToBackStack);

    void replaceFragment(int id, Fragment fragment, boolean addToBackStack);

    void removeFragment(Fragment fragment);

    void startActivityWithSlideUp(Class<?> clazz);

    void startActivityWithSlideUp(Class<?> clazz, Bundle param);

    void startActivityWithSlideUpAndFinish(Class<?> clazz);

    void startActivityWithSlideUpAndFinish(Class<?> clazz, Bundle param);

    void exitWithAnimation();
}
