/*
 * Initialises ShareSDK with the app key, then registers developer info for WeChat, WeChat Moments,
 * QQ and QZone. Each platform method builds a string-valued map under the shared key names. It
 * passes that map to ShareSDK.setPlatformDevInfo under the platform's NAME constant. initSDK is
 * called first so the SDK has its context and key before any platform info arrives.
 */
package me.ele.mars.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareConfig {
    private static final String APP_KEY = "YOUR_SHARESDK_APP_KEY";

    /**
     * Key names read by ShareSDK from each platform map; every value put under them is a string,
     * the true/false flags included.
     */
    private static final String KEY_ID = "Id";
    private static final String KEY_SORT_ID = "SortId";
    private static final String KEY_APP_ID = "AppId";
    private static final String KEY_APP_SECRET = "AppSecret";
    private static final String KEY_REDIRECT_URL = "RedirectUrl";
    private static final String KEY_SHARE_BY_APP_CLIENT = "ShareByAppClient";
    private static final String KEY_ENABLE = "Enable";
    private static final String KEY_BYPASS_APPROVAL = "BypassApproval";

    public static void initShareSdk(Context context) {
        ShareSDK.initSDK(context, APP_KEY);
        configWechat();
        configWechatMoments();
        configQq();
        configQZone();
    }

    private static void configWeibo() {
        HashMap<String, Object> weChatMap = new HashMap<String, Object>();
        weChatMap.put(KEY_ID, "1");
        weChatMap.put(KEY_SORT_ID, "1");
        weChatMap.put(KEY_APP_ID, "YOUR_WEIBO_APP_ID");
        weChatMap.put(KEY_APP_SECRET, "YOUR_WEIBO_APP_SECRET");
        weChatMap.put(KEY_REDIRECT_URL, "http://www.baidu.com");
        weChatMap.put(KEY_SHARE_BY_APP_CLIENT, "true");
        weChatMap.put(KEY_ENABLE, "true");
    }

    private static void configWechat() {
        HashMap<String, Object> weChatMap = new HashMap<String, Object>();
        weChatMap.put(KEY_ID, "4");
        weChatMap.put(KEY_SORT_ID, "4");
        weChatMap.put(KEY_APP_ID, "YOUR_WECHAT_APP_ID");
        weChatMap.put(KEY_APP_SECRET, "YOUR_WECHAT_APP_SECRET");
        // The two WeChat platforms set BypassApproval to false and have no ShareByAppClient entry,
        // whereas QQ and QZone set ShareByAppClient to true and have no BypassApproval.
        weChatMap.put(KEY_BYPASS_APPROVAL, "false");
        weChatMap.put(KEY_ENABLE, "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, weChatMap);
    }

    private static void configWechatMoments() {
        HashMap<String, Object> weChatMap = new HashMap<String, Object>();
        weChatMap.put(KEY_ID, "5");
        weChatMap.put(KEY_SORT_ID, "5");
        // Moments uses the same app id and secret as configWechat; only Id and SortId differ.
        weChatMap.put(KEY_APP_ID, "YOUR_WECHAT_APP_ID");
        weChatMap.put(KEY_APP_SECRET, "YOUR_WECHAT_APP_SECRET");
        weChatMap.put(KEY_BYPASS_APPROVAL, "false");
        weChatMap.put(KEY_ENABLE, "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, weChatMap);
    }

    private static void configQq() {
        HashMap<String, Object> weChatMap = new HashMap<String, Object>();
        weChatMap.put(KEY_ID, "7");
        weChatMap.put(KEY_SORT_ID, "7");
        weChatMap.put(KEY_APP_ID, "YOUR_QQ_APP_ID");
        weChatMap.put(KEY_APP_SECRET, "YOUR_QQ_APP_SECRET");
        weChatMap.put(KEY_SHARE_BY_APP_CLIENT, "true");
        weChatMap.put(KEY_ENABLE, "true");
        ShareSDK.setPlatformDevInfo(QQ.NAME, weChatMap);
    }

    private static void configQZone() {
        HashMap<String, Object> weChatMap = new HashMap<String, Object>();
        weChatMap.put(KEY_ID, "3");
        weChatMap.put(KEY_SORT_ID, "3");
        // QZone reuses the QQ app id and secret, again differing only in Id and SortId.
        weChatMap.put(KEY_APP_ID, "YOUR_QQ_APP_ID");
        weChatMap.put(KEY_APP_SECRET, "YOUR_QQ_APP_SECRET");
        weChatMap.put(KEY_SHARE_BY_APP_CLIENT, "true");
        weChatMap.put(KEY_ENABLE, "true");
        ShareSDK.setPlatformDevInfo(QZone.NAME, weChatMap);
    }
}
