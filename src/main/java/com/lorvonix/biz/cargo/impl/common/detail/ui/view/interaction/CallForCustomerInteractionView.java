/*
 * Backs a bottom-bar button that phones the cargo owner after fetching the number from the server.
 * When the executor step runs, first-hand cargo first gets an MQ notice. Then startCall shows a
 * loading dialog and posts the cargo id with source 1 to directConsignorContactInfo. On a reply
 * that carries a non-empty phone, it opens the dialer and checks user task 10004. The
 * loadingDialog field is shared between startCall and the request callback, which dismisses it
 * when the request completes. A cold-chain interception is requested only when the extra info asks
 * for direct-cargo checking.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.text.TextUtils;

import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.DirectConsignorContactInfoResp;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Intercept;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check.param.CallForCustomerInteractionParam;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:拨打货主电话
 */
public class CallForCustomerInteractionView extends AbstractInteractionView {

    /**
     * Holds the dialog of the latest startCall; each call replaces it, and the request's
     * completion callback dismisses it.
     */
    private YmmLoadingDialog loadingDialog;

    public CallForCustomerInteractionView(Context context) {
        super(context);
    }

    @Override
    protected void performViewClick() {
        super.performViewClick();
    }

    @Override
    public int getInteraction() {
        return 23;
    }

    @Override
    protected String getBtnStyle() {
        return isPrivacy() ? "LEFT_PRIVACY" : "LEFT";
    }

    @Override
    protected boolean interceptUserInteraction() {
        return true;
    }

    @Override
    public List<Intercept> getInterceptionStrategy() {
        // Without extra info, or when direct-cargo checking is off, null is returned, so no
        // interception strategy is supplied.
        if (extra != null && extra.isCheckDirectCargo()) {
            return Arrays.asList(Intercept.COLD_CHAIN);
        }
        return null;
    }

    @Override
    protected CallForCustomerInteractionParam buildInterceptionParam() {
        CallForCustomerInteractionParam param = new CallForCustomerInteractionParam();
        // cargoId keeps its default value when extra is missing.
        if (extra != null) {
            param.cargoId = extra.cargoId;
        }
        return param;
    }

    @Override
    protected void performExecutor() {
        super.performExecutor();
        if (extra != null && extra.isFirstHandCargo()) {
            //打电话前发mq
            CargoHelper.contactForMQ(extra.cargoId);
        }
        startCall(extra.cargoId);
    }

    public void startCall(long cargoId) {
        // Dismissing the previous dialog first keeps repeated taps from leaving an earlier dialog
        // on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new YmmLoadingDialog(getContext());
        loadingDialog.defaultDelayShow();
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        params.put("source", 1);
        Api.directConsignorContactInfo(params).enqueue(getContext(), new YmmSilentCallback<JsonResult<DirectConsignorContactInfoResp>>() {
            @Override
            public void onBizSuccess(JsonResult<DirectConsignorContactInfoResp> resp) {
                // A reply with no data or an empty phone ends quietly: no dialer opens and no task
                // is checked.
                if (resp != null && resp.getData() != null && !TextUtils.isEmpty(resp.getData().phone)) {
                    IntentUtil.call(mContext, resp.getData().phone);
                    CargodetailUserTaskHelper.getInstance().checkTask(10004);
                }
            }

            @Override
            public void onComplete(Call<JsonResult<DirectConsignorContactInfoResp>> call) {
                super.onComplete(call);
                // The dialog is closed here rather than in onBizSuccess, so a reply without a
                // phone still clears it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
