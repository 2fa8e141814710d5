/*
 * Shows a splash layout for two seconds and then moves on to MainActivity or GuideActivity.
 * initViews adds SplashFragment, which posts a runnable from SplashStartTask.create after 2000 ms.
 * The fragment removes that runnable in onDestroy, so leaving the splash early cancels the pending
 * step.
 */
package me.ele.mars.android;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.UserManager;
import me.ele.mars.util.PreferenceStore;

public class SplashActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new SplashFragment(), false);
    }

    @PageName(name = "splash")
    public static class SplashFragment extends BaseFragment {
        private Handler handler;
        private Runnable finishRunnable;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_splash, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Created on the main thread without an explicit Looper, so the delayed runnable also
            // runs on the main thread.
            handler = new Handler();
            finishRunnable = SplashStartTask.create(this);
            handler.postDelayed(finishRunnable, 2 * 1000);
        }

        /**
         * Logged-in users and users for whom PreferenceStore.isFirst() is true both go to
         * MainActivity; everyone else goes to GuideActivity.
         */
        final void goToNextPage() {
            if (UserManager.getInstance().isLoggedIn()) {
                goToOthersF(MainActivity.class);
            } else if (PreferenceStore.isFirst()) {
                goToOthersF(MainActivity.class);
            } else {
                goToOthersF(GuideActivity.class);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(finishRunnable);
        }
    }
}
