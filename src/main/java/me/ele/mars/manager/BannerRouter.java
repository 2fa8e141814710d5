/*
 * Opens a banner's link: web links go to the app's banner web screen, and any other link is handed
 * to Android as a URI to resolve.
 */
package me.ele.mars.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import me.ele.mars.android.banner.BannerH5Activity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.model.BannerListModel;

public class BannerRouter {
    private BannerRouter() {
    }

    public static void openBanner(BaseActivity activity, BannerListModel.Banner banner) {
        String linkUrl = banner.getLinkUrl();
        if (linkUrl.startsWith("http")) {
            Bundle data = new Bundle();
            data.putSerializable("data", banner);
            activity.startActivity(BannerH5Activity.class, data);
        } else {
            Uri uri = Uri.parse(linkUrl);
            Intent intent = new Intent();
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
