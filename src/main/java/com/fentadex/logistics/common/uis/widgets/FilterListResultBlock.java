/*
 * A custom RelativeLayout that inflates a one-line filter summary with a reset control and shows
 * how many results a filter produced. setFilterResult must be called before setFilterCount,
 * because the title it stores is reused when only the count changes.
 */
package com.fentadex.logistics.common.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravelix.lib.base.ui.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SpannableStringUtil;

public class FilterListResultBlock extends RelativeLayout {
    private TextView tvFilterResult;
    private TextView tvFilterReset;
    /**
     * Holds the last title given to setFilterResult. It stays null until that call, and
     * setFilterCount reuses it.
     */
    private String mFilterTitle;

    public FilterListResultBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.block_filter_list_result, this);
        tvFilterResult = findViewById(R.id.tv_filter_result);
        tvFilterReset = findViewById(R.id.tv_filter_reset);
    }

    public void setFilterResult(String filterTitle, int filterCount){
        mFilterTitle = filterTitle;
        // Each update makes the block visible. Callers therefore only need to hide it themselves.
        this.setVisibility(VISIBLE);
        SpannableStringUtil.Builder builder = new SpannableStringUtil.Builder();
        // Builds three spans with separate colours: a lighter grey prefix, the filter title in a
        // darker grey, and a lighter grey suffix that embeds the count. The 14 size is set on the
        // first span only.
        builder.append("找到").setFontSize(14, true).setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_999999))
                .append(filterTitle).setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_666666))
                .append("结果为" + filterCount + "条").setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_999999));
        tvFilterResult.setText(builder.create());
    }

    public void setFilterCount(int filterCount){
        // Rebuilds the whole text with the stored title. If setFilterResult was never called, the
        // title passed in is null.
        setFilterResult(mFilterTitle, filterCount);
    }

    public void setResetListener(View.OnClickListener listener){
        tvFilterReset.setOnClickListener(listener);
    }

}
