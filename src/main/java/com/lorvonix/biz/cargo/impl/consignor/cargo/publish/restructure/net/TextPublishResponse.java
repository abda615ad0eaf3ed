package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.net;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The page to open with the recognised cargo, when a cargo was recognised.
 */
public class TextPublishResponse extends BaseResponse {
    private String schemaUrl;

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
