/*
 * Shows two labelled amounts, a left one and a right one, in its own layout in place of the base
 * text label. Each side has a prefix, a separate currency-sign view and a value. initView inflates
 * the layout and caches the six text views, then bindData fills both sides from the button
 * extension through displayMoney. It opts out of button styling and gives no intercept list.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;

import java.util.List;

/**
 * 两个单个的string  上下展示的
 */
public class BidVerticalFreightTextView extends AbstractInteractionView {

    /**
     * Left and right groups: a prefix label, a sign view shown only when the value carried a ￥,
     * and the amount text.
     */
    private TextView mTvLeftPrefix;
    private TextView mTvLeftRmbIcon;
    private TextView mTvLeftContent;
    private TextView mTvRightPrefix;
    private TextView mTvRightRmbIcon;
    private TextView mTvRightContent;

    public BidVerticalFreightTextView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        inflate(mContext, R.layout.item_detail_bottom_bid_display, this);
        mTvLeftPrefix = findViewById(R.id.tv_left_prefix);
        mTvLeftRmbIcon = findViewById(R.id.tv_left_rmb_icon);
        mTvLeftContent = findViewById(R.id.tv_left_content);
        mTvRightPrefix = findViewById(R.id.tv_right_prefix);
        mTvRightRmbIcon = findViewById(R.id.tv_right_rmb_icon);
        mTvRightContent = findViewById(R.id.tv_right_content);
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
        // The base label is hidden because the amounts appear in this view's own layout.
        text.setVisibility(GONE);

        if (data.extension != null) {
            mTvLeftPrefix.setText(data.extension.leftPrefix);
            displayMoney(data.extension.leftContent, mTvLeftRmbIcon, mTvLeftContent);
            mTvRightPrefix.setText(data.extension.rightPrefix);
            displayMoney(data.extension.rightContent, mTvRightRmbIcon, mTvRightContent);
        } else {
            mTvLeftRmbIcon.setVisibility(GONE);
            mTvRightRmbIcon.setVisibility(GONE);
            mTvLeftContent.setText("");
            mTvRightContent.setText("");
        }
    }

    /**
     * Example: "￥1200" shows 1200 with the sign view visible, "1200" shows as is with the sign
     * hidden, and null or "" clears the text and hides the sign. replace removes every ￥ in the
     * string, not only the leading one.
     */
    private void displayMoney(String leftContent, TextView tvLeftRmbIcon, TextView tvLeftContent) {
        if (TextUtils.isEmpty(leftContent)) {
            tvLeftContent.setText("");
            tvLeftRmbIcon.setVisibility(GONE);
            return;
        }
        if (leftContent.startsWith("￥")) {
            String newContent = leftContent.replace("￥", "");
            tvLeftContent.setText(newContent);
            tvLeftRmbIcon.setVisibility(VISIBLE);
            return;
        }
        tvLeftContent.setText(leftContent);
        tvLeftRmbIcon.setVisibility(GONE);
    }

    @Override
    protected boolean needBtnStyle() {
        return false;
    }

    @Override
    public int getInteraction() {
        return 18;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }
}
