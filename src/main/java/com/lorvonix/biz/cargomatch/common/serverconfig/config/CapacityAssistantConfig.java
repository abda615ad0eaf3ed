package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import java.util.List;

/**
 * 运力助手
 */

public class CapacityAssistantConfig extends Config {

  public String imageUrl;
  public String title;
  public String subtitle;
  public String jumpPath;
  public String buttonText;
  /**
   * Null when the server sends no page list; check it before iterating.
   */
  public List<String> pageList;

}
