/*
 * Gson response for a paged list of quote history items; PtrPagerFragment reads the "list" array
 * through getListData, and the integer "all" field is carried alongside it.
 */
package com.lorvonix.biz.order.impl.driver.model.net.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class QuoteHistoryResponse extends PtrPagerFragment.ListBaseResponse<QuoteHistoryItem> implements IGsonBean {
    @SerializedName("all")
    public int all;
    @SerializedName("list")
    public List<QuoteHistoryItem> list;

    /**
     * Starting with an empty list keeps getListData non-null when the JSON has no list field,
     * because Gson keeps constructor values for fields that are absent.
     */
    public QuoteHistoryResponse() {
        AppMethodBeat.i(205941);
        this.list = new ArrayList();
        AppMethodBeat.o(205941);
    }

    @Override // com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment.ListBaseResponse
    public List<QuoteHistoryItem> getListData() {
        return this.list;
    }
}
