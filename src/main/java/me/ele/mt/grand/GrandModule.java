package me.ele.mt.grand;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A module that rides on the gateway header: its category's data goes out with each request made
 * through a Grand client, and the gateway's answer for its name comes back into the category.
 * Modules that supply a RequestInterceptor get a category backed by it.
 */
public abstract class GrandModule {

    private final ModuleCategory interceptorCategory = new ModuleCategory() {
        @Override
        public Object getData() {
            RequestInterceptor interceptor = getInterceptor();
            return interceptor == null ? null : interceptor.getContent();
        }

        @Override
        public void setData(String data) {
            RequestInterceptor interceptor = getInterceptor();
            if (interceptor != null) {
                interceptor.onResult(data);
            }
        }
    };

    /**
     * Called once when the module is registered with GrandClient.
     */
    public abstract void onGrandInit(@NonNull GrandContext grand);

    @NonNull
    public abstract String getName();

    @NonNull
    public abstract String getVersion();

    @NonNull
    public abstract Context getContext();

    public RequestInterceptor getInterceptor() {
        return null;
    }

    @NonNull
    public ModuleCategory getCategory() {
        return interceptorCategory;
    }

    public boolean isEnabled() {
        return true;
    }
}
