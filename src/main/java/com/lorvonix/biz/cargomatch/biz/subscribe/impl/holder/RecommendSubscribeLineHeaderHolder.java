/*
 * Header row holder for the recommended subscription lines section. It inflates a static hint
 * layout and stores its bean only so getData can return it; no view is bound from the data.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscribeLineHeader;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class RecommendSubscribeLineHeaderHolder extends RecyclerViewHolder<RecommendSubscribeLineHeader> {


    public RecommendSubscribeLineHeaderHolder(ViewGroup viewGroup) {
        // attachToRoot is false so the RecyclerView attaches the header row itself.
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subscriber_interested_line_hint, viewGroup, false));
    }

    private RecommendSubscribeLineHeader data;

    public void setData(RecommendSubscribeLineHeader data) {
        this.data = data;
    }

    public RecommendSubscribeLineHeaderHolder(View itemView) {
        super(itemView);

    }

    public RecommendSubscribeLineHeader getData() {
        return data;
    }
}
