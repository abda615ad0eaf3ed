/*
 * Shows a line-guide card whose item view starts as an empty container from
 * CargoLineGuideBizHelper. The helper gets that container at construction and every bound item
 * afterwards, while the holder only reports exposure and keeps the current item for getData.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.CargoLineGuideBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineGuide;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;

public class CargoLineGuideHolder extends RecyclerViewHolder<CargoLineGuide> implements View.OnClickListener, OnItemViewObserver {

    private ViewGroup mParentLayout;
    private CargoLineGuide mItemData;
    private CargoLineGuideBizHelper mBizHelper;

    public CargoLineGuideHolder(ViewGroup parent) {
        super(CargoLineGuideBizHelper.createEmptyContainer(parent.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(parent.getContext());
    }


    private void initView(Context context) {
        mBizHelper = new CargoLineGuideBizHelper(context);
        // Hands the container and item view to the helper once, at construction; setData then only
        // forwards data.
        mBizHelper.initViewDataAsync(mParentLayout.getContext(), mParentLayout, itemView);
    }

    @Override
    public CargoLineGuide getData() {
        return mItemData;
    }

    @Override
    public void setData(CargoLineGuide data) {
        // Exposure is reported only when a different item object is bound, so rebinding the same
        // instance skips it. A null item still reports, with a null eventTracking.
        if (mItemData != data) {//曝光
            CMModuleHelper.getTracker().exposure("cargolist","recommadA_view")
                    .param("eventTracking", data == null ? null : data.eventTracking)
                    .track();
        }
        mItemData = data;
        mBizHelper.setData(data, itemView);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemView() {

    }
}
