/*
 * Grab-clap button for bid cargo. Clicks pass a cold-chain-only check and then hand the cargo id
 * and the server's jump URL to CargodetailBidHelper.grabClap. The three constructors forward to
 * the base class, and initView and bindData add nothing to it. When the jump URL, the extension or
 * extra is missing, the action only writes debug logs.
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

public class BidGrabClapView extends AbstractInteractionView<BidGrabClapParam> {

    public BidGrabClapView(Context context) {
        super(context);
    }

    public BidGrabClapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidGrabClapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInteraction() {
        return 14;
    }

    @Override
    protected void initView() {

    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // Only the cold-chain check applies, whatever page the view was opened from.
        return Arrays.asList(Intercept.COLD_CHAIN);
    }


    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    protected String getBtnStyle() {
        return "BID_RIGHT";
    }


    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
    }

    @Override
    public void performExecutor() {
        // All three are required; with any of them missing, the click does nothing visible and
        // only the two debug lines below are written.
        if (data.extension != null && !TextUtils.isEmpty(data.extension.jumpUrl) && extra != null) {
            CargodetailBidHelper.grabClap(mContext, extra.cargoId, data.extension.jumpUrl);
        } else {
            Ymmlog.d("BidGrabClapView", "data.extension==" + data.extension);
            Ymmlog.d("BidGrabClapView", "extra==" + extra);
        }
    }


    @Override
    protected BidGrabClapParam buildInterceptionParam() {
        // Always returns a parameter, so bindData always sets up the chain; cargoId stays unset
        // when extra is null.
        BidGrabClapParam bidGrabClapParam = new BidGrabClapParam();
        if (extra != null) {
            bidGrabClapParam.cargoId = extra.cargoId;
        }
        return bidGrabClapParam;
    }
}
