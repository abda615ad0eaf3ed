/*
 * Reuses the weight filter's grid of preset ranges plus range input, but fills it with
 * cargo-capacity options, so every interaction comes from CargoWeightWithInputSelectView. The
 * builder is set once in the constructor. Its source and closed lists are fetched with a null page
 * name.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoWeightWithInputSelectView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;

/**
 * 货量筛选：预设区间宫格加自定义区间输入，交互与货重筛选相同，数据为货量（方）
 */
public class CargoCapacityWithInputSelectView extends CargoWeightWithInputSelectView {
    private String mPageName;

    public CargoCapacityWithInputSelectView(Context context) {
        super(context);
        // A cap of 100 effectively lets the user pick as many preset ranges as the list offers.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getCargoCapacityList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoCapacityClosedList(null))
                .setTitle("货量")
                .setSubTitle("(方,可多选)")
                .setMaxItemSelectCount(100)
                .build());
    }

    // The page whose filter this view belongs to.
    public void setPageName(String pageName) {
        // Only stored here. The builder's data was already fetched in the constructor with a null
        // page, so setting this does not reload the options.
        mPageName = pageName;
    }

    public String getPageName() {
        return mPageName;
    }
}
