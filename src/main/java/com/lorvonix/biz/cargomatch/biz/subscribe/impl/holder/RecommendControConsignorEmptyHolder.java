/*
 * Holder for an empty-state placeholder row. It inflates a fixed layout and only keeps the bound
 * bean so getData can return it; nothing in the view depends on the data.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendControConsignorEmptyEmpty;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class RecommendControConsignorEmptyHolder extends RecyclerViewHolder<RecommendControConsignorEmptyEmpty> {


    public RecommendControConsignorEmptyHolder(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView can attach the inflated row itself.
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cargo_recycle_item_recommend_contro_empty, viewGroup, false));
    }

    private RecommendControConsignorEmptyEmpty data;

    public RecommendControConsignorEmptyHolder(View itemView) {
        super(itemView);
    }


    /**
     * Only stores the bean; it does not call super.setData and does not touch any view.
     */
    public void setData(RecommendControConsignorEmptyEmpty data) {
        this.data = data;
    }

    public RecommendControConsignorEmptyEmpty getData() {
        return data;
    }
}
