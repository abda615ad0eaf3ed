package com.lorvonix.biz.cargo.impl.mht.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

/**
 * Answer of numberVerification: what to show when the number has to be confirmed by hand.
 */
public class NumberVerificationResp extends BaseResponse {
    public ManualVerification manualVerification;

    public static class ManualVerification implements IGsonBean {
        public String manualContent;
    }
}
