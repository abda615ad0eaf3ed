/*
 * Binds a ColdChainRecommendTitleBean's title into the single TextView of the cold-chain
 * recommendation title row, which is inflated from item_cold_chain_recommend_title.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ColdChainRecommendTitleBean;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class ColdChainRecommendTitleHolder extends RecyclerViewHolder<ColdChainRecommendTitleBean> {

    private TextView tvTitle;
    private ColdChainRecommendTitleBean data;


    public ColdChainRecommendTitleHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cold_chain_recommend_title, parent, false));
    }

    public ColdChainRecommendTitleHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    /**
     * The bean is stored even when null, but a null bean leaves the TextView showing whatever text
     * it held before, which matters when the holder is recycled; otherwise the title goes through
     * RichTextUtil.rich before display.
     */
    public void setData(ColdChainRecommendTitleBean data) {
        this.data = data;
        if (data != null) {
            tvTitle.setText(RichTextUtil.rich(data.getTitle()));
        }
    }

    public ColdChainRecommendTitleBean getData() {
        return this.data;
    }
}
