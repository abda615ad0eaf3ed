/*
 * A FlowSelectView preset for a one-choice group: each constructor installs a builder with a
 * title, a limit of one selection, and full and closed option lists from FilterDataHelper. The
 * three standard constructors reach initDefault and request the lists with null, while the
 * page-name constructor requests them for the given page.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.FlowSelectView;

public class CargoGoodsQualitySelectView extends FlowSelectView implements View.OnClickListener {

    public CargoGoodsQualitySelectView(Context context) {
        this(context, null);
    }

    public CargoGoodsQualitySelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoGoodsQualitySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237168);
        initDefault();
        AppMethodBeat.o(237168);
    }

    /**
     * Takes the options of the given page instead of the default ones.
     */
    public CargoGoodsQualitySelectView(String pageName, Context context) {
        // This path skips initDefault, so the builder is set only once, here, without the
        // AppMethodBeat calls the other path makes; attrs is null and the style is 0.
        super(context, null, 0);
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货源品质")
                .setMaxItemSelectCount(1)
                .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(pageName))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(pageName))
                .build());
    }

    private void initDefault() {
        AppMethodBeat.i(237169);
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货源品质")
                .setMaxItemSelectCount(1)//最多选择一项
                .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(null))
                .build());
        AppMethodBeat.o(237169);
    }
}
