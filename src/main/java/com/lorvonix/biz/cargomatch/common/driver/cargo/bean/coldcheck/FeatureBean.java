/*
 * Groups the two feature-specific dialog payloads of a pre-order response.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class FeatureBean implements IGsonBean {
    public BehavedTruckRewardBean behavedTruckReward;
    //冷链车匹配特征弹窗
    public ColdTruckBean coldTruck;
}
