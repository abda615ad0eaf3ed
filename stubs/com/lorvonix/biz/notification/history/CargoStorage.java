/*
 * Stand-in for the host app's notification module: the cargo ids of the notification history.
 */
package com.lorvonix.biz.notification.history;

import android.content.Context;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CargoStorage {
    public static final CargoStorage INSTANCE = new CargoStorage();

    private static final String PREFS = "notification_history_cargo";
    private static final long HOUR_MILLIS = 60L * 60 * 1000;

    private CargoStorage() {
    }

    /** The ids of the cargo that the host notified of within the last hours, newest first. */
    public List<Long> getListByDeadTime(int hours) {
        long deadTime = System.currentTimeMillis() - hours * HOUR_MILLIS;
        Map<String, ?> all = ContextUtil.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
        List<Map.Entry<String, ?>> entries = new ArrayList<>(all.entrySet());
        entries.sort((a, b) -> Long.compare((Long) b.getValue(), (Long) a.getValue()));
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<String, ?> entry : entries) {
            if ((Long) entry.getValue() >= deadTime) {
                ids.add(Long.parseLong(entry.getKey()));
            }
        }
        return ids;
    }
}
