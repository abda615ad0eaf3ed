package com.lorvonix.biz.order.impl.consignor.trace.interfaces;

/**
 * Told when the warning temperature of a cold-chain order was changed.
 */
public interface IUpdateTemp {

    void updateTempSuccess();
}
