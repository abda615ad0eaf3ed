/*
 * Backs the driver's bottom-bar button for calling the cargo owner from the detail page, with two
 * paths chosen by the host's isEntrust flag. In entrust mode, the click also logs a remaining-time
 * event and reports the case id, and the executor dials data.extension.telephone at once.
 * Otherwise CargoDetailCallHelper looks up the cargo status, and its callbacks pass a number to
 * callConsignor. callConsignor sends an IM call message, places the call through CargoHelper,
 * records successful calls in the goods call log and marks the user as having called. The context
 * is cast to both Activity and IRefer, so the host must be an activity implementing IRefer.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.app.Activity;
import android.content.Context;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.component.MBRoundTripCountDownComponent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.CallParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.DatabaseUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargomatch.common.list.list.model.ReportRequest;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

// 司机电话货主详情页底部栏交互场景：拨打货主电话
public class CallInteractionView extends AbstractInteractionView {
    /**
     * Created once per view from the hosting activity and reused for every status lookup in
     * performExecutor.
     */
    private CargoDetailCallHelper helper;

    public CallInteractionView(Context context) {
        super(context);
        helper = new CargoDetailCallHelper((Activity) context);
    }

    @Override
    public void bindData(BottomBarComponentBean.Button btn, ExtraInfoBean extra) {
        super.bindData(btn, extra);
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // Entrust mode skips the cargo-state check and keeps only cold chain and user auth; other
        // hosts get all three in the listed order.
        if (((IRefer) getContext()).isEntrust()) {
            return Arrays.asList(Intercept.COLD_CHAIN, Intercept.USER_AUTH);
        }
        return Arrays.asList(Intercept.CARGO_STATE, Intercept.COLD_CHAIN, Intercept.USER_AUTH);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
        if (((IRefer) getContext()).isEntrust()) {
            YmmLogger
                    .commonLog()
                    .page("EntrustDetailsPage")
                    .elementId("ClickPhoneCall")
                    .param("text", MBRoundTripCountDownComponent.remainTime)
                    .tap()
                    .enqueue();
            // The report's result is not used here; an empty silent callback is passed.
            CargoOkApi.reportInfo(new ReportRequest(((IRefer) getContext()).getCaseId()))
                    .enqueue(getContext(), new YmmSilentCallback());

        }
        getLogger()
                .elementId("call_shipper")
                .param("pRec", getReferPRec())
                .refer(getReferPage())
                .referFloor(getReferFloor())
                .tap()
                .enqueue();

        // Only the first matching direct-consignor kind is logged, as type 0, 1 or 2.
        if (extra.isDirectConsignorCargo()){
            getLogger("delega_merge_details").elementId("ins_tel_service").param("choice_cargo_type","0").tap().enqueue();
        } else if (extra.isDirectConsignorNoEnsure()) {
            getLogger("delega_merge_details").elementId("ins_tel_service").param("choice_cargo_type","1").tap().enqueue();
        }else if (extra.isDirectConsignorNoEnsureTelMode()) {
            getLogger("delega_merge_details").elementId("ins_tel_service").param("choice_cargo_type","2").tap().enqueue();
        }
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    protected CallParam buildInterceptionParam() {
        CallParam param = new CallParam();
        param.cargoId = extra.cargoId;
        // The user-auth check flag comes from needDriverPullNewWindow rather than being fixed.
        param.checkUserAuth = extra.needDriverPullNewWindow;
        return param;
    }

    @Override
    protected void performExecutor() {
        super.performExecutor();

        // Entrust mode dials the extension number directly and returns. It skips the status
        // lookup, IM message, call log and task check that callConsignor performs.
        if (((IRefer) getContext()).isEntrust()) {
            IntentUtil.call(getContext(), data.extension.telephone);
            return;
        }
        helper.getCargoStatus(mContext, extra.cargoId, new UserId(extra.cargoUserId), new CallListenerSpecific() {
            @Override
            public void call(CargoCallResult result) {
                callConsignor(result.getPhoneNum());
            }

            // The no-number callback is left empty, so no call is placed on that path.
            @Override
            public void directCall() {
            }

            @Override
            public void directCall(String phoneNum) {
                callConsignor(phoneNum);
            }

            @Override
            public Map<String, Object> buildParams() {
                return null;
            }
        });
    }

    private void callConsignor(String phoneNum) {
        //电话联系货主，发送一条消息给货主
        ApiManager.getImpl(IChatDataSourceService.class).sendCallMessage(extra.cargoId,
                String.valueOf(extra.cargoUserId));

        // Non-privacy cargo passes the DriverCargoDetail source; privacy cargo passes null.
        String source = extra.isNotPrivacyCargo() ? "DriverCargoDetail" : null;
        CargoHelper.makeCall(mContext, extra.cargoId, phoneNum, null, new CargoHelper.MakeCallListener() {
            @Override
            public void onSuccess(String phoneNum) {
                // Only a call reported as successful is written to the local call log, built from
                // the extra info and the dialed number.
                GoodsCallLogDao.getInstance().saveToCallLog(mContext.getApplicationContext(),
                        DatabaseUtil.generateGoodsCallLog(extra, phoneNum));
            }
        }, source, "cargo_detail", "");
        // This flag and the task check run right after makeCall is invoked, not in onSuccess, so
        // they do not wait on the call's outcome.
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "NEW_USER_PROMOTION",
                "HAS_CALL", true);
        CargodetailUserTaskHelper.getInstance().checkTask(10004);
    }

    @Override
    protected String getBtnStyle() {
        // Entrust mode always uses LEFT and ignores privacy.
        if (((IRefer) getContext()).isEntrust()) {
            return "LEFT";
        }
        return isPrivacy() ? "LEFT_PRIVACY" : "LEFT";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getLogger().elementId("call_shipper_view").view().enqueue();
    }

    @Override
    public int getInteraction() {
        return 1;
    }


    /**
     * Adds a one-argument directCall to the helper's listener, so a number the helper already has
     * can go straight to callConsignor.
     */
    public interface CallListenerSpecific extends CargoDetailCallHelper.CallListener {
        void directCall(String phoneNum);
    }
}
