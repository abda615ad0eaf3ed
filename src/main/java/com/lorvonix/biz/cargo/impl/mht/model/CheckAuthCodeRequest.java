/*
 * Request body holding a verification code and a local phone number, used for binding and
 * unbinding a secondary line and, through its subclass, for updating one.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * @desc: 验证授权码请求
 */
public class CheckAuthCodeRequest implements IGsonBean {

    public int authCode;
    public String localTelNum;
    public int source = 20; // 请求来源

    public CheckAuthCodeRequest(int authCode, String localTelNum) {
        super();
        this.authCode = authCode;
        this.localTelNum = localTelNum;
    }

    /**
     * This number-only form leaves authCode at 0; source is still 20.
     */
    public CheckAuthCodeRequest(String localTelNum) {
        this.localTelNum = localTelNum;
    }
}
