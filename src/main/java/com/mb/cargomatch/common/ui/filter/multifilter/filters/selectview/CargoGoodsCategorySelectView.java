/*
 * Shows the goods-category options that the shortcut filter sent for the given page as a flow of
 * selectable tags. All display and selection logic comes from FlowSelectView.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.FlowSelectView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;

/**
 * 货源类别筛选：按页面取快捷筛选下发的类别，可多选
 */
public class CargoGoodsCategorySelectView extends FlowSelectView {

    public CargoGoodsCategorySelectView(String pageName, Context context) {
        super(context, null, 0);
        // No maximum selection count is set, so the builder's default limit applies.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货源类别")
                .setSourceData(FilterDataHelper.INSTANCE.getGoodsCategoryList(pageName))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsCategoryClosedList(pageName))
                .build());
    }
}
