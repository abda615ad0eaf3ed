/*
 * Request body carrying a single business code; BIZ_AUCTION (1000) is the auction code defined
 * here.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class BizAuthRequest implements IGsonBean {
    public int bizCode;
    public static final int BIZ_AUCTION = 1000;//竞标

    public BizAuthRequest(int bizCode) {
        this.bizCode = bizCode;
    }
}
