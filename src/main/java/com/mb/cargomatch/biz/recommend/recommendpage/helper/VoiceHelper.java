/*
 * Wraps three asynchronous calls to the intelligence recommend network service for the voice
 * broadcast feature and reports their results through two listener interfaces. getVoiceStatus
 * reads the current voice status, switchStatus turns it on or off, and queryNewBroadcastStatus
 * fetches the new broadcast status. Each call builds a request, enqueues it with a BizSafeCallback
 * bound to the given Context, and calls the listener only when the listener is non-null.
 * switchStatus first maps the tracking page name to a numeric source through getSource, and the
 * request carries that source next to the turn flag.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService;
import com.mb.cargomatch.biz.recommend.recommendpage.net.NewBroadcastStatusResponse;
import com.mb.cargomatch.biz.recommend.recommendpage.net.TJRSSScrollBoardcastRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.VoiceStatusRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.VoiceStatusResponse;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.request.EmptyRq;
import com.mb.lib.network.response.BizObjResponse;

public class VoiceHelper {
    public static int INTELLIGENCE_BROADCAST_VERSION = 6;

    /**
     * Only onBizSuccess is overridden, so the listener hears nothing when the request errors or
     * fails. A success whose response or data is null is also not passed on; otherwise
     * voiceStatus, offType and offTime go to onCallback.
     */
    public static void getVoiceStatus(Context context, final VoiceStatusListener listener) {
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class)
                .getStatus(new EmptyRq()).enqueue(new BizSafeCallback<BizObjResponse<VoiceStatusResponse>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<VoiceStatusResponse> response) {
                if (listener != null && response != null && response.getData() != null) {
                    listener.onCallback(response.getData().voiceStatus, response.getData().offType, response.getData()
                            .offTime);
                }
            }
        });
    }

    /**
     * trackPageName must not be null, because getSource calls equals on it. The listener gets
     * switchCallback(true, ...) on a business success and switchCallback(false, ...) from onError;
     * onFailure is not overridden here.
     */
    public static void switchStatus(Context context, String trackPageName, int turnFlag, final VoiceStatusListener listener) {

        // For example, "subscribe_hall" gives 6; a name getSource does not know gives -1, which is
        // still sent in the request.
        int source = getSource(trackPageName);
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class)
                .switchStatus(new VoiceStatusRequest(turnFlag, source)).enqueue(new BizSafeCallback<BizObjResponse<VoiceStatusResponse>>(context) {
            @Override
            public void onBizSuccess(BizObjResponse<VoiceStatusResponse> response) {
                if (listener != null) {
                    // A success without data still counts as a switch success, with all three
                    // strings empty.
                    if (response == null || response.getData() == null) {
                        listener.switchCallback(true, "", "", "");
                    } else {
                        // Each of the three strings is replaced by "" when null or empty, so this
                        // path never hands null strings to the listener.
                        listener.switchCallback(true, !TextUtils.isEmpty(response.getData().jumpUrl) ?
                                        response.getData().jumpUrl : "",
                                !TextUtils.isEmpty(response.getData().switchToast) ? response.getData().switchToast : "",
                                !TextUtils.isEmpty(response.getData().jumpUrlType) ? response.getData().jumpUrlType : "");
                    }
                }
            }

            @Override
            public void onError(Call<BizObjResponse<VoiceStatusResponse>> call, ErrorInfo error) {
                // super runs first so the callback's own error handling happens before the
                // listener hears of the failure.
                super.onError(call, error);
                if (listener != null) {
                    listener.switchCallback(false, "", "", "");
                }
            }
        });
    }

    /**
     * Unlike the other two calls, this one overrides onBizSuccess, onFailure and onError, so each
     * outcome handled here ends in either onSuccess or onFailed. A success with null response or
     * data is reported as onFailed.
     */
    public static void queryNewBroadCastStatus(Context context, boolean tjFlag, final NewVoiceStatusListener listener) {
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class).queryNewBroadcastStatus(new TJRSSScrollBoardcastRequest(tjFlag))
                .enqueue(new BizSafeCallback<BizObjResponse<NewBroadcastStatusResponse>>(context) {
                    @Override
                    public void onBizSuccess(BizObjResponse<NewBroadcastStatusResponse> response) {
                        if (listener == null) return;
                        if (response == null || response.getData() == null) {
                            listener.onFailed();
                        } else {
                            listener.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<BizObjResponse<NewBroadcastStatusResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (listener != null) listener.onFailed();
                    }

                    @Override
                    public void onError(Call<BizObjResponse<NewBroadcastStatusResponse>> call, ErrorInfo error) {
                        super.onError(call, error);
                        if(listener != null) listener.onFailed();
                    }
                });
    }

    /**
     * getVoiceStatus feeds onCallback and switchStatus feeds switchCallback, so an implementer
     * passed to one of them sees only that one method called.
     */
    public interface VoiceStatusListener {
        void onCallback(int status, int offType, int offTime);

        void switchCallback(boolean success, String jumpUrl, String switchToast, String jumpUrlType);
    }

    public interface NewVoiceStatusListener {
        void onSuccess(NewBroadcastStatusResponse response);

        void onFailed();
    }

    /**
     * Matches exact, case-sensitive page names to source codes; the codes do not follow the order
     * of the checks, for example "Message_page_Title" gives 4 while "subscribe_hall" gives 6. Any
     * other name gives -1, and a null name throws NullPointerException.
     */
    public static int getSource(String pageName) {
        if (pageName.equals("trucora_listen_main_cargolist")) {
            return 1;
        } else if (pageName.equals("trucora_listen_second_cargolist")) {
            return 2;
        } else if (pageName.equals("trucora_listen_subline_cargolist")) {
            return 3;
        } else if (pageName.equals("subscribe_hall")) {
            return 6;
        } else if (pageName.equals("Message_page_Title")) {
            return 4;
        } else if (pageName.equals("Message_page_Popup")) {
            return 5;
        } else if (pageName.equals("Message_page_Empty")) {
            return 7;
        } else if (pageName.equals("trucora_listen_history")) {
            return 8;
        } else if (pageName.equals("recommend_subscribe")) {
            return 9;
        }
        return -1;
    }
}
