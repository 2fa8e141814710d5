/*
 * Drives the Meizu push SDK as a single shared PushChannel. attach stores the context and reads
 * the app id and key from metadata. start either reuses a push id the SDK already holds or
 * registers for a new one. onPushIdReceived later records that id, reports it, turns push on and
 * subscribes any alias that was saved earlier. stop and bindAlias2 act on the SDK only once pushId
 * is non-null.
 */
package me.ele.mt.taco;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.base.Logger;

import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;
import me.ele.mt.taco.util.LogUtils;
import me.ele.mt.taco.util.MetaDataReader;

public class MeizuPush extends PushChannel {
    private static final String APP_ID_KEY = "MEIZU_APP_ID";
    private static final String APP_KEY_KEY = "MEIZU_APP_KEY";
    private static MeizuPush INSTANCE = new MeizuPush();

    public static MeizuPush getInstance() {
        return INSTANCE;
    }

    private Context context;
    private String alias;
    private String appId;
    private String appKey;
    private String pushId;

    private MeizuPush() {
    }

    @Override
    public void attach(Context context, PushManager2 pushManager2) {
        super.attach(context, pushManager2);
        // Turns on SDK debug logging on every attach, regardless of DebugFlags.
        Logger.get().setDebugMode(true);
        this.context = context;
        this.appId = MetaDataReader.getMetaData(APP_ID_KEY);
        this.appKey = MetaDataReader.getMetaData(APP_KEY_KEY);
    }

    @Override
    public String getName() {
        return "meizu";
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public String getDisplayName() {
        return "3.3.170601-SNAPSHOT";
    }

    @Override
    public void start(Context context) {
        // When this is null, register() is called and pushId stays null until onPushIdReceived
        // sets it.
        String oldPushId = PushManager.getPushId(context);
        if (oldPushId == null) {
            PushManager.register(context, appId, appKey);
        } else {
            onClientId(oldPushId);
            this.pushId = oldPushId;
            PushManager.switchPush(context, appId, appKey, oldPushId, true);
        }
    }

    @Override
    public void stop(Context context) {
        // Before any id is known there is nothing to switch off, so the call is skipped.
        if (pushId != null) {
            PushManager.switchPush(context, appId, appKey, pushId, false);
        }
    }

    @Override
    public void bindAlias2(Context context, String alias) {
        // The alias is kept even without an id, so onPushIdReceived can subscribe it later.
        this.alias = alias;
        if (pushId != null) {
            PushManager.subScribeAlias(context, appId, appKey, pushId, alias);
        }
    }

    /**
     * The id is stored even when it is empty; an empty or null id skips the reporting. An empty
     * string still counts as non-null for stop() and bindAlias2.
     */
    public void onPushIdReceived(String pushId) {
        this.pushId = pushId;
        LogUtils.logError("MeizuPush", "onPushId: " + pushId);

        if (!TextUtils.isEmpty(pushId)) {
            onClientId(pushId);
            PushManager.switchPush(context, appId, appKey, pushId, true);
            if (alias != null) {
                PushManager.subScribeAlias(context, appId, appKey, pushId, alias);
            }
        }
    }
}
