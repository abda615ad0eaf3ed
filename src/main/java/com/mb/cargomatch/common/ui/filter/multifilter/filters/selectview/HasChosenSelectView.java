/*
 * Shows a title and a wrapping row of chips, one chip for each filter option already chosen in
 * other modules. initData replaces the chosen list and calls refresh, and onBuilderChanged
 * rebuilds the chips from that list. A tapped chip does not remove itself here. It reports the
 * item's key, value and type through onDataChanged, and the outer filter must drop the item and
 * call initData again.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.BaseSelectView;
import com.lorvonix.lib.util.DensityUtil;
import com.mb.cargomatch.common.ui.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已选条件：把各筛选模块已选的条件排成标签，点击标签把该条件交给外层从对应模块中删除
 */
public class HasChosenSelectView extends BaseSelectView {
    private final FlowLayout mChipsFl;
    /**
     * The only copy of the chosen items. Only initData changes it, and getSourceData hands out
     * this same list.
     */
    private final List<FilterItemData> mChosen = new ArrayList<>();

    public HasChosenSelectView(String pageName, Context context) {
        super(context, null, 0);
        setOrientation(VERTICAL);
        TextView titleTv = new TextView(context);
        titleTv.setText("已选条件");
        titleTv.setTextSize(15f);
        titleTv.setTextColor(Color.parseColor("#333333"));
        addView(titleTv);
        mChipsFl = new FlowLayout(context);
        mChipsFl.setChildSpacing(DensityUtil.dip2px(context, 8f));
        mChipsFl.setRowSpacing(DensityUtil.dip2px(context, 8f));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(context, 10f);
        addView(mChipsFl, params);
    }

    /**
     * Shows the chosen options as chips. With init set, the strip is also shown or hidden by
     * whether anything is chosen.
     */
    public void initData(List<FilterItemData> items, boolean init) {
        // The input is copied into mChosen, so a later change to the caller's list does not change
        // the chips.
        mChosen.clear();
        if (items != null) {
            mChosen.addAll(items);
        }
        refresh();
        // Without init the visibility is left as it was. initData(empty, false) clears the chips
        // but keeps the strip on screen, while initData(empty, true) hides it.
        if (init) {
            setVisibility(mChosen.isEmpty() ? GONE : VISIBLE);
        }
    }

    @Override
    public List<FilterItemData> getSourceData() {
        // Returns the live list, not a copy, so a caller that edits it changes what the next
        // rebuild shows.
        return mChosen;
    }

    public int getItemCount() {
        return mChosen.size();
    }

    @Override
    protected void onBuilderChanged() {
        // All chips are removed first, so each rebuild shows exactly the current mChosen with no
        // duplicates.
        mChipsFl.removeAllViews();
        for (final FilterItemData item : mChosen) {
            TextView chip = new TextView(getContext());
            chip.setText(item.value + " ×");
            chip.setTextSize(13f);
            chip.setTextColor(Color.parseColor("#FF5B00"));
            int h = DensityUtil.dip2px(getContext(), 10f);
            int v = DensityUtil.dip2px(getContext(), 5f);
            chip.setPadding(h, v, h, v);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#FFF3EC"));
            background.setCornerRadius(DensityUtil.dip2px(getContext(), 4f));
            chip.setBackground(background);
            // Each listener keeps its own final item, so a tap reports the chip's own option even
            // after mChosen is cleared. The three map keys are what the outer handler reads to
            // find the module and the option.
            chip.setOnClickListener(view -> {
                Map<String, String> data = new HashMap<>();
                data.put("clicked_data_key", item.key);
                data.put("clicked_data_value", item.value);
                data.put("clicked_data_type", item.type);
                onDataChanged(TYPE_DATA_CHANGED, data);
            });
            mChipsFl.addView(chip, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
