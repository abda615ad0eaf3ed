/*
 * Response to a guess-card operation, saying whether the cargo is off the shelf and which tip to
 * show.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class OperateGuessCardModel extends BaseResponse implements IGsonBean {
    public boolean isCargoOff;
    public String cargoOffTip;
}
