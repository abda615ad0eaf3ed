/*
 * Gson response for a paged list of quoting items; PtrPagerFragment reads the "list" array through
 * getListData, and the integer "all" field is carried alongside it.
 */
package com.lorvonix.biz.order.impl.driver.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class QuotingRecordResponse extends PtrPagerFragment.ListBaseResponse<QuotingItem> implements IGsonBean {
    @SerializedName("all")
    public int all;
    @SerializedName("list")
    public List<QuotingItem> list;

    /**
     * An empty list by default keeps getListData from returning null when the JSON omits the list
     * field, because Gson keeps the values this constructor sets.
     */
    public QuotingRecordResponse() {
        AppMethodBeat.i(205946);
        this.list = new ArrayList();
        AppMethodBeat.o(205946);
    }

    @Override // com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment.ListBaseResponse
    public List<QuotingItem> getListData() {
        return this.list;
    }
}
