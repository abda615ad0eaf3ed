/*
 * Shows history entries as chips inflated from a layout, each with an optional close icon, and
 * stores the selection on each Item's selected flag. loadData installs the list, and clicks update
 * the selection under the limit from setMaxSelectedCount (1 toggles a single choice). After each
 * click the DataChangeListener gets the item's key, value and position. setShowItemClose switches
 * the close icon for rows bound afterwards.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryFlowAdapter extends RecyclerView.Adapter<HistoryFlowAdapter.FilterItemHolder> {

    public static final String KEY_CLICKED_DATA_KEY = "clicked_data_key";
    /**
     * The clicked position is sent as a decimal string because the extras map holds only strings.
     */
    public static final String KEY_CLICKED_POSITION = "clicked_position";
    public static final String KEY_CLICKED_DATA_VALUE = "clicked_data_value";
    public static final int TYPE_DATA_CHANGED = 1;
    public static final int TYPE_ITEM_CLICKED = 2;
    /**
     * Read only in onBindViewHolder, so it affects rows as they are bound.
     */
    private boolean showClose;
    //list
    public List<Item> mData = new ArrayList<>();
    //数据改变监听
    private DataChangeListener mDataChangeListener;
    //上下文
    public Context mContext;
    //最大选中数
    private int maxSelectedCount = 1;

    public HistoryFlowAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.mDataChangeListener = listener;
    }

    /**
     * Equal JSON for the old and new lists means no TYPE_DATA_CHANGED event, though the rows are
     * still redrawn. The given list object is kept, and null or empty input becomes an empty list.
     */
    public void loadData(List<Item> data) {
        boolean dataChanged = false;
        if (mData != null) {
            if (!JsonUtil.toJson(mData).equals(JsonUtil.toJson(data))) {
                dataChanged = true;
            }
        }

        this.mData = CollectionUtil.isEmpty(data) ? new ArrayList<>() : data;
        notifyDataSetChanged();

        if (dataChanged) {
            postDataChange(HistoryFlowAdapter.TYPE_DATA_CHANGED, null);
        }
    }

    /**
     * Always posts TYPE_DATA_CHANGED, even if no item was selected.
     */
    public void clearSelected() {
        for (Item item : mData) {
            item.selected = false;
        }
        notifyDataSetChanged();
        postDataChange(HistoryFlowAdapter.TYPE_DATA_CHANGED, null);
    }

    /**
     * Example: with a limit of 3, a fourth selection is refused with a toast naming the limit. A
     * limit of 0 refuses every selection.
     */
    private boolean checkCanClick() {
        if (maxSelectedCount == 1) {
            return true;
        }

        int currentSelectedCount = 0;
        for (Item item : mData) {
            if (item.selected) {
                currentSelectedCount++;
            }
        }
        if (currentSelectedCount >= maxSelectedCount) {
            ToastUtil.showToast(mContext, "最多支持选中" + maxSelectedCount + "个筛选项！");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_history_filter, parent,
                false);
        return new FilterItemHolder(view);
    }


    @Override
    public void onBindViewHolder(FilterItemHolder holder, final int position) {
        // GONE, not INVISIBLE, so a hidden icon takes no space in the row.
        if (showClose) {
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.iv.setVisibility(View.GONE);
        }
        // The selection background goes on the root RelativeLayout, so the whole chip, icon
        // included, shows the state.
        holder.tv.setText(mData.get(position).value);
        // 使用父控件选中状态
        holder.rl.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_place_view_selected_new_expand_bg : R.drawable.shape_place_view_unselected_new_expand_bg);
        holder.tv.setTextColor(mData.get(position).selected ? Color.parseColor("#FFFF5B00") : Color.parseColor("#FF333333"));

        initOnclickListener(holder, position);
    }

    /**
     * The listener sits on the root RelativeLayout, so a tap anywhere on the chip counts as an
     * item click.
     */
    private void initOnclickListener(FilterItemHolder holder, final int position) {
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        });
    }

    /**
     * Runs the selection update first, then reports the click together with the position. The
     * click is reported even if the limit blocked the selection.
     */
    private void onItemClicked(int position) {
        //单选
        if (1 == maxSelectedCount) {
            onSingleClicked(position);
        } else {//多选
            onMultiClicked(position);
        }

        Map<String, String> extraParams = new HashMap<>();
        extraParams.put(KEY_CLICKED_DATA_KEY, mData.get(position).key);
        extraParams.put(KEY_CLICKED_DATA_VALUE, mData.get(position).value);
        extraParams.put(KEY_CLICKED_POSITION, String.valueOf(position));
        postDataChange(TYPE_ITEM_CLICKED, extraParams);
    }

    /**
     * Example: with A selected, clicking B selects only B, and clicking B again clears all. The
     * full redraw covers the row that loses its selection.
     */
    private void onSingleClicked(int position) {
        boolean isSelected = !mData.get(position).selected;
        for (Item item : mData) {
            item.selected = false;
        }
        mData.get(position).selected = isSelected;
        notifyDataSetChanged();
    }

    /**
     * Deselecting is always allowed; selecting goes through checkCanClick.
     */
    private void onMultiClicked(int position) {
        if (mData.get(position).selected) {
            mData.get(position).selected = false;
            notifyItemChanged(position);
        } else {
            if (checkCanClick()) {
                mData.get(position).selected = !mData.get(position).selected;
                notifyItemChanged(position);
            }
        }
    }


    /**
     * The returned list is new, but its Items are the adapter's own objects.
     */
    public List<Item> getCurrentData() {
        List<Item> data = new ArrayList<>(mData);
        return data;
    }


    /**
     * Does not refresh anything itself; rows already on screen change only when they are rebound.
     */
    public void setShowItemClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * Negative counts throw. A count of 1 selects single mode, and any other value means multi
     * mode with that limit.
     */
    public void setMaxSelectedCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("maxSelectedCount should > 0");
        }
        this.maxSelectedCount = count;
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isNotEmpty(mData) ? mData.size() : 0;
    }

    //事件回调
    private void postDataChange(int type, Map<String, String> extras) {
        if (mDataChangeListener != null) {
            mDataChangeListener.OnDataChanged(type, extras);
        }
    }

    //item类
    public static class Item {
        public boolean selected;
        public String key;
        public String value;
        public String tag;

        public Item(boolean selected, String key, String value) {
            this.selected = selected;
            this.key = key;
            this.value = value;
        }

        public Item(boolean selected, String key, String value, String tag) {
            this.selected = selected;
            this.key = key;
            this.value = value;
            this.tag = tag;
        }
    }

    public static class FilterItemHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public RelativeLayout rl;
        public TextView tv;

        public FilterItemHolder(View view) {
            super(view);
            // The inflated root must be a RelativeLayout containing tv_item and iv_close, or these
            // lookups and casts fail.
            rl = (RelativeLayout) view;
            tv = (TextView) view.findViewById(R.id.tv_item);
            iv = (ImageView) view.findViewById(R.id.iv_close);
        }
    }


}
