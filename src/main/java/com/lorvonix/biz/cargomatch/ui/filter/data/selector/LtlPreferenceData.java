/*
 * Carries the preference choices, truck type, truck length and cargo type, as three public result
 * fields that start null.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.selector;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;

public class LtlPreferenceData {

    public TruckTypeResult truckTypeResult; //偏好车型
    public TruckLengthResult truckLengthResult; //偏好车长
    public CargoTypeResult cargoTypeResult; //接货物品
}
