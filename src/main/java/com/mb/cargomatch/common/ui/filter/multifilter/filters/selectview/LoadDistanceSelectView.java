/*
 * Load-distance filter. It uses CommonSelectView instead of the flow tags, and its options come
 * from FilterDataHelper with a null page name.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;

/**
 * 装货距离筛选：单选
 */
public class LoadDistanceSelectView extends CommonSelectView {

    public LoadDistanceSelectView(Context context) {
        super(context, null, 0);
        // setMaxItemSelectCount(1) makes this a single-choice filter.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getLoadDistanceList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getLoadDistanceClosedList(null))
                .setTitle("装货距离")
                .setMaxItemSelectCount(1)
                .build());
    }
}
