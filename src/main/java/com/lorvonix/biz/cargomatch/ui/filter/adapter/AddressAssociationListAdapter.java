/*
 * RecyclerView adapter that lists address suggestions. Each row shows a highlighted name and a
 * highlighted detail address, both parsed as HTML. Rows flagged as order recommendations also show
 * an icon, whose URL comes from a config object read once from module storage when the adapter is
 * built. Row taps go to an optional listener along with their position and data.
 */
package com.lorvonix.biz.cargomatch.ui.filter.adapter;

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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.model.ltl.LtlConfigData;
import com.lorvonix.biz.cargomatch.model.ltl.addressassociation.AddressAssociationData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AddressAssociationListAdapter extends RecyclerView.Adapter<AddressAssociationListAdapter.AddressListHolder>{

    private Context mContext;
    /**
     * Always a list owned by the adapter: loadData copies into a fresh one, so later changes to
     * the caller's list don't reach the rows.
     */
    private List<AddressAssociationData> mList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    /**
     * Read once in the constructor; if storage has no entry under key_ltl_configs, no row ever
     * shows the recommendation icon.
     */
    private final LtlConfigData mConfigData;

    public AddressAssociationListAdapter(Context c) {
        mContext = c;
        mConfigData = (LtlConfigData) CMModuleHelper.getStorage().get("key_ltl_configs", LtlConfigData.class);
    }

    public void setItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    /**
     * A null or empty list leaves the adapter empty; the previous content is always dropped before
     * the full refresh.
     */
    public void loadData(List<AddressAssociationData> list) {
        mList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        loadData(null);
    }

    @NonNull
    @Override
    public AddressListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_association, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressListHolder holder, int position) {
        AddressAssociationData data = mList.get(position);
        // An empty highlight string hides its text view instead of leaving blank space. A
        // non-empty one is parsed as HTML so that its markup renders as styled text.
        holder.mTitleTv.setVisibility(TextUtils.isEmpty(data.highLightPoiName) ? View.GONE: View.VISIBLE);
        holder.mTitleTv.setText(TextUtils.isEmpty(data.highLightPoiName) ? null: Html.fromHtml(data.highLightPoiName));
        holder.mSubTitleTv.setVisibility(TextUtils.isEmpty(data.highLightDetailAddress) ? View.GONE: View.VISIBLE);
        holder.mSubTitleTv.setText(TextUtils.isEmpty(data.highLightDetailAddress) ? null: Html.fromHtml(data.highLightDetailAddress));
        // Both the config and the row's flag are needed. The else branch hides the icon so that a
        // recycled holder doesn't keep one from an earlier row.
        if (mConfigData != null && data.orderRecommendFlag) {
            ImageLoader.with(mContext).load(mConfigData.orderRecommendIconUrl).into(holder.mFromOrderIv);
            holder.mFromOrderIv.setVisibility(View.VISIBLE);
        } else {
            holder.mFromOrderIv.setVisibility(View.GONE);
        }
        // The position and data captured here are those of this bind, and they are what the
        // listener receives when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener == null) {
                    return;
                }
                mItemClickListener.onItemClicked(position, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(mList) ? 0 : mList.size();
    }

    /**
     * Looks up the three child views of item_address_association once, so binding does not search
     * the layout again.
     */
    public static class AddressListHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private TextView mSubTitleTv;
        private ImageView mFromOrderIv;

        public AddressListHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.tv_title);
            mSubTitleTv = itemView.findViewById(R.id.tv_sub_title);
            mFromOrderIv = itemView.findViewById(R.id.iv_from_order);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, AddressAssociationData data);
    }
}
