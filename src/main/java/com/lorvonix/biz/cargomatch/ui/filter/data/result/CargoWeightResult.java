/*
 * Holds a cargo weight selection in two separate lists. The private oldCargoWeightList is filled
 * only by the deprecated comma-string constructor and read only by getOldCargoWeightForList. The
 * public cargoWeightList is set directly and read by getCargoWeightStr and getFinalWeightList.
 * Both string getters return "-1" for a null or empty list. remainTruckWeight is plain data that
 * no method here touches.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.ArrayList;
import java.util.List;

public class CargoWeightResult {
    private List<String> oldCargoWeightList;
    public List<String> cargoWeightList;
    public String remainTruckWeight;

    public CargoWeightResult() {
    }

    @Deprecated
    public CargoWeightResult(String keyStr) {
        oldCargoWeightList = new ArrayList<>();
        if (TextUtils.isEmpty(keyStr)) {
            return;
        }
        // Trailing empty pieces are dropped by split, so "2," gives just [2].
        String[] split = keyStr.split(",");
        if (split == null || split.length == 0) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            oldCargoWeightList.add(split[i]);
        }
    }

    @Deprecated
    public String getOldCargoWeightForList() {
        if (CollectionUtil.isEmpty(oldCargoWeightList)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        for (String keyStr : oldCargoWeightList) {
            builder.append(keyStr).append(",");
        }
        // Example: [2, 10] builds "2,10," and returns "2,10".
        return builder.substring(0, builder.length() - 1);
    }

    @Deprecated
    public String getCargoWeightStr() {
        if (CollectionUtil.isEmpty(cargoWeightList)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        for (String keyStr : cargoWeightList) {
            builder.append(keyStr).append(",");
        }
        // This getter reads cargoWeightList, not the list the deprecated constructor fills, so an
        // object built from a string returns "-1" here.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalWeightList() {
        return ListConvertHelper.INSTANCE.getFinalList(cargoWeightList);
    }
}
