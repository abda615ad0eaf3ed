/*
 * Extends the common response with the guide data; getData returns the parsed field without any
 * check.
 */
package com.lorvonix.biz.cargo.impl.bean;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of /cargo-notify-app/guide/getPushSwitchConfig.
 */
public class OpenNoticeTipResponse extends BaseResponse {
    public OpenNoticeTipModel data;

    public OpenNoticeTipModel getData() {
        return data;
    }
}
