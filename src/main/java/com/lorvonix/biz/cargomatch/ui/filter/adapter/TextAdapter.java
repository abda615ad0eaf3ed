/*
 * Supplies single-line text cells for FilterItemData entries in a GridView, showing each entry's
 * value. The highlight follows the GridView's checked state. Each cell's selected state is set
 * from isItemChecked, and the colour state list and background selector draw it.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.util.DensityUtil;

public class TextAdapter extends CommonAdapter<FilterItemData> {
    private Context mContext;
    /**
     * Loaded once from R.color.selector_new_place_text_color and shared by every cell, so each
     * cell's text colour follows its own selected state.
     */
    private final ColorStateList mTextColorStateList;

    public TextAdapter(Context context) {
        mContext = context;
        mTextColorStateList = ContextCompat.getColorStateList(context, R.color.selector_new_place_text_color);
    }

    private static class Holder {
        private TextView tv;
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        Holder holder;
        // A cell is built only when no recycled view is supplied. Its Holder is stored as the view
        // tag, so a reused view skips the setup.
        if (convertView == null) {
            holder = new Holder();
            holder.tv = new TextView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.tv.setLayoutParams(layoutParams);
            holder.tv.setGravity(Gravity.CENTER);
            holder.tv.setTextSize(14);
            // Set to false so the cell's state comes only from the setSelected call below, not
            // from the grid.
            holder.tv.setDuplicateParentStateEnabled(false);
            holder.tv.setTextColor(mTextColorStateList);
            holder.tv.setMaxLines(1);
            holder.tv.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv.setPadding(DensityUtil.dip2px(mContext, 5),
                    DensityUtil.dip2px(mContext, 9),
                    DensityUtil.dip2px(mContext, 5),
                    DensityUtil.dip2px(mContext, 9));
            holder.tv.setBackground(mContext.getDrawable(R.drawable.selector_place_view_new_expand_bg));
            convertView = holder.tv;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tv.setText(getItem(position).value);
        // Casts the parent to GridView, so this adapter must be attached to one. isItemChecked
        // reflects the grid's choice mode and checked positions.
        holder.tv.setSelected(((GridView) parent).isItemChecked(position));
        return convertView;
    }
}
