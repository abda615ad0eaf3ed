/*
 * Binds a header row that holds a single NearbyOrderView. setData stores the header model and
 * passes its mCargoShortResponse to the view's setCargoChannel, which does all the rendering.
 * getData returns the stored model for generic list code.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.widget.NearbyOrderView;
import com.lorvonix.biz.cargomatch.common.list.list.model.NearbyShortDistanceHeader;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;

public class NearbyShortDistanceHeaderHolder extends RecyclerViewHolder implements View.OnClickListener, OnItemViewObserver {

    protected NearbyShortDistanceHeader mData;
    /**
     * All rendering is delegated to this view; the holder keeps no other view references.
     */
    private NearbyOrderView mHistoryLL;

    public NearbyShortDistanceHeaderHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_short_distance_header, parent, false));
    }

    public NearbyShortDistanceHeaderHolder(View itemView) {
        super(itemView);
        mHistoryLL = itemView.findViewById(R.id.ll_history);
    }


    @Override
    public void onItemView() {

    }

    @Override
    public Object getData() {
        return getNearbyShortDistanceHeader();
    }

    @Override
    public void setData(Object o) {
        setData((NearbyShortDistanceHeader) o);
    }

    /**
     * Data must not be null, because its response field is read directly; the response is passed
     * on unchanged, so how a null response is shown depends on NearbyOrderView.
     */
    public void setData(NearbyShortDistanceHeader data) {
        mData = data;

        mHistoryLL.setCargoChannel(data.mCargoShortResponse);
    }

    public NearbyShortDistanceHeader getNearbyShortDistanceHeader() {
        return mData;
    }

    @Override
    public void onClick(View v) {

    }
}
