/*
 * Gson-mapped response for a paged list of call-log items, also usable as the page result type of
 * PtrPagerFragment. It carries a success flag, two integer counters and the item list, each with
 * plain accessors.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.List;

/**
 * 发单方通话记录APi返回
 */
public class ConsignorGoodsCallLogResponse extends PtrPagerFragment.ListBaseResponse<ConsignorGoodsCallLogResponseItem> implements IGsonBean {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("all")
    private Integer all;

    @SerializedName("total")
    private Integer total;

    @SerializedName("data")
    private List<ConsignorGoodsCallLogResponseItem> data;

    /**
     * getData, getData_2 and getListData all return the same data list, so the pager base class
     * and any other caller see identical items.
     */
    @Override
    public List<ConsignorGoodsCallLogResponseItem> getData() {
        return getData_2();
    }

    @Override
    public List<ConsignorGoodsCallLogResponseItem> getListData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;

    }

    public Integer getAll() {
        return all;
    }

    public void setAll(Integer all) {
        this.all = all;

    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ConsignorGoodsCallLogResponseItem> getData_2() {
        return data;
    }

    public void setData(List<ConsignorGoodsCallLogResponseItem> data) {
        this.data = data;

    }


}
