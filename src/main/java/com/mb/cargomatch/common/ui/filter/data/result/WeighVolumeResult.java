package com.mb.cargomatch.common.ui.filter.data.result;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;

/**
 * 重量与体积一起选择时的结果
 */
public class WeighVolumeResult {
    public CargoWeightResult cargoWeightResult;

    public CargoVolumeResult cargoVolumeResult;

    public WeighVolumeResult(CargoWeightResult cargoWeightResult, CargoVolumeResult cargoVolumeResult) {
        this.cargoWeightResult = cargoWeightResult;
        this.cargoVolumeResult = cargoVolumeResult;
    }
}
