/*
 * A Gson-filled page of preferred-shipper cargoes, plus the counters and paging values the server
 * sends. It exposes only getters and holds no logic.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.ControConsignorCargoInfo;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * A page of the cargoes of the driver's preferred shippers, with the paging state.
 */
public class ControConsignorCargoResp extends BaseResponse {
    /**
     * Null when the JSON has no list, so callers must check before iterating.
     */
    private List<ControConsignorCargoInfo> list;
    private boolean all;
    private long baseTime;
    private int size;
    private int onShelfCount;
    /**
     * onShelfCount and queriedTotal are plain counts that stay 0 when the JSON omits them.
     */
    private int queriedTotal;

    public List<ControConsignorCargoInfo> getList() {
        return list;
    }

    /** No further page. */
    public boolean isAll() {
        return all;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public int getSize() {
        return size;
    }

    public int getOnShelfCount() {
        return onShelfCount;
    }

    public int getQueriedTotal() {
        return queriedTotal;
    }
}
