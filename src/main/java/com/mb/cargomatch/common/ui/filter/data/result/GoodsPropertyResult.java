/*
 * Holds the codes of the goods properties chosen in the filter; the no-argument constructor leaves
 * the list null.
 */
package com.mb.cargomatch.common.ui.filter.data.result;

import java.util.List;

/**
 * 货物属性筛选结果：选中项的code列表
 */
public class GoodsPropertyResult {
    public List<String> goodsPropertyList;

    public GoodsPropertyResult() {

    }

    public GoodsPropertyResult(List<String> goodsPropertyList) {
        this.goodsPropertyList = goodsPropertyList;
    }
}
