/*
 * Gray flag and hint text for push history, read from key 25500; a missing entry yields a new
 * instance with grayed false and the text null.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.lorvonix.biz.cargomatch.CMModuleHelper;

/**
 * 推送历史
 */
public class BoardcastHistoryConfig extends Config {

  public boolean grayed;//是否灰度
  public String pushHistoryText;//推送历史提示, （过期的推送作为是否过期来判断）

  public static BoardcastHistoryConfig getConfig() {
    BoardcastHistoryConfig config = CMModuleHelper.getConfigHelper().getConfig(25500);
    if (config != null) {
      return config;
    } else {
      return new BoardcastHistoryConfig();
    }
  }

}
