/*
 * Turns a payment scheme URI into the intent for the driver's deposit payment loading page. parse
 * reads the query parameters and replaces missing or non-numeric numbers with defaults. It then
 * writes page source, deposit and freight amounts, identifier and trace source into the shared
 * CargoPayManager, and finally asks DriverOrderIntentBuilder.payOrder for the intent. These writes
 * happen on every parse before the intent is returned, so they stay set even if the intent is
 * never launched.
 */
package com.lorvonix.biz.order.impl.driver.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.SchemeParser;

public class PayOrderParser implements SchemeParser {
    private static final String KEY_BARGAIN_ID = "bargain_id";
    private static final String KEY_CARGO_ID = "cargo_id";
    private static final String KEY_CONTRACT_ID = "contract_id";
    private static final String KEY_ORDER_ID = "order_id";
    private static final String PAGE_SOURCE = "pageSource";
    private static final String FREIGHT_AMOUNT = "freightAmount";
    private static final String DEPOSIT_AMOUNT = "depositAmount";
    private static final String PAY_DEPOSIT_NEW_PROCESS_UUID = "identifier";
    private static final String PAGE_TRACEFROM = "traceFrom";
    private static final String REFER_FLOOR = "referfloor";
    private static final String REFER_TAB = "refertab";
    @Override // com.lorvonix.lib.scheme.SchemeParser
    public Intent parse(Context context, Uri uri) {
        AppMethodBeat.i(205938);
        long contractId = parseLong(uri.getQueryParameter(KEY_CONTRACT_ID), -1L);
        long bargainId = parseLong(uri.getQueryParameter(KEY_BARGAIN_ID), -1L);
        long _orderId = parseLong(uri.getQueryParameter(KEY_ORDER_ID), 0L);
        int keepFromPage = pareInt(uri.getQueryParameter("keep_from_page"), 0);
        // referPage, referFloor and referTab stay null when absent and are passed on as they are.
        String referPage = uri.getQueryParameter("ReferPage");
        long cargoId = parseLong(uri.getQueryParameter(KEY_CARGO_ID), 0L);
        String referFloor = uri.getQueryParameter(REFER_FLOOR);
        String referTab = uri.getQueryParameter(REFER_TAB);
        int pageSource = pareInt(uri.getQueryParameter(PAGE_SOURCE), 0);
        CargoPayManager.get().setPageSource(pageSource);
        long depositAmount = parseLong(uri.getQueryParameter(DEPOSIT_AMOUNT), 0L);
        long freightAmount = parseLong(uri.getQueryParameter(FREIGHT_AMOUNT), 0L);
        CargoPayManager.get().setDepositAmount(depositAmount);
        CargoPayManager.get().setFreightAmount(freightAmount);
        String uuid = uri.getQueryParameter(PAY_DEPOSIT_NEW_PROCESS_UUID);
        // Logs only whether the identifier is empty, never its value.
        Ymmlog.i("PayOrderParser", "parse uuid = " + TextUtils.isEmpty(uuid));
        // A null or empty identifier is stored as an empty string, so CargoPayManager never
        // receives null for it; traceFrom below is handled the same way.
        CargoPayManager.get().setIdentifier(TextUtils.isEmpty(uuid) ? "" : uuid);
        String traceFrom = uri.getQueryParameter(PAGE_TRACEFROM);
        CargoPayManager.get().setTraceFrom(TextUtils.isEmpty(traceFrom) ? "" : traceFrom);
        Intent intent = DriverOrderIntentBuilder.get().payOrder(context, _orderId, cargoId, contractId, bargainId, keepFromPage, referPage, referFloor, referTab);
        AppMethodBeat.o(205938);
        return intent;
    }

    /**
     * Long.valueOf throws NumberFormatException for null as well as for malformed or out-of-range
     * text, so an absent parameter also yields defaultValue.
     */
    private long parseLong(String value, long defaultValue) {
        AppMethodBeat.i(205939);
        try {
            long parseLong = Long.valueOf(value).longValue();
            AppMethodBeat.o(205939);
            return parseLong;
        } catch (NumberFormatException e) {
            AppMethodBeat.o(205939);
            return defaultValue;
        }
    }

    /**
     * Catches any Exception, so null, malformed text and values outside the int range all return
     * defaultValue; for example, 3000000000 gives defaultValue.
     */
    private int pareInt(String value, int defaultValue) {
        AppMethodBeat.i(205940);
        try {
            int parseInt = Integer.parseInt(value);
            AppMethodBeat.o(205940);
            return parseInt;
        } catch (Exception e) {
            AppMethodBeat.o(205940);
            return defaultValue;
        }
    }
}
