/*
 * Builds the Intent for the assign-driver service screen from a link's query parameters. Each
 * value is copied into a new TradeAssignDriverModel, and numeric fields fall back to 0 when absent
 * or unparsable. The Intent built from that model has its component package rewritten by
 * OrderIntentAdapter before it is returned. The business monitor call runs on every parse, before
 * any parameter is read.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.assigndriver.TradeAssignDriverModel;
import com.lorvonix.biz.order.impl.consignor.assigndriver.TradeAssignDriverServiceActivity;
import com.lorvonix.lib.scheme.SchemeParser;

/**
 * 指派承运人
 */
public class TradeAssignDriverParser implements SchemeParser {
    private static final String KEY_CARGO_ID = "cargoid";
    private static final String KEY_DRIVER_ID = "driverid";
    private static final String KEY_DRIVER_TELEPHONE = "telephone";
    private static final String KEY_REFER_PAGE = "referpage";
    private static final String KEY_DEPOSIT = "deposit";
    private static final String KEY_FREIGHT = "freight";
    private static final String KEY_STAY_CURRENT_PAGE = "staycurrentpage";


    @Override
    public Intent parse(Context context, Uri uri) {
        TrackMonitorUtil.monitorBusiness("TradeAssignDriverParser");
        TradeAssignDriverModel model = new TradeAssignDriverModel();
        // A missing parameter yields null, which Long.parseLong rejects with
        // NumberFormatException, so an absent cargoid or driverid becomes 0.
        model.cargoId = parseLong(uri.getQueryParameter(KEY_CARGO_ID), 0);
        model.driverId = parseLong(uri.getQueryParameter(KEY_DRIVER_ID), 0);
        model.driverTelephone = uri.getQueryParameter(KEY_DRIVER_TELEPHONE);
        model.referPage = uri.getQueryParameter(KEY_REFER_PAGE);
        model.deposit = parseInt(uri.getQueryParameter(KEY_DEPOSIT), 0);
        model.freight = parseInt(uri.getQueryParameter(KEY_FREIGHT), 0);
        // Only a value that parses to exactly 1 sets the flag; absent, 0, 2 or non-numeric text
        // all give false.
        model.stayCurrentPage = parseInt(uri.getQueryParameter(KEY_STAY_CURRENT_PAGE), 0) == 1;
        Intent intent = OrderIntentAdapter.replacePackage(TradeAssignDriverServiceActivity.buildIntent(context, model));
        return intent;
    }

    private static long parseLong(String str, long defaultValue) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Values outside int range also throw NumberFormatException, so deposit=3000000000 gives 0
     * rather than a wrapped number.
     */
    private static int parseInt(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
