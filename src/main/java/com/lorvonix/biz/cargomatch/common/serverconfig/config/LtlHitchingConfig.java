package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 城配拼车
 */
public class LtlHitchingConfig extends Config {

  public String noSetAddressDetailComment; //未设置地址文案
  public String noSetWeightAndCapacityComment; //未设置货量文案
  /**
   * Both day counts default to 0 when the server omits them.
   */
  public int noSetAddressDetailDays; //多少天内 物流专线 匹配司机未设置地址的单子
  public int noSetWeightAndCapacityDays; //多少天内 物流专线 持续发送未设置货量的司机
  public String orderRecommendIconUrl;//货源图标

}
