/*
 * Bottom-bar button for the out-of-bid state. It adds no layout, no click action and no intercept
 * list, and it leaves binding to AbstractInteractionView unchanged.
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
 * 已出局
 */
public class BidHaveOutView extends AbstractInteractionView<BidGrabClapParam> {

    public BidHaveOutView(Context context) {
        super(context);
    }

    public BidHaveOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidHaveOutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {

    }

    /**
     * 17 keeps this view apart from the codes the other views here return (15, 16, 18, 26 and 3).
     */
    @Override
    public int getInteraction() {
        return 17;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return null;
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
    }

    /**
     * BID_HAVE_OUT makes BtnStyleFactory draw a grey background with grey 16sp text, the same look
     * that BidWaitResultView uses.
     */
    @Override
    protected String getBtnStyle() {
        return BtnStyleFactory.BID_HAVE_OUT;
    }
}
