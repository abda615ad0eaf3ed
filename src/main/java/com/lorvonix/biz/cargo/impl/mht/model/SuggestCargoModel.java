package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * A cargo suggested instead of a shipper whose line is busy.
 */
public class SuggestCargoModel implements IGsonBean, Serializable {
    public long cargoId;
    public long shipperId;
    public String beginArea;
    public String endArea;
    public String carCargoInfo;
    public String loadUnloadInfo;
    public String pRec;
}
