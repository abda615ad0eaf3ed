/*
 * Displays a single-choice list of key/value options as rows with a name on the left and a
 * checkbox icon on the right. The choice is held as a row index in mSelectedPosition, where -1
 * means none. It is set either by setSelectedItem from a key or by tapping a row. Each change
 * redraws the whole list so that both the old and the new row update. Taps are then passed to the
 * ItemClickListener with the new position, which getItem can resolve to an Item.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectTruckTypeAdapter extends RecyclerView.Adapter<SelectTruckTypeAdapter.Holder> {

    private Context mContext;
    private List<Item> mData;
    /**
     * loadData does not reset this index, so after new data it points at whatever item sits at
     * that position.
     */
    private int mSelectedPosition = -1;
    private ItemClickListener mListener;

    public SelectTruckTypeAdapter(Context context) {
        this.mContext = context;
    }

    public void loadData(List<Item> data) {
        this.mData = CollectionUtil.isEmpty(data) ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * An empty key clears the choice. Otherwise the first item with an equal key wins, and if none
     * matches the previous index stays. loadData must have run first, since mData starts null.
     */
    public void setSelectedItem(String key) {
        if (TextUtils.isEmpty(key)) {
            mSelectedPosition = -1;
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (key.equals(mData.get(i).key)) {
                mSelectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds each row in code at full width and 44dp height with 15dp side padding. The holder
        // keeps direct references to the text and image children created here.
        RelativeLayout item = new RelativeLayout(mContext);
        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 44)));
        item.setPadding(DensityUtil.dip2px(mContext, 15), 0, DensityUtil.dip2px(mContext, 15), 0);
        final Holder holder = new Holder(item);
        holder.mNameTv = new TextView(mContext);
        holder.mNameTv.setTextSize(16);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.mNameTv.setLayoutParams(params1);
        item.addView(holder.mNameTv);
        holder.mImgIv = new ImageView(mContext);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(mContext, 15),
                DensityUtil.dip2px(mContext, 15)
        );
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        holder.mImgIv.setLayoutParams(params2);
        item.addView(holder.mImgIv);
        return holder;
    }

    /**
     * Indexes mData directly, so positions outside the loaded list throw, as List.get does.
     */
    public SelectTruckTypeAdapter.Item getItem(int position) {
        return mData.get(position);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The selected index decides both the text colour and whether the checkbox icon shows on
        // or off.
        final Item temp = mData.get(position);
        holder.mNameTv.setText(temp.value);
        holder.mNameTv.setTextColor(position == mSelectedPosition ? Color.parseColor("#FFFF5B00") : Color.parseColor("#FF333333"));
        holder.mImgIv.setImageResource(position == mSelectedPosition ? R.drawable.cargo_icon_checkbox_on : R.drawable.cargo_icon_checkbox_off);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, not the one from bind time.
                // Tapping the already selected row keeps it selected; there is no toggle-off.
                mSelectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();

                // The new selection is applied and drawn even when no listener is set.
                if (mListener == null) {
                    return;
                }
                mListener.onItemClicked(v, mSelectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mData) ? 0 : mData.size();
    }

    //item点击事件接口回调
    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    public static class Item {
        public String key;
        public String value;

        public Item(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView mImgIv;
        public TextView mNameTv;

        /**
         * The constructor leaves mImgIv and mNameTv unset; onCreateViewHolder fills them.
         */
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
