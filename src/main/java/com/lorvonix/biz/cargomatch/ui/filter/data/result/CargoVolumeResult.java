/*
 * Holds a cargo volume selection. The deprecated constructor splits a comma string into
 * oldCargoVolumeList. The same list feeds both getOldCargoVolumeForList, which joins it with "-1"
 * for empty, and getFinalCargoVolumeList. remainCargoVolume is plain data that no method here
 * touches.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.ArrayList;
import java.util.List;

public class CargoVolumeResult {
    public List<String> oldCargoVolumeList;
    public String remainCargoVolume;
    public CargoVolumeResult() {
    }
    @Deprecated
    public CargoVolumeResult(String keyStr) {
        oldCargoVolumeList = new ArrayList<>();
       if (TextUtils.isEmpty(keyStr)) {
            return;
        }
        String[] split = keyStr.split(",");
        // Only an input made entirely of commas yields an empty array here, leaving the list
        // empty.
        if (split == null || split.length == 0) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            oldCargoVolumeList.add(split[i]);
        }
    }

    @Deprecated
    public String getOldCargoVolumeForList() {
        if (CollectionUtil.isEmpty(oldCargoVolumeList)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        for (String keyStr : oldCargoVolumeList) {
            builder.append(keyStr).append(",");
        }
        // Example: [1, 5] builds "1,5," and returns "1,5" once the trailing comma is removed.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalCargoVolumeList() {
        // This reads the same list the deprecated constructor fills, so both construction paths
        // reach the standard search.
        return ListConvertHelper.INSTANCE.getFinalList(oldCargoVolumeList);
    }
}
