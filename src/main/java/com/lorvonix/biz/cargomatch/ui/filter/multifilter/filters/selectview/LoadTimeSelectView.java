/*
 * Builds the loading-time filter block on top of CommonSelectView. Every constructor funnels into
 * the three-argument one, which lets the base view build itself and then installs a default
 * builder.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class LoadTimeSelectView extends CommonSelectView implements View.OnClickListener {
    public LoadTimeSelectView(Context context) {
        this(context, null);
    }

    public LoadTimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadTimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    /**
     * The default builder takes the full and collapsed option lists from FilterDataHelper and sets
     * no subtitle. It hides the expand icon and allows up to 100 picks.
     */
    private void initDefault() {
        FilterSelectViewBuilder builder = FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getLoadingTimeList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getLoadingTimeClosedList(null))
                .setTitle("装货时间")
                .setSubTitle(null)
                .setMaxItemSelectCount(100)
                .hideExpandIcon(true)
                .build();
        setBuilder(builder);
    }
}
