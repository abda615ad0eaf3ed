/*
 * Holds the codes chosen in the "more" filter; the no-argument constructor leaves the list null.
 */
package com.mb.cargomatch.common.ui.filter.data.result;

import java.util.List;

/**
 * 更多筛选结果：选中项的code列表
 */
public class MoreResult {
    public List<String> moreList;

    public MoreResult() {

    }

    public MoreResult(List<String> moreList) {
        this.moreList = moreList;
    }
}
