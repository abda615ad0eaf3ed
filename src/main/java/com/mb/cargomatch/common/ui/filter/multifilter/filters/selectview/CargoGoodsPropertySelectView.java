/*
 * Shows the goods-property options that the shortcut filter sent for the given page as a flow of
 * selectable tags. All display and selection logic comes from FlowSelectView.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.FlowSelectView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;

/**
 * 货源属性筛选：按页面取快捷筛选下发的属性，可多选
 */
public class CargoGoodsPropertySelectView extends FlowSelectView {

    public CargoGoodsPropertySelectView(String pageName, Context context) {
        super(context, null, 0);
        // No maximum selection count is set, so the builder's default limit applies.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货源属性")
                .setSourceData(FilterDataHelper.INSTANCE.getGoodsPropertyList(pageName))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsPropertyClosedList(pageName))
                .build());
    }
}
