/*
 * Detects which of three map apps are installed and starts route planning in one of them.
 * Detection scans the full installed-package list, clears the three flags on the shared static
 * MapAppModel, and sets one flag for each matching package name, so every caller receives the same
 * object. navigate builds an AutoNavi or Baidu intent from the start and end points in
 * MapAppParamsModel and starts it. Any failure becomes a toast.
 */
package me.ele.mars.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.net.URISyntaxException;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.model.MapAppModel;
import me.ele.mars.model.MapAppParamsModel;

/**
 * Detect installed map apps and start navigation in them.
 */
public class MapAppHelper {
    /**
     * navigate compares mapAppName against these names. Only AUTONAVI_NAME and BAIDU_NAME have
     * branches, so QQ_NAME or any other value starts nothing and shows no message.
     */
    private static final String BAIDU_NAME = "Baidu";
    private static final String QQ_NAME = "QQ";
    private static final String AUTONAVI_NAME = "AutoNavi";

    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String QQ_MAP_PACKAGE = "com.tencent.map";
    private static final String AUTONAVI_PACKAGE = "com.autonavi.minimap";

    /**
     * Shared by every call. Detection clears the flags before each scan, so they reflect the latest
     * scan.
     */
    private static MapAppModel appModel = new MapAppModel();

    private MapAppHelper() {
    }

    /**
     * Rescans on every call and returns the shared instance. A result kept from an earlier call
     * therefore changes whenever a later scan runs.
     */
    public static MapAppModel getInstalledMapApps(Context context) {
        return detectInstalledMapApps(context);
    }

    /**
     * If the target app is missing, startActivity throws ActivityNotFoundException, and the catch
     * turns it into the mapapp_uninstall toast. A malformed Baidu URI, or null params or
     * endpoints, end the same way.
     */
    public static void navigate(Context context, String mapAppName, MapAppParamsModel params) {
        try {
            Intent intent = null;
            MapAppParamsModel.FromEntity from = params.getFrom();
            MapAppParamsModel.ToEntity to = params.getTo();
            if (AUTONAVI_NAME.equals(mapAppName)) {
                intent = buildAutoNaviIntent(context, from, to);
            } else if (BAIDU_NAME.equals(mapAppName)) {
                intent = buildBaiduIntent(context, from, to);
            }

            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Toaster.postResToast(R.string.mapapp_uninstall);
        }
    }

    /**
     * Coordinates go in as latitude,longitude and titles are URI-encoded. The intent: URI names
     * scheme bdapp and the Baidu package, and Intent.getIntent parses it into an intent aimed at
     * that package.
     */
    private static Intent buildBaiduIntent(Context context, MapAppParamsModel.FromEntity from, MapAppParamsModel.ToEntity to) throws URISyntaxException {
        return Intent.getIntent("intent://map/direction?" +
                "origin=latlng:" + from.getLatitude() + "," + from.getLongitude() + "|name:" + Uri.encode(from.getTitle()) +  //起点
                "&destination=latlng:" + to.getLatitude() + "," + to.getLongitude() + "|name:" + Uri.encode(to.getTitle()) +
                "&mode=transit" + //导航路线方式
                "&src=" + context.getPackageName() + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
    }

    /**
     * setPackage limits resolution to the AutoNavi package. If that package is absent,
     * startActivity throws, and navigate catches it.
     */
    @NonNull
    private static Intent buildAutoNaviIntent(Context context, MapAppParamsModel.FromEntity from, MapAppParamsModel.ToEntity to) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("androidamap://route?" +
                "sourceApplication=" + context.getPackageName() +
                "&slat=" + from.getLatitude() + "&slon=" + from.getLongitude() + "&sname=" + Uri.encode(from.getTitle()) +
                "&dlat=" + to.getLatitude() + "&dlon=" + to.getLongitude() + "&dname=" + Uri.encode(to.getTitle()) +
                "&dev=0&m=0&t=1"));
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AUTONAVI_PACKAGE);
        return intent;
    }

    /**
     * The flags are reset before the scan, so an app removed since the last call reads false.
     * Passing 0 as flags requests only basic package info.
     */
    private static MapAppModel detectInstalledMapApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        int count = packageInfos.size();
        appModel.setBaidu(false);
        appModel.setAutoNavi(false);
        appModel.setQQ(false);
        for (int i = 0; i < count; i++) {
            checkMapApp(packageInfos.get(i));
        }
        return appModel;
    }

    /**
     * Packages other than the three map apps match no case and are ignored. A match can only set
     * its flag to true.
     */
    private static void checkMapApp(PackageInfo packageInfo) {
        switch (packageInfo.packageName) {
            case BAIDU_PACKAGE:
                appModel.setBaidu(true);
                break;
            case AUTONAVI_PACKAGE:
                appModel.setAutoNavi(true);
                break;
            case QQ_MAP_PACKAGE:
                appModel.setQQ(true);
                break;
        }
    }
}
