/*
 * Contract for the connection layer: start it with a listener that hears connection results and
 * errors, then call connect, subscribe, unsubscribe, send and register, each taking a public
 * callback and returning a Completion. Because it extends the SettingsNotifier listener, an
 * implementation also receives key/value changes.
 */
package me.ele.mt.taco.internal;

import android.support.annotation.NonNull;

import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.TacoException;

public interface TacoConnector extends SettingsNotifier.Listener {

    interface Completion {
        void onComplete();
    }

    interface ConnectionListener {
        void onResult(@NonNull String alias, boolean success);
        void onError(@NonNull TacoException e);
    }

    /**
     * wrap adapts a public callback into a ConnectionListener; unwrap maps a public callback to
     * another of the same type.
     */
    interface CallbackFactory {
        ConnectionListener wrap(ITaco.TacoCallback callback);
        ITaco.TacoCallback unwrap(ITaco.TacoCallback callback);
    }

    Completion start(ConnectionListener listener);

    Completion connect(String appKey, int connectionType, String socketAlias, ITaco.TacoCallback callback);

    Completion subscribe(String topic, String securityToken, ITaco.TacoCallback callback);

    Completion unsubscribe(String topic, String securityToken, ITaco.TacoCallback callback);

    Completion send(String topic, String message, ITaco.TacoCallback callback);

    Completion register(String token, ITaco.TacoCallback callback);
}
