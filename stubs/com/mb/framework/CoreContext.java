/*
 * Stand-in for the host's module framework: a module's tracker, network, key-value stores, router slot and the host's core
 * businesses (push, notification) that the module uses.
 */
package com.mb.framework;

import com.lorvonix.lib.storage.service.KVStorage;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.MBTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.mb.lib.network.service.MBNetwork;

public interface CoreContext {
    MBTracker tracker();

    MBPageTracker tracker(IPage page);

    MBNetwork network();

    KVStorage kvStorage(String storageName);

    ModuleRouter router();

    <T> T getCoreBiz(Class<T> apiClass);
}
