/*
 * Wraps a list row whose view and rendering belong to a DaVinciHolderDelegator. The constructor
 * takes the delegator's view as the row view and registers itself with the delegator. After that,
 * binding, attach, detach and read-state callbacks are passed on to it. setVisibility collapses or
 * restores the row.
 */
package com.lorvonix.biz_cargomatch.ui.list.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.DaVinciHolderDelegator;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.SmartHolderDelegator;

public class DaVinciCommonHolder extends CargoHolder {

    public DaVinciHolderDelegator mDelegator;

    public DaVinciCommonHolder(DaVinciHolderDelegator delegator) {
        super(delegator.getView());
        this.mDelegator = delegator;
        mDelegator.bindHolder(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindData() {
        // The mini payload is used only for a SmartHolderDelegator that is not in big-card mode
        // and only when renderInfoMini is a real JSON object. Otherwise the full renderInfo is
        // bound.
        if (mDelegator != null && mDelegator instanceof SmartHolderDelegator
                && !((SmartHolderDelegator) mDelegator).isShowBigCard
                && mData.renderInfoMini != null && !mData.renderInfoMini.isJsonNull()
                && mData.renderInfoMini.isJsonObject()) {
            mDelegator.bindData(mData.renderInfoMini.getAsJsonObject());
        } else {
            if (mData.renderInfo != null && mDelegator != null) {
                // Gson's getAsJsonObject throws IllegalStateException if renderInfo is not a JSON
                // object.
                mDelegator.bindData(mData.renderInfo.getAsJsonObject());
            }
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
    protected void setItemUnread() {
        mDelegator.setUnread();
    }

    @Override
    protected void setItemRead() {
        mDelegator.setRead();
    }


    public void setVisibility(boolean isShow) {
        // The flag is stored on the item data as well as applied to the layout.
        mData.isShow = isShow;
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        if (isShow) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            // A hidden row shrinks to zero size, except the first cargo, which stays full width at
            // a height of 1 pixel.
            layoutParams.height = mData.isFirstCargo ? 1 : 0;
            layoutParams.width = mData.isFirstCargo ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            rootView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(layoutParams);
    }
}
