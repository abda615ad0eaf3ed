/*
 * RecyclerView adapter that binds LoadInfo items into the same timeline row layout that
 * TimeLineContainer uses. A load item at position 0 and an unload item that follows a load item
 * get a large labelled flag, and every other item gets a small dot. Dot sizes and the four marker
 * drawables are built on first use and cached in fields, so later binds reuse them. Unlike the
 * container, it uses fixed labels, plain-text times and no trade-type rules.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.tab.model.LoadInfo;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class UploadTimeLineAdapter extends DefaultRecyclerAdapter<LoadInfo> {
    /**
     * Each cached drawable stays null until its getter first runs.
     */
    private Drawable mLoadDotDrawable;
    private Drawable mUnLoadDotDrawable;
    private Drawable mLoadFlagDrawable;
    private Drawable mUnLoadFlagDrawable;

    /**
     * Pixel sizes cached by their getters; zero means the size has not been computed yet.
     */
    private int mDotLittleSize;
    private int mDotBigSize;

    public UploadTimeLineAdapter(List<LoadInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.widget_timeline;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LoadInfo item) {
        // Null items are skipped entirely, so a recycled holder keeps whatever it showed before.
        if (item == null) return;
        TextView dotView = holder.getTextView(R.id.tv_dot);
        TextView titleView = holder.getTextView(R.id.tv_title);
        TextView timeTopView = holder.getTextView(R.id.tv_time_top);
        TextView subtitleView = holder.getTextView(R.id.tv_subtitle);
        TextView timeView = holder.getTextView(R.id.tv_time);
        View subLayout = holder.getView(R.id.ll_bottom);
        boolean loadGoods = item.isLoadGoods();
        boolean lastLoadGoods = false;
        if (loadGoods) {
            boolean isFirst = position == 0;
            setDotSize(dotView, isFirst);
            Drawable drawable = isFirst ? getLoadFlagDrawable() : getLoadDotDrawable();
            dotView.setBackground(drawable);
            dotView.setText(isFirst ? "装" : "");
        } else {
            if (position > 0) {
                // A null previous item counts as not loaded. Only its load flag is read.
                LoadInfo lastLoadInfo = getItem(position - 1);
                lastLoadGoods = lastLoadInfo != null && lastLoadInfo.isLoadGoods();
            }
            setDotSize(dotView, lastLoadGoods);
            // The top line is set again after the branch, and that later value is the one that
            // stays.
            holder.getImageView(R.id.iv_top_line).setVisibility(lastLoadGoods ? View.GONE : View.VISIBLE);
            Drawable drawable = lastLoadGoods ? getUnLoadFlagDrawable() : getUnLoadDotDrawable();
            dotView.setBackground(drawable);
            dotView.setText(lastLoadGoods ? "卸" : "");
        }
        // Only a row that is neither first nor placed after a flagged load item shows the top
        // connector.
        boolean isFirstItem = position == 0;
        holder.getImageView(R.id.iv_top_line).setVisibility(!isFirstItem && !lastLoadGoods ? View.VISIBLE : View.GONE);
        // The bottom connector is hidden only on the adapter's final position.
        boolean isLastItem = position == getItemCount() - 1;
        holder.getImageView(R.id.iv_bottom_line).setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        boolean hasSpecificAddress = !TextUtils.isEmpty(item.specificAddress);
        subLayout.setVisibility(hasSpecificAddress ? View.VISIBLE : View.GONE);
        timeTopView.setVisibility(hasSpecificAddress ? View.GONE : View.VISIBLE);

        // With a specific address, the title shows that address and the lower lines show the plain
        // address and time. Without one, the time goes beside the title.
        titleView.setText(hasSpecificAddress ? item.specificAddress : item.getAddress());
        if (hasSpecificAddress) {
            subtitleView.setText(item.getAddress());
            timeView.setText(item.time);
        } else {
            timeTopView.setText(item.time);
        }
    }

    /**
     * Writes the size into the existing layout params and sets them again so that the new size
     * takes effect.
     */
    private void setDotSize(TextView dotView, boolean isLoad) {
        int dotSize = isLoad ? getDotBigSize() : getDotLittleSize();
        ViewGroup.LayoutParams layoutParams = dotView.getLayoutParams();
        layoutParams.width = dotSize;
        layoutParams.height = dotSize;
        dotView.setLayoutParams(layoutParams);
    }

    /**
     * Converts 6dp to pixels once. A conversion that yields 0 would be recomputed on every call.
     */
    private int getDotLittleSize() {
        int size = this.mDotLittleSize;
        if (size == 0) {
            size = ScreenUtils.dp2px(mContext, 6);
        }
        this.mDotLittleSize = size;
        return size;
    }

    private int getDotBigSize() {
        int size = this.mDotBigSize;
        if (size == 0) {
            size = ScreenUtils.dp2px(mContext, 19);
        }
        this.mDotBigSize = size;
        return size;
    }

    private static final int COLOR_LOAD = Color.parseColor("#2698F7");
    private static final int COLOR_UNLOAD = Color.parseColor("#FF5B00");

    /**
     * The flag shapes use a fixed corner value of 6, while the dot shapes below use the small dot
     * size.
     */
    private Drawable getLoadFlagDrawable() {
        Drawable drawable = this.mLoadFlagDrawable;
        if (drawable == null) {
            drawable = SDWrapper.getCorner(COLOR_LOAD, 6);

        }

        this.mLoadFlagDrawable = drawable;
        return drawable;
    }

    private Drawable getUnLoadFlagDrawable() {
        Drawable drawable = this.mUnLoadFlagDrawable;
        if (drawable == null) {
            drawable = SDWrapper.getCorner(COLOR_UNLOAD, 6);

        }
        this.mUnLoadFlagDrawable = drawable;
        return drawable;
    }

    /**
     * Calls getDotLittleSize, so it also fills the size cache if that is still empty.
     */
    private Drawable getLoadDotDrawable() {
        Drawable drawable = mLoadDotDrawable;
        if (drawable == null) {
            drawable = SDWrapper.getCorner(COLOR_LOAD, getDotLittleSize());

        }

        this.mLoadDotDrawable = drawable;
        return drawable;
    }

    private Drawable getUnLoadDotDrawable() {
        Drawable drawable = mUnLoadDotDrawable;
        if (drawable == null) {
            drawable = SDWrapper.getCorner(COLOR_UNLOAD, getDotLittleSize());

        }

        this.mUnLoadDotDrawable = drawable;
        return drawable;
    }
}
