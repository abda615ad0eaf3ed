/*
 * Wraps a RecommendConsignorHListComponent as a list row: build creates the component from the
 * parent, the constructor uses the component's view as the item view, and setData hands each item
 * straight to the component for rendering.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.ui.list.components.biz.RecommendConsignorHListComponent;
import com.lorvonix.biz.cargomatch.model.list.CargoAttentionConsignor;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

/**
 * 为您精选的owner list下
 * 货主单元
 */
public class CargoAttentionConsignorListHolder extends RecyclerViewHolder<CargoAttentionConsignor> {



    private RecommendConsignorHListComponent recommendConsignorHListComponent;

    /**
     * Factory that builds the component with the parent's context and the parent itself.
     */
    public static CargoAttentionConsignorListHolder build(ViewGroup parent){
        RecommendConsignorHListComponent component=new RecommendConsignorHListComponent(parent.getContext(),parent);
        CargoAttentionConsignorListHolder holder=new CargoAttentionConsignorListHolder(component);
        return holder;
    }

    public CargoAttentionConsignorListHolder(RecommendConsignorHListComponent recommendConsignorHListComponent) {
        super(recommendConsignorHListComponent.getView());
        this.recommendConsignorHListComponent=recommendConsignorHListComponent;
    }

    @Override
    public CargoAttentionConsignor getData() {
        return null;
    }

    @Override
    public void setData(CargoAttentionConsignor data) {
        // Rendering is fully delegated; the holder keeps no copy of the item and does not call
        // super.setData.
        recommendConsignorHListComponent.bindDataToRender(data);
    }

}
