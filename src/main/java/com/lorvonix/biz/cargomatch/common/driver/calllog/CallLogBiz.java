/*
 * Static helpers that keep the driver's stored cargo call log and report called or viewed cargo to
 * the server. Local call-log rows are read and pruned through the GoodsCallLogDao singleton, using
 * cutoff timestamps in epoch milliseconds. Server calls go through CallLogOkService. uploadHistory
 * is a one-time sync: it reads the last day of call logs on an io thread and the browse history on
 * a network thread. Each result goes back to the given Activity's UI thread, is trimmed to 150 ids
 * and is posted through addCallHistoryLog with a scene tag.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.driver.history.CargoHistoryInfo;
import com.lorvonix.biz.cargomatch.common.driver.history.CargoHistoryModel;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CallLogBiz {

    public static final String CALLLOGREMARK = "calllogremark";
    public static final String ISFIRST = "isfirst";
    /**
     * Default-preferences key; a missing entry reads as true, so uploadHistory keeps running until
     * it has scheduled its tasks once.
     */
    private static final String NEED_UPLOAD_HISTORY = "need_upload_history";
    /**
     * Read once when the class is initialised and reused for every addCargoRecord service lookup;
     * updateCargoStatus requests use the default service instead.
     */
    private static CommonConfig mConfig = FindGoodsPresenter.getCargoConfig();

    public static void deleteLogAMonthAgo(Context context) {
        // 30*24*60*60 = 2,592,000 still fits in an int, and multiplying by 1000L moves to long, so
        // the 2,592,000,000 ms product does not overflow Integer.MAX_VALUE.
        long monthMill = 30 * 24 * 60 * 60 * 1000L;
        long time = System.currentTimeMillis() - monthMill;
        // The DAO gets a cutoff of now minus 30 days; the Context argument plays no part.
        GoodsCallLogDao.getInstance().delCallLogGtTime(time);
    }

    /**
     * Only ids are sent; a null list throws on size().
     */
    public static Call<ListBaseResponse<String>> updateCargoStatus(List<GoodsCallLog> logs) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < logs.size(); i++) {
            GoodsCallLog log = logs.get(i);
            // Entries of type OFF_BOARD (0) are skipped; e.g. ids 5, 7, 9 with types 1, 0, 2 build
            // "5,9," before trimming.
            if (log.getType() != CallLogCargoStatus.OFF_BOARD) {
                builder.append(log.getId());
                builder.append(",");
            }
        }
        // Returns an unsent Call; the caller must enqueue or execute it.
        return getListBaseResponseCall(builder);
    }

    public static Call<ListBaseResponse<String>> getListBaseResponseCall(StringBuilder builder) {
        String str = builder.toString();
        // 去掉最后一个逗号
        if (str.endsWith(",")) {
            str = builder.substring(0, builder.length() - 1);
        }
        // "5,9," arrives here as "5,9"; an empty builder stays "", and a request is still built
        // for it.
        UpdateCargoStatusReq req = new UpdateCargoStatusReq(str);
        return ServiceManager.getService(CallLogOkService.class).updateCargoStatus(req);
    }


    public static void addCallHistoryLog(Context context, Long cargoId, String scene) {
        List<Long> cargoIds = new ArrayList<>();
        // Wraps the single id so both overloads share one request path.
        cargoIds.add(cargoId);
        addCallHistoryLog(context, cargoIds, scene);
    }

    /**
     * 添加货主浏览历史
     */
    public static void addCallHistoryLog(Context context, List<Long> cargoId, String scene) {
        // Copies the caller's list so later changes to it do not alter the request body.
        List<Long> cargoIds = new ArrayList<>(cargoId);
        HistoryAddCargoRequest request = new HistoryAddCargoRequest();
        request.cargoIdList = cargoIds;
        request.scene = scene;
        // Uses the cargo config held in mConfig rather than the default service configuration.
        Call<EmptyResponse> call = ServiceManager.getService(mConfig, CallLogOkService.class).addCargoRecord(request);
        call.enqueue(new YmmBizCallback<EmptyResponse>(context) {
            // The empty success body needs no handling; completion and errors fall through to the
            // base callback.
            @Override
            public void onBizSuccess(EmptyResponse response) {
            }

            @Override
            public void onComplete(Call<EmptyResponse> call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call<EmptyResponse> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }

    private static void uploadCallLog(Activity activity, List<GoodsCallLog> lastGoodsList) {
        List<GoodsCallLog> goodsLogs = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(lastGoodsList)) {
            List<Long> cargoIds = new ArrayList<>();
            // Caps the upload at the first 150 entries; e.g. 200 logs send only the ids at indexes
            // 0 to 149.
            if (lastGoodsList.size() > 150) {
                goodsLogs.addAll(lastGoodsList.subList(0, 150));
            } else {
                goodsLogs.addAll(lastGoodsList);
            }
            for (GoodsCallLog goodsCallLog : goodsLogs) {
                cargoIds.add(goodsCallLog.getCargoId());
            }
            // Tagged CALL_HISTORY, which separates these ids from browse entries sent by
            // uploadCargoHistory.
            addCallHistoryLog(activity, cargoIds, HistoryListSceneRequest.CALL_HISTORY);
        }
    }

    private static void uploadCargoHistory(Activity activity, List<CargoHistoryInfo> list) {
        List<CargoHistoryInfo> cargoHistoryInfos = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            List<Long> cargoIds = new ArrayList<>();
            // Same 150-entry cap as uploadCallLog.
            if (list.size() > 150) {
                cargoHistoryInfos.addAll(list.subList(0, 150));
            } else {
                cargoHistoryInfos.addAll(list);
            }
            for (CargoHistoryInfo info : cargoHistoryInfos) {
                cargoIds.add(info.getCargoId());
            }
            // Tagged BROWSE_HISTORY, the scene for viewed cargo.
            addCallHistoryLog(activity, cargoIds, HistoryListSceneRequest.BROWSE_HISTORY);
        }
    }

    public static void uploadHistory(Activity activity) {
        boolean needUpload = PreferenceManager
                .getDefaultSharedPreferences(PluginCargoContextUtil.get())
                .getBoolean(NEED_UPLOAD_HISTORY, true);
        // Once the flag is false, every later call returns here, whatever happened to the earlier
        // uploads.
        if (!needUpload) {
            return;
        }
        // Created on the calling thread and then used inside the network task.
        CargoHistoryModel model = new CargoHistoryModel();
        MBSchedulers.io().schedule(new Action() {
            @Override
            public void action() {
                // One day is 86,400,000 ms; queryCallLog gets a cutoff 24 hours before now.
                long daymill = 24 * 60 * 60 * 1000L;
                long time = System.currentTimeMillis() - daymill;

                final List<GoodsCallLog> lastGoodsList
                        = GoodsCallLogDao.getInstance().queryCallLog(time);


                // The DAO read runs off the main thread, and the upload, with its Activity-bound
                // callback, is started back on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CollectionUtil.isNotEmpty(lastGoodsList)) {
                            uploadCallLog(activity, lastGoodsList);
                        }
                    }
                });
            }
        });
        // Runs independently of the io task; the order and completion of the two are not
        // coordinated.
        MBSchedulers.network().schedule(new Action() {
            @Override
            public void action() {
                final List<CargoHistoryInfo> data = model.getCargoHistorys();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CollectionUtil.isNotEmpty(data)) {
                            uploadCargoHistory(activity, data);
                        }
                    }
                });
            }
        });
        // The flag is cleared right after both tasks are scheduled, before either has run, so a
        // failed upload is not repeated by a later call.
        PreferenceManager.getDefaultSharedPreferences(PluginCargoContextUtil.get()).edit().
                putBoolean(NEED_UPLOAD_HISTORY, false).apply();
    }

    /**
     * 判断是否有通话记录
     */
    public static boolean hasCallLog(Context context) {
        long daymill = 24 * 60 * 60 * 1000L;
        long time = System.currentTimeMillis() - daymill;
        // Filters by the current account's user id and by a cutoff 24 hours before now.
        List<GoodsCallLog> logs = GoodsCallLogDao.getInstance()
                .queryCallLogByGtTimeId(time, ApiManager.getImpl(AccountService.class).getUserId());
        // A null result and an empty list both give false.
        return logs != null && logs.size() > 0;
    }
}
