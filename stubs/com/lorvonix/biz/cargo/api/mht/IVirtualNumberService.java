/*
 * Stand-in for the host app's cargo API: the virtual-number call service that the plug-in
 * registers.
 */
package com.lorvonix.biz.cargo.api.mht;

import android.content.Context;
import org.json.JSONObject;

public interface IVirtualNumberService {
    void callAndCreateVirtualContact(Context context, JSONObject jsonObject);

    void performCallVirtualNumber(Context context, JSONObject jsonObject);

    void onVirtualCallSchema(Context context, long cargoId, String calledUserId, String traceFrom);
}
