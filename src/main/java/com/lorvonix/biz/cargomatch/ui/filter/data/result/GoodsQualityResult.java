/*
 * Wraps the chosen goods quality entries. The list passed to the constructor is stored by
 * reference, not copied.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import java.util.List;

public class GoodsQualityResult {
    public List<String> goodsQualityList;

    public GoodsQualityResult() {

    }

    public GoodsQualityResult(List<String> goodsQualityList) {
        this.goodsQualityList = goodsQualityList;
    }
}
