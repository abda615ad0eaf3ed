/*
 * Wraps a RecommendConsignorHListComponent as a RecyclerView holder. build creates the component
 * from the parent's context and the parent itself, the component's view becomes the item view, and
 * each setData passes a CargoAttentionConsignor to bindDataToRender.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.model.list.CargoAttentionConsignor;
import com.lorvonix.biz.cargomatch.ui.list.components.biz.RecommendConsignorHListComponent;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class CargoAttentionConsignorListHolder extends RecyclerViewHolder {
    private RecommendConsignorHListComponent recommendConsignorHListComponent;

    public static CargoAttentionConsignorListHolder build(ViewGroup viewGroup) {
        // A new component is created for each holder, so each holder owns its own component
        // instance.
        RecommendConsignorHListComponent component = new RecommendConsignorHListComponent(viewGroup.getContext(), viewGroup);
        return new CargoAttentionConsignorListHolder(component);
    }

    @Override
    public Object getData() {
        return getItemData();
    }

    @Override
    public void setData(Object data) {
        // Data of any other type fails here with a ClassCastException.
        setData((CargoAttentionConsignor) data);
    }

    public CargoAttentionConsignor getItemData() {
        return null;
    }

    public CargoAttentionConsignorListHolder(RecommendConsignorHListComponent recommendConsignorHListComponent) {
        super(recommendConsignorHListComponent.getView());
        this.recommendConsignorHListComponent = recommendConsignorHListComponent;
    }

    public void setData(CargoAttentionConsignor data) {
        recommendConsignorHListComponent.bindDataToRender(data);
    }
}
