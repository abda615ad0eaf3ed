/*
 * Bottom-bar button for a bid that is awaiting its result. Like BidHaveOutView, it adds no layout,
 * no click action and no intercept list, and it differs from that view only in its interaction
 * code.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.BidGrabClapParam;

import java.util.List;

/**
 * 等待结果
 */
public class BidWaitResultView extends AbstractInteractionView<BidGrabClapParam> {

    public BidWaitResultView(Context context) {
        super(context);
    }

    public BidWaitResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidWaitResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {

    }
    @Override
    public int getInteraction() {
        // 16 separates this view from the out-of-bid view, which shares its look but returns 17.
        return 16;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
    }

    @Override
    protected String getBtnStyle() {
        // Reuses BID_HAVE_OUT, so the waiting state is drawn in the same grey, with grey 16sp
        // text, as the out-of-bid state.
        return BtnStyleFactory.BID_HAVE_OUT;
    }
}
