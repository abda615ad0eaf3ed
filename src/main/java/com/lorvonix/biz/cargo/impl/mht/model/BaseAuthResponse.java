package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;

/**
 * Common parent of the answers that carry the privacy-number authorisation windows
 * (CallContactResponse and CheckAuthResponse), so the authorisation dialogs take either.
 */
public class BaseAuthResponse extends BaseResponse implements Serializable {
}
