/*
 * Contact-shipper button for a fixed-price cargo. It declares three intercept checks, and
 * buildInterceptionParam supplies the cargo id, the scene and the auth flag for them. On a tap, it
 * either places a call through the host's virtual-number service or, when the server sent a tip,
 * shows that tip as a toast. A tip also greys the label in bindData. The view logs an exposure on
 * attach and a click on each tap.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.CallForBuyoutPriceParam;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.Arrays;
import java.util.List;

/**
 * 一口价，电话给货主
 */
public class CallForBuyoutPriceInteractionView extends AbstractInteractionView<CallForBuyoutPriceParam> {



    public CallForBuyoutPriceInteractionView(Context context) {
        super(context);
    }


    @Override
    public List<Intercept> getInterceptionStrategy() {
        return Arrays.asList(Intercept.CARGO_SERIOUS, Intercept.CARGO_STATE, Intercept.USER_AUTH);
    }

    @Override
    public int getInteraction() {
        return 3;
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extra) {
        super.bindData(data, extra);
        // A non-empty tip greys the label to #cccccc, matching performExecutor, which then shows
        // the tip as a toast instead of calling.
        if (data.extension != null && !TextUtils.isEmpty(data.extension.tip)) {
            text.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    protected String getBtnStyle() {
        return isPrivacy() ? BtnStyleFactory.LEFT_PRIVACY : BtnStyleFactory.LEFT;
    }

    @Override
    protected CallForBuyoutPriceParam buildInterceptionParam() {
        CallForBuyoutPriceParam param = new CallForBuyoutPriceParam();
        param.cargoId = extra.cargoId;
        param.scene = 1;
        param.checkUserAuth = extra.needDriverPullNewWindow;
        return param;
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        // The click event is logged after the base click handling, together with the referring
        // pRec.
        getLogger().elementId("Contact_shipper").param("pRec",getReferPRec()).tap().enqueue();
    }


    @Override
    protected boolean interceptUserInteraction() {
        // Despite its name, true here means no tip is present, and performExecutor then goes ahead
        // with the call.
        return data.extension == null || TextUtils.isEmpty(data.extension.tip);
    }

    @Override
    protected void performExecutor() {
        super.performExecutor();
        if (interceptUserInteraction()) {
            HostCargoService hostCargoService = ApiManager.getImpl(HostCargoService.class);
            hostCargoService.buyoutCallVirtualNumber(mContext, extra.cargoId);
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", true);
            CargodetailUserTaskHelper.getInstance().checkTask(10004);
        } else {
            ToastUtil.showToast(mContext, data.extension.tip);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the view is attached to a window, so re-attaching logs another exposure.
        getLogger().elementId("Contactshipper_view").view().enqueue();
    }
}
