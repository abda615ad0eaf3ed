package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * One page of the drivers who called about a cargo; offset and isAll are the cursor the last
 * page returned.
 */
public class CalledDriverRequest implements IGsonBean {
    public long cargoId;
    public int offset;
    public int isAll;
    public int count;
    public int entryType;

    public CalledDriverRequest(long cargoId, int offset, int isAll, int count) {
        this.cargoId = cargoId;
        this.offset = offset;
        this.isAll = isAll;
        this.count = count;
    }
}
