package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Whether the shipper has the upstream order tab, its title, and the guide page to post the
 * first time it shows.
 */
public class UpstreamOrderTabExistResp extends BaseResponse {
    public boolean exist;
    public String documentText;
    public Long agentGuidePage;
}
