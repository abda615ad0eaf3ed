/*
 * Offers a deposit-type filter on CommonSelectView with up to 100 picks and a multi-select
 * subtitle, taking its options from the deposit list in FilterDataHelper's cold cargo extra info.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class DepositSelectView extends CommonSelectView implements View.OnClickListener {
    public DepositSelectView(Context context) {
        this(context, null);
    }

    public DepositSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepositSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    /**
     * The options are read once, at construction, and no collapsed list is given.
     */
    private void initDefault() {
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getNeedReturnDeposit().list)
                .setMaxItemSelectCount(100)
                .setTitle("订金类型")
                .setSubTitle("(可多选)")
                .build());
    }
}
