/*
 * Decides whether to show the price-accuracy survey dialog and fills it from a survey response.
 * The normal path is onSuccess: when the protocol key matches KEY_PATH, the JSON is parsed and
 * passed to showSurveyAccuracyDialog with isPopUp true. onFailed, when logged in, falls back to
 * fetching the survey itself through PriceAccuracyService and shows it with isPopUp false. Both
 * paths share one lazily created SurveyAccuracyDialogUtil.
 */
package com.mb.cargomatch.old.enternotice;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.PriceAccuracyService;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.SurveyAccuracyDialogUtil;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net.CarriageSurveyInfoResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

public class SurveyAccuracyDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = SurveyAccuracyDataCallback.class.getSimpleName();

    // 弹窗数据请求key（协议接口地址）
    public static final String KEY_PATH = "/trade-checkout-app/survey/consignorSurvey";

    /**
     * Created on the first valid response and reused afterwards, so later responses refill the
     * same dialog helper.
     */
    private SurveyAccuracyDialogUtil mDialogUtil;

    public SurveyAccuracyDataCallback(Activity activity) {
        // Binds this callback to KEY_PATH, which onSuccess also uses to reject data delivered
        // under any other key.
        super(activity, KEY_PATH);
    }


    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        // An empty key, empty JSON or a different key is ignored without closing the dialog; only
        // a matching key reaches the parse step.
        if (!TextUtils.isEmpty(protocolKey)
                && !TextUtils.isEmpty(json)
                && KEY_PATH.equals(protocolKey)) {
            CarriageSurveyInfoResponse response = JsonUtil.fromJson(json, CarriageSurveyInfoResponse.class);
            // isPopUp true means an unusable parsed response closes the dialog instead of leaving
            // it pending.
            showSurveyAccuracyDialog(response, true);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // A logged-out user gets no fallback request at all.
        if (!isLogin()) {
            return;
        }
        showSurveyAccuracyDialog();
    }

    public void showSurveyAccuracyDialog() {
        // Fallback path: fetch the survey directly and show it only on business success; errors
        // are just logged.
        ServiceManager.getService(PriceAccuracyService.class)
                .getCarriageSurvey()
                .enqueue(mContext, new YmmBizCallback<CarriageSurveyInfoResponse>(mContext) {
                    @Override
                    public void onBizSuccess(CarriageSurveyInfoResponse response) {
                        // Passes isPopUp false, so an unusable result here does nothing rather
                        // than calling closeDialog.
                        showSurveyAccuracyDialog(response, false);
                    }

                    @Override
                    public void onError(Call<CarriageSurveyInfoResponse> call, ErrorInfo error) {
                        // The error object may be null, so it is checked before its message is
                        // read.
                        if (error != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                        }
                    }
                });
    }

    public void showSurveyAccuracyDialog(CarriageSurveyInfoResponse response, boolean isPopUp) {
        // A response is usable only with data, survey content and a non-empty order id; anything
        // else goes to the else branch.
        if (response != null
                && response.data != null
                && response.data.surveyContent != null
                & !TextUtils.isEmpty(response.data.orderId)
                && response.data.surveyContent != null) {
            if (mDialogUtil == null){
                mDialogUtil = new SurveyAccuracyDialogUtil(mActivity);
            }
            // The helper gets the survey data and order id before showDialog, which receives the
            // same data and the isPopUp flag.
            mDialogUtil.setCarriageSurveyInfo(response.data);
            mDialogUtil.setOrderId(response.data.orderId);
            mDialogUtil.showDialog(response.data, isPopUp);
        } else {
            // Only the popup path closes the dialog on bad data.
            if (isPopUp) {
                closeDialog();
            }
        }
    }

}
