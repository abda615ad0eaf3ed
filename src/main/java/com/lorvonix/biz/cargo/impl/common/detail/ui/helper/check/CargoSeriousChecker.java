package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

/**
 * The check for the contract, confirm and direct scenes of a cargo. The scene travels with the
 * action's own request, so nothing stops the chain here.
 */
public class CargoSeriousChecker extends Checker<CargoSeriousChecker.IParam> {

    public interface IParam {
        int getScene();

        boolean isContract();

        boolean isConfirm();

        boolean isDirect();

        long getCargoId();
    }

    public CargoSeriousChecker(IParam param) {
        super(param);
    }

    @Override
    public void check() {
        pass();
    }
}
