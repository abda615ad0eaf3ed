/*
 * Holds the codes of the goods categories chosen in the filter; the no-argument constructor leaves
 * the list null.
 */
package com.mb.cargomatch.common.ui.filter.data.result;

import java.util.List;

/**
 * 货物品类筛选结果：选中项的code列表
 */
public class GoodsCategoryResult {
    public List<String> goodsCategoryList;

    public GoodsCategoryResult() {

    }

    public GoodsCategoryResult(List<String> goodsCategoryList) {
        this.goodsCategoryList = goodsCategoryList;
    }
}
