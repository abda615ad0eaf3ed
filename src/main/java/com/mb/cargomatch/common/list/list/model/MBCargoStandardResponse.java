package com.mb.cargomatch.common.list.list.model;

import com.mb.lib.network.response.BaseResponse;

/**
 * Answer of the standard cargo search. isAll is true when the server has no further page.
 */
public class MBCargoStandardResponse extends BaseResponse {

    private boolean isAll;

    private MBCargoBaseStandardResponse data;

    public boolean isAll() {
        return isAll;
    }

    public MBCargoBaseStandardResponse getData() {
        return data;
    }

    public void setData(MBCargoBaseStandardResponse data) {
        this.data = data;
    }
}
