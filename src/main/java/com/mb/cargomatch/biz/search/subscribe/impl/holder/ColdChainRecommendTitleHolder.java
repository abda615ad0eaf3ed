/*
 * Shows a cold-chain recommendation title row in a list. The constructor that takes a parent
 * inflates the row layout and finds the title view, and setData renders the bean's title through
 * RichTextUtil.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ColdChainRecommendTitleBean;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class ColdChainRecommendTitleHolder extends RecyclerViewHolder<ColdChainRecommendTitleBean> {
    private ColdChainRecommendTitleBean data;
    private TextView tvTitle;

    public ColdChainRecommendTitleHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cold_chain_recommend_title, parent, false));
    }

    public ColdChainRecommendTitleHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void setData(ColdChainRecommendTitleBean data) {
        this.data = data;
        // A null bean is still stored, so getData returns null, but the title keeps whatever text
        // the recycled row showed last.
        if (data != null) {
            tvTitle.setText(RichTextUtil.rich(data.getTitle()));
        }
    }

    @Override
    public ColdChainRecommendTitleBean getData() {
        return data;
    }
}
