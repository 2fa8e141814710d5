/*
 * Base screen that shows a web page. It inflates a layout with a progress bar and a container,
 * builds a WebView in code, adds it to that container and loads the URL a subclass returns from
 * getPageName. Links open inside the same WebView, and page progress drives the bar until it
 * reaches 100. When the view is torn down, the WebView is detached, its clients are cleared and it
 * is destroyed.
 */
package me.ele.mars.android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.base.BaseFragment;

public abstract class BaseH5Fragment extends BaseFragment {
    @Bind(R.id.progressbar)
    protected ProgressBar progressBar;

    @Bind(R.id.ll_content)
    protected LinearLayout llContent;

    private WebView wvContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_h5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        // Built with the application context rather than the activity, and placed in llContent in
        // code instead of in the layout.
        wvContent = new WebView(AppContext.getInstance());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        wvContent.setLayoutParams(params);
        llContent.addView(wvContent);
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same view and returns true to mark the URL as
                // handled.
                view.loadUrl(url);
                return true;
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int f) {
                // progressBar can be null after the binder's unbind, so late progress callbacks
                // are ignored.
                if (progressBar != null) {
                    progressBar.setProgress(f);
                    if (f >= 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        wvContent.loadUrl(getPageName());
    }

    @Override
    public void onDestroyView() {
        if (wvContent != null) {
            if (llContent != null) {
                llContent.removeView(wvContent);
            }
            wvContent.setWebChromeClient(null);
            wvContent.setWebViewClient(null);
            wvContent.destroy();
            wvContent = null;
        }
        super.onDestroyView();
    }

    public abstract String getPageName();
}
