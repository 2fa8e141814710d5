/*
 * Runs third-party login and account binding through ShareSDK Platform objects and reports each
 * outcome as a LoginRequest or BindRequest on EventBus. Login and bind calls set actionType, then
 * ask the platform for the user's profile; the answer arrives in onComplete, onError or onCancel,
 * which store profile data in PreferenceStore and pick the event kind from actionType. The request
 * type is 2 for a result, 3 for a cancel and 4 for an error. Since actionType is one field per
 * instance, the latest call decides the kind of every later callback.
 */
package me.ele.mars.manager;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import me.ele.mars.android.AppContext;
import me.ele.mars.event.BindRequest;
import me.ele.mars.event.LoginRequest;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.model.request.BindParams;
import me.ele.mars.model.request.LoginParams;

public class ThirdPartyLoginHandler implements PlatformActionListener {

    public static final int TYPE_BIND = 1;
    public static final int TYPE_LOGIN = 0;
    private int actionType = TYPE_LOGIN;

    public void loginWithWechat() {
        actionType = TYPE_LOGIN;
        authorize(new Wechat(AppContext.getInstance()));
    }

    public void loginWithQQ() {
        actionType = TYPE_LOGIN;
        authorize(new QQ(AppContext.getInstance()));
    }

    public void bindWechat() {
        actionType = TYPE_BIND;
        authorizeBind(new Wechat(AppContext.getInstance()));
    }

    public void postBindWechat() {
        postBindEvent(Wechat.NAME.toUpperCase());
    }

    public void bindQQ() {
        actionType = TYPE_BIND;
        authorizeBind(new QQ(AppContext.getInstance()));
    }

    public void postBindQQ() {
        postBindEvent(QQ.NAME.toUpperCase());
    }

    /**
     * Posts a bind event whose token and bind type are both the upper-cased platform name, with no
     * profile data, unlike postBindResult.
     */
    private void postBindEvent(String platform) {
        actionType = TYPE_BIND;
        BindRequest request = new BindRequest();
        request.setType(2);
        request.setToken(platform);
        BindParams params = new BindParams();
        params.setBindType(platform);
        request.setParams(params);
        EventBus.getDefault().post(request);
    }

    /**
     * Stored accounts of both platforms are removed first. A cached login is reused only when the
     * platform is valid, its profile is stored and it has a user id; otherwise a new profile
     * request starts.
     */
    private void authorize(Platform platform) {
        removeAccounts();
        if (platform.isValid() && isPlatformReady(platform) && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            postLoginResult(platform);
        } else {
            // The listener is set before showUser because the profile comes back only through
            // these callbacks.
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            //获取用户资料
            platform.showUser(null);
        }
    }

    /**
     * Binding skips account removal and the cache check and requests a fresh profile.
     */
    private void authorizeBind(Platform platform) {
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }


    /**
     * Ready means a profile for that platform is stored; a platform other than the two returns
     * false.
     */
    private boolean isPlatformReady(Platform platform) {
        boolean isReady = true;
        if (Wechat.NAME.equals(platform.getName())) {
            LoginParams.WeChat weChat = PreferenceStore.getLoginWeChat();
            if (weChat == null) {
                isReady = false;
            }
        } else if (QQ.NAME.equals(platform.getName())) {
            LoginParams.QQ qq = PreferenceStore.getLoginQq();
            if (qq == null) {
                isReady = false;
            }
        } else {
            isReady = false;
        }
        return isReady;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Other actions are ignored. The Wechat profile comes from the result map, where
        // String.valueOf turns a missing key into the text "null".
        if (action == Platform.ACTION_USER_INFOR) {
            LogUtils.log("map:" + res);
            if (Wechat.NAME.equals(platform.getName())) {
                LoginParams.WeChat params = new LoginParams.WeChat();
                params.setNickName(String.valueOf(res.get("nickname")));
                params.setUuId(String.valueOf(res.get("unionid")));
                params.setOpenId(String.valueOf(res.get("openid")));
                params.setWeChatLogoUrl(String.valueOf(res.get("headimgurl")));
                PreferenceStore.setLoginWeChat(params);
            } else if (QQ.NAME.equals(platform.getName())) {
                LoginParams.QQ params = new LoginParams.QQ();
                // For QQ only the avatar comes from the map; name and id are read from the
                // platform's stored account data.
                params.setNickName(platform.getDb().getUserName());
                params.setUuId(platform.getDb().getUserId());
                params.setQqLogoUrl(String.valueOf(res.get("figureurl_qq_2")));
                PreferenceStore.setLoginQq(params);
            }

            // The profile is stored before the event is posted because postLoginResult and
            // postBindResult read it back from PreferenceStore.
            if (actionType == TYPE_LOGIN) {
                postLoginResult(platform);
            } else {
                postBindResult(platform);
            }
        }
    }

