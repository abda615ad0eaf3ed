package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

/**
 * Answer of callPostRequest: actions to run after a call, each given as a component schema.
 */
public class CallPostResponse extends BaseResponse {

    /** Opened at once. */
    public static class SyncAction implements IGsonBean {
        public String componentSrc;
    }

    /** Run in the background, e.g. ymm://pretransaction/tips?text=... */
    public static class AsyncAction implements IGsonBean {
        public String componentSrc;
    }
}
