/*
 * Offers a cold cargo type filter on CommonSelectView that allows up to 100 picks. Construction
 * applies the default full and collapsed cargo type lists. updateSpecialData replaces the builder
 * with the two lists carried in a FilterSourceData and adds a multi-select subtitle.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class ColdCargoTypeSelectView extends CommonSelectView implements View.OnClickListener {
    public ColdCargoTypeSelectView(Context context) {
        this(context, null);
    }

    public ColdCargoTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdCargoTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    private void initDefault() {
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货物类型")
                .setMaxItemSelectCount(100)
                .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(null))
                .build());
    }

    /**
     * data must be non-null because its fields are read directly; list becomes the expanded items
     * and closedList the collapsed ones.
     */
    public void updateSpecialData(FilterSourceData data) {
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货物类型")
                .setSubTitle("(可多选)")
                .setMaxItemSelectCount(100)
                .setSourceData(data.list)
                .setClosedData(data.closedList)
                .build());
    }
}
