/*
 * Fetches the multi-departure switch from the server, caches it in module storage, and answers
 * questions about it from that cache. getData must complete successfully once before the static
 * readers see server values. Until then, or when a field is blank, each reader falls back to a
 * built-in text, or to false for enable. Every reader loads the stored object afresh, so a later
 * fetch takes effect on the next call.
 */
package com.lorvonix.biz.cargomatch.common.oldserverconfig;

import android.content.Context;
import android.text.TextUtils;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.request.EmptyRq;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.restapi.CMApi;

/**
 * @description: 多选出发地开关
 */
public class MultiStartStateHelper {

    private static final String KEY = "KEY_MULTISTARTSTATE";

    /**
     * Created lazily on the first getInstance call. The helper holds no state of its own, since
     * all data lives in storage under KEY.
     */
    private static MultiStartStateHelper instance;

    public static MultiStartStateHelper getInstance() {
        if (instance == null) {
            instance = new MultiStartStateHelper();
        }
        return instance;
    }

    public void getData(Context context) {
        CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
        cmApi.getMultiStartState(new EmptyRq()).enqueue(new BizSafeCallback<BizObjResponse<MultiStartState>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<MultiStartState> response) {
                if (response.isSuccess()) {
                    // Only a successful business response overwrites the cached value, so a failed
                    // call leaves the previous config in place.
                    CMModuleHelper.getStorage().put(KEY, response.getData());
                }
            }
        });
    }

    public static String getMsg() {
        MultiStartState multiStartState = CMModuleHelper.getStorage().get(KEY, MultiStartState.class);
        if (multiStartState == null || TextUtils.isEmpty(multiStartState.msg)) {
            return "仅支持单个出发地筛选";
        }
        return multiStartState.msg;
    }

    public static boolean enable() {
        MultiStartState multiStartState = CMModuleHelper.getStorage().get(KEY, MultiStartState.class);
        return multiStartState != null && multiStartState.enable;
    }

    public static String getNumLimitThree() {
        MultiStartState multiStartState = CMModuleHelper.getStorage().get(KEY, MultiStartState.class);
        if (multiStartState != null && multiStartState.tip != null && !TextUtils.isEmpty(multiStartState.tip.startNumLimitThree)) {
            return multiStartState.tip.startNumLimitThree;
        }
        return "出发地最多3个";
    }

    public static String getRequire() {
        MultiStartState multiStartState = CMModuleHelper.getStorage().get(KEY, MultiStartState.class);
        if (multiStartState != null && multiStartState.tip != null && !TextUtils.isEmpty(multiStartState.tip.startRequire)) {
            return multiStartState.tip.startRequire;
        }
        return "请选择至少一个出发地";
    }


}
