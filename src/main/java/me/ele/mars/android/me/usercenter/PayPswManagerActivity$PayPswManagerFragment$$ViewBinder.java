/*
 * Copies the pay-password fragment's title text, WebView and progress bar into its fields. bind
 * finds each required view by id in source and casts it. unbind sets all three back to null so the
 * fragment keeps no views after it.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class PayPswManagerActivity$PayPswManagerFragment$$ViewBinder<T extends PayPswManagerActivity.PayPswManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.webView = null;
    target.progressBar = null;
  }
}
