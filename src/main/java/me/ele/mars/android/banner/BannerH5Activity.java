/*
 * Shows a banner's link in a web page screen. The activity keeps its launch bundle and hands it to
 * a nested fragment, which reads the Banner stored under "data", loads its link URL through
 * BaseH5Fragment and uses its title when there is one. A missing Banner closes the screen and
 * throws during onCreate.
 */
package me.ele.mars.android.banner;

import android.os.Bundle;
import android.view.View;

import me.ele.mars.R;
import me.ele.mars.android.base.BaseH5Fragment;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.model.BannerListModel;
import me.ele.mars.util.CommonUtils;

public class BannerH5Activity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        // Passes on the bundle saved by initArguments, so the fragment finds the Banner under
        // "data".
        BannerH5Fragment fragment = new BannerH5Fragment();
        fragment.setArguments(arguments);
        addFragment(R.id.container, fragment, false);
    }

    public static class BannerH5Fragment extends BaseH5Fragment {

        private BannerListModel.Banner banner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // 注意key要和传入时的一致
            banner = (BannerListModel.Banner) getArguments().getSerializable("data");
            // This runs in onCreate, before BaseH5Fragment.onViewCreated asks getPageName for the
            // URL, so a null banner is caught before it is dereferenced there.
            if (banner == null) {
                activity.finish();
                throw new IllegalArgumentException("没有传递banner对象");
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            toolBar.setNavigationIcon(R.drawable.ic_back);
            toolBar.setNavigationOnClickListener(this::onNavigationClick);

            // 只有banner带有title时才设置标题
            if (!CommonUtils.isBlank(banner.getTitle())) {
                activity.setTitle(banner.getTitle());
            }
        }

        private void onNavigationClick(View view) {
            activity.finish();
        }

        @Override
        public String getPageName() {
            // BaseH5Fragment loads the returned value as the page URL.
            return banner.getLinkUrl();
        }
    }
}
