/*
 * Request body asking for a verification code for a local number.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

public class GetAuthCodeRequest implements IGsonBean {
    /**
     * smsType takes TEXT_CODE (1) for a text message or VOICE_CODE (2) for a voice code; the
     * constructor does not check the value.
     */
    public static final int TEXT_CODE = 1;
    public static final int VOICE_CODE = 2;
    public int smsType;
    public String localTelNum;

    public GetAuthCodeRequest(int smsType, String localTelNum) {
        this.smsType = smsType;
        this.localTelNum = localTelNum;
    }
}
