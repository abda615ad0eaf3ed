package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The points of the cargo heat map, or a toast to show (count times) when there are none.
 */
public class MapHeatDataResp extends BaseResponse {
    public List<MBMapHeaNode> data;
    public ToastConfig toastConfig;

    public static class ToastConfig implements IGsonBean {
        public String toast;
        public int count;
    }
}
