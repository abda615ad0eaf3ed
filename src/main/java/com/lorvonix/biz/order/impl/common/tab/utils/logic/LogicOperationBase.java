/*
 * Builds a bridge request that asks the native invoke service to run a templated logic script, and
 * subclasses supply the template type and its parameters. The constructor fixes the routing keys
 * module, business and method. exec wraps the subclass values and a fixed project name into a
 * nested map, stores it under the request's params key, and sends the request with the given
 * activity.
 */
package com.lorvonix.biz.order.impl.common.tab.utils.logic;

import android.app.Activity;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.HashMap;
import java.util.Map;

public abstract class LogicOperationBase {
    /**
     * Shared with subclasses and reused across calls, so each exec overwrites the params entry and
     * the map holds only the latest call's parameters.
     */
    public Map<String, Object> requestMap;

    public LogicOperationBase(){
        requestMap = new HashMap<>();
        requestMap.put("module", "app");
        requestMap.put("business", "base");
        requestMap.put("method", "executeLogicX");
    }

    public void exec(Activity activity){
        Map<String, Object> params = new HashMap<>();
        params.put("templateType", getTemplateType());
        params.put("project", "logicx-trade_order");
        params.put("params", getParams());
        requestMap.put("params", params);
        INativeInvokeBridgeService gWebService = ApiManager.getImpl(INativeInvokeBridgeService.class);
        gWebService.invoke(activity, requestMap, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> map) {
                AppMethodBeat.i(203691);
                try {
                    String resultJson = map.get("data");
                }catch (Exception e){

                }
                AppMethodBeat.o(203691);
            }
        });

    }

    public abstract String getTemplateType();

    public abstract Map<String, Object> getParams();

}
