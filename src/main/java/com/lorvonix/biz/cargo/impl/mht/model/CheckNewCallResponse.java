/*
 * Response type that adds a single newCallCount integer to BaseResponse.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class CheckNewCallResponse extends BaseResponse implements IGsonBean {

    /**
     * 新数量
     */
    public int newCallCount;
}
