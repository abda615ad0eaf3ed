/*
 * Provides a fixed list row inflated from the no-more-items layout, with no binding of its own;
 * inflating with attach set to false leaves attaching the row to the recycler.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.model.trucora.intent.bean.TRUCORAIntentEmptyType;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class PriorityNoMoreHolder extends RecyclerViewHolder<TRUCORAIntentEmptyType> {

    public PriorityNoMoreHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_priority_no_more,
                parent,
                false));
    }

    @Override
    public TRUCORAIntentEmptyType getData() {
        return null;
    }
}
