/*
 * Validates a driver-assignment request passed in through the intent, asks the server how the
 * cargo should be assigned, and then takes one of four paths based on the returned action type.
 * The paths open a routed scheme, show a plugin dialog, hand off to the host assignment service,
 * or guide assignment by telephone. Each path ends by finishing the activity, so the screen lasts
 * only as long as its requests.
 */
package com.lorvonix.biz.order.impl.consignor.assigndriver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.MethodNotFoundException;
import com.lorvonix.biz.host.api.order.assigndriver.AssignDriverResp;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.biz.host.api.order.assigndriver.ITradeAssignDriverService;
import com.lorvonix.biz.host.api.order.assigndriver.TradeAssignDriverCallback;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

public class TradeAssignDriverServiceActivity extends CommonOrderActivity {

    private static final String TAG = TradeAssignDriverServiceActivity.class.getSimpleName();
    /**
     * The same key is used by buildIntent to store the model and by onCreate to read it back.
     */
    private static final String KEY_EXTRA_DATA = "key_extra_data";

    /**
     * Set once in onCreate. Every request and callback afterwards reads the cargo and driver
     * fields from it.
     */
    private TradeAssignDriverModel mModel;


    /**
     * The model travels as a Parcelable extra, which is why onCreate reads it with
     * getParcelableExtra.
     */
    public static Intent buildIntent(Context context, TradeAssignDriverModel tradeAssignDriverModel) {
        Intent intent = new Intent(context, TradeAssignDriverServiceActivity.class);
        intent.putExtra(KEY_EXTRA_DATA, tradeAssignDriverModel);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is applied before super.onCreate so the theme is already set when the base class
        // runs its own setup.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        mModel = intent.getParcelableExtra(KEY_EXTRA_DATA);
        // If the activity is started without the extra, it closes quietly without showing a toast.
        if (mModel == null) {
            Ymmlog.i(TAG, "mTradeAssignDriverModel == null");
            finish();
            return;
        }

        // The cargo id must be positive, and the driver must be named by a positive id or by a
        // non-empty telephone. For example, cargoId 5 with driverId 0 and an empty telephone is
        // rejected, while the same ids with any non-empty telephone pass.
        if (mModel.cargoId <= 0 || (mModel.driverId <= 0 && TextUtils.isEmpty(mModel.driverTelephone))) {
            Ymmlog.i(TAG, "mModel = " + mModel);
            UiTools.showToast(this, "货源或司机ID无效");
            finish();
            return;
        }

        assignDriver();

    }

    /**
     * Only cargoId and driverId are sent here; the telephone is used later, in action type 4. The
     * callback is enqueued against this activity.
     */
    public void assignDriver() {
        TradeAssignDriverService assignDriverService = ServiceManager.getService(TradeAssignDriverService.class);
        Call<TradeAssignDriverResponse> call = assignDriverService.getAssignInfo(new TradeAssignDriverRequest(mModel.cargoId, mModel.driverId));
        call.enqueue(this, new YmmBizCallback<TradeAssignDriverResponse>(this) {
            @Override
            public void onBizSuccess(TradeAssignDriverResponse tradeAssignDriverResponse) {
                Ymmlog.i(TAG, "assignDriver onBizSuccess tradeAssignDriverResponse = " + tradeAssignDriverResponse);
                // An inactive activity, a null body or an unsuccessful response all end the screen
                // without a message.
                if (!LifecycleUtils.isActive(TradeAssignDriverServiceActivity.this) ||
                        tradeAssignDriverResponse == null || !tradeAssignDriverResponse.isSuccess()) {
                    finish();
                    return;
                }
                // Cases 1, 2 and the default finish right here. Case 3 relies on the callbacks in
                // normalCargoAssign to finish. Case 4 finishes here only when the telephone cannot
                // be parsed; otherwise the guide request's callbacks finish.
                switch (tradeAssignDriverResponse.actionType) {
                    // The routed activity is started first and this one is finished immediately
                    // after, without waiting for a result.
                    case 1:
                        startBySchema(tradeAssignDriverResponse.contractSchema);
                        finish();
                        break;
                    case 2:
                        showVirtualCargoAssignDialog();
                        finish();
                        break;
                    case 3:
                        normalCargoAssign();
                        break;
                    case 4:
                        // The telephone may be empty when validation passed on driverId alone. An
                        // empty string throws NumberFormatException, which ends the screen.
                        try {
                            guideAssiginDriver(Long.valueOf(mModel.driverTelephone), mModel.cargoId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            finish();
                        }
                        break;
                    default:
                        finish();
                        break;
                }
            }

            @Override
            public void onError(Call<TradeAssignDriverResponse> oCall, ErrorInfo error) {
                Ymmlog.i(TAG, "toAssignDriver onError");
                // The server's business message is preferred over the generic error text. The
                // toast is shown only while the activity is active, but finish runs in every case.
                if (LifecycleUtils.isActive(TradeAssignDriverServiceActivity.this)) {
                    IResponse bizResponse = error.bizResponse();
                    if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
                        UiTools.showToast(TradeAssignDriverServiceActivity.this, bizResponse.getErrorMsg());
                    } else {
                        UiTools.showToast(TradeAssignDriverServiceActivity.this, error.getMessage());
                    }
                }
                finish();
            }
        });


    }


