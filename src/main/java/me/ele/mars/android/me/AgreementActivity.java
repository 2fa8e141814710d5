/*
 * Shows the service agreement page in a WebView taken from the inflated layout, with JavaScript
 * enabled and links kept inside the view. A progress bar fills as the page loads and hides when
 * loading completes. The activity only adds the fragment to its container, and the fragment loads
 * ApiUrls.getProtocolUrl() in onViewCreated.
 */
package me.ele.mars.android.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.net.ApiUrls;

public class AgreementActivity extends BaseActivity {
    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new AgreementFragment(), false);
    }

    @PageName(name = "速达众包平台服务协议")
    public static class AgreementFragment extends BaseFragment {

        @Bind(R.id.webview)
        protected WebView webView;

        @Bind(R.id.progressbar)
        protected ProgressBar progressBar;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_agreement, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading in the same view keeps navigation inside this
                    // WebView instead of handing it elsewhere.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Null check covers progress reported after the binder's unbind has cleared
                    // the field.
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        // A value of 100 means finished; the bar is set to GONE and nothing here
                        // shows it again.
                        if (newProgress >= 100) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
            webView.loadUrl(ApiUrls.getProtocolUrl());
        }
    }
}
