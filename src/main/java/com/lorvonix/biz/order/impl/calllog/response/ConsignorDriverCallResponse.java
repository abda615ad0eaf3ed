/*
 * Gson model for one page of consignor-driver call results. It has the same four keys as
 * CallLogResponse but holds ConsignorDriverCallResponseItem entries from the imported search
 * call-log package. Because the element type differs, the two responses cannot share a list
 * adapter typed to either item.
 */
package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.cargomatch.biz.search.calllog.response.ConsignorDriverCallResponseItem;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.List;

public class ConsignorDriverCallResponse extends PtrPagerFragment.ListBaseResponse<ConsignorDriverCallResponseItem> implements IGsonBean {

    /**
     * All fields are boxed or a list, so a missing key leaves null, and unboxing getSuccess,
     * getAll or getTotal into a primitive throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("all")
    private Integer all;
    @SerializedName("total")
    private Integer total;
    @SerializedName("data")
    private List<ConsignorDriverCallResponseItem> data;

    /**
     * Hands the parsed data list to the PtrPagerFragment list base as is: null when the data key
     * is absent, empty when the JSON sends an empty array.
     */
    @Override
    public List<ConsignorDriverCallResponseItem> getListData() {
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

    public List<ConsignorDriverCallResponseItem> getData() {
        return data;
    }

    public void setData(List<ConsignorDriverCallResponseItem> data) {
        this.data = data;
    }
}