    /**
     * Sends the telephone and cargo id. On success, the server's toast is shown only when it is
     * non-empty and the activity is active. Success and error both finish the screen.
     */
    public void guideAssiginDriver(long telephone, long cargoId) {
        TradeAssignDriverService assignDriverService = ServiceManager.getService(TradeAssignDriverService.class);
        Call<GuideAssignDriverResponse> call = assignDriverService.guideAssignDriver(new GuideAssignDriverRequest(telephone, cargoId));
        call.enqueue(this, new YmmBizCallback<GuideAssignDriverResponse>(this) {
            @Override
            public void onBizSuccess(GuideAssignDriverResponse response) {
                if (LifecycleUtils.isActive(TradeAssignDriverServiceActivity.this) &&
                        response != null && !TextUtils.isEmpty(response.successToast)) {
                    Toast.makeText(TradeAssignDriverServiceActivity.this, response.successToast, Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            @Override
            public void onError(Call<GuideAssignDriverResponse> oCall, ErrorInfo error) {
                finish();
            }
        });
    }


    /**
     * The plugin method is looked up by string name. Its arguments are positional: this activity,
     * cargoId, driverId and referPage. A missing method is printed and swallowed, and the caller
     * finishes either way.
     */
    private void showVirtualCargoAssignDialog() {
        try {
            CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperPublishCargoService")
                    .call("showConsignorDealSuccessDialog", new Object[]{this,mModel.cargoId, mModel.driverId, mModel.referPage});
        } catch (MethodNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void normalCargoAssign() {
        ChooseResult chooseResult = new ChooseResult();
        chooseResult.setCargoId(mModel.cargoId);
        chooseResult.setDriverId(mModel.driverId);
        chooseResult.setTelephone(mModel.driverTelephone);
        chooseResult.setAssignScene(mModel.referPage);
        // The deposit is divided by 100 before being passed as the price, so a deposit of 500
        // gives a price of 5.
        chooseResult.setPrice(mModel.deposit / 100);
        chooseResult.setFreight(mModel.freight);
        chooseResult.setStayCurrentPage(mModel.stayCurrentPage);

        // The implementation is looked up twice, and assignDriver is called only when one is
        // registered.
        if (ApiManager.getImpl(ITradeAssignDriverService.class) != null) {
            ApiManager.getImpl(ITradeAssignDriverService.class).assignDriver(this, chooseResult, new TradeAssignDriverCallback<AssignDriverResp>() {

                @Override
                public void onBizSuccess(AssignDriverResp bean) {
                    finish();
                }

                @Override
                public boolean onError(ErrorInfo errorInfo) {
                    processError(TradeAssignDriverServiceActivity.this, errorInfo, mModel.driverId > 0);
                    finish();
                    return true;
                }

            });
        }

    }

    /**
     * Returns false without a toast if the activity is inactive, there is no business response, or
     * the error type is not 3. Otherwise, fixed codes map to fixed toasts, with a fallback to the
     * server message and then the generic message. The order of checks matters: code -13 with
     * hasDriverId false, or -1 with hasDriverId true, falls through to the server message.
     */
    private boolean processError(Context context, ErrorInfo error, boolean hasDriverId) {
        if (!LifecycleUtils.isActive(this)) {
            return false;
        }
        IResponse bizResponse = error.bizResponse();
        if (bizResponse == null || error.getErrorType() != 3) {
            return false;
        }
        int bizCode = bizResponse.getResult();
        if (bizCode == -9) {
            UiTools.showToast(context, "该货物已经指定车主，请勿重复指定");
            return true;
        } else if (bizCode == -13 && hasDriverId) {
            UiTools.showToast(context, "对方车主尚未认证，不能被指定");
            return true;
        } else if (bizCode == -12) {
            UiTools.showToast(context, "对方今日订单已经满额");
            return true;
        } else if (bizCode == -1 && !hasDriverId) {
            UiTools.showToast(context, "指定车主失败");
            return true;
        } else if (bizResponse != null && !TextUtils.isEmpty(bizResponse.getErrorMsg())) {
            UiTools.showToast(context, bizResponse.getErrorMsg());
            return true;
        } else {
            UiTools.showToast(context, error.getMessage());
            return true;
        }
    }


    /**
     * Nothing happens if the schema is empty or the router returns no intent. A missing target
     * activity is printed and ignored.
     */
    protected void startBySchema(String schema) {

        if (!TextUtils.isEmpty(schema)) {
            Intent schemaIntent = Router.route(this, Uri.parse(schema));

            if (schemaIntent != null) {
                try {
                    startActivity(schemaIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
