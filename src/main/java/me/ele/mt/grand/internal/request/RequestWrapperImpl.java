/*
 * Filters modules for one okhttp request, held from construction; filterModules builds a new list
 * in the input's order and leaves the input untouched.
 */
package me.ele.mt.grand.internal.request;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.RequestInterceptor;

import okhttp3.Request;

/**
 * Keeps the enabled modules that have no interceptor or whose interceptor takes this request.
 */
public class RequestWrapperImpl implements RequestWrapper {

    private final Request request;

    public RequestWrapperImpl(Request request) {
        this.request = request;
    }

    @Override
    public List<GrandModule> filterModules(List<GrandModule> modules) {
        // Sized to the input, the most the result can hold.
        List<GrandModule> result = new ArrayList<>(modules.size());
        for (GrandModule module : modules) {
            RequestInterceptor interceptor = module.getInterceptor();
            // The && short-circuits, so shouldIntercept is never called for a disabled module.
            if (module.isEnabled() && (interceptor == null || interceptor.shouldIntercept(request))) {
                result.add(module);
            }
        }
        return result;
    }
}
