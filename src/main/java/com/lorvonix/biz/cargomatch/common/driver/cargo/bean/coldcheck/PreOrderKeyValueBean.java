/*
 * One row in the middle of a dialog: keyName as the label, keyDesc as the value, and optional tips
 * text with its tipsUrl link.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class PreOrderKeyValueBean implements IGsonBean {
    /**
     * key
     */
    public String keyName;
    /**
     * value
     */
    public String keyDesc;

    public String tipsUrl;
    /**
     * tips
     */
    public String tips;
}
