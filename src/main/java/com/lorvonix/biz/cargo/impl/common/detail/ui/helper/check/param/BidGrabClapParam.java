/*
 * Check input for a bid-grab-clap action. It gives the cold-chain check the cargoId and asks as
 * PRE_ACTION_PAY, with no loading spinner.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.ColdChainChecker;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;

public class BidGrabClapParam extends Param implements ColdChainChecker.IParam {
    public long cargoId;

    @Override
    public long getCargoId() {
        return cargoId;
    }

    @Override
    public int getPreAction() {
        return ColdTruckCheckHelper.PRE_ACTION_PAY;
    }

    @Override
    public boolean showLoading() {
        return false;
    }
}
