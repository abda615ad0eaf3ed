/*
 * Response whose data list holds SubtractionRoutesBean routes; the list is null until it is
 * filled.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class SubtractionRoutesResponse extends BaseResponse {
    public List<SubtractionRoutesBean> data;
}
