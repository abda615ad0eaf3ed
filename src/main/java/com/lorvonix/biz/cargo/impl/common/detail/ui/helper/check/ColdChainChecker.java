package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.ShortDistanceGrabParam;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;

/**
 * Asks the back end whether the driver may act on the cargo (cold-chain truck and other
 * pre-order rules); the helper shows the reason when he may not.
 */
public class ColdChainChecker extends Checker<ColdChainChecker.IParam> {

    public interface IParam {
        long getCargoId();

        /**
         * One of ColdTruckCheckHelper.PRE_ACTION_*.
         */
        int getPreAction();

        boolean showLoading();
    }

    public ColdChainChecker(IParam param) {
        super(param);
    }

    @Override
    public void check() {
        // The grab's spinner is closed by the helper once the answer shows or the ask fails.
        if (param instanceof ShortDistanceGrabParam) {
            ColdTruckCheckHelper.loadingDialog = ((ShortDistanceGrabParam) param).getLoadingDialog();
        }
        ColdTruckCheckHelper.checkColdTruckPreOrder(base.context,
                new ColdTruckCheckHelper.CheckParams(param.getCargoId(), param.getPreAction(),
                        ColdTruckCheckHelper.FROM_NEW_NORMAL_CARGO, base.cargoVersion, param.showLoading()),
                new Runnable() {
                    @Override
                    public void run() {
                        pass();
                    }
                });
    }
}
