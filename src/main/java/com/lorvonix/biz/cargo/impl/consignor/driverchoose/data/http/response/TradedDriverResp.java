/*
 * Response of the traded-drivers endpoint, shaped for PtrPagerFragment. Gson fills the public
 * list, and getListData gives it to the pager unchanged.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradedDriverItem;
import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A page of the drivers traded with before.
 */
public class TradedDriverResp extends PtrPagerFragment.ListBaseResponse<TradedDriverItem> implements IGsonBean {
    public List<TradedDriverItem> list;

    @Override
    public List<TradedDriverItem> getListData() {
        // Null when the server leaves the list out.
        return list;
    }
}
