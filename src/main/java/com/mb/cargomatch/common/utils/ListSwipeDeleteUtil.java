/*
 * Keeps the ids of cargo cards swiped away, as a JSON list of Longs saved with a timestamp through
 * SpecialDataStorageHelper and read back through its current-day lookup. recordSwipedCargo reads
 * the stored list, adds the id and writes the whole list again. The getters return that list as
 * Longs or as strings.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 上滑删除Item的工具类
 */
public class ListSwipeDeleteUtil {
    private static final String STORAGE_KEY = "LISTSWIPEDELETEUTIL_DELETE_CARGO_IDS";

    /**
     * 记录下当前被上滑删除的货源IDs
     *
     * @param cargoId
     */
    public static void recordSwipedCargo(Long cargoId) {
        // An id already present is not added again, but the list is still saved again.
        List<Long> cargoIds = getSwipedCargoList();
        if (!cargoIds.contains(cargoId)) {
            cargoIds.add(cargoId);
        }
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(STORAGE_KEY, JsonUtil.toJson(cargoIds));
    }

    /**
     * 获取当天被上滑删除的货源ID
     */
    public static List<Long> getSwipedCargoList() {
        String storageData = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(STORAGE_KEY);
        // When nothing is stored, a new empty list is returned, which recordSwipedCargo can add
        // to.
        if (TextUtils.isEmpty(storageData)) {
            return new ArrayList<>();
        }

        List<Long> cargoIds = JsonUtil.fromJson(storageData, new TypeToken<List<Long>>() {
        }.getType());

        return cargoIds;
    }

    public static List<String> getSwipedCargoStringList() {
        List<Long> cargoList = getSwipedCargoList();
        List<String> stringList = new ArrayList<>();
        if (CollectionUtil.isEmpty(cargoList)) {
            return stringList;
        }

        for (Long l : cargoList) {
            stringList.add(String.valueOf(l));
        }

        return stringList;

    }

    private void ListSwipeDeleteUtil() {

    }
}
