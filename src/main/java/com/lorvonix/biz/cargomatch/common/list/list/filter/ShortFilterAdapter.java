/*
 * Supplies the cells of the short-distance filter list, each a single TextView showing a
 * ShortFilterModel's name. getView gives each item one of three looks, grey, selected or normal,
 * and grey takes precedence over selected. The selected look comes from a theme lookup when
 * ThemeUtil reports a theme. Otherwise it uses a fixed blue text color and the selector drawable's
 * selected state.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortDistanceBroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.JsonUtils;

public class ShortFilterAdapter extends CommonAdapter<ShortFilterModel> {

    private Context mContext;
    private LayoutInflater mInflater;

    public ShortFilterAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Reuses convertView and its ViewHolder when one is given. Otherwise it inflates a new cell,
     * whose layout root must be a TextView because the view itself is cast and stored in the
     * holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_picker_short_distance_view, null);
            holder.tv = (TextView) view;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.tv.setText(getItem(position).getFilterName());
        // A fresh drawable is fetched on each call. Calling setState and then getCurrent pulls out
        // the child drawable that matches that state, for use as the background.
        StateListDrawable drawable = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(), R.drawable.selector_place_view_short_distance_bg);

        if (getItem(position).isGrey()) {
            holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_C1C1C1));
            drawable.setState(new int[]{android.R.attr.state_checked});
            holder.tv.setBackgroundDrawable(drawable.getCurrent());
        } else if (getItem(position).isSelect()) {

            final String theme = ThemeUtil.getTheme();

            if (!TextUtils.isEmpty(theme)) {
                // The theme key depends on whether the cell sits in
                // ShortDistanceBroadcastHistoryActivity, so cells in that screen are styled with a
                // different key.
                final String key = view.getContext() instanceof ShortDistanceBroadcastHistoryActivity ? "cargoMatch_shortDistance_view_filterSelect" : "cargoMatch_nearbyCargo_view_filterSelect";
                Ymmlog.i("themeStyle-" + key, "setThemeStyle");
                // A final copy lets the anonymous callback reach the holder.
                final ViewHolder holderCopy = holder;
                ThemeManager.getThemeConfig(theme, key, new ThemeManager.IThemeCallBack() {
                    public void callBack(ThemeStyle style) {
                        Ymmlog.i("themeStyle-" + key, JsonUtils.toJson(style));
                        // A bad color string in the style, or a failure while building the
                        // drawable, is caught and printed. Styling stops at that point.
                        try {
                            holderCopy.tv.setTextColor(Color.parseColor(style.textColor));
                            holderCopy.tv.setBackground(ShapeUtils.getRoundRectDrawable(0, Color.parseColor(style.backgroundColor), Color.parseColor(style.borderColor), ConvertUtil.dp2px(0.5f)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            } else {
                // Without a theme, the selected cell uses this fixed color and the selector's
                // selected state.
                holder.tv.setTextColor(Color.parseColor("#0154FE"));
                drawable.setState(new int[]{android.R.attr.state_selected});
                holder.tv.setBackgroundDrawable(drawable.getCurrent());

            }

        } else {
            holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
            // state_empty picks the selector's default child for cells that are neither grey nor
            // selected.
            drawable.setState(new int[]{android.R.attr.state_empty});
            holder.tv.setBackgroundDrawable(drawable.getCurrent());
        }
        return view;
    }

    private class ViewHolder {
        private TextView tv;
    }
}
