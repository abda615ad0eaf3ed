/*
 * Holder for the subset of filter results used by IFilterLineHintView. It uses the same result
 * types as FilterSelectedData for car use type, input filter, cargo and truck attributes, load
 * time, search-only, volume, exclusive rights, quality, category, property and load distance. It
 * has no start or end places, sort, more or shared-truck type. All fields start null until a view
 * or caller sets them.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult;
import com.mb.cargomatch.common.ui.filter.data.result.LoadDistanceResult;

public class FilterLineHintData {
    /**
     * 出车类型
     */
    public UseCarTypeResult useCarTypeResult;

    /**
     * 输入型筛选
     */
    public ExtraDataResult extraDataResult;

    /**
     * 货物类型
     */
    public CargoTypeResult cargoTypeResult;

    /**
     * 车长
     */
    public TruckLengthResult truckLengthResult;

    /**
     * 车型
     */
    public TruckTypeResult truckTypeResult;

    /**
     * 货物重量
     */
    public CargoWeightResult cargoWeightResult;

    /**
     * 货源属性
     */
    public CargoAttributionResult cargoAttributionResult;

    /**
     * 只搜货源
     */
    public SearchOnlyResult searchOnlyResult;

    /**
     * 装车时间
     */
    public LoadTimeResult loadTimeResult;

    /**
     * Like the fields above, each of these has the same type and name as its counterpart in
     * FilterSelectedData, so values can be assigned across directly.
     */
    public CargoVolumeResult cargoVolumeResult;

    public ExclusiveRightsResult exclusiveRightsResult;

    public GoodsQualityResult goodsQualityResult;

    public GoodsCategoryResult goodsCategoryResult;

    public GoodsPropertyResult goodsPropertyResult;

    public LoadDistanceResult loadDistanceResult;
}
