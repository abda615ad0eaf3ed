package com.lorvonix.lib.rnservice.impl;

import android.content.Context;
import android.util.Log;

import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.RNDownGradeListener;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;
import com.lorvonix.lib.rnservice.model.IDialogUnRegistryInfo;
import com.lorvonix.lib.rnservice.model.IRNView;
import com.lorvonix.lib.rnservice.model.RNPageInfo;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the host's React Native engine (the engine is not rebuilt): no RN page runs, so
 * the top page info names no RN page and there is no RN view, and events are logged. It keeps the union dialogs registered
 * by URL, and the bundles that the host downgrades to native pages, telling their listeners.
 */
public class HostRNService implements IRNService {
    private final Map<String, IDialogRegistryInfo> unionDialogs = new ConcurrentHashMap<>();
    private final Map<String, RNDownGradeListener> downGradeListeners = new ConcurrentHashMap<>();
    private final Set<String> downgraded = ConcurrentHashMap.newKeySet();

    @Override
    public void sendEventToContainer(ReactNativeEvent event) {
        Log.i("HostRNService", "event " + event);
    }

    @Override
    public void registerUnionDialog(IDialogRegistryInfo info) {
        unionDialogs.put(info.url(), info);
    }

    @Override
    public void unregisterUnionDialog(IDialogUnRegistryInfo info) {
        unionDialogs.remove(info.url());
    }

    public IDialogRegistryInfo getUnionDialog(String url) {
        return unionDialogs.get(url);
    }

    @Override
    public RNPageInfo getTopPageInfo() {
        return new RNPageInfo();
    }

    @Override
    public IRNView getRNView(Context context) {
        return null;
    }

    @Override
    public boolean needDownGrade(String bundleName) {
        return downgraded.contains(bundleName);
    }

    @Override
    public void registerDownGrade(String bundleName, RNDownGradeListener listener) {
        downGradeListeners.put(bundleName, listener);
    }

    /** The host downgrades a bundle to its native pages. */
    public void downGrade(String bundleName) {
        downgraded.add(bundleName);
        RNDownGradeListener listener = downGradeListeners.get(bundleName);
        if (listener != null) {
            listener.onDownGrade(bundleName);
        }
    }
}
