/*
 * Binds a small header row that shows a text and an optional badge image. The constructors inflate
 * the layout and find the title and image views. setData writes the header's content into the
 * title, then either loads badgeUrl through ImageLoader with center crop or clears the image.
 * getData returns the bound model so generic list code can read it back.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.LittleCountHeader;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.loader.ImageLoader;

public class LittleCountHeaderHolder extends RecyclerViewHolder implements View.OnClickListener, OnItemViewObserver {

    private TextView mTitleTv;
    protected LittleCountHeader mData;
    private ImageView mInfoIv;

    public LittleCountHeaderHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_little_count_header, parent, false));
    }

    public LittleCountHeaderHolder(View itemView) {
        super(itemView);
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mInfoIv = itemView.findViewById(R.id.iv_info);
    }

    @Override
    public void onItemView() {
    }

    @Override
    public Object getData() {
        return getLittleCountHeader();
    }

    @Override
    public void setData(Object o) {
        setData((LittleCountHeader) o);
    }

    /**
     * Data must not be null, since content and badgeUrl are read directly from it.
     */
    public void setData(LittleCountHeader data) {
        this.mData = data;
        mTitleTv.setText(mData.content);
        if(!TextUtils.isEmpty(this.mData.badgeUrl)){
            ImageLoader.with(PluginCargoContextUtil.get())
                    .load(mData.badgeUrl)
                    .centerCrop()
                    .into(mInfoIv);
        } else {
            // Holders are recycled, so the image is cleared here; otherwise a badge bound earlier
            // would stay visible on a header that has none.
            mInfoIv.setImageDrawable(null);
        }
    }

    public LittleCountHeader getLittleCountHeader() {
        return mData;
    }

    @Override
    public void onClick(View v) {

    }
}
