/*
 * Holds the server-delivered settings for priority cargo matching: counts, layout and timing
 * numbers, picture and button texts with their links, and a gray-release flag. getConfig reads the
 * entry under key 50000 and falls back to a new instance, so callers never get null and see 0,
 * false or null fields when nothing is stored.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

public class AccuratePriorityConfig extends Config {

  public int validCargoNum;//符合优先匹配货源数
  public int blockType;//UI布局
  public int suspensionTime;//悬浮时间
  public String contextPic;
  public String titlePic;
  public String backGroundPicV6;
  public String leftButtonText;
  public String leftButtonSmallText;
  public String leftButtonUrl;
  public String rightButtonText;
  public String rightButtonSmallText;
  public String rightButtonUrl;
  public String goActivateButtonV6;//首次提示去激活
  public String noActivateButtonV6;//无匹配货源
  public String goActivateUrlV6;//跳转URL
  public String priorGoodCargoRemindTitle; //优质货源预提示文案
  public boolean hitGray; //是否命中灰度

  public static AccuratePriorityConfig getConfig() {
    AccuratePriorityConfig config = CMModuleHelper.getConfigHelper().getConfig(50000);
    if (config != null) {
      return config;
    } else {
      return new AccuratePriorityConfig();
    }
  }

  /**
   * Reports hitGray alone, so a missing entry reads as false.
   */
  public boolean isHitPriorCargoRecommend() {
    return hitGray;
  }
}
