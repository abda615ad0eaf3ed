/*
 * Result of a net-call binding: a result code, an error message, extra data and an account id; it
 * does not extend BaseResponse.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

public class NetCallBindResponse implements IGsonBean {
    public int result;
    public String errorMsg;
    public String extra;
    public String accId;
}
