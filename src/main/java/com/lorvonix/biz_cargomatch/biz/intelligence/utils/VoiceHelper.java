/*
 * Reads and changes the voice-broadcast setting for cards through the recommend service, reporting
 * to a VoiceStatusListener. getVoiceStatus sends an empty request and hands the returned
 * voiceStatus, offType and offTime to onCallback. switchStatus sends the five given values and
 * reports success or failure through switchCallback. Both calls run asynchronously under a
 * BizSafeCallback bound to the context.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils;

import android.content.Context;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.request.EmptyRq;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.VoiceStatusRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.VoiceStatusResponse;

public class VoiceHelper {

    /**
     * 获取卡片播报配置
     */
    public static void getVoiceStatus(Context context, final VoiceStatusListener listener) {
        // getVoiceStatus has no onError override, so on failure only the base callback's handling
        // runs and the listener is not called.
        final EmptyRq rq = new EmptyRq();
        final IntelligenceRecommendService service = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class);
        service.getStatus(rq).enqueue(new BizSafeCallback<BizObjResponse<VoiceStatusResponse>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<VoiceStatusResponse> data) {
                // A success with a null payload is also dropped silently; the listener hears
                // nothing.
                if (listener != null && data.getData() != null) {
                    listener.onCallback(data.getData().voiceStatus,data.getData().offType,data.getData().offTime);
                }
            }

        });
    }

    /**
     * 设置开启/关闭卡片播报
     */
    public static void switchStatus(Context context, int voiceStatus, int offType, int offTime, int onType, int onTime, final VoiceStatusListener listener) {
        // The constructor takes the values in the order voiceStatus, offType, offTime, onType,
        // onTime.
        final VoiceStatusRequest rq = new VoiceStatusRequest(voiceStatus,offType,offTime,onType,onTime);
        final IntelligenceRecommendService service = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class);
        service.switchStatus(rq).enqueue(new BizSafeCallback<BizObjResponse<VoiceStatusResponse>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<VoiceStatusResponse> data) {
                if (listener != null) {
                    // The response body is ignored; the offType and offTime echoed back are the
                    // caller's own arguments.
                    listener.switchCallback(true,offType,offTime);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // After the base error handling, the listener gets false together with the same
                // offType and offTime that were requested.
                super.onError(call, error);
                if (listener != null) {
                    listener.switchCallback(false,offType,offTime);
                }
            }
        });
    }

    /**
     * onCallback serves getVoiceStatus and switchCallback serves switchStatus, so an
     * implementation must provide both.
     */
    public interface VoiceStatusListener {
        void onCallback(int voiceStatus, int offType, int offTime);

        void switchCallback(boolean status, int offType, int offTime);
    }
}
