package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

/**
 * A cargo of the history with its details, which the resend flow publishes again (ResendModel).
 */
public class DetailCargo extends SimpleCargoItem {
}
