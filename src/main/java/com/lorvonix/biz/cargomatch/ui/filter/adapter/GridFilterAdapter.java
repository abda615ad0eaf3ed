/*
 * Shows a list of Item entries as single-line text cells in a RecyclerView, and keeps each entry's
 * selection in that Item's own selected flag. A click goes through onItemClicked. When
 * maxSelectedCount is 1 it uses single-choice toggling; otherwise it uses multi-choice with a cap.
 * After updating the flags it reports the clicked key and value to the DataChangeListener as
 * TYPE_ITEM_CLICKED. loadData and clearSelected report TYPE_DATA_CHANGED instead, and loadData
 * does so only when the JSON form of the new list differs from the old one.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridFilterAdapter extends RecyclerView.Adapter<GridFilterAdapter.FilterItemHolder> {

    /**
     * 数据发生变更
     * 1. loadData
     * 2. clearSelected
     */
    public static final int TYPE_DATA_CHANGED = 1;
    /**
     * item被点击
     */
    public static final int TYPE_ITEM_CLICKED = 2;
    /**
     * Map keys sent with TYPE_ITEM_CLICKED; their values are the clicked Item's key and value
     * strings.
     */
    public static final String KEY_CLICKED_DATA_KEY = "clicked_data_key";
    public static final String KEY_CLICKED_DATA_VALUE = "clicked_data_value";

    /**
     * Optional; while it is null, postDataChange drops every event.
     */
    private DataChangeListener mDataChangeListener;
    public Context mContext;
    /**
     * Public, and the Item objects in it are changed in place, so a caller holding the list given
     * to loadData sees every selection change.
     */
    public List<Item> mData = new ArrayList<>();
    /**
     * A value of 1 means a click replaces the previous selection; any other value allows several
     * selections up to this count.
     */
    private int maxSelectedCount = 1;

    public GridFilterAdapter(Context context) {
        mContext = context;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        mDataChangeListener = dataChangeListener;
    }

    public void loadData(List<Item> list) {
        //比较当前数据与新数据，来决定是否内部回调 TYPE_DATA_CHANGED
        //如果当前数据不为空，比较两份数据字符串判断
        boolean changed = false;
        if (mData != null) {
            // Both sides are compared as JSON strings. A new list with identical content therefore
            // counts as unchanged, while a single flipped selected flag counts as changed.
            String oldJson = JsonUtil.toJson(mData);
            String json = JsonUtil.toJson(list);
            if (!oldJson.equals(json)) {
                changed = true;
            }
        }
        // Null or empty input becomes a fresh empty list, so mData is never null afterwards; a
        // non-empty list is kept by reference, not copied.
        mData = CollectionUtil.isEmpty(list) ? new ArrayList<>() : list;
        // The refresh runs before the listener call, so a listener reading getCurrentData sees the
        // new list.
        notifyDataSetChanged();
        if (changed) {
            postDataChange(TYPE_DATA_CHANGED, null);
        }
    }

    /**
     * Reports TYPE_DATA_CHANGED even when no item was selected.
     */
    public void clearSelected() {
        for (Item item : mData) {
            item.selected = false;
        }
        notifyDataSetChanged();
        postDataChange(TYPE_DATA_CHANGED, null);
    }

    /**
     * 检查是否能继续点击，超过上限不允许被点击
     */
    private boolean checkCanClick() {
        if (maxSelectedCount == 1) {
            return true;
        }
        // Counts selected items on every call. For example, with a cap of 3 and three items
        // already selected, count 3 >= 3, so it toasts the limit and refuses the click.
        int count = 0;
        for (Item item : mData) {
            if (item.selected) {
                count++;
            }
        }
        if (count >= maxSelectedCount) {
            ToastUtil.showToast(mContext, "目的地最多" + maxSelectedCount + "个");
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is a bare TextView, 32dp tall and full column width, with no inflated layout,
        // which is why FilterItemHolder casts the item view directly.
        TextView tv = new TextView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 32));
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setDuplicateParentStateEnabled(true);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // When ScaleDisplayUtils.isScaled() is true, the horizontal padding is 0dp instead of 5dp.
        if (ScaleDisplayUtils.isScaled()) {
            tv.setPadding(DensityUtil.dip2px(mContext,0), 0, DensityUtil.dip2px(mContext,0), 0);
        } else {
            tv.setPadding(DensityUtil.dip2px(mContext, 5), 0, DensityUtil.dip2px(mContext, 5), 0);
        }
        return new FilterItemHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
        holder.tv.setText(mData.get(position).value);
        // The background set is chosen by AppClientUtil.isYMMApp; in both branches the selected
        // flag picks between the selected and unselected drawable.
        if (AppClientUtil.isYMMApp(mContext)) {
            holder.tv.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_place_view_selected_new_expand_bg : R.drawable.shape_place_view_unselected_new_expand_bg);
        } else {
            holder.tv.setBackgroundResource(mData.get(position).selected ? R.drawable.shape_hcb_place_view_selected_new_expand_bg : R.drawable.shape_hcb_place_view_unselected_new_expand_bg);
        }
        holder.tv.setTextColor(mData.get(position).selected ? 0xFFFF5B00 : 0xFF333333);
        // The listener is set again on every bind because the holder is reused for other
        // positions; it captures the position bound here.
        initOnclickListener(holder, position);
    }

    private void initOnclickListener(final FilterItemHolder holder, final int position) {
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClicked(position);
            }
        });
    }

    /**
     * Flags are updated before the event is sent. TYPE_ITEM_CLICKED is still sent when a
     * multi-choice click was refused by the cap.
     */
    private void onItemClicked(int position) {
        if (maxSelectedCount == 1) {
            onSingleClicked(position);
        } else {
            onMultiClicked(position);
        }
        Map<String, String> map = new HashMap<>();
        map.put(KEY_CLICKED_DATA_KEY, mData.get(position).key);
        map.put(KEY_CLICKED_DATA_VALUE, mData.get(position).value);
        postDataChange(TYPE_ITEM_CLICKED, map);
    }

    private void onSingleClicked(int position) {
        // The new state is read before all flags are cleared. Clicking the selected item leaves
        // nothing selected, and clicking another item moves the selection there. A full refresh is
        // used because the old selection may be in any row.
        boolean selected = !mData.get(position).selected;
        for (Item item : mData) {
            item.selected = false;
        }
        mData.get(position).selected = selected;
        notifyDataSetChanged();
    }

    /**
     * Removing a selection is never limited; only adding one goes through checkCanClick. Only the
     * clicked row is rebound.
     */
    private void onMultiClicked(int position) {
        if (mData.get(position).selected) {
            mData.get(position).selected = false;
            notifyItemChanged(position);
            return;
        }
        if (!checkCanClick()) {
            return;
        }
        // At this point selected is false, so this line sets it to true.
        mData.get(position).selected = !mData.get(position).selected;
        notifyItemChanged(position);
    }

    public List<Item> getCurrentData() {
        // The list is new, but the Item objects are shared, so changing their flags changes the
        // adapter's state.
        return new ArrayList<Item>(mData);
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        // Negative values throw IllegalArgumentException. Items that are already selected are not
        // checked against a lowered cap.
        if (maxSelectedCount < 0) {
            throw new IllegalArgumentException("maxSelectedCount should > 0");
        }
        this.maxSelectedCount = maxSelectedCount;
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isNotEmpty(mData) ? mData.size() : 0;
    }

    /**
     * Called synchronously from loadData, clearSelected and onItemClicked, on the calling thread.
     */
    private void postDataChange(int type, @Nullable Map<String, String> extraData) {
        if (mDataChangeListener != null) {
            mDataChangeListener.OnDataChanged(type, extraData);
        }
    }

    public static class FilterItemHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public FilterItemHolder(@NonNull View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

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

}
