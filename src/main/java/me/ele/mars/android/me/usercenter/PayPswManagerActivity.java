/*
 * Hosts pay-password setup, editing and recovery in a WebView. The activity stores its launch
 * arguments and hands them to the fragment, whose "data" string picks the mode. That mode sets the
 * toolbar title and, with the merchant and user ids from the stored pay-password config, builds
 * the page URL. Navigation inside the page goes through the WebViewClient, which retitles the
 * screen from the URL. On the back URL or any profile URL it resets the stored result and closes
 * the activity. A WebChromeClient moves the progress bar and hides it at completion.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.PayPasswordManager;
import me.ele.mars.model.PswConfigModel;
import me.ele.mars.net.ApiUrls;

/**
 * 支付密码管理
 */
public class PayPswManagerActivity extends BaseActivity {
    /**
     * Set by initArguments; initViews passes it to the fragment, so it is only non-null there if
     * initArguments ran first.
     */
    private Bundle pageArguments;

    @Override
    public void initViews() {
        PayPswManagerFragment fragment = new PayPswManagerFragment();
        fragment.setArguments(pageArguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        pageArguments = arguments;
    }

    @PageName(name = "支付密码操作统一页面")
    public static class PayPswManagerFragment extends BaseFragment {
        @Bind(R.id.webview)
        protected WebView webView;//webview组件
        @Bind(R.id.tv_title)
        protected TextView mTvTitle;

        @Bind(R.id.progressbar)
        protected ProgressBar progressBar;
        private Bundle arguments;

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Read here so initTitle and the URL build in onViewCreated, which runs later, can use
            // it; null when the activity passed no arguments.
            arguments = getArguments();

            return inflater.inflate(R.layout.fragment_paypswmanager, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            initTitle();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation first updates the title and may finish the activity, then
                    // is loaded in this WebView unless the activity is finishing. Returning true
                    // stops the default handling.
                    handleModeUrl(url);
                    handleBackUrl(url);
                    if (!getActivity().isFinishing()) {
                        view.loadUrl(url);
                    }
                    return true;
                }

                private void handleModeUrl(String url) {
                    // Checked in this order, so a URL containing both "set" and "edit" gets the
                    // set title, and one containing none of the three leaves the title unchanged.
                    if (url.contains("set")) {
                        updateTitle("set");
                    } else if (url.contains("edit")) {
                        updateTitle("edit");
                    } else if (url.contains("forget")) {
                        updateTitle("forget");
                    }
                }

                private void handleBackUrl(String url) {
                    // The exact match is the eleme_redirect value appended to the start URL below,
                    // so navigating to that redirect closes the screen.
                    if ("eleme://page_back".equals(url) || url.contains("profile")) {
                        PayPasswordManager.getInstance().resetResult();
                        getActivity().finish();
                    }
                }
            });
            //为该对象设置 WebChromeClient,用于显示加载进度
            webView.setWebChromeClient(new WebChromeClient() {
                //更新对应的组件样式
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) { //设置ProgressBar 进度
                        progressBar.setProgress(newProgress); //WebView 加载的进度值,随着加载的进展不断改变
                        // Hidden at 100 and not shown again in this file, so later navigations
                        // show no progress.
                        if (newProgress >= 100) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);//支持 JavaScript
            webView.getSettings().setDomStorageEnabled(true);//JS相关
            // The user agent is replaced entirely with "mars", not appended to.
            webView.getSettings().setUserAgentString("mars");//设置userAgent
            PswConfigModel configModel = PayPasswordManager.getInstance().getPswConfig();

            // Without arguments or a stored config nothing is loaded and the WebView stays empty.
            if (arguments != null && configModel != null) {
                //加载对应的网络地址
                String url = ApiUrls.getPayPasswordUrl(configModel.getData().getMerchantID(), arguments.getString("data"), configModel.getData().getUserId()) + "&eleme_redirect=eleme://page_back";
                webView.loadUrl(url);
            }
        }

        private void initTitle() {
            // A missing "data" value gives a null mode, which updateTitle ignores.
            if (arguments != null)
                updateTitle(arguments.getString("data"));
        }

        private void updateTitle(String mode) {
            if ("edit".equals(mode)) {
                mTvTitle.setText(R.string.paypsw_editpsw);
            } else if ("set".equals(mode) || "forget".equals(mode)) {
                mTvTitle.setText(R.string.paypsw_setpsw);
            }
        }

    }
}
