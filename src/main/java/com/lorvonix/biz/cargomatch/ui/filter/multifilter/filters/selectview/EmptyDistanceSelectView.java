/*
 * Offers a required single-choice filter on CommonSelectView whose options are FilterDataHelper's
 * empty distance list, laid out three per line under a title that starts with a colored asterisk.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView;

public class EmptyDistanceSelectView extends CommonSelectView implements View.OnClickListener {
    public EmptyDistanceSelectView(Context context) {
        this(context, null);
    }

    public EmptyDistanceSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyDistanceSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefault();
    }

    private void initDefault() {
        SpannableString spannableString = new SpannableString("*找货最大空放范围");
        // Only the first character, the asterisk, is colored, because the span runs from index 0
        // to 1.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5B00")), 0, 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The filter is always expanded, with the expand icon hidden and no collapsed list, so the
        // full list stays visible; at most one option can be picked.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getEmptyDistanceList(null))
                .setClosedData(null)
                .setSpanTitle(spannableString)
                .setSubTitle("(必填)")
                .setItemCountPerLine(3)
                .setMaxItemSelectCount(1)
                .hideExpandIcon(true)
                .setExpanded(true)
                .build());
    }
}
