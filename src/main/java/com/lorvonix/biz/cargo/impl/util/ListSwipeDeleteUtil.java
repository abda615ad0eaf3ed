/*
 * Keeps the ids of cargo entries the user swiped away as a JSON list, saved through
 * SpecialDataStorageHelper with a timestamp and read back through getDataCurrentDay.
 * recordSwipedCargo reads the whole list, appends the id and writes the whole list back; the
 * string variant converts the same list for callers that need text ids.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表删除货源工具类
 */
public class ListSwipeDeleteUtil {


    /**
     * One storage entry holds the entire list.
     */
    private static final String STORAGE_KEY = "LISTSWIPEDELETEUTIL_DELETE_CARGO_IDS";

    private void ListSwipeDeleteUtil() {

    }

    //记录货源删除记录
    public static void recordSwipedCargo(Long cargoId) {
        AppMethodBeat.i(230196);
        List<Long> list = getSwipedCargoList();
        // The list never gets the same id twice; re-recording an id only rewrites the existing
        // list.
        if (!list.contains(cargoId)) {
            list.add(cargoId);
        }
        // Every call rewrites the full list and saves it with a fresh timestamp.
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(STORAGE_KEY, JsonUtil.toJson(list));
        AppMethodBeat.o(230196);
    }

    //获取删除列表
    public static List<Long> getSwipedCargoList() {
        AppMethodBeat.i(230197);
        String cargoList = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(STORAGE_KEY);
        List<Long> result;
        if (TextUtils.isEmpty(cargoList)) {
            // No stored data yields an empty, mutable list, so recordSwipedCargo can add to it.
            result = new ArrayList<>();
        } else {
            result = JsonUtil.fromJson(cargoList, new TypeToken<List<Long>>() {
            }.getType());
        }
        AppMethodBeat.o(230197);
        return result;
    }

    //获取删除列表,String的形式
    public static List<String> getSwipedCargoStringList() {
        AppMethodBeat.i(230198);
        List<Long> longList = getSwipedCargoList();
        List<String> stringList = new ArrayList<>();
        // An empty or null list gives a new empty list rather than null.
        if (CollectionUtil.isEmpty(longList)) {
            AppMethodBeat.o(230198);
            return stringList;
        }
        for (Long aLong : longList) {
            // Each id becomes its decimal text, e.g. 12345 becomes "12345".
            stringList.add(String.valueOf(aLong));
        }
        AppMethodBeat.o(230198);
        return stringList;
    }

}
