/*
 * Picks which uncheckable push-setting prompt rows to show, based on the ROM reported by OSUtil,
 * that ROM's base version and the Android SDK level. createUncheckableSettings is the only public
 * entry point. It returns a new list of display beans for EMUI 5, MIUI 8 and later, or ColorOS on
 * Android N and later. Every other case falls through to an empty list.
 */
package com.mb.cargomatch.common.cargo.check.compat;

import android.os.Build;

import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.constant.OSConstant;
import com.lorvonix.lib_adapter.display.BaseDisplayBean;

import java.util.ArrayList;
import java.util.List;

public class PushSettingsFactory {

    public static List<BaseDisplayBean> createUncheckableSettings() {
        OSConstant.ROM rom = OSUtil.getRom();
        switch (rom) {
            case EMUI: {
                // Only base version exactly 5 matches here. EMUI 4 or 6 breaks out to the empty
                // default.
                if (rom.getBaseVersion() == 5) {
                    return createUncheckableSettings_EMUI5();
                }
                break;
            }
            case MIUI: {
                // The checks run in order. MIUI 10 on SDK 23 fails this test because SDK is below
                // N, then passes the >= 8 test and gets only the auto-boot row.
                if (rom.getBaseVersion() >= 9 && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                    // miui 9 for android N
                    return createUncheckableSettings_MIUI9_N();
                }
                if (rom.getBaseVersion() >= 8) {
                    return createUncheckableSettings_MIUI8();
                }
                // MIUI below 8 breaks out to the empty default list.
                break;
            }
            // This case has no break. On SDK below N, control leaves the switch because this is
            // the last case, and the default list is returned.
            case ColorOS: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return createUncheckableSettings_ColorOS31();
                }
            }
        }
        // This is reached by any ROM value without a case and by any case whose version test
        // failed.
        return createUncheckableSettings_Default();
    }

    /**
     * A new mutable ArrayList is returned on each call, so callers may add to it without sharing
     * state.
     */
    private static List<BaseDisplayBean> createUncheckableSettings_Default() {
        return new ArrayList<>();
    }

    private static List<BaseDisplayBean> createUncheckableSettings_EMUI5() {
        List<BaseDisplayBean> displayBeanList = new ArrayList<>();
        displayBeanList.add(new EMUI5IgnoreClearBean());
        displayBeanList.add(new EMUI5AutoBootBean());
        return displayBeanList;
    }

    private static List<BaseDisplayBean> createUncheckableSettings_ColorOS31() {
        List<BaseDisplayBean> displayBeanList = new ArrayList<>();
        displayBeanList.add(new CLR31BatteryOptimizationsBean());
        displayBeanList.add(new CLR31AutoBootBean());
        return displayBeanList;
    }

    /**
     * The notification importance row comes before the auto-boot row, and that is the order the
     * list displays them in.
     */
    private static List<BaseDisplayBean> createUncheckableSettings_MIUI9_N() {
        List<BaseDisplayBean> displayBeanList = new ArrayList<>();
        displayBeanList.add(new MIUI9NotificationImportanceBean());
        displayBeanList.add(new MIUI8AutoBootBean());
        return displayBeanList;
    }

    private static List<BaseDisplayBean> createUncheckableSettings_MIUI8() {
        List<BaseDisplayBean> displayBeanList = new ArrayList<>();
        displayBeanList.add(new MIUI8AutoBootBean());
        return displayBeanList;
    }
}
