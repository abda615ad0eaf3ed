/*
 * Configures the truck-type filter block on CommonSelectView. The constructor chain ends in the
 * three-argument form, which builds the base view first and then hands it a default builder.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class TruckTypeSelectView extends CommonSelectView implements View.OnClickListener {
    public TruckTypeSelectView(Context context) {
        this(context, null);
    }

    public TruckTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TruckTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    /**
     * The full and collapsed lists come from FilterDataHelper. The subtitle marks the block as
     * multi-select, and the cap of 100 selections reaches the base class through the builder.
     */
    private void initDefault() {
        FilterSelectViewBuilder builder = FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getTruckTypeList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getTruckTypeClosedList(null))
                .setMaxItemSelectCount(100)
                .setTitle("车型")
                .setSubTitle("(可多选)")
                .build();
        setBuilder(builder);
    }
}
