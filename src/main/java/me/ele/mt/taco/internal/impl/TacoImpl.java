/*
 * Wires an ITaco client together: create builds the request interactor, local token cache, message
 * dispatcher, client state, a push manager for the chosen channel and the socket client, and links
 * them. Messages from push or socket are wrapped in BaseMessage and handed to the dispatcher.
 * reset obtains a token from the cache or the server, and the resulting listener feeds
 * ClientState.onSignUpSuccess, which connects the channel and starts the socket. Socket events and
 * completed requests call scheduleStart, which reruns start on the main thread.
 */
package me.ele.mt.taco.internal.impl;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import me.ele.foundation.DeviceInfo;
import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.GetuiPushChannel;
import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.PushSubscriber;
import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.internal.SettingsNotifier;
import me.ele.mt.taco.internal.TacoConnector;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.cache.LocalCache;
import me.ele.mt.taco.internal.data.model.AuthToken;
import me.ele.mt.taco.internal.interactor.HttpInteractor;
import me.ele.mt.taco.internal.interactor.TacoRequestInteractor;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.internal.message.MessageDispatcher;
import me.ele.mt.taco.internal.subscription.TopicSubscription;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;
import me.ele.mt.taco.util.LogUtils;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.TacoListener;
import me.ele.sdk.taco.TacoSocketClient;

import payload.Payload;

/**
 * Also serves as the interactor's callback factory, turning TacoCallback objects into connection
 * listeners through wrap and unwrap.
 */
public class TacoImpl implements ITaco, TacoConnector.CallbackFactory {

    private static final String TAG = "TacoImpl";
    private final TacoConnector channelManager;
    private final MessageDispatcher messageHub;
    private final PushManager2 pushClient;
    private final ClientState state;
    private final LocalCache tokenStore;
    private Logger2 logger = TacoLogger.getLogger(TAG);
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private TacoImpl(TacoConnector channelManager,
                     MessageDispatcher messageHub,
                     PushManager2 pushClient,
                     ClientState state,
                     LocalCache tokenStore) {
        this.channelManager = channelManager;
        this.messageHub = messageHub;
        this.pushClient = pushClient;
        this.state = state;
        this.tokenStore = tokenStore;
    }

    /**
     * Builds each collaborator and links them; a token is requested only later, by reset, start or
     * setEnv.
     */
    public static TacoImpl create(Application application,
                                  String appKey,
                                  String appSecret,
                                  PushChannel defaultChannel) {
        final TacoRequestInteractor channelManager = new TacoRequestInteractor(
                new HttpInteractor(application, appKey, appSecret),
                application);
        final LocalCache tokenStore = new LocalCache(application, appKey);
        final MessageDispatcher messageHub = MessageDispatcher.getInstance(application, tokenStore);
        final ClientState state = new ClientState(channelManager, tokenStore, appKey, appSecret);
        // Records the default channel early; no connection is attempted yet because the state
        // holds no token.
        state.onChannelSelected(defaultChannel);
        //noinspection ConstantConditions
        final TacoImpl taco = new TacoImpl(channelManager, messageHub, new PushManager2(application, defaultChannel) {
            @Override
            public void onMessageDelivered(boolean isNotification,
                                           PushChannel pushChannel,
                                           String msgId,
                                           String customContent,
                                           byte[] extras) {
                messageHub.dispatch(new BaseMessage(msgId, isNotification, pushChannel.getName(),
                        customContent, extras, false));
            }

            @Override
            public void onClientIdReceived(PushChannel pushChannel, String clientId) {
                state.selectChannel(pushChannel, clientId);
            }

            @Override
            public void onChannelRegistered(PushChannel pushChannel) {
                super.onChannelRegistered(pushChannel);
                // After registration the client switches to the Getui channel and records it,
                // which clears the stored client id until Getui reports a new one.
                setChannel(GetuiPushChannel.getInstance());
                state.onChannelSelected(GetuiPushChannel.getInstance());
            }

            @Override
            public void onMessageId(String messageId) {
                super.onMessageId(messageId);
                TacoSocketClient.getInstance().sendData(messageId);
            }
        }, state, tokenStore);
        // The state reports every request through this adapter; with no inner callback, onComplete
        // only schedules a restart and onError only logs.
        state.setListener(taco.unwrap(null));
        // Socket payloads are dispatched like push messages under the channel name taco-socket,
        // with a route taken from the payload meta; any socket event restarts the client on the
        // main thread.
        TacoSocketClient.getInstance().init(true, application, new TacoListener() {
            @Override
            public void onPayload(String msgId, boolean isSilent, String topic, byte[] data, Payload.Meta meta) {
                messageHub.dispatch(new BaseMessage(msgId,
                        isSilent,
                        "taco-socket",
                        topic,
                        data,
                        BaseMessage.Route.fromMeta(meta),
                        false));
            }

            @Override
            public void onEvent(String event) {
                taco.scheduleStart();
            }
        });

        // Stores the key and secret, then registers the request interactor, cache and state so
        // they receive later changes made through setEnv.
        SettingsNotifier.setKeyAndValue(appKey, appSecret);
        SettingsNotifier.addListener(channelManager);
        SettingsNotifier.addListener(tokenStore);
        SettingsNotifier.addListener(state);

        channelManager.setCallbackFactory(taco);
        return taco;
    }

