/*
 * Carries the single driver location interval delivered by the server.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

public class DriverLocateIntervalConfig extends Config {

  public int interval;//定位间隔时间

}
