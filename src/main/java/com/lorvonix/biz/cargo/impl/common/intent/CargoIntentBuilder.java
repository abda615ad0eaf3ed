/*
 * Declares the intents the cargo module can build for cargo detail, cargo lists, subscriptions,
 * push settings, driver assignment and other routes. CargoIntentAdapter returns either
 * DriverCargoIntentBuilder's or ConsignorCargoIntentBuilder's instance as this type, so scheme
 * parsers can call it without knowing the app user type.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.util.List;

public interface CargoIntentBuilder {
    /**
     * CargoMhtDetailParser calls this overload with the raw "prec" query string as privacyCargo,
     * and referPageName may be null.
     */
    Intent cargo(Context activity, long orderId, String privacyCargo, String referPageName);

    Intent cargo(Context activity, long orderId, String privacyCargo, String referPageName, String caseId, String traceFrom);

    Intent cargo(Context activity, long orderId, String privacyCargo, int index);

    Intent cargo(Context activity, long orderId, String privacyCargo, int index, String referPageName);

    Intent cargo(Context activity, long orderId, String privacyCargo, int index, String referPageName, String caseId, String traceFrom);

    Intent cargo(Context activity, long orderId, String privacyCargo);

    Intent cargoes(Context activity, int scene, int page);

    Intent cargoes(Context context,
                   List<Integer> startRegions,
                   List<Integer> endRegions,
                   List<Integer> truckTypes,
                   List<TruckLengthOpt> truckLengths);

    Intent cargoes(Context context,
                   List<Integer> startRegions,
                   List<Integer> endRegions,
                   List<Integer> truckTypes,
                   List<TruckLengthOpt> truckLengths,
                   boolean pushSubscribe,
                   SubscribeId subscribeId,
                   int subCount
    );

    Intent cargoes(Context context, List<Integer> startRegions, List<Integer> endRegions, List<Integer> truckTypes, List<TruckLengthOpt> truckLengths, SubscribeId subscribeId, int subCount);


    Intent subscribe(Context context);

    Intent subscribe(Context context, SubscribeLine subscribeLine, boolean isEdit);

    Intent subscribe(Context context, SubscribeLine subscribeLine, String search);

    Intent subscribe(Context context, String subscribesearchId);

    Intent subscribe(Context context, String subscribesearchId, boolean isEdit);

    Intent subscriptionSetting(Context context, SubscribeLine subscribeLine);

    Intent checkPushSettings(Context context);

    Intent driverDetail(Context context, Uri uri);

    Intent nearbyCargo(Context context);

    Intent questionList(Context context, long orderId);

    Intent sececretCargo(Context context);

    Intent selectEndAddress(Context context, Uri uri);

    Intent truckTypeAndLength(Context context, Uri uri);

    Intent entrustCargo(Context context);

    /**
     * AssigndriverParser uses this overload when userCargoType or shipperType is missing.
     * upstreamId is 0 when the URI has no upStreamOrderId, and isPrivacy is true only when
     * virtualContactLine parses to 1.
     */
    Intent assigndriver(Context context, long upstreamId, long orderId, boolean isPrivacy, boolean isFromRN);

    /**
     * AssigndriverParser uses this overload when both userCargoType and shipperType parsed;
     * orderId comes from cargoId and is 0 when that parameter is absent.
     */
    Intent assigndriver(Context context, long orderId, int userCargoType, int shipperType, boolean isPrivacy, boolean isFromRN);

    Intent dynamicTestItem(Context context);

}
