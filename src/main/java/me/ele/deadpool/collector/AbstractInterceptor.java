/*
 * Base class for interceptors that add keyed values to the shared state map. On the first
 * intercept the registry runs setup once with the application Context. After that, each call runs
 * process and then writes every registered provider's value into the returned map, overwriting
 * keys that are already there. Provider results are cached, so later calls reuse the first
 * successful value.
 */
package me.ele.deadpool.collector;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.ele.log.Logger2;
import me.ele.deadpool.StringDecoder;

public abstract class AbstractInterceptor implements Interceptor2 {

    private Registry registry = new Registry();

    @Override
    public final Map<String, Object> intercept(Map<String, Object> state, Context context) {
        // setup runs only on the first call; the Context from later calls is not used for
        // registration.
        registry.init(this, context.getApplicationContext());
        state = process(state, context);
        try {
            // fill writes into whatever process returned, so process must return a non-null map.
            registry.fill(state);
        } catch (Exception e) {
            // Runtime exceptions propagate to the caller. Checked exceptions are logged, and the
            // map is returned with whatever entries were already written; HashMap order decides
            // which those are.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            Logger2.error(StringDecoder.decode(""), getClass().getSimpleName(), e);
        }
        return state;
    }

    public Map<String, Object> process(Map<String, Object> state, Context context) {
        return state;
    }

    protected abstract void setup(AbstractInterceptor.Registry registry, Context context);

    public static class Registry {
        private Map<String, Callable<Object>> providers = new HashMap<>();

        private boolean initialized = false;

        /**
         * This sentinel marks "not yet called" separately from a provider that returned null, so
         * null results are cached too.
         */
        private static Object UNSET = new Object();

        /**
         * Registering the same key again replaces the earlier provider.
         */
        public void register(final String key, final Callable<Object> provider) {
            // the provider is called at most once; its result is reused afterwards
            providers.put(key, new Callable<Object>() {
                private Object cached = UNSET;

                @Override
                public Object call() throws Exception {
                    // If provider.call throws, cached stays UNSET and the next call tries again.
                    if (cached == UNSET) {
                        cached = provider.call();
                    }
                    return cached;
                }
            });
        }

        private void init(AbstractInterceptor interceptor, Context context) {
            if (!initialized) {
                initialized = true;
                interceptor.setup(this, context);
            }
        }

        private void fill(Map<String, Object> target) throws Exception {
            for (Map.Entry<String, Callable<Object>> entry :
                    providers.entrySet()) {
                target.put(entry.getKey(), entry.getValue().call());
            }
        }
    }
}