    /**
     * Restarts push, empties the in-memory token, then reuses the cached login or asks the server.
     * With a cache entry, its userId field goes to the listener as the token with isFromServer
     * false, so no new snapshot is written; without one, channelManager.start reports to the same
     * listener.
     */
    @Override
    public ITaco reset() {
        pushClient.start();
        final TacoConnector.ConnectionListener listener = wrap(null);
        state.clearToken();
        final AuthToken token = tokenStore.load();
        if (token != null) {
            // updateToken compares the cached token field with the current device id and replaces
            // it when they differ; only then is the pair subscribed again, and the updated entry
            // is saved when that request starts.
            final boolean isUserIdChanged = token.updateToken(DeviceInfo.deviceId());
            if (isUserIdChanged) {
                channelManager.subscribe(token.token, token.userId, new TacoCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        tokenStore.saveSnapshot(token);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
            listener.onResult(token.userId, false);
        } else {
            channelManager.start(listener);
        }
        return this;
    }

    @Override
    public ITaco setAlias(String alias) {
        // An empty alias is rejected; otherwise the state stores it and, if a token is held, sends
        // it with unsubscribe.
        if (TextUtils.isEmpty(alias)) {
            throw new IllegalArgumentException();
        }
        state.updateDeviceId(alias);
        return this;
    }

    @Override
    public ITaco setCallback(TacoCallback callback) {
        if (callback == null) {
            throw new NullPointerException();
        }
        // A null callback is rejected before the state re-registers with it.
        state.refreshToken(callback);
        return this;
    }

    @Override
    public ITaco addDispatchListener(TacoDispatchListener options) {
        if (options == null) {
            throw new NullPointerException();
        }
        messageHub.addListener(options);
        return this;
    }

    @Override
    public PushSubscriber getPushSubscriber() {
        // A new subscriber on each call; it joins the dispatcher only when one of its subscribe
        // methods runs.
        return new TopicSubscription(messageHub);
    }

    @Override
    public ITaco setMessageCallback(MessageCallback dispatchListener) {
        if (dispatchListener == null) {
            throw new NullPointerException();
        }
        messageHub.setListener(dispatchListener);
        return this;
    }

    @Override
    public ITaco setShard(ShardType type, String value) {
        if (type == null || value == null) {
            throw new NullPointerException();
        }
        // Saved so later socket starts reuse it, and sent now for the running socket.
        tokenStore.saveSharding(type.getType(), value);
        TacoSocketClient.getInstance().send(type.getType(), value);
        return this;
    }

    public void scheduleStart() {
        // Posting moves start onto the main thread, outside the socket event or finished request
        // that asked for it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    @Override
    public ITaco start() {
        // Stops the socket and calls clear2 on the cache before following the same path as reset.
        TacoSocketClient.getInstance().stop2();
        tokenStore.clear2();
        return reset();
    }

    @Override
    public ITaco setEnv(TacoEnv env, String appKey, String appSecret) {
        boolean valueChanged = SettingsNotifier.setKeyAndValue(appKey, appSecret);
        // The non-short-circuit | makes setEnv run even when the key already changed. Example:
        // same key and secret (false) with a new env (true) gives start; neither changed gives
        // reset only.
        valueChanged = TacoEnv.setEnv(env) | valueChanged;
        if (valueChanged) {
            return start();
        }
        return reset();
    }

    @Override
    public ITaco stop() {
        pushClient.stop();
        TacoSocketClient.getInstance().stop2();
        return this;
    }

    @Override
    public TacoConnector.ConnectionListener wrap(@Nullable final TacoCallback callback) {
        return new TacoConnector.ConnectionListener() {
            @Override
            public void onResult(@NonNull String token, boolean isFromServer) {
                // Calls the inner onStart first, then hands the token to the state and sets it as
                // the push alias.
                if (callback != null) {
                    callback.onStart();
                }
                logger.debug("token : " + token + " success : isFromServer " + isFromServer);
                state.onSignUpSuccess(token, isFromServer);
                pushClient.setAlias(token);
            }

            @Override
            public void onError(@NonNull TacoException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                logger.debug("sign up failed", e);
            }
        };
    }

    @Override
    public TacoCallback unwrap(@Nullable final TacoCallback callback) {
        return new TacoCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
                // Every completed request restarts the client through scheduleStart, after the
                // inner callback runs.
                scheduleStart();
            }

            @Override
            public void onError(TacoException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                LogUtils.logThrowable(TAG, "", e);
            }
        };
    }

    /**
     * Shared connection state: token, alias (deviceId), chosen channel and its client id; token,
     * alias and channel changes run synchronized on this object.
     */
    private static class ClientState implements SettingsNotifier.Listener {

        private final TacoConnector channelManager;
        private String deviceId;
        /**
         * Null before the first login and empty after clearToken; connectIfReady treats both as no
         * token.
         */
        private String token;
        /**
         * Empty means no client id yet; it is passed to connect as null.
         */
        private String channelId;
        private final LocalCache tokenStore;

        private ITaco.TacoCallback listener;

        private String appKey;
        private String appSecret;

        private PushChannel pushChannel;

        public ClientState(TacoConnector channelManager,
                           LocalCache tokenStore,
                           String appKey,
                           String appSecret) {
            this.channelManager = channelManager;
            this.tokenStore = tokenStore;
            this.appKey = appKey;
            this.appSecret = appSecret;
            this.deviceId = tokenStore.getAlias();
        }

        public void setListener(ITaco.TacoCallback taco) {
            this.listener = taco;
        }

        public synchronized void clearToken() {
            token = "";
        }

        public synchronized void onSignUpSuccess(String token, boolean isRemoteToken) {
            if (isRemoteToken) {
                // Only server tokens are cached. Arguments are positional: the received token
                // fills the userId field and the device id fills the token field, which is why
                // reset later reads userId back as the token.
                tokenStore.saveSnapshot(new AuthToken(appKey, token, DeviceInfo.deviceId()));
            }
            this.token = token;

            // After storing the token: send the alias through unsubscribe if set, connect if a
            // channel is known, send the token with a fixed version string, then start the socket
            // with the current env address, a release flag, key, secret, token and the cached
            // shard pair.
            if (!TextUtils.isEmpty(deviceId)) {
                channelManager.unsubscribe(token, deviceId, listener);
            }

            connectIfReady();

            channelManager.send(token, "1.3.1", listener);
            TacoSocketClient.getInstance().start2(
                    TacoEnv.current().getSocketAddr(),
                    TacoEnv.current() == TacoEnv.RELEASE,
                    appKey,
                    appSecret,
                    token,
                    tokenStore.getShardingKey(),
                    tokenStore.getShardingVal());
        }

        private void connectIfReady() {
            // Needs both a token and a channel; onSignUpSuccess, selectChannel and
            // onChannelSelected all call it, so whichever of token or channel arrives last
            // triggers the connect. Callers already hold the lock.
            if (!TextUtils.isEmpty(token) && pushChannel != null) {
                channelManager.connect(token,
                        pushChannel.getPriority(),
                        TextUtils.isEmpty(channelId) ? null : channelId,
                        listener);
            }
        }

        public synchronized void updateDeviceId(String alias) {
            deviceId = alias;
            tokenStore.setAlias(alias);
            if (!TextUtils.isEmpty(token)) {
                channelManager.unsubscribe(token, alias, listener);
            }
        }

        public synchronized void selectChannel(@NonNull PushChannel pushChannel,
                                               @NonNull String clientId) {
            // A client id is accepted only when no channel is set or it comes from the current
            // one. Example: after the switch to Getui, a later id from another channel is ignored.
            if (this.pushChannel == null || this.pushChannel == pushChannel) {
                this.pushChannel = pushChannel;
                channelId = clientId;
                connectIfReady();
            }
        }

        public synchronized void onChannelSelected(PushChannel aDefault) {
            LogUtils.logInfo(TAG, "Selected channel: " + aDefault.getName());
            pushChannel = aDefault;
            // Clears the previous channel's client id, so the next connect sends null until
            // selectChannel supplies one.
            channelId = "";
            connectIfReady();
        }

        public synchronized void refreshToken(ITaco.TacoCallback callback) {
            deviceId = "";
            tokenStore.setAlias((String) null);
            // Drops the alias first, then prefers the in-memory token, else the cached userId;
            // with neither, onStart is called without any request.
            String userId = token;
            if (TextUtils.isEmpty(token)) {
                AuthToken stored = tokenStore.load();
                if (stored != null) {
                    userId = stored.userId;
                }
            }
            if (!TextUtils.isEmpty(userId)) {
                channelManager.register(userId, callback);
            } else {
                callback.onStart();
            }
        }

        @Override
        public void onChanged(@NonNull String appKey, @NonNull String appSecret) {
            // Later snapshots and socket starts use the new key and secret.
            this.appKey = appKey;
            this.appSecret = appSecret;
        }
    }

}
