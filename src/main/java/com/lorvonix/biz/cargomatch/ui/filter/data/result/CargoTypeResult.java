/*
 * Keeps a cargo type selection in two forms. The deprecated constructor parses a comma string into
 * integers for oldCargoTypeList, which only getOldCargoTypeForList reads. cargoTypeList is set
 * directly and is read by getCargoTypeStr (a joined string, "-1" when empty) and by
 * getFinalTypeList. cargoCategoryType and exclusiveCargoCategoryList are plain data that no method
 * here reads.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.ArrayList;
import java.util.List;

public class CargoTypeResult {
    public List<String> cargoTypeList;
    /**
     * 品类属性
     */
    public int cargoCategoryType;
    @Deprecated
    private List<Integer> oldCargoTypeList;
    public List<String> exclusiveCargoCategoryList;

    public CargoTypeResult() {
    }

    @Deprecated
    public String getOldCargoTypeForList() {
        if (CollectionUtil.isEmpty(oldCargoTypeList)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        // Each Integer is appended as its decimal text, so [3, 12] becomes "3,12," before the last
        // comma is cut.
        for (Integer keyStr : oldCargoTypeList) {
            builder.append(keyStr).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Deprecated
    public CargoTypeResult(String keyStr) {
        // The list is created before any check, so an empty input leaves an empty list rather than
        // null.
        oldCargoTypeList = new ArrayList<>();
        if (TextUtils.isEmpty(keyStr)) {
            return;
        }
        String[] split = keyStr.split(",");
        if (split == null || split.length == 0) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            // Integer.valueOf throws NumberFormatException on any entry that is not a plain
            // integer, such as "x" or " 2". The exception escapes the constructor.
            oldCargoTypeList.add(Integer.valueOf(split[i]));
        }
    }

    @Deprecated
    public String getCargoTypeStr() {
        if (CollectionUtil.isEmpty(cargoTypeList)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        for (String keyStr : cargoTypeList) {
            builder.append(keyStr).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalTypeList() {
        return ListConvertHelper.INSTANCE.getFinalList(cargoTypeList);
    }
}
