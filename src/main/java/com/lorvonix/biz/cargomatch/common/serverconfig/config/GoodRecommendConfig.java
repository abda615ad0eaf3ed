/*
 * Truck length and type list for quality cargo recommendation plus a gray flag, read from key
 * 28000; when nothing is stored getConfig returns a new instance, so the list is null and
 * isHitGoodCargoRecommend is false.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TruckLengthType;
import com.lorvonix.biz.cargomatch.CMModuleHelper;

import java.util.List;

public class GoodRecommendConfig extends Config {

  public List<TruckLengthType> goodRecommendTruckConfig; //优质货源车长、车型配置信息
  public boolean hitGray; //是否命中灰度

  public static GoodRecommendConfig getConfig() {
    GoodRecommendConfig config = CMModuleHelper.getConfigHelper().getConfig(28000);
    if (config != null) {
      return config;
    } else {
      return new GoodRecommendConfig();
    }
  }

  public boolean isHitGoodCargoRecommend() {
    return hitGray;
  }
}
