/*
 * Holds server-set subscription recommendation settings: a gray flag, a title, a default truck
 * selection and two RecommendItem entries. getConfig reads entry 26100 and hands out a clone, with
 * both RecommendItem fields cloned as well, so callers change a copy rather than the instance the
 * helper returned.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.RecommendItem;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 订阅优化4期配置
 */
public class SubscribeOptimizeV4Config extends Config implements Cloneable {
    /**
     * 是否灰度化
     */
    public int isGray;
    /**
     * 订阅 长度Item配置
     */
    public RecommendItem truckLength;
    /**
     * 订阅 类型Item配置
     */
    public RecommendItem truckType;
    /**
     * 订阅推荐标题
     */
    public String title;

    /**
     * 车辆默认选中配置
     */
    public int truckDefaultSelected;

    public static SubscribeOptimizeV4Config getConfig() {
        SubscribeOptimizeV4Config config = (SubscribeOptimizeV4Config) CMModuleHelper.getConfigHelper()
                .getConfig(26100);
        try {
            return config != null ? (SubscribeOptimizeV4Config) config.clone() : new SubscribeOptimizeV4Config();
        } catch (CloneNotSupportedException e) {
            return new SubscribeOptimizeV4Config();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the two RecommendItem references would otherwise
        // be shared; each is replaced with its own clone.
        SubscribeOptimizeV4Config item = (SubscribeOptimizeV4Config) super.clone();
        if (item != null && item.truckLength != null) {
            item.truckLength = (RecommendItem) item.truckLength.clone();
        }
        if (item != null && item.truckType != null) {
            item.truckType = (RecommendItem) item.truckType.clone();
        }
        return item;
    }

    public boolean getNoticeTipGray() {
        return isGray == 1;
    }
}
