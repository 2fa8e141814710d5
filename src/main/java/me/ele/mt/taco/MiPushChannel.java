package me.ele.mt.taco;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;
import me.ele.mt.taco.util.LogUtils;
import me.ele.mt.taco.util.MetaDataReader;

/**
 * Xiaomi push channel with one shared instance. attach registers with the app id and key from
 * metadata, start and stop resume or pause push, and bindAlias2 sets an alias, all through
 * MiPushClient.
 */
public class MiPushChannel extends PushChannel {
    private static final String TAG = "MiPush";
    private static final MiPushChannel INSTANCE = new MiPushChannel();

    public static MiPushChannel getInstance() {
        return INSTANCE;
    }

    private MiPushChannel() {
    }

    @Override
    public void attach(Context context, PushManager2 pushManager2) {
        super.attach(context, pushManager2);

        try {
            // Registration happens once, in attach, so start and stop only resume or pause it. Any
            // failure is logged and not rethrown, so attach still completes.
            MiPushClient.registerPush(context, MetaDataReader.getMetaData("MIPUSH_APPID"), MetaDataReader
                    .getMetaData("MIPUSH_APPKEY"));
        } catch (Exception e) {
            LogUtils.logThrowable(TAG, "init mipush failed", e);
        }
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getName() {
        return "mipush";
    }

    @Override
    public String getDisplayName() {
        return "2.2.21";
    }

    @Override
    public void start(Context context) {
        // No category is passed to either resumePush or pausePush.
        MiPushClient.resumePush(context, null);
    }

    @Override
    public void stop(Context context) {
        MiPushClient.pausePush(context, null);
    }

    @Override
    public void bindAlias2(Context context, String alias) {
        MiPushClient.setAlias(context, alias, null);
    }
}
