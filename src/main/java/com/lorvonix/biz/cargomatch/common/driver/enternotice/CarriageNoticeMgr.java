/*
 * Remembers, in the default shared preferences, the ids of the last five orders whose carriage
 * notice was shown. They are kept as one comma-separated string, and the class answers whether a
 * given order is among them.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

public class CarriageNoticeMgr {

    private static final String KEY_SP = "carriage_notice";
    private static final String SEP = ",";

    private static final int SAVE_MAX_SIZE = 5;

    public static void saveShowedId(long orderId) {
        SharedPreferences sp = getPreference();
        String ids = sp.getString(KEY_SP, "");
        if (TextUtils.isEmpty(ids)) {
            ids = orderId + "";
        } else {
            String[] idsArr = ids.split(SEP);
            // At five or more ids the oldest is dropped before appending: "1,2,3,4,5" plus 6
            // becomes "2,3,4,5,6". An id that is already present is appended again, not moved.
            if (idsArr.length >= SAVE_MAX_SIZE) {
                // remove the first
                StringBuilder newIds = new StringBuilder();
                for (int i = 1; i < idsArr.length; i++) {
                    newIds.append(idsArr[i]);
                    newIds.append(SEP);
                }
                newIds.append(orderId);
                ids = newIds.toString();
            } else {
                ids += SEP + orderId;
            }
        }
        sp.edit().putString(KEY_SP, ids).apply();
    }

    public static boolean isOrderShowed(long orderId) {
        SharedPreferences sp = getPreference();
        String ids = sp.getString(KEY_SP, "");
        // compare whole ids so that one id is not matched inside another
        String target = orderId + "";
        // An empty preference splits to a single empty string, which never equals a number, so no
        // order counts as shown.
        for (String id : ids.split(SEP)) {
            if (id.equals(target)) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences getPreference() {
        return PreferenceManager.getDefaultSharedPreferences(PluginCargoContextUtil.get());
    }
}
