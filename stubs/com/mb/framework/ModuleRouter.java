/*
 * Stand-in for the host framework's module router slot: the router that a module hands its URIs to
 * (MBModule.of(name).router().delegateTo(router)). XRouter looks the module up by the URI's host.
 */
package com.mb.framework;

import com.lorvonix.lib.xavier.Router;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleRouter {
    private static final Map<String, ModuleRouter> MODULES = new ConcurrentHashMap<>();

    private volatile Router delegate;

    private ModuleRouter() {
    }

    public static ModuleRouter of(String module) {
        return MODULES.computeIfAbsent(module, name -> new ModuleRouter());
    }

    public void delegateTo(Router router) {
        delegate = router;
    }

    public Router getDelegate() {
        return delegate;
    }
}
