/*
 * Shows a title and a vertical run of suggestion lines. The layout is inflated once in the
 * constructor. setSuggestInfo then fills the title and rebuilds the container, adding one inflated
 * item per string in info.lines, in list order.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionIntro;

public class CollectionSuggestDiv extends BaseDiv {

    /**
     * Kept so setSuggestInfo can inflate item views.
     */
    private Context mContext;
    private TextView mTvRuleInstructionTitle;
    private LinearLayout mLayoutCollectSuggest;

    public CollectionSuggestDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.div_freight_collector_suggest_new, this);
        mTvRuleInstructionTitle = (TextView) findViewById(R.id.tv_rule_instruction_title);
        mLayoutCollectSuggest = (LinearLayout) findViewById(R.id.layout_suggest_container);
    }

    public void setSuggestInfo(CollectionIntro info) {
        mTvRuleInstructionTitle.setText(info.title);
        // Clearing first means each call replaces the old lines rather than appending. An empty
        // lines list leaves the container empty.
        mLayoutCollectSuggest.removeAllViews();
        for (String s : info.lines) {
            // Inflated with a null parent, so the item's root layout_ attributes are dropped.
            // addView then applies the container's default layout params.
            View suggestItemView = LayoutInflater.from(mContext).inflate(R.layout.collection_suggest_item, null);
            TextView tvSuggest = suggestItemView.findViewById(R.id.tv_suggest);
            tvSuggest.setText(s);
            mLayoutCollectSuggest.addView(suggestItemView);
        }
    }
}
