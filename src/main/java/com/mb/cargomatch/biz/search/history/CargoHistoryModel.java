/*
 * Builds the current user's cargo history from the SharedPreferences file "cargo_history", where
 * each key is a cargo id and each value is the entry's JSON. getCargoHistorys makes a blocking
 * network call, so it runs off the main thread; the presenter calls it on a network scheduler.
 * getMyHistory reads storage, deletes expired entries and collects the ids that still need a
 * server check, and the result is sorted newest first.
 */
package com.mb.cargomatch.biz.search.history;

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

/**
 * Desc: 货源历史model 实现类
 */

public class CargoHistoryModel implements MyHistoryContract.Model {
    public static final String CARGOHISTORY = "cargo_history";

    @Override
    public List<CargoHistoryInfo> getCargoHistorys() {
        long userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so only entries created within the last day
        // survive.
        long yesterdayDate = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        Gson gson = new Gson();
        List<CargoHistoryInfo> list = new ArrayList<>();
        // First pass: fills list and returns the comma-joined ids of entries whose type is not 0,
        // for example "101,205,", or an empty builder when no such entry exists.
        StringBuilder tmp = getMyHistory(userId, yesterdayDate, list);
        if (!TextUtils.isEmpty(tmp.toString())) {
            Map<String, ?> temp = SharedPreferenceUtil.getAll(PluginCargoContextUtil.get(), CARGOHISTORY);
            Call<ListBaseResponse<String>> response = CallLogBiz.getListBaseResponseCall(tmp);
            try {
                Response<ListBaseResponse<String>> r = response.execute();
                // On result 1 with a non-empty id list, list is cleared, and each returned id has
                // its stored entry rewritten with type 0.
                if (r != null && r.body() != null && r.body().getResult() == 1 && CollectionUtil.isNotEmpty(r.body().list)) {
                    list.clear();
                    for (String cargoId : r.body().list) {
                        CargoHistoryInfo cargoHistoryInfo = gson.fromJson((String) temp.get(cargoId), CargoHistoryInfo.class);
                        cargoHistoryInfo.setType(0);
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), CARGOHISTORY, cargoId, gson.toJson(cargoHistoryInfo));
                    }
                }
            } catch (Exception e) {
                // If the call throws, the error is printed and the list from the first pass is
                // kept.
                e.printStackTrace();
            }
        }
        // Runs after the clear above, or when the first pass found nothing. getMyHistory re-reads
        // storage, so the rewritten entries come back with type 0.
        if (CollectionUtil.isEmpty(list)) {
            getMyHistory(userId, yesterdayDate, list);
        }
        sort(list);
        return list;
    }

    private StringBuilder getMyHistory(long userId, long yesterdayDate, List<CargoHistoryInfo> list) {
        CargoHistoryInfo cargoHistoryInfo;
        Gson gson = new Gson();
        List<String> removeList = new ArrayList<>();
        StringBuilder tmp = new StringBuilder();
        Map<String, ?> history = SharedPreferenceUtil.getAll(PluginCargoContextUtil.get(), CARGOHISTORY);
        for (Map.Entry<String, ?> entry : history.entrySet()) {
            cargoHistoryInfo = gson.fromJson((String) entry.getValue(), CargoHistoryInfo.class);
            // Expired entries are collected for deletion whatever their owner. Unexpired entries
            // that belong to other users stay in storage but are not returned.
            if (cargoHistoryInfo.getCreateTime() > yesterdayDate) {//创建时间小于一天的才显示
                if (cargoHistoryInfo.getOwnerId() == userId) {
                    //type不为0的货源，拼接id去查询
                    if (cargoHistoryInfo.getType() != 0) {
                        tmp.append(cargoHistoryInfo.getCargoId());
                        tmp.append(",");
                    }
                    list.add(cargoHistoryInfo);
                }
            } else {
                removeList.add(String.valueOf(cargoHistoryInfo.getCargoId()));
            }
        }
        // Deletes the expired keys in one call after the loop, so the map being iterated is not
        // changed while the loop runs.
        SharedPreferenceUtil.removeAll(PluginCargoContextUtil.get(), CARGOHISTORY, removeList);
        return tmp;
    }

    private void sort(List<CargoHistoryInfo> list) {
        // Sorts in descending order of createTime, so 2000 comes before 1000; entries with equal
        // times compare as 0.
        Collections.sort(list, new Comparator<CargoHistoryInfo>() {
            @Override
            public int compare(final CargoHistoryInfo o1, final CargoHistoryInfo o2) {
                if (o1.getCreateTime() == o2.getCreateTime()) {
                    return 0;
                } else if (o2.getCreateTime() > o1.getCreateTime()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }
}
