package com.lorvonix.biz.cargo.impl.common.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Whether to remind the driver, after a call, to pay the deposit, and the texts to use.
 */
public class PayDepositTipsResponse extends BaseResponse {
    private boolean showTips;
    private String title;
    private String content;

    public boolean isShowTips() {
        return showTips;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
