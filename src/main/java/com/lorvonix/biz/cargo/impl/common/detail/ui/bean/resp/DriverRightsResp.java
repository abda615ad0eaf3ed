package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.mb.lib.network.response.IGsonBean;

/**
 * Answer of taking a driver right; result 1 is success.
 */
public class DriverRightsResp implements IGsonBean {
    public int result;
    public String errorMsg;
}
