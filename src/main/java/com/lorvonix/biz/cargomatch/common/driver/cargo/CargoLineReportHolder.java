/*
 * Binds a CargoLineReport item into a recycler row built by CargoLineReportBizHelper. An empty
 * container from the helper goes to the superclass, and initView then creates the helper and
 * starts its asynchronous setup before any bind. The exposure event is sent once, when the holder
 * is created, not on each bind. setData passes only the item to the helper, without itemView.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.CargoLineReportBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineReport;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;

public class CargoLineReportHolder extends RecyclerViewHolder implements View.OnClickListener, OnItemViewObserver {
    private CargoLineReport mItemData;
    private ViewGroup mParentLayout;
    private CargoLineReportBizHelper mBizHelper;

    public CargoLineReportHolder(View parent) {
        super(CargoLineReportBizHelper.createEmptyContainer(parent.getContext()));
        AppMethodBeat.i(233371);
        mParentLayout = (ViewGroup) getView();

        initView(parent.getContext());

        AppMethodBeat.o(233371);
    }

    private void initView(Context context) {
        AppMethodBeat.i(233372);
        mBizHelper = new CargoLineReportBizHelper(context);
        mBizHelper.initViewDataAsync(mParentLayout.getContext(), mParentLayout, itemView);
        CMModuleHelper.getTracker().exposure("cargolist", "recommadB-view").track();
        AppMethodBeat.o(233372);
    }

    public CargoLineReport getItemData() {
        return mItemData;
    }

    public void setData(CargoLineReport itemData) {
        AppMethodBeat.i(233373);
        // No comparison with the current item is made, so every bind replaces the data and calls
        // the helper again.
        mItemData = itemData;
        mBizHelper.setData(itemData);
        AppMethodBeat.o(233373);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemView() {

    }

    @Override
    public Object getData() {
        AppMethodBeat.i(233374);
        CargoLineReport data = getItemData();
        AppMethodBeat.o(233374);
        return data;
    }

    @Override
    public void setData(Object data) {
        AppMethodBeat.i(233375);
        // Any object that is not a CargoLineReport throws ClassCastException here.
        setData((CargoLineReport) data);
        AppMethodBeat.o(233375);
    }
}
