/*
 * Body naming one cargo by its id, held as text.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model;

import com.mb.lib.network.response.IGsonBean;

public class EquityDeductionRequest implements IGsonBean {

    public String cargoId;
}
