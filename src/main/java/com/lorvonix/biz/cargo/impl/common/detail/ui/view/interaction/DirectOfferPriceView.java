/*
 * Bottom-bar bid button that, after a single cold-chain check keyed by the cargo id, passes the
 * cargo id and the button's jump URL to CargodetailBidHelper.grabClap.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailBidHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.BidGrabClapParam;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.Arrays;
import java.util.List;

public class DirectOfferPriceView extends AbstractInteractionView<BidGrabClapParam> {

    public DirectOfferPriceView(Context context) {
        super(context);
    }

    public DirectOfferPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectOfferPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This override is empty and does not call super, so the base class's initView never runs for
     * this button.
     */
    @Override
    protected void initView() {
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        return Arrays.asList(Intercept.COLD_CHAIN);
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extraInfoBean) {
        super.bindData(data, extraInfoBean);

    }

    @Override
    public void performExecutor() {
        // Grab-clap needs three things: an extension, a non-empty jumpUrl and non-null extras.
        // Without them it only writes debug logs. data itself is dereferenced unchecked, and
        // super.performExecutor is never called.
        if (null != data.extension && !TextUtils.isEmpty(data.extension.jumpUrl) && null != extra) {
            CargodetailBidHelper.grabClap(mContext, extra.cargoId, data.extension.jumpUrl);
        } else {
            Ymmlog.d("BidGrabClapView", "data.extension==" + data.extension);
            Ymmlog.d("BidGrabClapView", "extra==" + extra);
        }
    }

    @Override
    protected BidGrabClapParam buildInterceptionParam() {
        BidGrabClapParam param = new BidGrabClapParam();
        // When the extras are null, the parameter keeps its default cargoId.
        if (extra != null) {
            param.cargoId = extra.cargoId;
        }
        return param;
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    public int getInteraction() {
        return 25;
    }

    @Override
    protected String getBtnStyle() {
        return "BID_RIGHT";
    }
}
