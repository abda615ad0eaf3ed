/*
 * Holds a truck type selection as strings (truckTypeList) and as integers (oldTruckTypeList). The
 * deprecated getters return arrays, with {-1} standing for an empty selection.
 * getFinalTruckTypeIntList filters the string list and converts the remaining entries to integers.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.List;

public class TruckTypeResult {
    public List<String> truckTypeList;
    public List<Integer> oldTruckTypeList;

    public TruckTypeResult() {
    }

    public TruckTypeResult(List<Integer> oldTruckTypeList) {
        this.oldTruckTypeList = oldTruckTypeList;
    }

    @Deprecated
    public Integer[] getOldTruckTypeForList() {
        // A null or empty list gives a one-element array {-1}. Otherwise the list is copied into a
        // new array in order.
        return CollectionUtil.isEmpty(oldTruckTypeList) ? new Integer[]{-1} : oldTruckTypeList.toArray(new Integer[oldTruckTypeList.size()]);
    }

    @Deprecated
    public Integer[] getTruckTypeForList() {
        if (CollectionUtil.isEmpty(truckTypeList)) {
            return new Integer[]{-1};
        } else {
            Integer[] keys = new Integer[truckTypeList.size()];
            for (int i = 0; i < truckTypeList.size(); i++) {
                // Integer.valueOf throws NumberFormatException if any stored type is not a plain
                // integer string.
                keys[i] = Integer.valueOf(truckTypeList.get(i));
            }
            return keys;
        }
    }

    /**
     * The chosen truck types as numbers for the standard search, without "-1" (no limit); nothing
     * left gives null.
     */
    public List<Integer> getFinalTruckTypeIntList() {
        List<String> list = ListConvertHelper.INSTANCE.getFinalList(truckTypeList);
        // Conversion runs only when the filter left something, so null passes straight through.
        return list == null ? null : ListConvertHelper.INSTANCE.convertString2Int(list);
    }
}
