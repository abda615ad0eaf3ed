/*
 * Single-choice text list in which each row shows an Item's value and a check icon on the selected
 * row. The chosen row is tracked by index in mSelectedPosition, with -1 meaning none. The
 * selection changes through row clicks, through setSelectedItem by key, and through loadData,
 * which can reset it. getSelectedItem maps the index back to an Item. A click stores the new index
 * and refreshes every row before it notifies the ItemClickListener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleTxtSelectAdapter extends RecyclerView.Adapter<SimpleTxtSelectAdapter.Holder> {
    private List<Item> mData;
    private Context mContext;
    private ItemClickListener mListener;
    /**
     * An index into mData, not a key, so it does not follow an item whose position changes between
     * loads.
     */
    private int mSelectedPosition = -1;

    public SimpleTxtSelectAdapter(Context aContext) {
        mContext = aContext;
    }

    public interface ItemClickListener {
        void onItemClicked(View v, int position);
    }

    /**
     * The selected index is kept while it is still within the new list, else reset to -1. It then
     * points to whatever item sits at that position in the new list.
     */
    public void loadData(List<Item> list) {
        // Null or empty input becomes a new empty list; any other list is kept by reference.
        mData = CollectionUtil.isEmpty(list) ? new ArrayList<>() : list;
        // Example: a stored index of 4 with a new three-item list becomes -1. A stored index of 1
        // is kept and now highlights the second item of the new list.
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Check whether the selection is cancelled
     *
     * @return null        means the selection is cancelled
     * not null means the selected item
     */
    @Nullable
    public Item getSelectedItem() {
        // Returns null before any selection and after a reset. Otherwise the index is valid,
        // because loadData clears any index at or past the new size.
        return mSelectedPosition == -1 ? null : mData.get(mSelectedPosition);
    }

    /**
     * Select the item with the given key, or cancel the selection
     *
     * @param key - pass in null (or empty string) if you want to cancel the selection
     */
    public void setSelectedItem(String key) {
        // TextUtils.isEmpty treats both null and "" as a request to clear the selection.
        if (TextUtils.isEmpty(key)) {
            mSelectedPosition = -1;
            notifyDataSetChanged();
            return;
        }
        // With duplicate keys the first match wins. If no item has the key, the previous selection
        // stays, but all rows are still refreshed.
        for (int i = 0; i < mData.size(); i++) {
            String dataKey = mData.get(i).key;
            if (key.equals(dataKey)) {
                mSelectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        return mData.get(position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is 44dp tall with 15dp side padding. The name is vertically centred on the
        // left, and a 15dp check icon is aligned to the right edge.
        RelativeLayout itemView = new RelativeLayout(mContext);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 44)));
        itemView.setPadding(DensityUtil.dip2px(mContext, 15), 0, DensityUtil.dip2px(mContext, 15), 0);
        Holder holder = new Holder(itemView);
        holder.mNameTv = new TextView(mContext);
        holder.mNameTv.setTextSize(16);
        RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParam.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.mNameTv.setLayoutParams(nameParam);
        itemView.addView(holder.mNameTv);

        holder.mImgIv = new ImageView(mContext);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15));
        imgParam.addRule(RelativeLayout.CENTER_VERTICAL);
        imgParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.mImgIv.setLayoutParams(imgParam);

        // The icon is chosen by AppClientUtil.isYMMApp using the context from
        // PluginCargoContextUtil.get(), not the adapter's mContext. Every row gets the icon, and
        // bind only toggles its visibility.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            holder.mImgIv.setImageResource(R.drawable.cargo_order_method_filter_selected);
        } else {
            holder.mImgIv.setImageResource(R.drawable.cargo_icon_filter_distance_checked_hcb);
        }
        itemView.addView(holder.mImgIv);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Item item = getItem(position);
        holder.mNameTv.setText(item.value);
        // The selected row differs in text colour and in icon visibility; unselected rows use
        // GONE, so the icon takes no space.
        holder.mNameTv.setTextColor(position == mSelectedPosition ? 0xFFFF5B00 : 0xFF333333);
        holder.mImgIv.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected keeps it selected; clicks never clear
                // the selection, only setSelectedItem with an empty key does. A full refresh is
                // used so the previous row loses its highlight.
                mSelectedPosition = position;
                notifyDataSetChanged();
                if (mListener == null) {
                    return;
                }
                mListener.onItemClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mData) ? 0 : mData.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView mNameTv;
        public ImageView mImgIv;

        /**
         * The views are created and attached in onCreateViewHolder after construction, so the
         * fields are null only inside this constructor.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * key is matched by setSelectedItem; value is the text shown in the row.
     */
    public static class Item {
        public String key;
        public String value;

        public Item(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
