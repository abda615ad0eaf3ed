/*
 * Configures a single-choice use-car-type filter block on CommonSelectView. All constructors
 * funnel into the three-argument one, which installs a default builder after the base view is
 * built.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class UseCarTypeSelectView extends CommonSelectView implements View.OnClickListener {
    public UseCarTypeSelectView(Context context) {
        this(context, null);
    }

    public UseCarTypeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UseCarTypeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    /**
     * Unlike the other blocks here, the cap is a single selection and no subtitle is set, so that
     * builder field keeps its default.
     */
    private void initDefault() {
        FilterSelectViewBuilder builder = FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getUseCarTypeList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getUseCarTypeClosedList(null))
                .setTitle("用车类型")
                .setMaxItemSelectCount(1)
                .build();
        setBuilder(builder);
    }
}
