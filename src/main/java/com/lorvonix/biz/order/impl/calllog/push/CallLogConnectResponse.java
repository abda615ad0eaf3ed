/*
 * Carries one connect-status push payload decoded by Gson. eventType starts at -1, so a payload
 * without that key stays negative. toParams copies all five fields, boxed, into a new map keyed by
 * their field names.
 */
package com.lorvonix.biz.order.impl.calllog.push;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class CallLogConnectResponse {
    public int eventType = -1;
    public String toUid = "";
    public String fromUid = "";
    public long cargoId;
    public int connectStatus;

    public Map toParams() {
        AppMethodBeat.i(200249);
        Map map = new HashMap();
        map.put("eventType", eventType);
        map.put("toUid", toUid);
        map.put("fromUid", fromUid);
        map.put("cargoId", cargoId);
        map.put("connectStatus", connectStatus);
        AppMethodBeat.o(200249);
        return map;
    }
}
