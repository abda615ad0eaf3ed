package com.lorvonix.biz.order.impl.calllog.interfaces;

/**
 * A tap on the remark button of a call log entry.
 */
public interface ConsignorGoodsCallLogAdapterListener {

    void onRemarkClick(int position, String cargoId, String jumpSchema, int type);
}
