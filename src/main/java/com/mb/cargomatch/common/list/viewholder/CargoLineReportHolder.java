/*
 * Shows a line-report card built on an empty container from CargoLineReportBizHelper. The helper
 * receives the container at construction and every bound item afterwards, and the holder stores
 * the current item for getData.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.CargoLineReportBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineReport;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;

public class CargoLineReportHolder extends RecyclerViewHolder<CargoLineReport> implements View.OnClickListener, OnItemViewObserver {

    private ViewGroup mParentLayout;
    private CargoLineReport mItemData;
    private CargoLineReportBizHelper mBizHelper;

    /**
     * The passed view supplies only its context; the holder's item view is the new container.
     */
    public CargoLineReportHolder(View itemView) {
        super(CargoLineReportBizHelper.createEmptyContainer(itemView.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(itemView.getContext());
    }

    private void initView(Context context) {
        mBizHelper = new CargoLineReportBizHelper(context);
        mBizHelper.initViewDataAsync(mParentLayout.getContext(), mParentLayout, itemView);
        //埋点曝光
        CMModuleHelper.getTracker().exposure("cargolist","recommadB-view").track();
    }

    @Override
    public void setData(CargoLineReport data) {
        mItemData = data;
        mBizHelper.setData(data);
    }

    @Override
    public CargoLineReport getData() {
        return mItemData;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemView() {

    }
}
