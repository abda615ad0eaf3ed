package com.mb.cargomatch.common.switches;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.mb.cargomatch.common.switches.config.FloatAndSwitchDataConfig;
import com.mb.cargomatch.common.switches.interfaces.BroadcastDataCallback;
import com.mb.cargomatch.common.switches.interfaces.BroadcastReportDataCallback;
import com.mb.cargomatch.common.switches.interfaces.ReportSwitchObserver;
import com.mb.cargomatch.common.switches.model.BroadcastSwitch;
import com.mb.cargomatch.common.switches.model.ReportResponse;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds the user's broadcast switches, asks the server for them, reports changes and tells the
 * registered observers. Everything is static, so Kotlin and Java reach the same state; INSTANCE
 * is kept for the Java callers.
 */
public class SwitchHelper {

    public static final SwitchHelper INSTANCE = new SwitchHelper();

    private static final String KEY_RECOMMEND_SWITCH = "intelligence_broadcast_switch";

    public static long mBroadcastSwitchLastRefreshTime;

    private static BroadcastSwitch allSwitchStatus;

    private static BroadcastSwitch lastAllSwitchChangeStatus;

    private static final List<ReportSwitchObserver> observers = new ArrayList<>();

    public interface SwitchApi {
        @POST("/smart-app/broadcastSwitch/query")
        Call<BizObjResponse<BroadcastSwitch>> querySwitch(@Body EmptyRequest req);

        @POST("/smart-app/broadcastSwitch/report")
        Call<ReportResponse> report(@Body ReportRequest req);
    }

    public static class ReportRequest {
        public String sceneName;
        public BroadcastSwitch.BroadcastTypeSwitchs broadcastTypeSwitches;
        public BroadcastSwitch.BroadcastProperty broadcastProperty;
        public Map<String, Integer> associatedParams;
    }

    private SwitchHelper() {
    }

    // Gray flag of the float window and big-screen switch: 1 in the gray release, else 0.
    public static int getGrayFloatFrameSwitch() {
        return FloatAndSwitchDataConfig.Companion.getGrayFloatFrameSwitch();
    }

    public static BroadcastSwitch getAllSwitchStatus() {
        return allSwitchStatus;
    }

    // The switches as they were before the last change, so a re-opened broadcast gets them back.
    public static BroadcastSwitch getLastAllSwitchChangeStatus() {
        return lastAllSwitchChangeStatus;
    }

    public static void saveAllSwitchStatus(BroadcastSwitch status) {
        saveAllSwitchStatus(status, true);
    }

    /**
     * Keeps the new switches and, when notify is set, tells every observer. A null status is
     * ignored.
     */
    public static void saveAllSwitchStatus(BroadcastSwitch status, boolean notify) {
        if (status == null) {
            return;
        }
        if (allSwitchStatus != null && allSwitchStatus != status) {
            lastAllSwitchChangeStatus = allSwitchStatus;
        }
        allSwitchStatus = status;
        mBroadcastSwitchLastRefreshTime = System.currentTimeMillis();
        if (notify) {
            for (ReportSwitchObserver observer : new ArrayList<>(observers)) {
                observer.update(status);
            }
        }
    }

    // The choice broadcast switch, or null when the server sent none.
    public static Boolean getMBChoiceSwitchStatus() {
        if (allSwitchStatus == null || allSwitchStatus.getBroadcastTypeSwitches() == null
                || allSwitchStatus.getBroadcastTypeSwitches().getMbChoice() == null) {
            return null;
        }
        return allSwitchStatus.getBroadcastTypeSwitches().getMbChoice() == 1;
    }

    public static boolean getRecommendSwitchStatus() {
        return (boolean) CMStorageHelper.INSTANCE.userStorage().get(KEY_RECOMMEND_SWITCH, true);
    }

    public static void saveRecommendSwitchStatus(boolean open) {
        CMStorageHelper.INSTANCE.userStorage().put(KEY_RECOMMEND_SWITCH, open);
    }

    public static void register(ReportSwitchObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unRegister(ReportSwitchObserver observer) {
        observers.remove(observer);
    }

    /**
     * Asks the server for the switches, saves them and hands them on. The callback gets null when
     * the request fails.
     */
    public static void queryAllSwitchStatus(final BroadcastDataCallback<BroadcastSwitch> callback) {
        CMModuleHelper.getNetwork().getService(SwitchApi.class).querySwitch(new EmptyRequest())
                .enqueue(new SilentCallback<BizObjResponse<BroadcastSwitch>>() {
                    @Override
                    public void onBizSuccess(BizObjResponse<BroadcastSwitch> response) {
                        BroadcastSwitch data = response == null ? null : response.getData();
                        saveAllSwitchStatus(data, true);
                        if (callback != null) {
                            callback.onData(data);
                        }
                    }

                    @Override
                    public void onError(Call<BizObjResponse<BroadcastSwitch>> call, ErrorInfo error) {
                        super.onError(call, error);
                        if (callback != null) {
                            callback.onData(null);
                        }
                    }
                });
    }

    /**
     * Reports a switch change in a scene. The switches the server answers with are saved and
     * handed to the observers; the callback gets the answer, or null when the request fails.
     */
    public static void report(String sceneName, BroadcastSwitch.BroadcastTypeSwitchs typeSwitches,
                              BroadcastSwitch.BroadcastProperty property, Map<String, Integer> associatedParams,
                              final BroadcastReportDataCallback<ReportResponse> callback) {
        ReportRequest request = new ReportRequest();
        request.sceneName = sceneName;
        request.broadcastTypeSwitches = typeSwitches;
        request.broadcastProperty = property;
        request.associatedParams = associatedParams;
        CMModuleHelper.getNetwork().getService(SwitchApi.class).report(request)
                .enqueue(new SilentCallback<ReportResponse>() {
                    @Override
                    public void onBizSuccess(ReportResponse response) {
                        if (response != null && response.getData() != null) {
                            saveAllSwitchStatus(response.getData().getBroadcastData(), true);
                        }
                        if (callback != null) {
                            callback.onReportData(response);
                        }
                    }

                    @Override
                    public void onError(Call<ReportResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        if (callback != null) {
                            callback.onReportData(null);
                        }
                    }
                });
    }
}
