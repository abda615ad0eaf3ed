/*
 * Response that adds a toast string to the base response fields.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class TriggerActionResponse extends BaseResponse {
    public String toast;
}
