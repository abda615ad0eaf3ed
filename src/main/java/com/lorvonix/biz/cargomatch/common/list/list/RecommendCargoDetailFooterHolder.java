/*
 * Inflates the cargo list footer layout as a row with no data: its bean getter returns null, so
 * getData returns null too. Both constructors end in the one taking a View.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.RecommendCargoDetailFooterBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class RecommendCargoDetailFooterHolder extends RecyclerViewHolder {
    public RecommendCargoDetailFooterHolder(View itemView) {
        super(itemView);

    }

    public RecommendCargoDetailFooterHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cargo_list_footer, parent, false));
    }

    /**
     * getData reads through this method, so a subclass overriding it changes what getData returns.
     */
    public RecommendCargoDetailFooterBean getRecommendCargoDetailFooterBean() {
        return null;
    }

    @Override
    public Object getData() {
        return getRecommendCargoDetailFooterBean();
    }
}
