/*
 * RecyclerView adapter for a set of text filter chips that allows either single selection or
 * capped multiple selection. Each Item keeps its own selected flag. A tap goes through
 * onItemClicked, which picks the single or multi path from maxSelectedCount and then reports the
 * tapped key and value. Whole-data changes from loadData or clearSelected are reported as
 * TYPE_DATA_CHANGED through the same DataChangeListener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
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
     * Map keys under which a TYPE_ITEM_CLICKED event carries the tapped item's key and value.
     */
    public static final String KEY_CLICKED_DATA_KEY = "clicked_data_key";
    public static final String KEY_CLICKED_DATA_VALUE = "clicked_data_value";
    /**
     * Event types passed to DataChangeListener; TYPE_DATA_CHANGED always arrives with a null map.
     */
    public static final int TYPE_DATA_CHANGED = 1;
    public static final int TYPE_ITEM_CLICKED = 2;

    public Context mContext;

    public List<Item> mData = new ArrayList<>();
    private DataChangeListener mDataChangeListener;
    /**
     * A value of 1 selects single-choice mode; any other value caps how many items may be selected
     * at once.
     */
    private int maxSelectedCount = 1;//默认单选选中

    public FlowFilterAdapter(Context context) {
        this.mContext = context;
    }

    //设置外部事件监听
    public void setDataChangeListener(DataChangeListener listener) {
        this.mDataChangeListener = listener;
    }

    //设置数据并刷新
    public void loadData(List<Item> Items) {
        // Compares the JSON of the old and new lists, so only a real content change, including
        // different selected flags, fires the callback.
        boolean isChanged = (mData != null && !JsonUtil.toJson(mData).equals(JsonUtil.toJson(Items)));//判断新旧数据是否有变化
        // The caller's list is kept as it is, not copied, so selection changes made here alter the
        // caller's Item objects.
        this.mData = CollectionUtil.isEmpty(Items) ? new ArrayList<Item>() : Items;
        notifyDataSetChanged();

        if (isChanged) {
            postDataChange(TYPE_DATA_CHANGED, null);//数据有变化时推回外部更新
        }
    }

    //通知选中数据恢复unselected状态
    public void clearSelected() {
        for(Item item: mData) {
            item.selected = false;
        }
        notifyDataSetChanged();
        // Posted on every call, even when nothing was selected.
        postDataChange(TYPE_DATA_CHANGED, null);//清空数据，通知外部数据发生变化
    }

    //判断是否满足可点击(修改状态)条件
    private boolean checkCanClick() {
        if(maxSelectedCount == 1) {//单选情况
            return true;
        } else {
            int selectedCount = 0;
            for(Item item: mData) {
                if(item.selected){
                    selectedCount ++;
                }
            }
            // Example: with a cap of 3 and three items already selected, a fourth tap shows the
            // toast and leaves the selection unchanged. A cap of 0 refuses every new selection,
            // since any count is at least 0.
            if(selectedCount >= maxSelectedCount) {
                ToastUtil.showToast(mContext, "目的地最多" + maxSelectedCount + "个");
                return false;
            }
            return true;
        }
    }

    @Override
    public FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mContext, 32f)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setDuplicateParentStateEnabled(true);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(DensityUtil.dip2px(mContext, 5f), 0, DensityUtil.dip2px(mContext, 5f), 0);
        return new FilterItemHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterItemHolder holder, final int position) {
        holder.tv.setText(mData.get(position).value);
        // Chooses one of two selected/unselected background drawable pairs depending on
        // AppClientUtil.isYMMApp; the text color follows the selected flag either way.
        if (AppClientUtil.isYMMApp(mContext)) {
            holder.tv.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_place_view_selected_new_expand_bg : R.drawable.shape_place_view_unselected_new_expand_bg);
        } else {
            holder.tv.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_hcb_place_view_selected_new_expand_bg : R.drawable.shape_hcb_place_view_unselected_new_expand_bg);
        }
        holder.tv.setTextColor(mData.get(position).selected ? 0xFFFF5B00 : 0xFF333333);
        initOnclickListener(holder, position);//处理点击监听事件
    }

    private void initOnclickListener(FilterItemHolder holder, final int position) {
        holder.tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        });
    }

    private void onItemClicked(int position) {
        if(maxSelectedCount == 1) {
            onSingleClicked(position);
        } else {
            onMultiClicked(position);
        }

        // Reported after every tap, including a multi-select tap the cap refused.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_CLICKED_DATA_KEY, mData.get(position).key);
        map.put(KEY_CLICKED_DATA_VALUE, mData.get(position).value);
        postDataChange(TYPE_ITEM_CLICKED, map);//回传点击
    }

    /**
     * 处理单选逻辑
     * @param position 被点击项的位置
     */
    private void onSingleClicked(int position) {
        // Tapping the selected item turns it off, so single mode can end with nothing selected.
        // Tapping another item clears all flags and then sets only that one.
        boolean selected = !mData.get(position).selected;
        for(Item item: mData){
            item.selected = false;
        }
        mData.get(position).selected = selected;
        notifyDataSetChanged();
    }

    /**
     * 处理多选逻辑
     * @param position 被点击项的位置
     */
    private void onMultiClicked(int position) {
        // Deselecting skips the cap check, so a slot can always be freed.
        if(mData.get(position).selected) {
            mData.get(position).selected = false;
            notifyItemChanged(position);
        } else if(checkCanClick()) {
            mData.get(position).selected = !mData.get(position).selected;
            notifyItemChanged(position);
        }
    }

    public List<Item> getCurrentData() {
        // A new list, but the Item objects are shared; changing a flag on a returned item changes
        // the adapter's state.
        return new ArrayList<Item>(mData);
    }

    /**
     * 设置可选条目最大个数
     * 1为单选；其他值限制不超该条目最大个数；负数抛出异常
     * @param maxSelectedCount
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        // Zero is accepted here; only negative values throw.
        if(maxSelectedCount < 0) {
            throw new IllegalArgumentException("maxSelectedCount should > 0");
        }
        this.maxSelectedCount = maxSelectedCount;
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isNotEmpty(mData) ? mData.size() : 0;
    }

    public static class FilterItemHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public FilterItemHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

    public static class Item{
        public boolean selected;
        public String key;
        public String value;
        public String tag;

        public Item(boolean selected, String key, String value){
            this.selected = selected;
            this.key = key;
            this.value = value;
        }

        public Item(boolean selected, String key, String value, String tag){
            this.selected = selected;
            this.key = key;
            this.value = value;
            this.tag = tag;
        }
    }

    private void postDataChange(int type, Map<String,String> data) {
        // Does nothing until a listener has been set.
        if(mDataChangeListener != null){
            mDataChangeListener.OnDataChanged(type, data);
        }
    }
}
