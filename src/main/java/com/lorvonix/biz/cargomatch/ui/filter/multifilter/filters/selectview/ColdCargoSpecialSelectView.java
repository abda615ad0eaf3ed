/*
 * Offers a cargo-type filter on CommonSelectView that allows up to 100 picks. The constructors
 * apply the default full and collapsed cargo type lists from FilterDataHelper. updateSpecialData
 * later swaps in a list supplied by the caller and adds a multi-select subtitle.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

import java.util.List;

public class ColdCargoSpecialSelectView extends CommonSelectView implements View.OnClickListener{
    public ColdCargoSpecialSelectView(Context context) {
        this(context, null);
    }

    public ColdCargoSpecialSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdCargoSpecialSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * The same list is passed as both source and collapsed data, so the expanded and collapsed
     * states get identical items.
     */
    public void updateSpecialData(List<FilterItemData> specialData) {
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("货物类型")
                .setSubTitle("(可多选)")
                .setMaxItemSelectCount(100)
                .setSourceData(specialData)
                .setClosedData(specialData)
                .build());
    }
}
