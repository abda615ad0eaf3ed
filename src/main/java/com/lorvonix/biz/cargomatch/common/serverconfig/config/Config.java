/*
 * Base of every server config bean here, carrying the business type and name shared by all
 * subclasses.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.mb.lib.network.response.IGsonBean;

public class Config implements IGsonBean {
  public int businessType;
  public String businessName;
}
