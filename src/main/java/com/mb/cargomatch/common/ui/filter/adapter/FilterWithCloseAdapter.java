/*
 * Shows already-chosen filter items as chips that each carry a close icon. A click does not change
 * the adapter's data; it sends the item's key, value and tag to the DataChangeListener as
 * TYPE_ITEM_CLICKED, and the owner decides whether to remove the item. loadData compares the old
 * and new lists by their JSON form and reports TYPE_DATA_CHANGED only when they differ. The chip
 * background depends on which app is running.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：公用数据筛选组件adapter，带有关闭功能的每条数据
 */

public class FilterWithCloseAdapter extends RecyclerView.Adapter<FilterWithCloseAdapter.FilterItemHolder> {
    /**
     * Keys of the map sent with TYPE_ITEM_CLICKED events.
     */
    public static final String KEY_CLICKED_DATA_KEY   = "clicked_data_key";
    public static final String KEY_CLICKED_DATA_TYPE  = "clicked_data_type";
    public static final String KEY_CLICKED_DATA_VALUE = "clicked_data_value";
    public static final String KEY_CLICKED_POSITION   = "clicked_position";

    /**
     * Event types passed as the first argument to DataChangeListener.OnDataChanged.
     */
    public final static int TYPE_DATA_CHANGED = 1;
    public final static int TYPE_ITEM_CLICKED = 2;

    public Context           mContext;
    /**
     * A non-empty list passed to loadData is stored as it is, so later changes the caller makes to
     * that list show up here.
     */
    public List<Item>        mData             = new ArrayList<>();
    private DataChangeListener mDataChangeListener;

    public FilterWithCloseAdapter(Context context) {
        mContext = context;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.mDataChangeListener = listener;
    }

    public void loadData(List<Item> data) {
        boolean isChanged = false;

        // Same content in new objects serializes the same and raises no event, while any change in
        // an item or in the order of items counts as a change.
        if (mData != null && !JsonUtil.toJson(mData).equals(JsonUtil.toJson(data))) {
            isChanged = true;
        }

        // Null or empty input becomes a new empty list, so the other methods never meet a null
        // list.
        mData = CollectionUtil.isEmpty(data) ? new ArrayList<Item>() : data;
        notifyDataSetChanged();

        // The change is reported after the refresh, so a listener calling getCurrentData sees the
        // new list.
        if (isChanged) postDataChange(TYPE_DATA_CHANGED, null);
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_with_close, parent, false);
        return new FilterItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, final int position) {
        // 一直显示关闭按钮
        // 数据显示
        holder.iv.setVisibility(View.VISIBLE);
        holder.tv.setText(mData.get(position).value);
        // Background drawable is chosen by app variant at every bind.
        if(AppClientUtil.isYMMApp(mContext)){
            holder.rl.setBackgroundResource(R.drawable.shape_place_view_selected_new_expand_bg);
        }else{
            holder.rl.setBackgroundResource(R.drawable.shape_hcb_place_view_selected_new_expand_bg);
        }

        holder.tv.setTextColor(0xffff5b00);

        initOnclickListener(holder, position);
    }

    /**
     * 初始化点击事件
     */
    private void initOnclickListener(FilterItemHolder holder, final int position) {
        // The whole row is clickable, and the position is the one captured at bind time.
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
        // Tag is null for items built with the two-argument constructor.
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_CLICKED_DATA_KEY, mData.get(position).key);
        map.put(KEY_CLICKED_DATA_VALUE, mData.get(position).value);
        map.put(KEY_CLICKED_DATA_TYPE, mData.get(position).tag);

        postDataChange(TYPE_ITEM_CLICKED, map);
    }

    /**
     * 点击条目，在adapter中处理状态
     */
    private void onSingleClicked(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }


    /**
     * 获取当前已选择的数据
     */
    public List<Item> getCurrentData() {
        // Returns a new list holding the same Item objects, so changing an item through it also
        // changes the adapter's data.
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isNotEmpty(mData) ? mData.size() : 0;
    }

    /**
     * 数据发生改变
     */
    private void postDataChange(int type, Map<String, String> map) {
        // With no listener set, events are dropped.
        if (mDataChangeListener != null) mDataChangeListener.OnDataChanged(type, map);
    }

    public static class Item {
        public String key;
        public String value;
        public String tag;

        public Item(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public Item(String key, String value, String tag) {
            this.key = key;
            this.value = value;
            this.tag = tag;
        }
    }

    public static class FilterItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout rl;
        public TextView     tv;
        public ImageView    iv;

        public FilterItemHolder(View itemView) {
            super(itemView);
            // The layout's root must be a LinearLayout, or this cast throws.
            rl = (LinearLayout) itemView;
            tv = itemView.findViewById(R.id.tv_item);
            iv = itemView.findViewById(R.id.iv_close);
        }
    }

}
