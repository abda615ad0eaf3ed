package com.lorvonix.biz.order.impl.calllog.push;

import java.util.Map;

/**
 * Gets the call log messages pushed over the long connection: the message code and its data.
 */
public interface CallLogPushCallback {

    void onCallBack(String code, Map data);
}
