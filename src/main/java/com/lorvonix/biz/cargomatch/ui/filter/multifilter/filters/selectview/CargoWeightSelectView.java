/*
 * A CommonSelectView preset that, like the cargo type one, accepts up to 100 selections; its
 * constructor chain ends in initDefault, which installs a builder with the title, a subtitle, and
 * the full and closed option lists from FilterDataHelper requested with null.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class CargoWeightSelectView extends CommonSelectView implements View.OnClickListener {

    public CargoWeightSelectView(Context context) {
        this(context, null);
    }

    public CargoWeightSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoWeightSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237172);
        initDefault();
        AppMethodBeat.o(237172);
    }

    private void initDefault() {
        AppMethodBeat.i(237173);
        // Runs from the three-argument constructor right after the base constructor, so every
        // instance has its builder before construction returns.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getCargoWeightList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(null))
                .setTitle("重量")
                .setSubTitle("（吨,可多选）")
                .setMaxItemSelectCount(100)
                .build());
        AppMethodBeat.o(237173);
    }
}
