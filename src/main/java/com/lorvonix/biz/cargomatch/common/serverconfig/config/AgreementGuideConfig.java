/*
 * Server settings for how many times the agreement guide alerts and the gap between alerts.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

public class AgreementGuideConfig extends Config {
  public int alertNumber;//弹框次数
  public int alertIntervalTime;//间隔时间
}
