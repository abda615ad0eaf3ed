package com.lorvonix.biz.cargomatch.common.serverconfig.config;

/**
 * No getConfig here; hitGray is false unless the server sets it.
 */
public class LineGuideConfig extends Config {

  public boolean hitGray;//是否命中灰度

}
