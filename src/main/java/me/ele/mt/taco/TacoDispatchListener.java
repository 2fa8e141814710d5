package me.ele.mt.taco;

import android.support.annotation.NonNull;

/**
 * One step of the message dispatch chain. A listener looks at {@link Chain#request()} and calls
 * {@link Chain#proceed()} to hand the message on; not calling it stops the message here.
 */
public interface TacoDispatchListener {

    void onDispatch(Chain chain);

    interface Chain {
        @NonNull
        PushMessage request();

        void proceed();
    }
}
