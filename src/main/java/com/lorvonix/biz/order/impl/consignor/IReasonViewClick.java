package com.lorvonix.biz.order.impl.consignor;

/**
 * A refund reason was picked at position.
 */
public interface IReasonViewClick {

    void onReasonViewClickListener(int position);
}
