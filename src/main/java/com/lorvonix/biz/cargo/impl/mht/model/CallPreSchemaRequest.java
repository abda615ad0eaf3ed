package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of preSchemaRequest: asks which page handles a call of this business type.
 */
public class CallPreSchemaRequest implements IGsonBean {
    public String bizType;
    public String bizId;
    public String calledId;
    public String fromPage;
}
