/*
 * Holds the three results of an empty-capacity report: load time, remaining volume and remaining
 * weight, each null until set.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.selector;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;

public class LtlEmptyUploadData {

    public LoadTimeResult loadTimeResult; //装货时间
    public CargoVolumeResult cargoVolumeResult; //上报空仓-体积
    public CargoWeightResult cargoWeightResult; //上报空仓-重量

}
