/*
 * Stores, per user, the time of the most recent republish of a frequent cargo source in the
 * private "republish_time" preferences file, keyed by the user id as a string with a
 * System.currentTimeMillis() value. markLastRepublishTime writes the entry, getLastRepublishTime
 * reads it back, and clearLastRepublishTime removes entries older than a given interval.
 */
package com.lorvonix.biz.cargo.impl.consignor.frequentgoods;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.Map;

public class FqGoodsMgr {
    /**
     * 判断最新一次常发货源的重新发布时间
     */
    public static long getLastRepublishTime(Context context, long youruserId) {
        AppMethodBeat.i(226407);
        SharedPreferences sp = context.getSharedPreferences("republish_time", Context.MODE_PRIVATE);
        // A user with no stored entry reads as 0.
        long kValue = sp.getLong(String.valueOf(youruserId), 0);

        AppMethodBeat.o(226407);
        return kValue;
    }

    /**
     * 记录最新一次常发货源的重新发布时间
     */
    public static void markLastRepublishTime(Context context, long youruserId) {
        AppMethodBeat.i(226408);
        SharedPreferences sp = context.getSharedPreferences("republish_time", Context.MODE_PRIVATE);
        // apply() saves asynchronously, but a later read from the same preferences already sees
        // the new value.
        sp.edit().putLong(String.valueOf(youruserId), System.currentTimeMillis()).apply();
        AppMethodBeat.o(226408);
    }

    /**
     * 清理超过指定时间间隔的缓存
     */
    public static void clearLastRepublishTime(Context context, long clearTimeInterval) {
        AppMethodBeat.i(226409);
        SharedPreferences sp = context.getSharedPreferences("republish_time", Context.MODE_PRIVATE);
        Map<String, ?> data = sp.getAll();
        long currentTime = System.currentTimeMillis();
        // Removals are collected in one editor and committed once by the apply() after the loop,
        // so the map from getAll() is not changed while it is iterated.
        SharedPreferences.Editor editor = sp.edit();
        Iterator<? extends Map.Entry<String, ?>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ?> entry = it.next();
            long time = (long) entry.getValue();
            // Only entries strictly older than the interval are dropped; with an interval of
            // 86400000 an entry written 90000000 ms ago is removed, while one written exactly
            // 86400000 ms ago stays.
            if (currentTime - time > clearTimeInterval) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
        AppMethodBeat.o(226409);
    }
}
