/*
 * A list item holder that hands its view and rendering to a DaVinciHolderDelegator. The
 * constructor uses the delegator's view as the item view and links the holder back into the
 * delegator. Attach, detach and read-state callbacks are forwarded to the delegator. setVisibility
 * hides an item by shrinking its layout size, not by removing it.
 */
package com.mb.cargomatch.common.ui.components.list.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.mb.cargomatch.common.ui.components.list.viewholder.delegate.DaVinciHolderDelegator;
import com.mb.cargomatch.common.ui.components.list.viewholder.delegate.SmartHolderDelegator;

public class DaVinciCommonHolder extends CargoHolder {
    /**
     * Optional. It is set through setMlHelper and read only in onClick.
     */
    IDeviceMLBaseHelper mlHelper = null;
    public DaVinciHolderDelegator mDelegator;

    public DaVinciCommonHolder(DaVinciHolderDelegator delegator) {
        super(delegator.getView());
        this.mDelegator = delegator;
        // Linked after super, so the delegator's getData can reach this holder's data.
        mDelegator.bindHolder(this);
    }

    public void setMlHelper(IDeviceMLBaseHelper mlHelper) {
        this.mlHelper = mlHelper;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindData() {
        // A SmartHolderDelegator uses renderInfoMini when it is a JSON object. In every other
        // case, the code falls through to renderInfo.
        if (mDelegator != null && (mDelegator instanceof SmartHolderDelegator)) {
            if (mData.renderInfoMini != null && !mData.renderInfoMini.isJsonNull() && mData.renderInfoMini.isJsonObject()) {
                mDelegator.bindData(mData.renderInfoMini.getAsJsonObject());
                return;
            }
        }
        if (mData.renderInfo != null && mDelegator != null) {
            mDelegator.bindData(mData.renderInfo.getAsJsonObject());
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        mDelegator.attachedToWindow();
    }

    @Override
    public void onViewDettached() {
        super.onViewDettached();
        mDelegator.detachedFromWindow();
    }

    @Override
    public void onClick(View view) {

        // Only items of type 2 are reported to the ML helper, and this happens before the base
        // click handling.
        if (mlHelper != null && getData().getType() == 2) {

            mlHelper.clickItem(getContext(), getData());

        }


        super.onClick(view);

    }

    @Override
    protected void setItemUnread() {
        mDelegator.setUnread();
    }

    @Override
    protected void setItemRead() {
        mDelegator.setRead();
    }

    public void setVisibility(boolean isShow) {
        mData.isShow = isShow;
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (isShow) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            // A hidden first cargo keeps a full-width, 1-pixel-high size. Other hidden items
            // shrink to 0 by 0.
            params.height = mData.isFirstCargo ? 1 : 0;
            params.width = mData.isFirstCargo ? ViewGroup.LayoutParams.MATCH_PARENT : 0;

            rootView.setVisibility(View.GONE);
        }

        // The params read from rootView are set on itemView, which asks for a new layout.
        itemView.setLayoutParams(params);
    }
}
