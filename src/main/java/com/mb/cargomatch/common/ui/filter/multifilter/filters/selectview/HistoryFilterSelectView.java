/*
 * Tag strip for the search-history page. Its options, selection limit and fold state all come in
 * through initData and not from FilterDataHelper.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.FlowSelectView;

import java.util.List;

/**
 * 找货记录页的标签筛选条：标签由接口下发，可多选
 */
public class HistoryFilterSelectView extends FlowSelectView {

    public HistoryFilterSelectView(Context context) {
        super(context);
    }

    public HistoryFilterSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given options; at most maxSelectCount can be picked. expanded shows every option
     * at once, with no fold control.
     */
    public void initData(List<FilterItemData> sourceData, int maxSelectCount, boolean expanded) {
        // Each call replaces the whole builder. Options passed earlier are dropped, and no title
        // or closed data is set.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(sourceData)
                .setMaxItemSelectCount(maxSelectCount)
                .setExpanded(expanded)
                .hideExpandIcon(expanded)
                .build());
    }
}
