/*
 * Heat map switches read from key 15000; a missing entry gives a new instance where both are
 * false. isHeatMapEnable reports enable only and ignores timeEnable.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 热力图
 */
public class HeatMapConfig extends Config {

  public boolean enable;//是否开启
  public boolean timeEnable; //默认false 09:00-21:00才能刷新

  public static HeatMapConfig getConfig() {
    HeatMapConfig config = CMModuleHelper.getConfigHelper().getConfig(15000);
    if (config != null) {
      return config;
    } else {
      return new HeatMapConfig();
    }
  }

  public boolean isHeatMapEnable() {
    return enable;
  }
}
