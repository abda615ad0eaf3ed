/*
 * Response that extends BaseResponse with a list of SubscribeLineAdd items in data, read and
 * written through its getter and setter; data is null until set.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class SubscribeLineAddResp extends BaseResponse {

    private List<SubscribeLineAdd> data;

    public List<SubscribeLineAdd> getData() {
        return data;
    }

    public void setData(List<SubscribeLineAdd> data) {
        this.data = data;
    }
}
