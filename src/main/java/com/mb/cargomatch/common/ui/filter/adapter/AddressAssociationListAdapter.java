/*
 * Shows address suggestion rows in a RecyclerView. Each row renders a highlighted place name and
 * detail address from HTML, and hides either text view when its string is empty. Rows flagged as
 * order-recommended also show an icon. The icon's URL comes from a config object read once from
 * storage when the adapter is built. loadData replaces the rows, and a click passes the bound
 * position and item to the listener.
 */
package com.mb.cargomatch.common.ui.filter.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.model.ltl.LtlConfigData;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：通用筛选组件地址联想列表适配器
 */

public class AddressAssociationListAdapter extends RecyclerView.Adapter<AddressAssociationListAdapter.AddressListHolder> {

    /**
     * Always a list owned by the adapter; loadData builds a new one instead of keeping the
     * caller's list.
     */
    private List<AddressAssociationData> mList = new ArrayList<>();

    private Context mContext;
    private AddressAssociationListAdapter.OnItemClickListener mItemClickListener;//条目点击监听

    /**
     * Read once in the constructor, so config changes made later are not seen by this adapter;
     * null means no row shows the icon.
     */
    private final LtlConfigData mConfigData;

    public AddressAssociationListAdapter (Context context) {
        mContext = context;
        mConfigData = (LtlConfigData) CMModuleHelper.getStorage().get("key_ltl_configs", LtlConfigData.class);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void loadData(List<AddressAssociationData> data) {
        // A null or empty argument leaves an empty list, which is how clear() empties the view.
        mList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(data)) mList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        loadData(null);
    }

    @NonNull
    @Override
    public AddressAssociationListAdapter.AddressListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressAssociationListAdapter.AddressListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_association, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressAssociationListAdapter.AddressListHolder holder, final int position) {
        final AddressAssociationData item = mList.get(position);
        // Visibility and text are set on every bind because holders are recycled and could
        // otherwise keep a previous row's text.
        holder.mTitleTv.setVisibility(TextUtils.isEmpty(item.highLightPoiName) ? View.GONE : View.VISIBLE);
        holder.mTitleTv.setText(TextUtils.isEmpty(item.highLightPoiName) ? null : Html.fromHtml(item.highLightPoiName));
        holder.mSubTitleTv.setVisibility(TextUtils.isEmpty(item.highLightDetailAddress) ? View.GONE : View.VISIBLE);
        holder.mSubTitleTv.setText(TextUtils.isEmpty(item.highLightDetailAddress) ? null : Html.fromHtml(item.highLightDetailAddress));
        // Both branches set visibility so a recycled holder never keeps an icon from an earlier
        // recommended row.
        if(mConfigData != null && item.orderRecommendFlag){
            ImageLoader.with(mContext).load(mConfigData.orderRecommendIconUrl).into(holder.mFromOrderIv);
            holder.mFromOrderIv.setVisibility(View.VISIBLE);
        }else{
            holder.mFromOrderIv.setVisibility(View.GONE);
        }
        // The position and item are fixed at bind time, while the listener field is read at click
        // time, so a listener set later still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener == null) return;
                mItemClickListener.onItemClicked(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mList) ? 0 : mList.size();
    }

    /**
     * Looks up the title, subtitle and icon views once per inflated row, so binding does not
     * search the layout again.
     */
    public static class AddressListHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private ImageView mFromOrderIv;
        private TextView mSubTitleTv;

        public AddressListHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mSubTitleTv = itemView.findViewById(R.id.tv_sub_title);
            mFromOrderIv = itemView.findViewById(R.id.iv_from_order);
        }
    }

    /**
     * Receives the bound position and the data item of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClicked(int pos, AddressAssociationData item);
    }
}
