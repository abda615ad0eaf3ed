/*
 * Request body for the secondary-line update endpoint. It extends CheckAuthCodeRequest with the
 * original number being replaced and a bindVersion that starts at "2.0".
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * @desc: 验证授权码请求  次线建立
 */
public class CheckAuthCodeNewRequest extends CheckAuthCodeRequest implements IGsonBean {

    public String originLocalTelNum;
    // 绑定接口版本号
    public String bindVersion = "2.0";

    /**
     * Passes the code and the new number to the base constructor, where source keeps its default
     * of 20.
     */
    public CheckAuthCodeNewRequest(int authCode, String localTelNum, String originLocalTelNum) {
        super(authCode, localTelNum);
        this.originLocalTelNum = originLocalTelNum;
    }
}