    /**
     * One BindParams carries either profile, built as an inner instance of it; the token is the
     * platform name as is, while the bind type is upper-cased. An unknown platform posts empty
     * params.
     */
    private void postBindResult(Platform platform) {
        BindRequest request = new BindRequest();
        request.setType(2);
        BindParams wechat = new BindParams();
        if (Wechat.NAME.equals(platform.getName())) {
            LoginParams.WeChat params = PreferenceStore.getLoginWeChat();
            request.setToken(platform.getName());
            wechat.setBindType(Wechat.NAME.toUpperCase());
            BindParams.WeChat weChat = wechat.new WeChat();
            weChat.setUuId(params.getUuId());
            weChat.setOpenId(params.getOpenId());
            weChat.setWeChatLogoUrl(params.getWeChatLogoUrl());
            weChat.setNickName(params.getNickName());
            wechat.setWeChat(weChat);
        } else if (QQ.NAME.equals(platform.getName())) {
            LoginParams.QQ params = PreferenceStore.getLoginQq();
            request.setToken(platform.getName());
            wechat.setBindType(QQ.NAME.toUpperCase());
            BindParams.QQ qq = wechat.new QQ();
            qq.setUuId(params.getUuId());
            qq.setQQLogoUrl(params.getQqLogoUrl());
            qq.setNickName(params.getNickName());
            wechat.setQq(qq);
        }
        request.setParams(wechat);
        EventBus.getDefault().post(request);
    }

    /**
     * The account is the platform name and the platform field holds the stored profile; for any
     * other platform it stays unset.
     */
    private void postLoginResult(Platform platform) {
        LoginRequest request = new LoginRequest();
        request.setType(2);
        request.setAccount(platform.getName());
        if (Wechat.NAME.equals(platform.getName())) {
            request.setPlatform(PreferenceStore.getLoginWeChat());
        } else if (QQ.NAME.equals(platform.getName())) {
            request.setPlatform(PreferenceStore.getLoginQq());
        }
        EventBus.getDefault().post(request);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            postLoginError();
        }
        // The stack trace is printed for every action, while an event is posted only for the
        // profile request.
        throwable.printStackTrace();
    }

    private void postLoginError() {
        if (actionType == TYPE_LOGIN) {
            LoginRequest request = new LoginRequest();
            request.setType(4);
            EventBus.getDefault().post(request);
        } else {
            BindRequest request = new BindRequest();
            request.setType(4);
            EventBus.getDefault().post(request);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            postLoginCancel();
        }
    }

    /**
     * Mirrors postLoginError with type 3 instead of 4.
     */
    private void postLoginCancel() {
        if (actionType == TYPE_LOGIN) {
            LoginRequest request = new LoginRequest();
            request.setType(3);
            EventBus.getDefault().post(request);
        } else {
            BindRequest request = new BindRequest();
            request.setType(3);
            EventBus.getDefault().post(request);
        }
    }

    /**
     * Clears stored authorization for both platforms whichever one is in use; authorize calls it
     * before each login attempt.
     */
    public void removeAccounts() {
        Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
        wxPlatform.removeAccount();
        Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
        qqPlatform.removeAccount();
    }
}
