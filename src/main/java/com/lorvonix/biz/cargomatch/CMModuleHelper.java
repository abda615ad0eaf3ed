/*
 * Gives static access to the "cargomatch" module's framework services: its network client, a
 * key-value store and its tracker. Each getter looks the module up again through MBModule.of, so
 * callers get whatever the framework holds for that name at the time of the call. Two further
 * getters pass on the shared config-manager and tracking-helper singletons.
 */
package com.lorvonix.biz.cargomatch;

import com.mb.framework.MBModule;
import com.mb.lib.network.service.MBNetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.lib.storage.service.KVStorage;
import com.lorvonix.lib.tracker.service.MBTracker;

public class CMModuleHelper {

    // 模块名 cargomatch
    public static String getModuleName() {
        return "cargomatch";
    }

    // 获取模块实例
    public static MBModule getModule() {
        // Every getter below repeats this lookup inline by module name rather than calling this
        // method or caching a result.
        return MBModule.of(getModuleName());
    }

    // 获取模块的网络库实例
    public static MBNetwork getNetwork() {
        AppMethodBeat.i(231095);
        MBNetwork network = MBModule.of(getModuleName()).network();
        AppMethodBeat.o(231095);
        return network;
    }

    // 获取模块的KV存储实例
    public static KVStorage getStorage() {
        AppMethodBeat.i(231096);
        // The store name is fixed, so every caller of this method reads and writes the same named
        // store of this module.
        KVStorage storage = MBModule.of(getModuleName()).kvStorage("cm_storage");
        AppMethodBeat.o(231096);
        return storage;
    }

    // 获取模块埋点实例
    public static MBTracker getTracker() {
        AppMethodBeat.i(231097);
        MBTracker tracker = MBModule.of(getModuleName()).tracker();
        AppMethodBeat.o(231097);
        return tracker;
    }


    public static CMConfigManager getConfigHelper() {
        AppMethodBeat.i(231098);
        CMConfigManager instance = CMConfigManager.getInstance();
        AppMethodBeat.o(231098);
        return instance;
    }

    public static TrackUtils getTrackHelper() {
        AppMethodBeat.i(231099);
        TrackUtils instance = TrackUtils.getInstance();
        AppMethodBeat.o(231099);
        return instance;
    }

}
