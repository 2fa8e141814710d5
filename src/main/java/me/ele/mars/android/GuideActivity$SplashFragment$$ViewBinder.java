/*
 * Binds SplashFragment's banner and indicator fields to the required views R.id.banner and
 * R.id.indicator_circle found in the given source. unbind clears both fields so the fragment no
 * longer holds those views.
 */
package me.ele.mars.android;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;
import me.ele.mars.view.banner.FlycoPageIndicaor;
import me.ele.mars.view.banner.ImageBanner;

public class GuideActivity$SplashFragment$$ViewBinder<T extends GuideActivity.SplashFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the layout lacks the id.
        target.banner = (ImageBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.indicator = (FlycoPageIndicaor) finder.castView((View) finder.findRequiredView(source, R.id.indicator_circle, "field 'indicator'"), R.id.indicator_circle, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        target.banner = null;
        target.indicator = null;
    }
}
