/*
 * A CommonSelectView preset whose constructor chain ends in initDefault. That method hands the
 * base class a builder with its title, a limit of one selection, and the full and closed option
 * lists from FilterDataHelper.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class CargoAttributionSelectView extends CommonSelectView {

    public CargoAttributionSelectView(Context context) {
        this(context, null);
    }

    public CargoAttributionSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoAttributionSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237166);
        initDefault();
        AppMethodBeat.o(237166);
    }

    private void initDefault() {
        AppMethodBeat.i(237167);
        // Both lists are requested with a null argument, and the builder is set during
        // construction, so every instance starts with the same options before any caller touches
        // it.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货物属性")
                .setMaxItemSelectCount(1)//最多选择一项
                .setSourceData(FilterDataHelper.INSTANCE.getCargoAttributionList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoAttributionClosedList(null))
                .build());
        AppMethodBeat.o(237167);
    }
}
