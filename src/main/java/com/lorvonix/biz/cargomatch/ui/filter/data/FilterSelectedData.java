/*
 * Plain holder for the complete filter state, with one public result object per filter category.
 * The categories run from start and end places through sort order and truck and cargo attributes
 * to loading distance and shared-truck hall type. IFilterView hands it out and takes it back
 * through getSelectedData and setSelectedData, and ListParam carries it along with the route list.
 * No field is initialized here, so every category starts null and readers have to handle null as
 * nothing chosen.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data;

import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult;
import com.mb.cargomatch.common.ui.filter.data.result.LoadDistanceResult;
import com.mb.cargomatch.common.ui.filter.data.result.MoreResult;
import com.mb.cargomatch.common.ui.filter.data.result.ShareTruckTypeResult;

/**
 * Implementing Cloneable lets Object.clone copy this object field by field instead of throwing
 * CloneNotSupportedException. Such a copy is shallow: the copy and the original share the same
 * result objects, so editing the contents of one result affects both.
 */
public class FilterSelectedData implements Cloneable {
    /**
     * 始发地
     */
    public PlacePickResult startCityResult;

    /**
     * 目的地
     */
    public PlacePickResult endCityResult;

    /**
     * 出车类型
     */
    public UseCarTypeResult useCarTypeResult;

    /**
     * 输入型筛选
     */
    public ExtraDataResult extraDataResult;

    /**
     * 排序方式
     */
    public SortResult sortResult;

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
     * 货物体积
     */
    public CargoVolumeResult cargoVolumeResult;

    /**
     * 专属权
     */
    public ExclusiveRightsResult exclusiveRightsResult;

    /**
     * 货物性质
     */
    public CargoAttributionResult cargoAttributionResult;

    /**
     * 装车时间
     */
    public LoadTimeResult loadTimeResult;

    /**
     * 只搜货源
     */
    public SearchOnlyResult searchOnlyResult;

    /**
     * 货源品质
     */
    public GoodsQualityResult goodsQualityResult;

    /**
     * 货源类别
     */
    public GoodsCategoryResult goodsCategoryResult;

    /**
     * 货源属性
     */
    public GoodsPropertyResult goodsPropertyResult;

    /**
     * 更多
     */
    public MoreResult moreResult;

    /**
     * 装货距离
     */
    public LoadDistanceResult loadDistanceResult;

    /**
     * 拼车大厅类型
     */
    public ShareTruckTypeResult shareTruckTypeResult;
}
