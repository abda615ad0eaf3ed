/*
 * Pairs the weight result and the volume result chosen together in one filter panel, so one object
 * can feed the filter bar label. Either half may be null.
 */
package com.mb.cargomatch.common.ui.filter.data.result;

import android.text.TextUtils;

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

    /**
     * The remaining load as shown on the filter bar, e.g. "10吨/20方"; only the parts that are set
     * appear.
     */
    public String getText() {
        String weight = cargoWeightResult == null ? null : cargoWeightResult.remainTruckWeight;
        String volume = cargoVolumeResult == null ? null : cargoVolumeResult.remainCargoVolume;
        StringBuilder text = new StringBuilder();
        // TextUtils.isEmpty covers both a missing result and an empty value, so a half that is not
        // set adds nothing.
        if (!TextUtils.isEmpty(weight)) {
            text.append(weight).append("吨");
        }
        if (!TextUtils.isEmpty(volume)) {
            // The slash is added only when a weight was written first. Weight "10" with volume
            // "20" gives "10吨/20方", volume "20" alone gives "20方", and both empty give "".
            text.append(text.length() > 0 ? "/" : "").append(volume).append("方");
        }
        return text.toString();
    }
}
