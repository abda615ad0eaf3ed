/*
 * Holds one switch for the rights card entrance, delivered by the server.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * 司机权益
 */

public class DriverEquityConfig extends Config {

  public boolean rightsCardEntrance;//顾问配置开关，true是开，false是关

}
