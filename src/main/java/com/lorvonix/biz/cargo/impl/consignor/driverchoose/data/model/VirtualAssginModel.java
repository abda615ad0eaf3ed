/*
 * Response body for a page of drivers that extends the shared base response; with no annotations,
 * Gson maps each key to the field of the same name.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class VirtualAssginModel extends BaseResponse implements IGsonBean {

    public String title;
    public String listIntroduction;
    public boolean hasNext;
    public List<DriverSearchItem> drivers;
    public String topHint;
    public String newTopHint;
}
