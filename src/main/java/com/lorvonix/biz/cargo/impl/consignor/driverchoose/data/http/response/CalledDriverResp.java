package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * A page of the drivers who called, with the cursor of the next page.
 */
public class CalledDriverResp extends BaseResponse {
    private List<DriverSearchItem> list;
    private int isAll;
    private int offset;

    public List<DriverSearchItem> getList() {
        return list;
    }

    public int getIsAll() {
        return isAll;
    }

    public int getOffset() {
        return offset;
    }
}
