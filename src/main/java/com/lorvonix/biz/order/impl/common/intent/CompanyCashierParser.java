/*
 * Builds the normal pay confirmation intent from the order, click source, apply, sign subject,
 * coupon, remaining pay time and close-dialog query values. Strings are forwarded raw. The two int
 * values fall back to 0 through parseInt, and the two long ids fall back to 0 through their own
 * try blocks, which also log the failure. This class's own replacePackage then retargets the
 * result to the plugin package.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.pay.cashier.ConfirmNormalPayActivity;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;

public class CompanyCashierParser implements SchemeParser {
    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("CompanyCashierParser");
        String orderId = uri.getQueryParameter("orderid");
        String clickFromType = uri.getQueryParameter("clickfromtype");
        String applyId = uri.getQueryParameter("applyid");
        int remainPayTime = parseInt(uri.getQueryParameter("remainPayTime"), 0);
        int hasCloseDialog = parseInt(uri.getQueryParameter("hasCloseDialog"), 0);
        long signId = 0;
        long couponId = 0;
        // Each id has its own try block, so a bad signsubjectid still lets couponid parse. A
        // missing value throws NumberFormatException, which is logged and leaves the id at 0.
        try {
            signId = Long.parseLong(uri.getQueryParameter("signsubjectid"));
        } catch (Exception e) {
            Ymmlog.e("CompanyCashierParser signsubjectid", e.getMessage());
        }
        try {
            couponId = Long.parseLong(uri.getQueryParameter("couponid"));
        } catch (Exception e) {
            Ymmlog.e("CompanyCashierParser couponid", e.getMessage());
        }
        return replacePackage(ConfirmNormalPayActivity.buildIntent(context, orderId, clickFromType, applyId, signId,
                couponId, remainPayTime, hasCloseDialog));
    }

    /**
     * Keeps the class name and swaps only the package for PluginUtil.getPackageName(); an intent
     * with no explicit component is returned untouched.
     */
    public static Intent replacePackage(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        return intent;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
