/*
 * Connects the about fragment's title, progress bar and content container fields to views found by
 * id in the given source, and clears those fields again on unbind.
 */
package me.ele.mars.android.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class AboutActivity$AboutFragment$$ViewBinder<T extends AboutActivity.AboutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: a missing view or one of the wrong type is reported with the
        // quoted field description instead of leaving the field null.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's progress callback detect, through its null check,
        // that the views are gone.
        target.mTvTitle = null;
        target.progressBar = null;
        target.llContent = null;
    }
}
