/*
 * Gray switches kept as ints rather than booleans; a field the server omits stays 0, which the
 * comments mark as off.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 所有灰度相关
 */

public class GreyCommonConfig extends Config {

  public int lineExpand;//沿途功能开关，0不开启,1开启
  public int showHeadMenu;//头部菜单栏,0不开启,1开启
  public int accurateSearchNoInterest;//精准曝光不感兴趣,0不开启,1开启

}
