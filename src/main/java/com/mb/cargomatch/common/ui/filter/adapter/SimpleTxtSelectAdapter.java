/*
 * Provides a single-choice text list in which each 44dp row shows an Item's value and a check icon
 * that is visible only on the selected row. The selection is held as one index, mSelectedPosition.
 * It is changed by a row click, by setSelectedItem matching an Item key, or by loadData resetting
 * it when the list shrinks. Every change calls notifyDataSetChanged, so all rows rebind and the
 * highlight moves. A click updates the selection before it notifies the ItemClickListener.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

public class SimpleTxtSelectAdapter extends RecyclerView.Adapter<SimpleTxtSelectAdapter.Holder> {

    private Context mContext;
    private List<Item> mData;
    private ItemClickListener mListener;

    /**
     * -1 means no selection; any other value is an index into mData. loadData resets it when it
     * falls past the end of the new list.
     */
    private int mSelectedPosition = -1;

    public SimpleTxtSelectAdapter(Context context) {
        mContext = context;
    }

    public void loadData(List<Item> data) {
        // A null or empty input becomes a fresh empty list, so mData is never null after this
        // call. A non-empty list is kept by reference and not copied.
        mData = CollectionUtil.isEmpty(data) ? new ArrayList<Item>() : data;
        // A selection that is still in range is kept even though it may now point at a different
        // item. For example, a selection of 3 is reset to -1 when the new list has size 3, but it
        // stays at 3 when the new list has size 5.
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = -1;
        }
        notifyDataSetChanged();
    }

    public Item getSelectedItem() {
        return mSelectedPosition == -1 ? null : mData.get(mSelectedPosition);
    }

    public void setSelectedItem(String key) {
        // A null or empty key clears the selection.
        if (TextUtils.isEmpty(key)) {
            mSelectedPosition = -1;
            notifyDataSetChanged();
            return;
        }

        // The first item whose key matches wins. If no key matches, the previous selection is left
        // unchanged rather than cleared. mData is read without a null check, so loadData must have
        // been called first.
        for (int i = 0; i < mData.size(); i++) {
            if (key.equals(mData.get(i).key)) {
                mSelectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code, and their child views are assigned straight onto the Holder
        // fields instead of being looked up later.
        RelativeLayout rootView = new RelativeLayout(mContext);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 44)));
        rootView.setPadding(DensityUtil.dip2px(mContext, 15), 0, DensityUtil.dip2px(mContext, 15), 0);

        Holder holder = new Holder(rootView);

        holder.mNameTv = new TextView(mContext);
        holder.mNameTv.setTextSize(16);
        RelativeLayout.LayoutParams tvLl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLl.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.mNameTv.setLayoutParams(tvLl);
        rootView.addView(holder.mNameTv);

        holder.mImgIv = new ImageView(mContext);
        RelativeLayout.LayoutParams lpImg = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15));
        lpImg.addRule(RelativeLayout.CENTER_VERTICAL);
        lpImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.mImgIv.setLayoutParams(lpImg);
        // Only the check icon drawable depends on the app client; the layout is the same either
        // way.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            holder.mImgIv.setImageResource(R.drawable.cargo_order_method_filter_selected);
        } else {
            holder.mImgIv.setImageResource(R.drawable.cargo_icon_filter_distance_checked_hcb);
        }
        rootView.addView(holder.mImgIv);

        return holder;
    }

    public Item getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item item = mData.get(position);
        holder.mNameTv.setText(item.value);
        // The selected row gets orange text and a visible icon, while every other row gets gray
        // text and GONE for its icon.
        holder.mNameTv.setTextColor(position == mSelectedPosition ? 0xFFFF5B00 : 0xFF333333);
        holder.mImgIv.setVisibility(position == mSelectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is set before the listener runs, so getSelectedItem inside the
                // callback already returns the clicked item. Clicking the selected row again keeps
                // it selected; it does not toggle off.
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

        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(View v, int position);
    }

    /**
     * key is the identifier that setSelectedItem matches against, and value is the text shown in
     * the row.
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
