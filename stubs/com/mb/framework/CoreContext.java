/*
 * Stand-in for the host's module framework: a module's tracker, router slot and the host's core
 * businesses (push, notification) that the module uses.
 */
package com.mb.framework;

import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.MBTracker;
import com.lorvonix.lib.tracker.service.pub.IPage;

public interface CoreContext {
    MBTracker tracker();

    MBPageTracker tracker(IPage page);

    ModuleRouter router();

    <T> T getCoreBiz(Class<T> apiClass);
}
