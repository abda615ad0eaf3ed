/*
 * Builds the current user's cargo history list from records stored as Gson JSON in the
 * cargo_history shared preferences. The first pass over the store drops records older than 24
 * hours and collects unconfirmed cargo IDs. A blocking server call returns the IDs to confirm, and
 * each confirmed record is rewritten with type 0. The store is then read again if the first
 * results were cleared. The final list is sorted newest first.
 */
package com.lorvonix.biz.cargomatch.common.driver.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.ListBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CargoHistoryModel implements MyHistoryContract.Model {

    public static final String CARGOHISTORY = "cargo_history";

    /**
     * 分步查询:
     * 1.先查询自己的列表,拿到所有的cargoIds
     * 2.请求接口,拿到需要更新的货源
     * 3.拿着2的货源ID,更新自己的列表
     */
    @Override
    public List<CargoHistoryInfo> getCargoHistorys() {
        // Runs the blocking call.execute() on the calling thread, so it must be called off the
        // main thread, as the presenter does on its network scheduler.
        long userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
        // The cutoff is now minus 86,400,000 ms. With now at 100,000,000, records created at
        // 13,600,000 or earlier count as expired.
        long createTime = System.currentTimeMillis() - 24 * 3600 * 1000;
        Gson gson = new Gson();

        List<CargoHistoryInfo> results = new ArrayList<>();
        /**
         * step1:读取自己的列表
         */
        StringBuilder myRawCargoIdsSb = getMyHistory(userId, createTime, results);
        /**
         * step2:请求服务端的货源列表
         */
        if (!TextUtils.isEmpty(myRawCargoIdsSb.toString())) {
            // Read before the request so that the IDs in the reply can be mapped back to their
            // stored JSON.
            Map<String, ?> dataMap = SharedPreferenceUtil.getAll(PluginCargoContextUtil.get(), CARGOHISTORY);
            Call<ListBaseResponse<String>> call = CallLogBiz.getListBaseResponseCall(myRawCargoIdsSb);
            try {
                Response<ListBaseResponse<String>> response = call.execute();
                // Any failure, including a result code other than 1 or a thrown exception, leaves
                // results holding the list from the first read.
                if (response == null || response.body() == null || response.body().getResult() != 1) {
                    // 请求失败
                } else if (CollectionUtil.isNotEmpty(response.body().list)) {
                    // 请求成功
                    results.clear();
                    // After results is cleared, each returned ID's record is re-saved with type 0
                    // so it is not sent again on later loads. The final list comes from the second
                    // read.
                    for (String cargoId: response.body().list) {
                        CargoHistoryInfo cargoHistoryInfo = gson.fromJson((String)dataMap.get(cargoId), CargoHistoryInfo.class);
                        cargoHistoryInfo.setType(0);
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), CARGOHISTORY, cargoId, gson.toJson(cargoHistoryInfo));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * step3:重新读取自己的列表
         */
        if (CollectionUtil.isEmpty(results)) {
            // Runs only when results is empty, either after a successful reply cleared it or when
            // the first read found nothing.
            getMyHistory(userId, createTime, results);
        }
        // Sorts by createTime, largest first, so the newest record comes first.
        sort(results);
        return results;
    }

    /**
     * Appends to the given list and returns the unconfirmed IDs joined with trailing commas, for
     * example "12,34,". An empty builder means there is nothing to send.
     */
    private StringBuilder getMyHistory(long userId,
                                       long createTime,
                                       List<CargoHistoryInfo> cargoHistoryInfos) {
        Gson gson = new Gson();
        StringBuilder rawCargoIdsSb = new StringBuilder();

        List<String> expire = new ArrayList<>();
        Map<String, ?> dataMap = SharedPreferenceUtil.getAll(PluginCargoContextUtil.get(), CARGOHISTORY);
        for (Map.Entry<String, ?> entry : dataMap.entrySet()) {
            CargoHistoryInfo cargoHistoryInfo = gson.fromJson((String) entry.getValue(), CargoHistoryInfo.class);
            // Expiry ignores the owner: old records of any user are collected for removal, while
            // fresh records of other users are only skipped.
            if (cargoHistoryInfo.getCreateTime() > createTime) {
                if (cargoHistoryInfo.getOwnerId() == userId) {
                    // Records already confirmed with type 0 are still listed but are not sent to
                    // the server again.
                    if (cargoHistoryInfo.getType() != 0) {
                        rawCargoIdsSb.append(cargoHistoryInfo.getCargoId()).append(",");
                    }
                    cargoHistoryInfos.add(cargoHistoryInfo);
                }
            } else {
                // Removal keys are the cargo ID as a string, the same key under which the model
                // writes each record.
                expire.add(String.valueOf(cargoHistoryInfo.getCargoId()));
            }
        }

        //清除过期数据
        SharedPreferenceUtil.removeAll(PluginCargoContextUtil.get(), CARGOHISTORY, expire);

        return rawCargoIdsSb;
    }

    private void sort(List<CargoHistoryInfo> cargoHistoryInfos) {
        Collections.sort(cargoHistoryInfos, new Comparator<CargoHistoryInfo>() {
            @Override
            public int compare(CargoHistoryInfo p1, CargoHistoryInfo p2) {
                // Equal times return 0; otherwise the later createTime sorts first, avoiding the
                // long subtraction that could overflow an int.
                if (p1.getCreateTime() == p2.getCreateTime()) {
                    return 0;
                } else {
                    return p2.getCreateTime() > p1.getCreateTime() ? 1 : -1;
                }
            }
        });
    }

}
