/*
 * Builds a call-log record for a call made about a cargo. It combines the bean's cargo and owner
 * ids, the signed-in account's user id, the current time and the dialled number. It only returns
 * the record and does not persist it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.util;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargomatch.common.driver.calllog.GoodsCallLog;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

public class DatabaseUtil {

    /**
     * Values written into the record's virtual-contact flag: 1 when the bean reports a virtual
     * contact cargo, otherwise 0.
     */
    public static final int IS_VIRTUAL_CONTACT_CARGO = 1;
    public static final int IS_NOT_VIRTUAL_CONTACT_CARGO = 0;

    public static GoodsCallLog generateGoodsCallLog(ExtraInfoBean cargoDetailExtraInfo, String contactNumber) {
        GoodsCallLog goodsCallLog = new GoodsCallLog();
        goodsCallLog.setId(cargoDetailExtraInfo.cargoId);
        goodsCallLog.setOwnerId(ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        // Call time is epoch milliseconds taken when the record is built.
        goodsCallLog.setCallTime(System.currentTimeMillis());
        goodsCallLog.setVirtualContactCargo(cargoDetailExtraInfo.isVirtualContactCargo() ? IS_VIRTUAL_CONTACT_CARGO : IS_NOT_VIRTUAL_CONTACT_CARGO);
        goodsCallLog.setUserId(cargoDetailExtraInfo.cargoUserId);
        goodsCallLog.setContactNumber(contactNumber);
        return goodsCallLog;
    }
}
