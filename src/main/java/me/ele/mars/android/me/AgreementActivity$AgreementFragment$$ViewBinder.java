/*
 * Binds the agreement fragment's WebView and progress bar fields to the views found by id in the
 * source, and sets both back to null on unbind.
 */
package me.ele.mars.android.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class AgreementActivity$AgreementFragment$$ViewBinder<T extends AgreementActivity.AgreementFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Required lookups: a missing or wrongly typed view is reported with the quoted field
        // description instead of being left null.
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.progressBar = null;
    }
}
