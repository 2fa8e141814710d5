package me.ele.mars.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import java.util.ArrayList;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.model.GuideModel;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.view.banner.FlycoPageIndicaor;
import me.ele.mars.view.banner.ImageBanner;

/**
 * Hosts a single SplashFragment that shows the first-run guide. The fragment inflates
 * fragment_guide and fills an auto-playing image banner from three drawables paired with the
 * guide_array strings. A page indicator is linked to the banner's ViewPager, and the start button
 * records the first run and moves on to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new SplashFragment(), false);
    }

    @PageName(name = "splash")
    public static class SplashFragment extends BaseFragment {
        @Bind(R.id.banner)
        protected ImageBanner banner;
        @Bind(R.id.indicator_circle)
        protected FlycoPageIndicaor indicator;

        /**
         * There are three images, so guide_array needs at least three strings; loadBanner indexes
         * both arrays with the same i.
         */
        private int[] imageResIds = {R.drawable.image_yindao1, R.drawable.image_yindao2, R.drawable.image_yindao3};
        private String[] guideTexts;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_guide, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The texts must be loaded before loadBanner, which reads them by index.
            guideTexts = getResources().getStringArray(R.array.guide_array);
            loadBanner(view);
            view.findViewById(R.id.tv_start).setOnClickListener(this::onStartClick);
        }

        /**
         * Marks the first run done, so the splash goes straight to MainActivity from now on.
         */
        private void onStartClick(View view) {
            PreferenceStore.markFirst();
            goToOthersF(MainActivity.class);
        }

        private void loadBanner(View view) {
            ArrayList<GuideModel> list = new ArrayList<>();
            // Pairs image i with text i; for example, index 0 gives image_yindao1 with the first
            // guide_array string.
            for (int i = 0; i < imageResIds.length; i++) {
                list.add(new GuideModel(imageResIds[i], guideTexts[i]));
            }
            banner.setItems(list).start();
            // The indicator is given the banner's own ViewPager and the item count, which is 3
            // here, so its dots match the pages.
            indicator.setViewPager(banner.getViewPager(), list.size());
        }
    }
}
