/*
 * Gson model for one page of call-log list results. The PtrPagerFragment list base reads its
 * entries through getListData, which returns the parsed data list unchanged.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.List;

public class CallLogResponse extends PtrPagerFragment.ListBaseResponse<CallLogResponseItem> implements IGsonBean {

    /**
     * Every field is a boxed type or a list, so a key missing from the JSON leaves null.
     * getListData then returns null, and unboxing getSuccess, getAll or getTotal into a primitive
     * throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("all")
    private Integer all;
    @SerializedName("total")
    private Integer total;
    @SerializedName("data")
    private List<CallLogResponseItem> data;

    @Override
    public List<CallLogResponseItem> getListData() {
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

    public List<CallLogResponseItem> getData() {
        return data;
    }

    public void setData(List<CallLogResponseItem> data) {
        this.data = data;
    }
}
