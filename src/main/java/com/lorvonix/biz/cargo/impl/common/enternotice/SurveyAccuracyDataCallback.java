/*
 * Shows a survey dialog for the consignor. The survey data arrives in one of two ways: as a JSON
 * payload handed to onSuccess for the key KEY_PATH, or, when that delivery fails and the user is
 * logged in, from a request made through PriceAccuracyService. Both paths end in
 * showSurveyAccuracyDialog(response, closeIfEmpty), which drops incomplete responses and otherwise
 * passes the data to a single, lazily created SurveyAccuracyDialogUtil. The closeIfEmpty flag is
 * true only on the pushed path, so only a pushed empty response closes an open dialog.
 */
package com.lorvonix.biz.cargo.impl.common.enternotice;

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

public class SurveyAccuracyDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = SurveyAccuracyDataCallback.class.getSimpleName();
    public static final String KEY_PATH = "/trade-checkout-app/survey/consignorSurvey";

    private SurveyAccuracyDialogUtil mDialogUtil;

    public SurveyAccuracyDataCallback(Activity activity) {
        // Passes KEY_PATH to the superclass; onSuccess acts only on payloads whose key equals it.
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) return;

        if (KEY_PATH.equals(protocolKey)) {
            CarriageSurveyInfoResponse response = JsonUtil.fromJson(json, CarriageSurveyInfoResponse.class);
            // True here means an empty or incomplete pushed payload closes the dialog instead of
            // leaving it up.
            showSurveyAccuracyDialog(response, true);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        if (!isLogin()) {
            return;
        }
        // Falls back to fetching the survey over the network; the result is shown with
        // closeIfEmpty false, so an empty answer leaves any dialog as it is.
        showSurveyAccuracyDialog();
    }

    public void showSurveyAccuracyDialog() {
        PriceAccuracyService service = ServiceManager.getService(PriceAccuracyService.class);
        service.getCarriageSurvey().enqueue(mContext, new YmmBizCallback<CarriageSurveyInfoResponse>(mContext) {
            @Override
            public void onBizSuccess(CarriageSurveyInfoResponse response) {
                showSurveyAccuracyDialog(response, false);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // Errors are only logged; on this path no dialog is shown or closed.
                if (error != null) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
            }
        });
    }

    public void showSurveyAccuracyDialog(CarriageSurveyInfoResponse response, boolean closeIfEmpty) {
        // Because & binds tighter than ||, this reads as: no response, no data, no survey content,
        // or content present with an empty orderId. For example, surveyContent set and orderId ""
        // returns here.
        if (response == null
                || response.data == null
                || response.data.surveyContent != null & TextUtils.isEmpty(response.data.orderId)
                || response.data.surveyContent == null) {

            if (closeIfEmpty) {
                closeDialog();
            }
            return;
        }

        // Created on the first valid data and then reused, so later responses update the same
        // dialog helper.
        if (mDialogUtil == null) {
            mDialogUtil = new SurveyAccuracyDialogUtil(mActivity);
        }

        mDialogUtil.setCarriageSurveyInfo(response.data);
        mDialogUtil.setOrderId(response.data.orderId);
        mDialogUtil.showDialog(response.data, closeIfEmpty);
    }
}
