/*
 * Configures the cargo detail bottom-bar button that starts a call to the cargo's user and records
 * taps on it. bindData passes an optional contact tip to the host activity's newbie guide helper.
 * getInterceptionStrategy and buildInterceptionParam give the base class the checks to run and
 * their parameter. performViewClick enqueues the tracking events and performExecutor places the
 * call. Short-distance cargo takes its own path through all three: an extra GPS check, only its
 * own tap event with an early return, and a call through a communication service instead of
 * preContact.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.CallPrivacyParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.DatabaseUtil;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.Arrays;
import java.util.List;

public class CallPrivacyInteractionView extends AbstractInteractionView<CallPrivacyParam> {
    public CallPrivacyInteractionView(Context context) {
        super(context);
    }

    @Override
    public void bindData(BottomBarComponentBean.Button data, ExtraInfoBean extraInfoBean) {
        super.bindData(data, extraInfoBean);
        // The guide date is set only when the button carries an extension with a contact tip;
        // otherwise binding leaves the guide untouched.
        if (data != null
                && data.extension != null
                && data.extension.contactTip != null) {
            showBtnPop(data);
        }
    }

    private void showBtnPop(BottomBarComponentBean.Button buttonData) {
        // Any host other than CargoDetailActivity, or one without a guide helper, skips the tip
        // without error.
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailActivity cargoDetailActivity = (CargoDetailActivity) mContext;
            if (cargoDetailActivity.cargoDetailNewbieGuiderHelper != null) {
                cargoDetailActivity.cargoDetailNewbieGuiderHelper.setNewDriverGuideDate(buttonData.extension.contactTip);
            }
        }
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // 短途货源额外校验定位
        if (extra.isShortDistanceCargo()) {
            // Short-distance cargo runs the GPS check before the checks shared with all other
            // cargo.
            return Arrays.asList(Intercept.GPS, Intercept.CARGO_STATE, Intercept.COLD_CHAIN, Intercept.USER_AUTH);
        }
        return Arrays.asList(Intercept.CARGO_STATE, Intercept.COLD_CHAIN, Intercept.USER_AUTH);
    }

    @Override
    protected CallPrivacyParam buildInterceptionParam() {
        CallPrivacyParam param = new CallPrivacyParam();
        param.cargoId = extra.cargoId;
        // checkUserAuth takes its value from extra.needDriverPullNewWindow. The cold-chain flag
        // below is set only for cold truck cargo and otherwise keeps the parameter's default.
        param.checkUserAuth = extra.needDriverPullNewWindow;
        param.attachTime = mAttachTime;
        // 冷链货源需要置查询状态
        if (extra.isColdTruckCargo()) {
            param.isCheckPreOrder = true;
        }
        return param;
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        // This builder is only enqueued near the end of the method, so it can pick up pRec first.
        // The early returns below skip it and every later event.
        CommonLogBuilder securityCallView = (CommonLogBuilder) getLogger("Manhattan_DriverCargoDetail")
                .elementId("Manhattan_DriverCargoDetail_ClickSecurityCall");

        getLogger().elementId("track_call").param("traceFrom", getTraceFrom())
                .tap()
                .enqueue();
        // Short-distance and shared-truck cargo each log one event of their own and return. The
        // short-distance check is made first, so it wins when both flags are set.
        if (mContext instanceof IRefer) {
            securityCallView.param("pRec", ((IRefer) mContext).getReferPRec());
            ExtraInfoBean extraInfoBean = ((IRefer) mContext).getExtraInfo();
            if (extraInfoBean != null && extraInfoBean.isShortDistanceCargo()) {
                getLogger("ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetail_Call_btn")
                        .tap()
                        .enqueue();
                return;
            }
            if (extraInfoBean != null && extraInfoBean.isLtlShareTruck()) {
                getLogger("ltl_driver_goodsdetail")
                        .elementId("driver_goodsdetails_call")
                        .param("location_city", getCity())
                        .tap()
                        .enqueue();
                return;
            }
        }
        // 直接货主 - 0:有保证金 1:无保证金 2:无保证金电话模式
        if (extra.isDirectConsignorCargo()) {
            getLogger("delega_merge_details")
                    .elementId("ins_tel_service")
                    .param("choice_cargo_type", "0")
                    .tap()
                    .enqueue();
        } else if (extra.isDirectConsignorNoEnsure()) {
            getLogger("delega_merge_details")
                    .elementId("ins_tel_service")
                    .param("choice_cargo_type", "1")
                    .tap()
                    .enqueue();
        } else if (extra.isDirectConsignorNoEnsureTelMode()) {
            getLogger("delega_merge_details")
                    .elementId("ins_tel_service")
                    .param("choice_cargo_type", "2")
                    .tap()
                    .enqueue();
        }
        securityCallView.tap()
                .enqueue();
        // addPosParams adds its parameters to a fresh call_shipper_click event before it is
        // enqueued.
        addPosParams((CommonLogBuilder) getLogger().elementId("call_shipper_click"))
                .tap()
                .enqueue();
    }

    @Override
    protected void performExecutor() {
        super.performExecutor();
        String traceFrom = getTraceFrom();

        // Short-distance cargo goes only through the communication service. All other cargo sends
        // a chat call message, starts preContact and sets the promotion flag.
        if (extra.isShortDistanceCargo()) {
            callVirtualNumberWithExtrainfo(traceFrom);
        } else {
            ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(extra.cargoId, String.valueOf(extra.cargoUserId));
            // Only onSuccess is overridden. A successful contact saves a call log entry built from
            // the cargo extras and the returned token.
            VirtualNumberAuthContext.getContextInstance().preContact(mContext, String.valueOf(extra.cargoUserId), extra.cargoId, "DriverCargoDetail", "cargo_trade_detail", traceFrom, new PrivateCallListener() {
                @Override
                public void onSuccess(String contactToken) {
                    //存储到通话记录
                    GoodsCallLogDao.getInstance().saveToCallLog(mContext.getApplicationContext(),
                            DatabaseUtil.generateGoodsCallLog(extra, contactToken));
                }
            });
            // The HAS_CALL flag is written as soon as preContact is started, without waiting for
            // its result.
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", true);
        }

        //  新手任务，拨打货主电话
        CargodetailUserTaskHelper.getInstance().checkTask(10004);
    }


    private void callVirtualNumberWithExtrainfo(String traceFrom) {
        try {
            // If the service cannot be found, the method returns and no call or log happens.
            IService callService = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService");
            if (callService == null) {
                return;
            }
            // For traceFrom "list" this builds
            // {"referPage":"DriverCargoDetail","traceFrom":"list","isDirectCall":false}.
            String extraInfo = "{\"referPage\":\"DriverCargoDetail\",\"traceFrom\":\"" + traceFrom + "\",\"isDirectCall\":false}";
            callService.call("callVirtualNumberWithExtrainfo", new Object[]{mContext, extra.cargoId, String.valueOf(extra.cargoUserId), extraInfo});
        } catch (Exception e) {
            // Any exception from the lookup or the call is logged with its message and then
            // swallowed, so performExecutor still goes on to the task check.
            Ymmlog.e("CallPrivacyInteractionView", "拨打安全号失败" + e.getMessage());
        }
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    public int getInteraction() {
        return 7;
    }

    @Override
    protected String getBtnStyle() {
        return "LEFT_PRIVACY";
    }
}
