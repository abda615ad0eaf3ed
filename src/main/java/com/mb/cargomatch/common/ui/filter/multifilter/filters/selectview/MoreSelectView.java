/*
 * The "more" filter shows the page's extra shortcut options as multi-select tags through
 * FlowSelectView.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.FlowSelectView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;

/**
 * 更多筛选：取快捷筛选下发的更多选项，可多选
 */
public class MoreSelectView extends FlowSelectView {

    public MoreSelectView(String pageName, Context context) {
        super(context, null, 0);
        // Passing null closed data leaves the builder without a collapsed subset of options.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("更多")
                .setSourceData(FilterDataHelper.INSTANCE.getMoreList(pageName))
                .setClosedData(null)
                .build());
    }
}
