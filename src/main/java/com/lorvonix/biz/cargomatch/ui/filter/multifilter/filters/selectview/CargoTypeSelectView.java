/*
 * A CommonSelectView preset allowing many selections: the standard constructor chain ends in
 * initDefault, which sets a builder with a title, a subtitle, a limit of 100 selections, and the
 * full and closed option lists from FilterDataHelper requested with null.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class CargoTypeSelectView extends CommonSelectView implements View.OnClickListener {

    public CargoTypeSelectView(Context context) {
        this(context, null);
    }

    public CargoTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237170);
        initDefault();
        AppMethodBeat.o(237170);
    }

    private void initDefault() {
        AppMethodBeat.i(237171);
        // The cap of 100, against 1 in the attribution and quality presets, is what lets the user
        // pick several options here instead of one.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货物类型")
                .setSubTitle("(可多选)")
                .setMaxItemSelectCount(100) //最多选择
                .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(null))
                .build());
        AppMethodBeat.o(237171);
    }
}
