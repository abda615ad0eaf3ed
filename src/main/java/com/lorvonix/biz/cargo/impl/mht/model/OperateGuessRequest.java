/*
 * Body for operateGuessCard, naming the cargo, the driver and the operation type.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

public class OperateGuessRequest implements IGsonBean {
    public long cargoId;
    public long driverUserId;
    public int type;
}
