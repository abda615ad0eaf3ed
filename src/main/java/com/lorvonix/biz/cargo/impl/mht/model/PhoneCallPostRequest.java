package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * Request body of callPostRequest.
 */
public class PhoneCallPostRequest implements IGsonBean {
}
