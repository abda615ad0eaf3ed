/*
 * Helpers around RN pages and tracing: build a per-user preferences name, build a trace id of at
 * most 64 characters, and check whether the top page reported by IRNService matches a bundle and
 * module. Each method looks up its services through ApiManager on every call and keeps no state of
 * its own.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.RNPageInfo;

public class RNUtil {

    private static String getPrefsName() {
        AppMethodBeat.i(230316);
        // The name carries the current user id, so user 12345 gets "Nj_AB_Test_12345" and each
        // user gets a separate name.
        String format = String.format("Nj_AB_Test_%s", String.valueOf(ApiManager.getImpl(AccountService.class).getUserId()));
        AppMethodBeat.o(230316);
        return format;
    }

    public static boolean isRNDowngrade(Context context) {
        return false;
    }

    public static String traceId() {
        AppMethodBeat.i(230317);
        // Joins the user id, the current time in milliseconds and the device id, which makes the
        // id vary per user, per moment and per device.
        String traceId = (ApiManager.getImpl(AccountService.class).getUserId() + System.currentTimeMillis()
                + DeviceUtils.genDeviceUniqueId(PluginCargoContextUtil.get()));
        // Keeps only the first 64 characters, so a longer joined value is cut at the end and loses
        // part of the device id.
        if (traceId.length() > 64) {
            traceId = traceId.substring(0, 64);
        }
        AppMethodBeat.o(230317);
        return traceId;
    }

    public static boolean isTopRNPage(String bundleName, String moduleName) {
        AppMethodBeat.i(230318);
        boolean b;
        try {
            // When no IRNService is registered the method returns false; any exception thrown
            // while reading the page info is caught and also gives false.
            if (ApiManager.getImpl(IRNService.class) != null) {
                RNPageInfo rnPageInfo = ApiManager.getImpl(IRNService.class).getTopPageInfo();
                String rootViewId = rnPageInfo.rootViewId;
                // TextUtils.equals counts two nulls as equal, so a null bundleName matches a top
                // page whose bundleName is also null.
                b = TextUtils.equals(rnPageInfo.bundleName, bundleName) && TextUtils.equals(rnPageInfo.moduleName, moduleName);
                AppMethodBeat.o(230318);
                return b;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(230318);
        return false;
    }
}
