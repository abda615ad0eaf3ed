/*
 * Response extending BaseResponse whose payload, data, is a plain list of strings.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class DestinationRecommendResponse extends BaseResponse {
    public List<String> data;
}
