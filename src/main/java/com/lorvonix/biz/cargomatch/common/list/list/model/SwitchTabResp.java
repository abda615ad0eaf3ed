/*
 * Response whose fastCarMarginQuit field holds an alert count, an alert message and a schema
 * string, or null when it is absent.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class SwitchTabResp extends BaseResponse {
    public Data fastCarMarginQuit;

    public static class Data implements IGsonBean {
        public int alertNum;
        public String alertMsg;
        public String schema;
    }
}
