/*
 * Renders FilterItemData entries as single-line centered text cells for a GridView. Each cell's
 * selected state mirrors the grid's checked state for that position. That selected state drives
 * both the shared text color state list and the background selector.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.util.DensityUtil;

public class TextAdapter extends CommonAdapter<FilterItemData> {

    private Context mContext;
    /**
     * Loaded once in the constructor and shared by every cell.
     */
    private final ColorStateList mTextColorStateList;

    public TextAdapter(Context context) {
        mContext = context;
        mTextColorStateList= ContextCompat.getColorStateList(context, R.color.selector_new_place_text_color);;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            holder.tv = new TextView(mContext);
            holder.tv.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            holder.tv.setGravity(Gravity.CENTER);
            holder.tv.setTextSize(14);
            // Keeps the TextView's state its own rather than copied from the grid, so only the
            // setSelected call below decides its appearance.
            holder.tv.setDuplicateParentStateEnabled(false);
            holder.tv.setTextColor(
                    mTextColorStateList
            );
            holder.tv.setMaxLines(1);
            holder.tv.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv.setPadding(
                    DensityUtil.dip2px(mContext, 5),
                    DensityUtil.dip2px(mContext, 9),
                    DensityUtil.dip2px(mContext, 5),
                    DensityUtil.dip2px(mContext, 9)
            );

            holder.tv.setBackground(
                    mContext.getDrawable(R.drawable.selector_place_view_new_expand_bg)
            );

            // The TextView itself is the cell view, and the Holder is stored in its tag so
            // recycled views skip this setup.
            convertView = holder.tv;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tv.setText(getItem(position).value);
        // The parent is cast to GridView, so this adapter works only inside a GridView. The
        // checked state is reapplied on every bind because recycled cells carry the state of their
        // previous position.
        holder.tv.setSelected(((GridView) parent).isItemChecked(position));

        return convertView;
    }

    private static class Holder {
        private TextView tv;
    }
}
