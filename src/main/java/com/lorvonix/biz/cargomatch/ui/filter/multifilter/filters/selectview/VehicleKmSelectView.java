/*
 * Builds the cold-cargo vehicle-kilometre filter block on CommonSelectView. The constructor chain
 * ends in the three-argument form, which builds the base view and then installs a default builder.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class VehicleKmSelectView extends CommonSelectView implements View.OnClickListener {
    public VehicleKmSelectView(Context context) {
        this(context, null);
    }

    public VehicleKmSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleKmSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    /**
     * Both the full and collapsed lists are read from the cold-cargo extra info held by
     * FilterDataHelper when the view is constructed. The subtitle carries the price unit, and up
     * to 100 picks are allowed.
     */
    private void initDefault() {
        FilterSelectViewBuilder builder = FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getVehicleKm().list)
                .setClosedData(FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getVehicleKm().closedList)
                .setMaxItemSelectCount(100)
                .setSubTitle("(元/km)")
                .setTitle("车公里")
                .build();
        setBuilder(builder);
    }
}
