/*
 * Holds a load time selection in two lists. loadTimeList holds string keys, filled from filter
 * items or set directly, and is read by getLoadTimeStr and getFinalLoadTimeList. oldLoadTimeList
 * holds integers parsed by the deprecated comma-string constructor and is read by
 * getOldLoadTimeForList. The string getters return "-1" when their list is null or empty.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.ArrayList;
import java.util.List;

public class LoadTimeResult {
    public List<String> loadTimeList;
    public List<Integer> oldLoadTimeList;

    public LoadTimeResult() {
    }

    /**
     * Replaces any earlier selection: a null or empty input sets loadTimeList to null rather than
     * an empty list. Otherwise it copies each item's key in order.
     */
    public void initFromFilterData(List<FilterItemData> dataList) {
        if (CollectionUtil.isEmpty(dataList)) {
            loadTimeList = null;
            return;
        }
        loadTimeList = new ArrayList<>();
        for (FilterItemData item : dataList) {
            loadTimeList.add(item.key);
        }
    }

    /**
     * 由旧的逗号分隔key字符串解析成整数列表
     */
    @Deprecated
    public LoadTimeResult(String keys) {
        oldLoadTimeList = new ArrayList<>();
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        // An input made only of commas splits to an empty array, so nothing is added.
        String[] split = keys.split(",");
        for (int i = 0; i < split.length; i++) {
            // Integer.valueOf throws NumberFormatException for any entry that is not a plain
            // integer, such as "" from "1,,2", and the exception escapes the constructor.
            oldLoadTimeList.add(Integer.valueOf(split[i]));
        }
    }

    /**
     * 旧的key列表拼接成逗号分隔的字符串，为空时返回-1
     */
    @Deprecated
    public String getOldLoadTimeForList() {
        if (CollectionUtil.isEmpty(oldLoadTimeList)) {
            return "-1";
        } else {
            StringBuilder builder = new StringBuilder();
            for (Integer keyStr : oldLoadTimeList) {
                builder.append(keyStr).append(",");
            }
            // Example: [1, 3] builds "1,3," and returns "1,3".
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * 新的key列表拼接成逗号分隔的字符串，为空时返回-1
     */
    @Deprecated
    public String getLoadTimeStr() {
        if (CollectionUtil.isEmpty(loadTimeList)) {
            return "-1";
        } else {
            StringBuilder builder = new StringBuilder();
            for (String keyStr : loadTimeList) {
                builder.append(keyStr).append(",");
            }
            // Keys are joined as stored, so a selection holding "-1" comes back as "-1" too.
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalLoadTimeList() {
        return ListConvertHelper.INSTANCE.getFinalList(loadTimeList);
    }
}
