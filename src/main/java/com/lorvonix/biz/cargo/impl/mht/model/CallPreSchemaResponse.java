package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * Answer of preSchemaRequest: the schema of the page that handles the call.
 */
public class CallPreSchemaResponse extends BaseResponse {
    public String schema;
}
