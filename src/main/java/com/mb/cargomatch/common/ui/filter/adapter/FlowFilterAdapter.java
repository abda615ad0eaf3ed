/*
 * Shows filter options as single-line text chips and keeps the selection in each Item's own
 * selected flag. loadData installs the list. A click toggles one choice when the limit is 1 and
 * otherwise allows that many selections. The click then redraws the affected rows and reports the
 * clicked key and value to the DataChangeListener. New content and clearing are reported as
 * TYPE_DATA_CHANGED, and clicks as TYPE_ITEM_CLICKED.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowFilterAdapter extends RecyclerView.Adapter<FlowFilterAdapter.FilterItemHolder> {

    /**
     * Extras keys under which a click event carries the clicked item's key and value.
     */
    public static final String KEY_CLICKED_DATA_KEY = "clicked_data_key";
    public static final String KEY_CLICKED_DATA_VALUE = "clicked_data_value";
    public static final int TYPE_DATA_CHANGED = 1;
    public static final int TYPE_ITEM_CLICKED = 2;
    //list
    public List<Item> mData = new ArrayList<>();
    //数据改变监听
    private DataChangeListener mDataChangeListener;
    //上下文
    public Context mContext;
    //最大选中数
    private int maxSelectedCount = 1;

    public FlowFilterAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.mDataChangeListener = listener;
    }

    /**
     * Compares the old and new lists by their JSON form, so equal contents in new objects count as
     * unchanged and post no event; the rows are redrawn either way. The list is kept as given, so
     * later selection changes write into the caller's Items. Null or empty input becomes a new
     * empty list.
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
            postDataChange(FlowFilterAdapter.TYPE_DATA_CHANGED, null);
        }
    }

    /**
     * Posts TYPE_DATA_CHANGED every time, even when nothing was selected before.
     */
    public void clearSelected() {
        for (Item item : mData) {
            item.selected = false;
        }
        notifyDataSetChanged();
        postDataChange(FlowFilterAdapter.TYPE_DATA_CHANGED, null);
    }

    /**
     * Counts the selected items against the limit before another may be selected. Example: with a
     * limit of 3 and two selected it returns true; with three selected it shows a toast naming the
     * limit and returns false. With a limit of 0 every selection is refused.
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
            ToastUtil.showToast(mContext, "目的地最多" + maxSelectedCount + "个");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext,32)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setDuplicateParentStateEnabled(true);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(DensityUtil.dip2px(mContext, 5), 0, DensityUtil.dip2px(mContext, 5), 0);

        return new FilterItemHolder(view);
    }


    @Override
    public void onBindViewHolder(FilterItemHolder holder, final int position) {

        holder.tv.setText(mData.get(position).value);

        if(AppClientUtil.isYMMApp(mContext)){
            holder.tv.setBackgroundResource(mData.get(position).selected? R.drawable.shape_place_view_selected_new_expand_bg : R.drawable.shape_place_view_unselected_new_expand_bg);
        } else {
            holder.tv.setBackgroundResource(mData.get(position).selected? R.drawable.shape_hcb_place_view_selected_new_expand_bg : R.drawable.shape_hcb_place_view_unselected_new_expand_bg);
        }
        holder.tv.setTextColor(mData.get(position).selected ? Color.parseColor("#FFFF5B00") : Color.parseColor("#FF333333"));

        initOnclickListener(holder, position);
    }

    private void initOnclickListener(FilterItemHolder holder, final int position) {
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        });
    }

    /**
     * Selection is updated before the listener runs, so getCurrentData already shows the new state
     * inside the callback. The click is reported even when multi mode refused the selection at the
     * limit.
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
        postDataChange(TYPE_ITEM_CLICKED, extraParams);
    }

    /**
     * Example: with A selected, clicking B leaves only B selected, and clicking B again leaves
     * none. The whole list is redrawn because two rows can change.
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
     * Deselecting is always allowed; only selecting is limited by checkCanClick.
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
     * Returns a shallow copy. Changing the returned list leaves the adapter alone, but the Item
     * objects and their selected flags are shared.
     */
    public List<Item> getCurrentData() {
        List<Item> data = new ArrayList<>(mData);
        return data;
    }

    /**
     * Negative counts throw. A count of 1 means single mode; any other value, 0 included, means
     * multi mode with that limit.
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
        /**
         * Set only by the four-argument constructor, and null otherwise.
         */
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
        public TextView tv;

        public FilterItemHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder makes the item view itself a TextView.
            tv = (TextView) view;
        }
    }


}
