package me.ele.mt.grand.internal.request;

import java.util.List;

import me.ele.mt.grand.GrandModule;

public interface RequestWrapper {

    /**
     * The modules whose data goes out with this request.
     */
    List<GrandModule> filterModules(List<GrandModule> modules);
}
