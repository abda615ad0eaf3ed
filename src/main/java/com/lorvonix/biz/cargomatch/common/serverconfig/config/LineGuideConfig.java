package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;

/**
 * hitGray is false unless the server sets it.
 */
public class LineGuideConfig extends Config {

  public boolean hitGray;//是否命中灰度

  /**
   * Never returns null: with no stored entry a fresh instance with defaults comes back.
   */
  public static LineGuideConfig getConfig() {
    LineGuideConfig config = CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.LINE_GUIDE);
    return config != null ? config : new LineGuideConfig();
  }
}
