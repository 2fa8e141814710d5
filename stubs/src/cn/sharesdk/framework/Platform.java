// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform), which no registry serves.
// No WeChat or QQ client is reached. showUser authorises a stand-in account of the platform at once
// (its account is stored in the platform's PlatformDb, shared by every instance of the same name) and
// hands the listener, on the calling thread, the profile fields the platform's real reply carries
// (WeChat: openid, unionid, nickname, headimgurl; QQ: figureurl_qq_2, with id and name in the db).
// removeAccount forgets the stand-in account again.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private static final Map<String, PlatformDb> dbs = new HashMap<String, PlatformDb>();

    private final String name;
    private PlatformActionListener listener;
    boolean ssoDisabled;

    protected Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        synchronized (dbs) {
            PlatformDb db = dbs.get(name);
            if (db == null) {
                db = new PlatformDb();
                dbs.put(name, db);
            }
            return db;
        }
    }

    public boolean isValid() {
        return getDb().getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void showUser(String account) {
        String id = "stand-in-" + name.toLowerCase();
        PlatformDb db = getDb();
        db.userId = id;
        db.userName = "Stand-in " + name + " user";
        HashMap<String, Object> res = new HashMap<String, Object>();
        if ("Wechat".equals(name)) {
            res.put("openid", id + "-openid");
            res.put("unionid", id);
            res.put("nickname", db.userName);
            res.put("headimgurl", "");
        } else {
            res.put("nickname", db.userName);
            res.put("figureurl_qq_2", "");
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    public void removeAccount() {
        PlatformDb db = getDb();
        db.userId = null;
        db.userName = null;
    }
}
