/*
 * Turns an assign-driver scheme URI into an Intent. The result is either a Flutter page reached
 * through Router, when AssignDriverABUtil.isFFITag() returns 1, or a native intent from
 * CargoIntentAdapter. parse first records the call with OnlineMonitorHelper, then stores the
 * parsed query values in instance fields, so each call overwrites what the previous one left.
 * Whether both userCargoType and shipperType are present decides which assigndriver overload and
 * which Flutter query are used.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.util.AssignDriverABUtil;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

public class AssigndriverParser implements SchemeParser {
    private static final String KEY_UPSTREAM_ID = "upStreamOrderId";
    private static final String KEY_ORDER_ID = "cargoId";
    private static final String KEY_SHIPPER_TYPE = "shipperType";
    private static final String KEY_USER_CARGO_TYPE = "userCargoType";
    private static final String KEY_PRIVACY_CARGO = "virtualContactLine";
    private static final String KEY_FROM_RN = "fromRN";

    private long upStreamOrderId;
    private long cargoId;
    private int userCargoType;
    private int shipperType;
    private boolean virtualContactCargo;
    private boolean fromRN;


    @Override
    public Intent parse(Context context, Uri uri) {
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("AssigndriverParser");
        // An absent upStreamOrderId becomes 0; a present non-numeric one throws
        // NumberFormatException from Long.parseLong.
        if (uri.getQueryParameter(KEY_UPSTREAM_ID) != null) {
            upStreamOrderId = Long.parseLong(uri.getQueryParameter(KEY_UPSTREAM_ID));
        } else {
            upStreamOrderId = 0;
        }

        if (uri.getQueryParameter(KEY_ORDER_ID) != null) {
            cargoId = Long.parseLong(uri.getQueryParameter(KEY_ORDER_ID));

        } else {
            cargoId = 0;
        }
        String privacyCargo = uri.getQueryParameter(KEY_PRIVACY_CARGO);
        // The literal string "null" counts as absent. Otherwise only a value that parses to
        // exactly 1 marks the cargo as virtual contact, so "2" or "x" give false.
        if (TextUtils.isEmpty(privacyCargo) || "null".equals(privacyCargo)) {
            virtualContactCargo = false;
        } else {
            virtualContactCargo = parseLong(privacyCargo, 0) == 1;
        }

        // getBooleanQueryParameter gives false for "false" or "0", the default false when the
        // parameter is absent, and true for any other value.
        fromRN = uri.getBooleanQueryParameter(KEY_FROM_RN, false);

        // Both types must be present for this path; if only one is given, the upstream-id path
        // below is taken and the given type is ignored.
        if (uri.getQueryParameter(KEY_USER_CARGO_TYPE) != null && uri.getQueryParameter(KEY_SHIPPER_TYPE) != null) {
            userCargoType = Integer.parseInt(uri.getQueryParameter(KEY_USER_CARGO_TYPE));
            shipperType = Integer.parseInt(uri.getQueryParameter(KEY_SHIPPER_TYPE));
            if (AssignDriverABUtil.isFFITag() == 1) {// 命中AB实验时跳转flutter页面
                return Router.route(context, Uri.parse("ymm://flutter.dynamic/dynamic-page?biz=trade&page=confirmDriverPage&messageId=" + cargoId + "&userCargoType=" + userCargoType + "&fromRN=" + fromRN + "&shipperType=" + shipperType));
            }
            return CargoIntentAdapter.get().assigndriver(context, cargoId, userCargoType, shipperType, virtualContactCargo, fromRN);
        }
        if (AssignDriverABUtil.isFFITag() == 1) {// 命中AB实验时跳转flutter页面
            // This path passes upStreamOrderId and fixes userCargoType at 2 in the Flutter URI.
            return Router.route(context, Uri.parse("ymm://flutter.dynamic/dynamic-page?biz=trade&page=confirmDriverPage&messageId=" + cargoId + "&upStreamOrderId=" + upStreamOrderId + "&userCargoType=2" + "&fromRN=" + fromRN));
        }
        return CargoIntentAdapter.get().assigndriver(context, upStreamOrderId, cargoId, virtualContactCargo, fromRN);

    }

    /**
     * Returns def when val is not a number; for example, parseLong("x", 0) gives 0.
     */
    private long parseLong(String val, int def) {
        long result = def;
        try {
            result = Long.parseLong(val);
        } catch (NumberFormatException e) {
            // fall back to the default value
        }
        return result;
    }
}
