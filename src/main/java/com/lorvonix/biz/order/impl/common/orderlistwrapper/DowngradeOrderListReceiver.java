/*
 * Receives a broadcast that carries a bundle name in its "bundleName" extra, logs it to the
 * monitor, and calls the one listener registered for that name. Listeners live in a static map
 * shared by all receiver instances and are added and removed through the static methods. A
 * listener is only called if it was registered before the broadcast arrives.
 */
package com.lorvonix.biz.order.impl.common.orderlistwrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 降级广播接收器
 */
public class DowngradeOrderListReceiver extends BroadcastReceiver {

    /**
     * Holds at most one listener per bundle name, and adding again under the same name replaces
     * the earlier listener. The initial capacity is 4.
     */
    private static Map<String, IDowngradeListener> sDowngradeListenerMap = new HashMap<>(4);

    @Override
    public void onReceive(Context context, Intent intent) {
        String bundleName = intent.getStringExtra("bundleName");
        YmmLogger.monitorLog()
                .model("rn")
                .scenario("rn_downgrade_receiver")
                .param("module", bundleName)
                .info()
                .enqueue();
        notifyListener(bundleName);
    }

    private void notifyListener(String bundleName) {
        // A null or empty name reaches no listener, which matches addListener, since it never
        // stores such keys.
        if (sDowngradeListenerMap == null || TextUtils.isEmpty(bundleName)) {
            return;
        }
        for (Map.Entry<String, IDowngradeListener> entry : sDowngradeListenerMap.entrySet()) {
            if (bundleName.equals(entry.getKey())) {
                IDowngradeListener iDowngradeListener = entry.getValue();
                if (iDowngradeListener != null) {
                    iDowngradeListener.onDownGrade(bundleName);
                }
                // Map keys are unique, so the first match is the only one and the loop stops
                // there.
                break;
            }
        }
    }

    /**
     * 添加降级监听
     *
     * @param bundleName       降级的bundleName
     * @param downgradeListener 监听器
     */
    public static void addListener(String bundleName, IDowngradeListener downgradeListener) {
        if (downgradeListener == null || TextUtils.isEmpty(bundleName)) {
            return;
        }
        sDowngradeListenerMap.put(bundleName, downgradeListener);
    }

    public static void removeListener(String bundleName, IDowngradeListener downgradeListener) {
        if (downgradeListener == null || TextUtils.isEmpty(bundleName)) {
            return;
        }
        // Removal goes by bundle name and listener. The entry is dropped only when the listener
        // registered under that name is the given one.
        if (sDowngradeListenerMap.get(bundleName) == downgradeListener) {
            sDowngradeListenerMap.remove(bundleName);
        }
    }


    public interface IDowngradeListener {
        /**
         * @param bundleName 降级的bundle 名称
         */
        void onDownGrade(String bundleName);
    }

}
