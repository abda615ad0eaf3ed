// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil: which
// maker's system build the device runs, read from its system properties.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.constant.OSConstant;

public final class OSUtil {
    private static OSConstant.ROM sRom;

    private OSUtil() {
    }

    private static String prop(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    public static synchronized OSConstant.ROM getRom() {
        if (sRom == null) {
            OSConstant.ROM rom = OSConstant.ROM.OTHER;
            String version = "";
            if (!TextUtils.isEmpty(version = prop("ro.miui.ui.version.name"))) {
                rom = OSConstant.ROM.MIUI;
            } else if (!TextUtils.isEmpty(version = prop("ro.build.version.emui"))) {
                rom = OSConstant.ROM.EMUI;
            } else if (!TextUtils.isEmpty(version = prop("ro.build.version.opporom"))) {
                rom = OSConstant.ROM.ColorOS;
            } else if (!TextUtils.isEmpty(version = prop("ro.vivo.os.version"))) {
                rom = OSConstant.ROM.FUNTOUCHOS;
            } else if (prop("ro.build.display.id").toLowerCase().contains("flyme")) {
                rom = OSConstant.ROM.FLYME;
                version = prop("ro.build.display.id");
            }
            rom.setVersion(version);
            sRom = rom;
        }
        return sRom;
    }

    public static boolean isMIUI() {
        return getRom() == OSConstant.ROM.MIUI;
    }
}
