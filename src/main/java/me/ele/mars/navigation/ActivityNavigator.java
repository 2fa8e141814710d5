/*
 * Implements Navigator by starting activities from a stored Context. Every launch goes through
 * startActivity(Class, Bundle), which nests the bundle under the "intentData" extra. The animated
 * variants then call overridePendingTransition and the finishing variants call finish, in that
 * order. Finishing needs the context to be an Activity and animating needs a BaseActivity, or the
 * casts throw ClassCastException.
 */
package me.ele.mars.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;

public class ActivityNavigator implements Navigator {
    private Context context;

    public ActivityNavigator(Context context) {
        this.context = context;
    }

    @Override
    public void startActivity(final Class<?> clazz) {
        startActivity(clazz, null);
    }

    @Override
    public void startActivityAndFinish(Class<?> clazz) {
        startActivity(clazz);
        ((Activity) context).finish();
    }

    @Override
    public void startActivity(Class<?> clazz, Bundle data) {
        // The bundle travels nested under one extra instead of being merged into the intent's own
        // extras, so receivers read it by that key.
        Intent intent = new Intent(context, clazz);
        intent.putExtra("intentData", data);
        context.startActivity(intent);
    }

    @Override
    public void startActivityWithAnimation(Class<?> clazz, Bundle bundle, int enterAnimation, int exitAnimation) {
        // The transition is set right after the start call so that it applies to this launch.
        startActivity(clazz, bundle);
        ((BaseActivity) context).overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public void startActivityWithAnimation(Class<?> clazz, int enterAnimation, int exitAnimation) {
        startActivity(clazz);
        ((BaseActivity) context).overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public void startActivityAndFinish(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle);
        ((Activity) context).finish();
    }

    @Override
    public void startActivityWithSlideUp(Class<?> clazz) {
        // Slide-up: the new screen enters from the bottom while the current one holds still.
        startActivityWithAnimation(clazz, R.anim.slide_in_from_bottom, R.anim.hold);
    }

    /**
     * Fragment and result methods do nothing at this level; the fragment navigators override
     * replaceFragment, startActivityForResult and finishWithResult.
     */
    @Override
    public void addFragment(Fragment fragment) {

    }

    @Override
    public void removeFragment(Fragment fragment) {

    }

    @Override
    public void addFragment(Fragment fragment, boolean addToBackStack) {

    }

    @Override
    public void replaceFragment(int id, Fragment fragment, boolean addToBackStack) {

    }

    @Override
    public void startActivityForResult(Class<?> clazz, Bundle data, int requestCode) {

    }

    @Override
    public void finishWithResult(Class<?> clazz, Bundle data, int resultCode) {

    }

    @Override
    public void startActivityWithSlideUp(Class<?> clazz, Bundle param) {
        startActivityWithAnimation(clazz, param, R.anim.slide_in_from_bottom, R.anim.hold);
    }

    @Override
    public void startActivityWithSlideUpAndFinish(Class<?> clazz) {
        // The animated start comes before finish, so the current screen holds while the new one
        // slides in.
        startActivityWithAnimation(clazz, R.anim.slide_in_from_bottom, R.anim.hold);
        ((Activity) context).finish();
    }

    @Override
    public void startActivityWithSlideUpAndFinish(Class<?> clazz, Bundle param) {
        startActivityWithSlideUp(clazz, param);
        ((Activity) context).finish();
    }

    /**
     * Sets only the hold and slide-out-to-bottom transition and does not finish the activity; the
     * caller's own finish supplies the transition it applies to.
     */
    @Override
    public void exitWithAnimation() {
        ((BaseActivity) context).overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bottom);
    }
}
