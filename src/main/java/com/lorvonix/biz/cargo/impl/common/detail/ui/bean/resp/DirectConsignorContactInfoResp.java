package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.mb.lib.network.response.IGsonBean;

/**
 * The phone to call about a direct-consignor cargo.
 */
public class DirectConsignorContactInfoResp implements IGsonBean {
    public String phone;
}
