/*
 * Stand-in for the host's module framework: one context per module name, with the module's
 * tracker, network, key-value stores, router slot and the host's core businesses (which the host
 * registers in ApiManager).
 */
package com.mb.framework;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.storage.service.KVStorage;
import com.lorvonix.lib.storage.sharedpreference.PreferenceStorage;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.MBTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.mb.lib.network.service.MBNetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MBModule implements CoreContext {
    private static final Map<String, MBModule> MODULES = new ConcurrentHashMap<>();

    private final String name;
    private final MBTracker tracker;
    private final MBNetwork network = new MBNetwork();
    private final Map<String, KVStorage> storages = new ConcurrentHashMap<>();

    private MBModule(String name) {
        this.name = name;
        this.tracker = MBTracker.create(TrackerModuleInfo.create(name));
    }

    public static MBModule of(String name) {
        return MODULES.computeIfAbsent(name, MBModule::new);
    }

    /** The module of a tracked page. */
    public static MBModule of(IPage page) {
        return of(page.getModuleInfo().getModuleName());
    }

    @Override
    public MBTracker tracker() {
        return tracker;
    }

    @Override
    public MBPageTracker tracker(IPage page) {
        return new MBPageTracker(page);
    }

    @Override
    public MBNetwork network() {
        return network;
    }

    /** The module's store of that name, kept in the app's preferences "<module>.<name>". */
    @Override
    public KVStorage kvStorage(String storageName) {
        return storages.computeIfAbsent(storageName, key -> new PreferenceStorage(ContextUtil.get(), name + "." + key));
    }

    @Override
    public ModuleRouter router() {
        return ModuleRouter.of(name);
    }

    @Override
    public <T> T getCoreBiz(Class<T> apiClass) {
        return ApiManager.getImpl(apiClass);
    }
}
