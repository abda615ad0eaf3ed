/*
 * Turns the protocol result for the car-sticker entry popup into CarStickerUploadDialogActivity.
 * onSuccess parses JSON for KEY_PATH into a generic DataBaseResponse and shows it with
 * closeOnError true. onFailed, when the user is logged in, requests the same data from
 * CarStickerNoticeService and shows it with closeOnError false. The display method starts the
 * activity only when the response succeeded and carries a picture url; otherwise it returns,
 * calling closeDialog only on the protocol path.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.driver.enternotice.carsticker.CarStickerDialogResponse;
import com.lorvonix.biz.order.impl.driver.enternotice.carsticker.CarStickerNoticeService;
import com.lorvonix.biz.order.impl.driver.enternotice.carsticker.CarStickerUploadDialogActivity;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.lang.reflect.Type;

/**
 *  业务内部协议对应的回调
 */

public class CarStickerDialogDataCallback extends MBDialogBizDataCallback {
    /**
     * This key is handed to the base class and matched against the protocol key in onSuccess;
     * results for other keys are dropped.
     */
    public static final String KEY_PATH = "/trade-tcc-app/carSticker/pioneerShipping/popup"; // 入场提示弹窗
    public static final String TAG = CarStickerDialogDataCallback.class.getSimpleName();

    public CarStickerDialogDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        AppMethodBeat.i(201428);
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        // An empty key or body returns early without calling closeDialog.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            AppMethodBeat.o(201428);
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            // A TypeToken keeps the generic argument, so JsonUtil can build the wrapper with data
            // typed as CarStickerDialogResponse instead of an untyped map.
            Type responseType = new TypeToken<DataBaseResponse<CarStickerDialogResponse>>() {

            }.getType();
            carStickerUploadDialog(JsonUtil.fromJson(json, responseType), true);
        }
        AppMethodBeat.o(201428);
    }

    @Override
    public void onFailed(int what) {
        AppMethodBeat.i(201429);
        // When the user is not logged in, only the trace is closed and no fallback request is
        // made.
        if (!isLogin())
            AppMethodBeat.o(201429);
        else {
            carStickerUploadDialog();
            AppMethodBeat.o(201429);
        }
    }

    //  入场提示弹窗
    private void carStickerUploadDialog() {
        AppMethodBeat.i(201430);
        // The fallback request sends no parameters, and its result is displayed with closeOnError
        // false.
        ServiceManager.getService(CarStickerNoticeService.class).getStickerDialogInfo(new EmptyRequest())
                .enqueue(mContext, new YmmBizCallback<DataBaseResponse<CarStickerDialogResponse>>(mContext) {
                    @Override
                    public void onBizSuccess(DataBaseResponse<CarStickerDialogResponse> result) {
                        AppMethodBeat.i(201425);
                        carStickerUploadDialog(result, false);
                        AppMethodBeat.o(201425);
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<CarStickerDialogResponse>> call, ErrorInfo error) {
                        AppMethodBeat.i(201426);
                        // Errors from the fallback request are only logged; no screen is started.
                        if (error != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                        }
                        AppMethodBeat.o(201426);
                    }
                });
        AppMethodBeat.o(201430);
    }

    /**
     * closeOnError is true for protocol data and false for the fallback request; it decides
     * whether failures call closeDialog.
     */
    public void carStickerUploadDialog(DataBaseResponse<CarStickerDialogResponse> result, boolean closeOnError) {
        AppMethodBeat.i(201431);
        // Four conditions share one exit: an inactive context, an unsuccessful response, null
        // data, or an empty picUrl. For example, a successful response whose picUrl is "" shows
        // nothing.
        if (!LifecycleUtils.isActive(mContext) ||
                !isSuccess(result) || null == result.data || TextUtils.isEmpty(result.data.picUrl)) {
            if (closeOnError) {
                closeDialog();
            }
            AppMethodBeat.o(201431);
            return;
        }
        try {
            // The data is cast to Parcelable inside the try. A failed cast is logged and, on the
            // protocol path, closes the dialog like any other exception.
            Intent intent = CarStickerUploadDialogActivity.buildIntent(mContext, CarStickerUploadDialogActivity.class, (Parcelable) result.data);
            if (intent != null) {
                // The intent is started only after replacePackage. A null intent starts nothing
                // and does not call closeDialog.
                intent = OrderIntentAdapter.replacePackage(intent);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            if (closeOnError) {
                closeDialog();
            }
        }
        AppMethodBeat.o(201431);
    }
}
