/*
 * Wraps the cargo price HTTP endpoints and turns their results into screens, toasts or callbacks
 * for one goods item. A caller builds an instance with with(context), then calls setBaseGoods
 * before any flow or report method, since those read baseGoods and throw if it is unset. Each
 * request runs through YmmObservables and delivers on the Android main thread, where success opens
 * a dialog activity, finishes the hosting activity, or forwards data to an IView. A blocking
 * progress dialog, kept in the dialog field, is shown before most requests and dismissed in their
 * callbacks. Several methods return this so that calls can be chained.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.AddPriceReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.BuyoutPricePlatformPriceInfoResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.GetAddPriceDialogRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.InvoiceFeeReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.InvoiceFeeRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.RaisePriceReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.RaisePriceRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.SuggestPriceRes;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.SuggestReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.UpdateBuyoutPriceFullReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean.UpdateRaisePriceReq;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class FreightManager {

    /**
     * A new instance comes back on every call, so the goods item and the progress dialog are never
     * shared between callers.
     */
    public static FreightManager with(Context context) {
        return new FreightManager(context);
    }

    /**
     * Retrofit-style endpoint declarations whose implementation is obtained from
     * ServiceManager.getService; every method posts its argument as the JSON body.
     */
    interface Service {
        @POST("/cargo-command-app/cargo/updateBuyoutPriceFull")
        Call<BaseResponse> updateBuyoutPriceFull(@Body UpdateBuyoutPriceFullReq updateBuyoutPriceReq);

        @POST("/cargo-publish/price/canModifyPrice")
        Call<BaseResponse> canModifyPrice(@Body Map<String, Object> params);

        @POST("/ymm-cargo-app/directConsignor/getAddPriceDialog")
        Call<GetAddPriceDialogRes> getAddPriceDialog(@Body Map<String, Object> params);

        @POST("/ymm-cargo-app/directConsignor/addPrice")
        Call<BaseResponse> addPrice(@Body AddPriceReq addPriceModel);

        @POST("/cargo-publish/turnOverRate/getPaymentRegionInfo")
        Call<RaisePriceRes> getPaymentRegionInfo(@Body RaisePriceReq raisePriceReq);

        @POST("/cargo-publish/price/updateTurnoverRateCargoPrice")
        Call<BaseResponse> updateTurnoverRateCargoPrice(@Body UpdateRaisePriceReq updateRaisePriceReq);

        @POST("/cargo-vas/invoice/getInvoiceFee")
        Call<InvoiceFeeRes> getInvoiceFee(@Body InvoiceFeeReq req);

        @POST("/ymm-cargo-app/expectFreightWindow/suggestFreight")
        Call<SuggestPriceRes> suggestFreight(@Body SuggestReq req);

        /**
         * 获取平台货源指导价
         */
        @POST("/ymm-cargo-app/cargo/getRecommendPriceByCargoId")
        Call<BuyoutPricePlatformPriceInfoResp> getPlatformPriceInfo(@Body Map<String, Object> params);
    }

    /**
     * Used both to build the progress dialog and to start activities, and in directAddPrice and
     * updateTurnoverRateCargoPrice it is the activity that gets finished.
     */
    private Context context;
    /**
     * Stays null until setBaseGoods is called; only its id is read here, and it is passed whole to
     * the dialog intents.
     */
    private BaseGoods baseGoods;
    /**
     * Rebuilt by showLoading whenever it is null or no longer showing, so one instance holds at
     * most the latest dialog.
     */
    private YmmProgressDialog dialog;

    private FreightManager(Context context) {
        this.context = context;
    }

    /**
     * Returns this so that a caller can chain it, for example
     * with(ctx).setBaseGoods(goods).reportRaisePrice().startRaisePriceFlow().
     */
    public FreightManager setBaseGoods(BaseGoods baseGoods) {
        this.baseGoods = baseGoods;
        return this;
    }

    /**
     * 调整一口价
     */
    public void adjustBuyoutPrice() {
        // Fails fast with a NullPointerException carrying this message when setBaseGoods was
        // skipped, before any dialog is shown.
        ObjectHelper.requireNonNull(baseGoods, "AdjustBuyoutPrice baseGoods is null");

        showLoading();
        // The body is a one-entry map, for example {"cargoId": id}, and the result is observed on
        // the main thread because both callbacks touch the UI.
        YmmObservables.of(ServiceManager.getService(Service.class)
                .getPlatformPriceInfo(new AppendableMap(new ArrayMap()).append("cargoId", baseGoods.getId())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<BuyoutPricePlatformPriceInfoResp>(context) {
                    @Override
                    public void onCargoSuccess(BuyoutPricePlatformPriceInfoResp baseResponse) {
                        hideLoading();
                        // A null response just dismisses the spinner and opens nothing.
                        if (baseResponse != null) {
                            Intent intent = BuyoutPriceAdjustPriceDialogActivity.intent(context, baseResponse, baseGoods);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        // Uses the plugin-wide context from PluginCargoContextUtil rather than
                        // this.context, and calls show() on the returned toast.
                        ToastUtil.showToast(PluginCargoContextUtil.get(), getUiErrorMsg(error)).show();
                    }
                });
    }

    /**
     * 展示直接加价弹窗
     */
    public void showDirectAddPriceDlg() {
        ObjectHelper.requireNonNull(baseGoods, "showDirectAddPriceDlg baseGoods is null");

        showLoading();
        YmmObservables.of(ServiceManager.getService(Service.class)
                .getAddPriceDialog(new AppendableMap(new ArrayMap()).append("cargoId", baseGoods.getId())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<GetAddPriceDialogRes>(context) {
                    @Override
                    public void onCargoSuccess(GetAddPriceDialogRes baseResponse) {
                        hideLoading();
                        // Only the data payload goes to the dialog, so a response without data
                        // closes the spinner and does nothing else.
                        if (baseResponse.data != null) {
                            Intent intent = DirectAddPriceDlg.intent(context, baseResponse.data, baseGoods);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        ToastUtil.showToast(context, getUiErrorMsg(error));
                    }
                });
    }

    /**
     * 发起调高回款率流程
     */
    public void startRaisePriceFlow() {
        // The null check sits here because checkRaisePriceState and showRaisePriceDlg read
        // baseGoods without checking it.
        ObjectHelper.requireNonNull(baseGoods, "StartRaisePriceFlow baseGoods is null");

        // One spinner covers two chained requests: it is shown here, kept up when canModifyPrice
        // succeeds, and dismissed only by showRaisePriceDlg or by an error.
        showLoading();
        checkRaisePriceState();
    }

    /**
     * 校验是否可以调高回款率
     */
    private void checkRaisePriceState() {
        YmmObservables.of(ServiceManager.getService(Service.class)
                .canModifyPrice(new AppendableMap(new ArrayMap()).append("cargoId", baseGoods.getId())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<BaseResponse>(context) {
                    @Override
                    public void onCargoSuccess(BaseResponse baseResponse) {
                        // The body of a successful response is not inspected; reaching this
                        // callback is what lets the flow go on to fetch the payment region info.
                        showRaisePriceDlg();
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        ToastUtil.showToast(context, getUiErrorMsg(error));
                    }
                });
    }

    /**
     * 调高回款率弹窗
     */
    private void showRaisePriceDlg() {
        // Opens RaisePriceDlg with the full response, and dismisses the spinner started in
        // startRaisePriceFlow on either outcome.
        YmmObservables.of(ServiceManager.getService(Service.class)
                .getPaymentRegionInfo(new RaisePriceReq(baseGoods.getId())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<RaisePriceRes>(context) {
                    @Override
                    public void onCargoSuccess(RaisePriceRes baseResponse) {
                        hideLoading();
                        Intent intent = RaisePriceDlg.intent(context, baseResponse, baseGoods);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        ToastUtil.showToast(context, getUiErrorMsg(error));
                    }
                });
    }

    /**
     * Shows no spinner; on success it toasts a confirmation and closes the current activity, but
     * only when isSuccess holds and the context is a FragmentActivity.
     */
    void directAddPrice(AddPriceReq addPriceModel) {
        YmmObservables.of(ServiceManager.getService(Service.class)
                .addPrice(addPriceModel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<BaseResponse>(context) {
                    @Override
                    public void onCargoSuccess(BaseResponse baseResponse) {
                        // When the context is not a FragmentActivity, a successful response
                        // produces no visible effect.
                        if (baseResponse.isSuccess() && context instanceof FragmentActivity) {
                            ToastUtil.showToast(context, "加价成功");
                            ((FragmentActivity) context).finish();
                        }
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        ToastUtil.showToast(context, getUiErrorMsg(error));
                    }
                });
    }

    /**
     * The spinner comes up before the request and goes down in both callbacks; on success the
     * activity closes without a toast.
     */
    void updateTurnoverRateCargoPrice(UpdateRaisePriceReq raisePriceReq) {
        showLoading();

        YmmObservables.of(ServiceManager.getService(Service.class)
                .updateTurnoverRateCargoPrice(raisePriceReq))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<BaseResponse>(context) {
                    @Override
                    public void onCargoSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        if (baseResponse.isSuccess() && context instanceof FragmentActivity) {
                            ((FragmentActivity) context).finish();
                        }
                    }

                    @Override
                    protected void onCargoError(ErrorInfo error) {
                        hideLoading();
                        ToastUtil.showToast(context, getUiErrorMsg(error));
                    }
                });
    }

    /**
     * Results go straight to the caller's view: refresh on success, errorRefresh on failure. No
     * spinner is used here.
     */
    public void getInvoiceFee(InvoiceFeeReq req, IView view) {
        YmmObservables.of(ServiceManager.getService(Service.class)
                .getInvoiceFee(req))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<InvoiceFeeRes>(context) {
                    @Override
                    public void onCargoSuccess(InvoiceFeeRes invoiceFeeRes) {
                        view.refresh(invoiceFeeRes);
                    }

                    // This overrides onError rather than onCargoError, so failures reach the view
                    // without a toast, unlike suggestFreight.
                    @Override
                    public void onError(ErrorInfo error) {
                        view.errorRefresh();
                    }
                });
    }


    /**
     * Same pattern as getInvoiceFee, except that failures also show the error text as a toast
     * before errorRefresh.
     */
    public void suggestFreight(SuggestReq req, IView view) {
        YmmObservables.of(ServiceManager.getService(Service.class)
                .suggestFreight(req))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<SuggestPriceRes>(context) {
                    @Override
                    public void onCargoSuccess(SuggestPriceRes suggestPriceRes) {
                        view.refresh(suggestPriceRes);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        ToastUtil.showToast(context, getUiErrorMsg(error));
                        view.errorRefresh();
                    }
                });
    }

    /**
     * Does nothing unless LifecycleUtils.isActive reports the context as active, so that no window
     * is attached to a finished activity.
     */
    private void showLoading() {
        if (LifecycleUtils.isActive(context)) {
            // A dialog that is already showing is reused, so nested calls such as
            // startRaisePriceFlow do not stack several spinners; a dismissed one is replaced, and
            // it cannot be cancelled by the user.
            if (dialog == null || !dialog.isShowing()) {
                dialog = new YmmProgressDialog(context);
                dialog.setCancelable(false);
                dialog.setMessage("加载中");
            }
            dialog.show();
        }
    }

    /**
     * Also guarded by the lifecycle check, so a result that arrives after the activity has gone
     * leaves the dialog untouched.
     */
    private void hideLoading() {
        if (LifecycleUtils.isActive(context)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * 一口价货源点击调整价格上报
     */
    public FreightManager reportBuyoutEditPrice() {
        // Logs a tap event on page "publishing" with element "editprice" and the cargo id; it
        // sends no request and returns this so that a flow call can follow.
        ObjectHelper.requireNonNull(baseGoods, "ReportBuyoutEditPrice baseGoods is null");

        YmmLogger.commonLog()
                .page("publishing")
                .elementId("editprice")
                .tap()
                .param("cargo_id", baseGoods.getId())
                .enqueue();
        return this;
    }

    /**
     * 直接加价货源点击调整价格上报
     */
    public FreightManager reportDirectAddPrice() {
        // Same event as reportBuyoutEditPrice, but with element "price_adjustment".
        ObjectHelper.requireNonNull(baseGoods, "ReportBuyoutEditPrice baseGoods is null");

        YmmLogger.commonLog()
                .page("publishing")
                .elementId("price_adjustment")
                .tap()
                .param("cargo_id", baseGoods.getId())
                .enqueue();
        return this;
    }

    /**
     * 非一口价货源点击调整价格上报
     */
    public FreightManager reportRaisePrice() {
        // Same tap event, with element "fare_adjustment", for goods that do not have a buyout
        // price.
        ObjectHelper.requireNonNull(baseGoods, "ReportRaisePrice baseGoods is null");

        YmmLogger.commonLog()
                .page("publishing")
                .elementId("fare_adjustment")
                .tap()
                .param("cargo_id", baseGoods.getId())
                .enqueue();
        return this;
    }

    /**
     * Receives either the parsed response in refresh or a bare errorRefresh signal, always on the
     * main thread.
     */
    public interface IView<T> {
        void refresh(T data);

        void errorRefresh();
    }
}
