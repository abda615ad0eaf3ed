/*
 * Footer row for the broadcast list: inflates its layout against the parent without attaching it,
 * and carries no item, so getData returns null.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class BroadcastHistoryFooterView extends RecyclerViewHolder {

    public BroadcastHistoryFooterView(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_broadcast_footer, parent, false));
    }

    @Override
    public Object getData() {
        return null;
    }
}
