/*
 * Shows an about page in a WebView that the fragment builds in code and places in a content
 * container. A progress bar fills and then hides as the page loads. Ten taps on the title within
 * two seconds open a list dialog of build types. Choosing one stores the new type, logs the user
 * out, blanks the saved city and filter settings and closes the activity. The tap history is one
 * array created per view and handed to the title's click listener. Because the WebView is not part
 * of the layout, onDestroyView must tear it down.
 */
package me.ele.mars.android.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.UserManager;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.Toaster;

public class AboutActivity extends BaseActivity {

    @PageName(name = "关于我们")
    public static class AboutFragment extends BaseFragment {

        @Bind(R.id.tv_title)
        protected TextView mTvTitle;

        @Bind(R.id.progressbar)
        protected ProgressBar progressBar;

        @Bind(R.id.ll_content)
        protected LinearLayout llContent;

        /**
         * Set only in onViewCreated and reset to null in onDestroyView, which treats null as
         * nothing left to release.
         */
        private WebView mWebView;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_agreement, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);

            setupTitleClick(mTvTitle);

            // Built with the object from AppContext.getInstance() and added to llContent at
            // match-parent size, so it fills the container.
            WebView webView = new WebView(AppContext.getInstance());
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            llContent.addView(webView);
            mWebView = webView;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the URL in the same view keeps every link
                    // inside this WebView.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The field may already be null after the binder's unbind, while the WebView
                    // can still report progress.
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        // At 100 the load is complete and GONE removes the bar from layout;
                        // nothing here shows it again.
                        if (newProgress >= 100) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
            webView.loadUrl(ApiUrls.getAboutUrl("2.1.9"));
        }

        @Override
        public void onDestroyView() {
            if (mWebView != null) {
                // Loading is stopped and the view detached from its parent before destroy, since a
                // WebView should be out of the view hierarchy when destroyed.
                mWebView.stopLoading();
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.destroy();
                mWebView = null;
            }
            super.onDestroyView();
        }

        private void setupTitleClick(TextView textView) {
            // 保存一个长度为10的数组，里边保存每次点击时的系统开机时间；
            // 第一次与最后一次的差值就是连续10次点击所用的时间；
            final long[] mHits = new long[10];
            // The same array is handed to the listener, so taps accumulate across clicks for as
            // long as that listener stays set.
            textView.setOnClickListener(AboutClickListener.create(this, mHits));
        }

        final void onTitleTapped(long[] hits, View view) {
            // Shifts the history left one slot, dropping the oldest time, so hits[0] is the
            // tenth-last tap. For example, taps at uptime 1000, 1200 … 2800 leave hits[0]=1000,
            // and 2800−1000=1800 is within 2000, so the dialog opens. Until ten taps are recorded,
            // hits[0] is still 0 and the check compares against the full uptime.
            System.arraycopy(hits, 1, hits, 0, hits.length - 1);
            hits[hits.length - 1] = SystemClock.uptimeMillis();
            //判断连续10次点击是否在2秒内
            if (SystemClock.uptimeMillis() - hits[0] <= 2000) {
                // 弹出切换环境的对话框
                String[] arr = getResources().getStringArray(R.array.build_type);
                String title = getString(R.string.dialog_title_change_env, GlobalDataManager.getInstance().getBuildType());
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog. The title shows the build type currently stored in GlobalDataManager.
                DialogHelper.buildListDialog(activity, title, arr, AboutDialogClickListener.create(this, arr)).setCancelable(false).show();
            }
        }

        void changeBuildType(String[] arr, DialogInterface dialog, int which) {
            // which indexes the same arr shown in the dialog, so the stored value is one of the
            // build_type entries; it is set before the toast so the toast reads back the new type.
            GlobalDataManager.getInstance().setBuildType(arr[which]);
            Toaster.postToast(getString(R.string.dialog_title_already_change_env) + GlobalDataManager.getInstance().getBuildType());
            // After the switch the session is ended and the city and filter settings are reset to
            // empty strings, so nothing cached under the previous type is reused, and then the
            // activity closes.
            UserManager.getInstance().logoutAndNotify();
            PreferenceStore.setCityConfig("");
            PreferenceStore.setFilterConfig("");
            activity.finish();
        }

        /**
         * Lets code outside the class reach changeBuildType with the dialog's choice.
         */
        static void access$6900(AboutFragment fragment, String[] arr, DialogInterface dialog, int which) {
            fragment.changeBuildType(arr, dialog, which);
        }
    }

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new AboutFragment(), false);
    }
}
