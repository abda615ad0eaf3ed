/*
 * Wraps three cold-chain network requests and passes their outcome to a callback the caller
 * supplies. getCargoListExtraInfo builds the pop-up data request for a cargo list page and picks
 * one of two services by an experiment flag. getPushOrderCardInfo and openOrClosePushOrderSwitch
 * query and toggle push-order settings for the all-lines code. On error, each wrapper runs its
 * base callback handling first and then forwards the error. The caller's callback is invoked
 * without a null check, so it must not be null.
 */
package com.lorvonix.biz.biz_coldtruck.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.mb.cargomatch.cold.cold.CCExperiment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.biz.CMNewApi;
import com.lorvonix.biz.biz_coldtruck.constant.ColdConstants;
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp;
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCardInfoResp;
import com.lorvonix.biz.biz_coldtruck.service.CCAPIService;
import com.lorvonix.biz.biz_coldtruck.util.CCNotificationUploader;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.HashMap;
import java.util.List;

public class ColdCargoDialogHelper {
    private static final String PAGE_NAME_MAIN = "cold_storage_cargo_list_mainpage";

    //获取pop数据
    public static void getCargoListExtraInfo(final Context context, final String pageName,
                                             final BizSafeCallback<GetCargoListExtraInfoResp> bizCallback) {

        // Only the exact main-page name selects the tab scene; any other page name, or null, uses
        // the plain list scene.
        boolean mainPage = PAGE_NAME_MAIN.equals(pageName);

        JsonObject reqObject = new JsonObject();
        reqObject.addProperty("scene", mainPage ? "coldStorageCargoListForTab" : "coldStorageCargoList");
        reqObject.addProperty("appNotifyType", CCNotificationUploader.INSTANCE.getNotifyType());

        String memberLevel = CCMemberLevelHelper.getMemberLevel();
        // Member count and level are sent together, and only when a level is known.
        if (!TextUtils.isEmpty(memberLevel)) {
            reqObject.addProperty("count", CCMemberLevelHelper.getMemberCount());
            reqObject.addProperty("level", memberLevel);
        }

        // The experiment flag only decides which service sends the request; the request body is
        // the same either way.
        boolean grayEnable = CCExperiment.getDispatchExperiment(CCExperiment.Scene.RENDER);
        Call<GetCargoListExtraInfoResp> call = grayEnable ?
                CMModuleHelper.getNetwork().getService(CCAPIService.class).getCargoListExtraInfo(reqObject) :
                CMModuleHelper.getNetwork().getService(CMNewApi.class).getCargoListExtraInfo(reqObject);

        call.enqueue(new BizSafeCallback<GetCargoListExtraInfoResp>(context) {
            @Override
            public void onBizSuccess(GetCargoListExtraInfoResp data) {
                // The member-level display is triggered before the caller receives the data.
                CCMemberLevelHelper.performShow(data.memberShipLevel);

                bizCallback.onBizSuccess(data);
            }

            @Override
            public void onError(Call<GetCargoListExtraInfoResp> call, ErrorInfo error) {
                // Base error handling runs before the caller's onError, so both react to the same
                // error.
                super.onError(call, error);

                bizCallback.onError(call, error);
            }
        });

    }

    public static void getPushOrderCardInfo(Context context,
                                            List<Integer> startProvinceCodes,
                                            List<Integer> endProvinceCodes,
                                            final BizSafeCallback<BizObjResponse<PushOrderCardInfoResp>> bizSafeCallback) {
        HashMap<String, Object> params = new HashMap<>();
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(context);
        params.put("lineCode", ColdConstants.LINE_CODE_0001);
        params.put("startList", startProvinceCodes);
        params.put("endList", endProvinceCodes);
        // Location is added only when a last successful fix exists, and the coordinates are sent
        // as strings.
        if (locationInfo != null) {
            HashMap<String, String> location = new HashMap<>();
            location.put("latitude", String.valueOf(locationInfo.getLatitude()));
            location.put("longitude", String.valueOf(locationInfo.getLongitude()));
            params.put("location", location);
        }
        CMModuleHelper.getNetwork().getService(CCAPIService.class)
                .getPushOrderCardInfo(params)
                .enqueue(new SilentCallback<BizObjResponse<PushOrderCardInfoResp>>(context) {
                    @Override
                    public void onBizSuccess(BizObjResponse<PushOrderCardInfoResp> resp) {
                        // A null response is dropped, so in that case the caller's callback gets
                        // neither success nor error.
                        if (resp != null) {
                            bizSafeCallback.onBizSuccess(resp);
                        }
                    }

                    @Override
                    public void onError(Call<BizObjResponse<PushOrderCardInfoResp>> call, ErrorInfo error) {
                        super.onError(call, error);
                        bizSafeCallback.onError(call, error);
                    }
                });
    }


    public static void openOrClosePushOrderSwitch(Context context,
                                                  boolean openPush, final BizSafeCallback<BizObjResponse<Boolean>> bizSafeCallback) {
        JsonObject jsonObject = new JsonObject();
        // Sends the switch state for the all-lines code; the response is handed to the caller
        // unchanged.
        jsonObject.addProperty("lineCode", ColdConstants.LINE_CODE_0001);
        jsonObject.addProperty("openPush", openPush);
        CMModuleHelper.getNetwork().getService(CCAPIService.class)
                .openOrClosePushOrderSwitch(jsonObject)
                .enqueue(new BizSafeCallback<BizObjResponse<Boolean>>(context) {
                    @Override
                    public void onBizSuccess(BizObjResponse<Boolean> data) {
                        bizSafeCallback.onBizSuccess(data);
                    }

                    @Override
                    public void onError(Call<BizObjResponse<Boolean>> call, ErrorInfo error) {
                        super.onError(call, error);
                        bizSafeCallback.onError(call, error);
                    }
                });
    }
}
