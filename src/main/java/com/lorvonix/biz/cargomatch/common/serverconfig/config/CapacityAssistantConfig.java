package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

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

  /**
   * Never returns null: with no stored entry a fresh instance with defaults comes back.
   */
  public static CapacityAssistantConfig getConfig() {
    CapacityAssistantConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.CAPACITY_ASSISTANT);
    return config != null ? config : new CapacityAssistantConfig();
  }
}
