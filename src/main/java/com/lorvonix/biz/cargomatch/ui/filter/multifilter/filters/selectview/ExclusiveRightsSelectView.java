/*
 * Offers an exclusive-rights filter on FlowSelectView that allows one pick. The standard
 * constructors load the default lists by passing a null page to FilterDataHelper, while the page
 * constructor asks for that page's full and collapsed lists instead.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.FlowSelectView;

public class ExclusiveRightsSelectView extends FlowSelectView implements View.OnClickListener {
    public ExclusiveRightsSelectView(Context context) {
        this(context, null);
    }

    public ExclusiveRightsSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExclusiveRightsSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    /**
     * Takes the options of the given page instead of the default ones.
     */
    public ExclusiveRightsSelectView(String pageName, Context context) {
        // Calls super directly rather than chaining through this(...), so initDefault never runs
        // and only the page-specific builder is set.
        super(context, null, 0);
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("专属权益")
                .setMaxItemSelectCount(1)
                .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(pageName))
                .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(pageName))
                .build());
    }

    /**
     * Passing null asks FilterDataHelper for its default full and collapsed lists.
     */
    private void initDefault() {
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setTitle("专属权益")
                .setMaxItemSelectCount(1)
                .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(null))
                .build());
    }
}
