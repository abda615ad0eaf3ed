/*
 * Gson fills this class from a JSON page of driver entries, and it hands that page to a
 * pull-to-refresh pager. getListData returns the parsed list. hasMore passes the server's more
 * flag through unchanged as an int.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectDriverResponse extends PtrPagerFragment.ListBaseResponse<QuoteDriverInfo> {

    public static final int PAGE_COUNT = 10;


    /**
     * list : 列表数据
     */
    @SerializedName("list")
    public List<QuoteDriverInfo> list;

    /**
     * more : 是否有下一页
     */
    @SerializedName("more")
    public int more;

    public CollectDriverResponse() {
        AppMethodBeat.i(207389);
        // Gson uses this no-arg constructor, so when the JSON has no list key, getListData returns
        // this empty list instead of null.
        this.list = new ArrayList<>();
        AppMethodBeat.o(207389);
    }

    @Override
    public List<QuoteDriverInfo> getListData() {
        return list;
    }

    @Override
    public int hasMore() {
        return more;
    }
}
