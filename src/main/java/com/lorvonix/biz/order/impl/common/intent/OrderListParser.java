/*
 * Builds the order list activity intent from the order type, force-select, open source, task
 * refresh and extra request param query values, then retargets it to the plugin package.
 * NumberOperator.parseInt parses the numeric values, and the open source string is forwarded raw.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

public class OrderListParser implements SchemeParser {

    private static final String KEY_ORDER_TYPE = "ordertype";
    private static final String KEY_FORCE_SELECT = "forceselect";
    private static final String KEY_OPEN_SOURCE = "opensource";

    /**
     * KEY_TASK_REFRESH and KEY_EXTRA_REQUEST_PARAM are public, so code outside this class can
     * refer to the same query names.
     */
    public static final String KEY_TASK_REFRESH = "taskrefresh";

    public static final String KEY_EXTRA_REQUEST_PARAM = "extrarequestparam";

    @Override
    public Intent parse(Context context, Uri uri) {
        //解析错误时, 默认强制选中
        boolean forceSelect = true;
        try {
            forceSelect = Boolean.parseBoolean(uri.getQueryParameter(KEY_FORCE_SELECT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int orderType = NumberOperator.parseInt(uri.getQueryParameter(KEY_ORDER_TYPE));
        // openSource is forwarded unchecked and is null when the query has no opensource value.
        String openSource = uri.getQueryParameter(KEY_OPEN_SOURCE);
        int taskRefresh = NumberOperator.parseInt(uri.getQueryParameter(KEY_TASK_REFRESH));

        int requestParam = NumberOperator.parseInt(uri.getQueryParameter(KEY_EXTRA_REQUEST_PARAM));

        return OrderIntentAdapter.replacePackage(
                OrderListActivity.buildIntent(context, orderType, forceSelect, openSource, taskRefresh, requestParam));
    }
}
