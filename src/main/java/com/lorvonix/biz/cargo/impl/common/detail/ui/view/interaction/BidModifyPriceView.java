/*
 * Bottom-bar button that opens the flow for changing a bid price. On a tap, performExecutor passes
 * the cargo id and the jump URL from the button's extension to CargodetailBidHelper.modifyPrice.
 * It gives no intercept list and adds no layout, and binding comes unchanged from
 * AbstractInteractionView.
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

import java.util.List;

/**
 * 修改价格
 */
public class BidModifyPriceView extends AbstractInteractionView<BidGrabClapParam> {

    public BidModifyPriceView(Context context) {
        super(context);
    }

    public BidModifyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidModifyPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {

    }

    @Override
    public int getInteraction() {
        return 15;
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
        // In BtnStyleFactory's default path, LEFT draws bottom_left_btn_shape with text in the
        // text_fa871e colour.
        return BtnStyleFactory.LEFT;
    }

    @Override
    public void performExecutor() {
        // Without an extension, a non-empty jumpUrl and extra there is nothing to open, so both
        // values are logged under the BidGrabClapView tag and the tap does nothing.
        if (data.extension == null || TextUtils.isEmpty(data.extension.jumpUrl) || extra == null) {
            Ymmlog.d("BidGrabClapView", "data.extension==" + data.extension);
            Ymmlog.d("BidGrabClapView", "extra==" + extra);
            return;
        }
        CargodetailBidHelper.modifyPrice(mContext, extra.cargoId, data.extension.jumpUrl);
    }

}
