package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of reportCallStatus: an abnormal call to the virtual number phoneX.
 */
public class CallStatusRequest implements IGsonBean {
    public String bizType;
    public String bizId;
    public String cargoId;
    public String phoneX;
}
