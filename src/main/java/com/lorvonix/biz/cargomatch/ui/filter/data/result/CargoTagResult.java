/*
 * Holds cargo tag selections in two independent lists. The deprecated constructor fills
 * oldCargoTagResult by splitting a comma string, while cargoTagList is set directly. Each list has
 * its own getter that joins it back into a comma string, giving "-1" when the list is null or
 * empty.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class CargoTagResult {

    public List<String> cargoTagList;

    public List<String> oldCargoTagResult;

    public CargoTagResult() {
    }



    /**
     * 由旧的逗号分隔key字符串解析成列表
     */
    @Deprecated
    public CargoTagResult(String keyStr) {
        oldCargoTagResult = new ArrayList<>();
        if (TextUtils.isEmpty(keyStr)) {
            return;
        }
        // Java's split drops trailing empty strings, so "a,b," gives [a, b], but "a,,b" keeps an
        // empty middle entry.
        String[] split = keyStr.split(",");
        // A string made only of commas, such as ",,", splits to an empty array, so the list stays
        // empty.
        if (split == null || split.length == 0) {
            return;
        }
        for (int i = 0; i < split.length; i++) {
            oldCargoTagResult.add(split[i]);
        }
    }

    /**
     * 旧的key列表拼接成逗号分隔的字符串，为空时返回-1
     */
    @Deprecated
    public String getOldCargoTagForList() {
        if (CollectionUtil.isEmpty(oldCargoTagResult)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        for (String keyStr : oldCargoTagResult) {
            builder.append(keyStr).append(",");
        }
        // Cuts the comma added after the last key: [a, b] builds "a,b," and returns "a,b".
        return builder.substring(0, builder.length() - 1);
    }

    //新的key列表拼接成逗号分隔的字符串，为空时返回-1
    public String getCargoTagStr() {
        if (CollectionUtil.isEmpty(cargoTagList)) {
            return "-1";
        }
        StringBuilder builder = new StringBuilder();
        for (String keyStr : cargoTagList) {
            builder.append(keyStr).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }
}
