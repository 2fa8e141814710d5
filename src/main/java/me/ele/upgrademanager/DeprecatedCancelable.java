/*
 * Wraps another Cancelable and forwards both the cancelled check and cancel calls to it, so the
 * flag overload acts exactly like the plain cancel.
 */
package me.ele.upgrademanager;

import me.ele.upgrademanager.download.Cancelable;

/**
 * Deprecated Cancelable, prevent to use
 */
@Deprecated
public class DeprecatedCancelable implements Cancelable {

    public DeprecatedCancelable(Cancelable delegate) {
        this.delegate = delegate;
    }

    private Cancelable delegate;

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    public void cancel(boolean flag) {
        // the flag is ignored
        cancel();
    }
}
