/*
 * Shows filter options as chips whose selected state lives in each Item. A click goes through
 * onItemClicked, which toggles state in single-select mode (maxSelectedCount of 1) or in capped
 * multi-select mode. It then sends the item's key, value and position to the DataChangeListener as
 * TYPE_ITEM_CLICKED, even when a multi-select add was refused. loadData reports TYPE_DATA_CHANGED
 * only when the list's JSON form differs, whereas clearSelected reports it every time.
 * setMaxSelectedCount and setShowItemClose do not refresh the view, so they take effect on later
 * binds.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowCrossFilterAdapter extends RecyclerView.Adapter<FlowCrossFilterAdapter.FilterItemHolder> {
    public static final String KEY_CLICKED_DATA_KEY   = "clicked_data_key";
    public static final String KEY_CLICKED_DATA_VALUE = "clicked_data_value";
    public static final String KEY_CLICKED_POSITION   = "clicked_position";

    public final static int TYPE_DATA_CHANGED = 1;
    public final static int TYPE_ITEM_CLICKED = 2;

    public Context           mContext;
    public List<Item>        mData             = new ArrayList<>();
    private DataChangeListener mDataChangeListener;
    /**
     * 1 selects single-select mode, where choosing an item clears the others; larger values allow
     * that many selections at once.
     */
    private int                maxSelectedCount  = 1;
    /**
     * Read only during binding; setShowItemClose does not trigger a refresh.
     */
    private boolean            showClose;

    public FlowCrossFilterAdapter(Context context) {
        mContext = context;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.mDataChangeListener = listener;
    }

    public void loadData(List<Item> data) {
        boolean isChanged = false;

        if (mData != null && !JsonUtil.toJson(mData).equals(JsonUtil.toJson(data))) {
            isChanged = true;
        }

        // Non-empty input is stored as the caller's own list, and selection changes write into
        // those same Item objects.
        mData = CollectionUtil.isEmpty(data) ? new ArrayList<Item>() : data;
        notifyDataSetChanged();

        if (isChanged) postDataChange(TYPE_DATA_CHANGED, null);
    }

    /**
     * 清除已选择
     */
    public void clearSelected() {
        // Clears the flags on the stored items, which may belong to the caller's list, and reports
        // a change even if nothing was selected.
        for (Item item : mData) {
            item.selected = false;
        }

        notifyDataSetChanged();
        postDataChange(TYPE_DATA_CHANGED, null);
    }

    /**
     * 判断当前数据是否可选中，如果单选，则直接选中；多选则判断已选数量是否达上限
     */
    private boolean checkCanClick() {
        // Single-select never needs the count check because onSingleClicked clears the other items
        // first.
        if (maxSelectedCount == 1) {
            return true;
        }
        int selectedCount = 0;
        for (Item item : mData) {
            if (item.selected) {
                selectedCount++;
            }
        }

        // For example, with a maximum of 3 and 3 items already selected, a fourth pick shows the
        // toast and is refused.
        if (selectedCount >= maxSelectedCount) {
            ToastUtil.showToast(mContext, "最多支持选中" + maxSelectedCount + "个筛选项！");
            return false;
        }
        else {
            return true;
        }
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_cross_filter, parent, false);
        return new FilterItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, final int position) {
        // 根据配置，判断是否显示关闭按钮
        if (showClose) {
            holder.iv.setVisibility(View.VISIBLE);
        }else{
            holder.iv.setVisibility(View.GONE);
        }

        // 数据显示
        holder.tv.setText(mData.get(position).value);
        // Background is chosen by app variant and by the item's selected state.
        if(AppClientUtil.isYMMApp(mContext)){
            holder.rl.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_place_view_selected_new_expand_bg
                    : R.drawable.shape_place_view_unselected_new_expand_bg);
        }else{
            holder.rl.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_hcb_place_view_selected_new_expand_bg
                    : R.drawable.shape_hcb_place_view_unselected_new_expand_bg);
        }
        holder.tv.setTextColor(mData.get(position).selected ? 0xffff5b00 : 0xff333333);

        initOnclickListener(holder, position);
    }

    /**
     * 初始化点击事件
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
     * 点击条目，把被点击的内容传递到外界
     */
    private void onItemClicked(int position) {
        // The mode is decided by maxSelectedCount at click time, not when the row was bound.
        if (maxSelectedCount == 1) {
            onSingleClicked(position);
        }
        else {
            onMultiClicked(position);
        }

        // The map is built after the state update and is sent whether or not the state changed;
        // the position is sent as a decimal string.
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_CLICKED_DATA_KEY, mData.get(position).key);
        map.put(KEY_CLICKED_DATA_VALUE, mData.get(position).value);
        map.put(KEY_CLICKED_POSITION, String.valueOf(position));
        postDataChange(TYPE_ITEM_CLICKED, map);
    }

    /**
     * 点击条目，在adapter中处理状态
     */
    private void onSingleClicked(int position) {
        // The new state is worked out before all items are cleared; tapping the selected item
        // leaves nothing selected, and tapping another item leaves only that one selected.
        boolean selected = !mData.get(position).selected;

        for (Item item : mData) {
            item.selected = false;
        }

        mData.get(position).selected = selected;
        // Every row is refreshed because other items may have just been deselected.
        notifyDataSetChanged();
    }

    /**
     * 点击条目，在adapter中处理状态
     */
    private void onMultiClicked(int position) {
        // Deselecting is always allowed and skips the count check.
        if (mData.get(position).selected) {
            mData.get(position).selected = false;
            notifyItemChanged(position);
            return;
        }

        if (!checkCanClick()) return;

        // Reached only for an unselected item, so this sets it to selected.
        mData.get(position).selected = !mData.get(position).selected;
        notifyItemChanged(position);
    }

    /**
     * 获取当前已选择的数据
     */
    public List<Item> getCurrentData() {
        // A new list over the same Item objects; their selected flags are shared with the adapter.
        return new ArrayList<>(mData);
    }

    /**
     * 设置是否每个item显示关闭按钮
     */
    public void setShowItemClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * 设置可选最大数量，默认为1
     */
    public void setMaxSelectedCount(int count) {
        // Negative values throw, while zero is accepted as given.
        if (count < 0) {
            throw new IllegalArgumentException("maxSelectedCount should > 0");
        }

        maxSelectedCount = count;
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isNotEmpty(mData) ? mData.size() : 0;
    }

    /**
     * 数据发生改变
     */
    private void postDataChange(int type, Map<String, String> map) {
        if (mDataChangeListener != null) mDataChangeListener.OnDataChanged(type, map);
    }

    public static class Item {
        public boolean selected;
        public String  key;
        public String  value;
        public String  tag;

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
        public RelativeLayout rl;
        public TextView       tv;
        public ImageView      iv;

        public FilterItemHolder(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView;
            // Sets a minimum chip width of a quarter of the screen width less 59dp; for example, a
            // 1080px screen at density 3 gives (1080 - 177) / 4 = 225px.
            rl.setMinimumWidth((DeviceUtils.getScreenWidth(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 59)) / 4);
            tv = itemView.findViewById(R.id.tv_item);
            iv = itemView.findViewById(R.id.iv_close);
        }
    }
}
