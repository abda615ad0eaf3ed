/*
 * Binds a CargoLineGuide item into a recycler row whose layout is built and filled by
 * CargoLineGuideBizHelper. The constructor hands the helper's empty container to the superclass,
 * and initView then starts the helper's asynchronous setup on that container. Because of that
 * order, the helper exists before any setData call. Binding logs an exposure event and forwards
 * the item to the helper. The generic getData and setData overrides bridge to the typed versions.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.CargoLineGuideBizHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoLineGuide;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;

public class CargoLineGuideHolder extends RecyclerViewHolder implements View.OnClickListener, OnItemViewObserver {
    private CargoLineGuide mItemData;
    private ViewGroup mParentLayout;
    private CargoLineGuideBizHelper mBizHelper;

    public CargoLineGuideHolder(ViewGroup parent) {
        super(CargoLineGuideBizHelper.createEmptyContainer(parent.getContext()));
        AppMethodBeat.i(233366);
        mParentLayout = (ViewGroup) getView();

        initView(parent.getContext());
        AppMethodBeat.o(233366);
    }

    private void initView(Context context) {
        AppMethodBeat.i(233367);

        mBizHelper = new CargoLineGuideBizHelper(context);
        mBizHelper.initViewDataAsync(mParentLayout.getContext(), mParentLayout, itemView);
        AppMethodBeat.o(233367);
    }

    public CargoLineGuide getItemData() {
        return mItemData;
    }

    public void setData(CargoLineGuide itemData) {
        AppMethodBeat.i(233368);
        // The exposure is sent only when a different object arrives, so rebinding the same
        // instance is not reported again; a null item sends a null eventTracking.
        if (mItemData != itemData) {
            CMModuleHelper.getTracker().exposure("cargolist", "recommadA_view")
                    .param("eventTracking", itemData == null ? null : itemData.eventTracking).track();
        }
        mItemData = itemData;
        mBizHelper.setData(itemData, itemView);
        AppMethodBeat.o(233368);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemView() {

    }

    @Override
    public Object getData() {
        AppMethodBeat.i(233369);
        CargoLineGuide data = getItemData();
        AppMethodBeat.o(233369);
        return data;
    }

    @Override
    public void setData(Object data) {
        AppMethodBeat.i(233370);
        // Any object that is not a CargoLineGuide throws ClassCastException here; null passes
        // through to the typed setData.
        setData((CargoLineGuide) data);
        AppMethodBeat.o(233370);
    }
}
