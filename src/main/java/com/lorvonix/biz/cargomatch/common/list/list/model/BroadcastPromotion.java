/*
 * Plain holder for three promotion-tool strings; unlike its neighbours, it implements no parsing
 * interface.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class BroadcastPromotion {
    public String headerPicUrl;

    /**
     * 提升工具{是否有常发省市标识} 0: 没有； 1:有
     */
    public String favRateFlag;

    // 提升工具{升级提示语}
    public String promotionTip;
}
