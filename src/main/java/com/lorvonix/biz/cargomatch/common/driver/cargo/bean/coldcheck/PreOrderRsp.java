/*
 * Top-level pre-order result: the dialog to show plus the feature-specific payloads.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class PreOrderRsp implements IGsonBean {

    public PreOrderDialog dialog;
    public FeatureBean feature;
}
