package com.lorvonix.biz.cargo.impl.consignor.cargo.list.response;

import com.lorvonix.lib.commonbusiness.merge.ui.PtrPagerFragment;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A page of upstream orders; instantMsgFlag turns chat with their contacts on.
 */
public class UpstreamOrderListResp extends PtrPagerFragment.ListBaseResponse<UpstreamOrderListItem> implements IGsonBean {
    public List<UpstreamOrderListItem> list;
    public boolean instantMsgFlag;

    @Override
    public List<UpstreamOrderListItem> getListData() {
        return list;
    }
}
