/*
 * Runs interceptors in insertion order, feeding each one's returned map into the next. add changes
 * this chain and returns it for chaining. append builds a new chain and leaves this one untouched.
 */
package me.ele.deadpool.collector;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import me.ele.log.Logger2;
import me.ele.deadpool.StringDecoder;

public class InterceptorChain implements Interceptor2 {
    private ArrayList<Interceptor2> interceptors = new ArrayList<>();

    public InterceptorChain add(Interceptor2 interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
            return this;
        }
        // A null interceptor is rejected here rather than failing later inside intercept.
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * Each call copies the current list, so chains built from the same base do not share later
     * additions.
     */
    public InterceptorChain append(Interceptor2... others) {
        InterceptorChain chain = new InterceptorChain();
        chain.interceptors.ensureCapacity(interceptors.size() + others.length);
        chain.interceptors.addAll(interceptors);
        chain.interceptors.addAll(Arrays.asList(others));
        return chain;
    }

    @Override
    public Map<String, Object> intercept(Map<String, Object> state, Context context) {
        for (Interceptor2 interceptor : interceptors) {
            try {
                // If an interceptor throws, state keeps its previous value, the error is logged,
                // and the loop goes on with the next interceptor.
                state = interceptor.intercept(state, context);
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(""), "", e);
            }
        }
        return state;
    }
}
