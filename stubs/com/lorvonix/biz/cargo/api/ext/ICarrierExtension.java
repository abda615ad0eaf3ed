/*
 * Stand-in for the host app's cargo API extension: the carrier dialog that the plug-in gives the
 * host.
 */
package com.lorvonix.biz.cargo.api.ext;

import com.lorvonix.biz.cargo.api.bean.CarrierData;

public interface ICarrierExtension {
    interface ICarrierCallback {
        void onCancel();

        void onConfirm();
    }

    interface ICarrierData {
        void setCarrierData(CarrierData carrierData);
    }
}
