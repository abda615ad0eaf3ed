/*
 * Shows the carriage notice, a dialog telling the user that a consignor chose them for an order,
 * as one of the main-tab dialogs. When the dialog manager delivers a payload for KEY_PATH,
 * onSuccess parses it and shows it with pop=true. If delivery fails and the user is logged in,
 * onFailed fetches the notice through CheckOrderService and shows it with pop=false. pop marks
 * that the manager owns the dialog slot, so every exit path in that mode calls closeDialog to
 * release it. An order id is saved as shown before the dialog is built, so each order is offered
 * at most once.
 */
package com.lorvonix.biz.cargo.impl.common.enternotice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.CarriageNoticeMgr;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.CarriageNoticeModel;
import com.lorvonix.biz.cargomatch.common.driver.enternotice.CheckOrderService;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

/**
 * 货主进车公
 */
public class CarriageNoticeDataCallback extends MBDialogBizDataCallback {

    public static final String TAG = CarriageNoticeDataCallback.class.getSimpleName();

    /**
     * The same key is given to the base class for registration and closing, and is matched against
     * the keyPath in onSuccess.
     */
    public static final String KEY_PATH = "/ymm-cargoorder-app/order/neworderhint";

    public CarriageNoticeDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String keyPath, String json) {
        AppMethodBeat.i(223938);
        Ymmlog.i(TAG, "protocolKey = " + keyPath + "; json = " + json);
        // An empty key or payload returns at once, without calling closeDialog.
        if (TextUtils.isEmpty(keyPath) || TextUtils.isEmpty(json)) {
            AppMethodBeat.o(223938);
            return;
        }
        if (KEY_PATH.equals(keyPath)) {
            // pop is true because this payload came from the dialog manager, which expects
            // closeDialog when the notice is skipped or dismissed.
            showNoticeDialog(JsonUtil.fromJson(json, CarriageNoticeModel.class), true);
        }
        AppMethodBeat.o(223938);
    }

    @Override
    public void onFailed(int code) {
        AppMethodBeat.i(223939);
        // Logged-out users get no fallback request and no dialog.
        if (!isLogin()) {
            // 未登录不检查
            AppMethodBeat.o(223939);
            return;
        }
        showNoticeDialog();
        AppMethodBeat.o(223939);
    }

    /**
     * 访问网络获取进车公
     */
    public void showNoticeDialog() {
        AppMethodBeat.i(223940);
        // The request uses mContext, the plugin context resolved in the base constructor, for both
        // the call and its callback.
        ServiceManager.getService(CheckOrderService.class).getNewOrderHint(new EmptyRequest()).enqueue(
                mContext, new YmmBizCallback<CarriageNoticeModel>(mContext) {
                    @Override
                    public void onBizSuccess(CarriageNoticeModel response) {
                        AppMethodBeat.i(223933);
                        // pop is false because this fetch runs outside the dialog manager, so none
                        // of the exit paths call closeDialog.
                        showNoticeDialog(response, false);
                        AppMethodBeat.o(223933);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        AppMethodBeat.i(223934);
                        // Errors are only logged; no dialog is shown and there is no retry.
                        if (error != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                        }
                        AppMethodBeat.o(223934);
                    }
                });
        AppMethodBeat.o(223940);
    }


    /**
     * 显示进车公
     *
     * @param carriageNotice
     */
    public void showNoticeDialog(CarriageNoticeModel carriageNotice, boolean pop) {
        AppMethodBeat.i(223941);
        //判断弹窗状态: Activity是否活跃/接口调用是否失败/数据是否有问题(orderId或showWindow等)/orderId对应的进车公是否看过
        if (!LifecycleUtils.isActive(mActivity)
                || !isSuccess(carriageNotice)
                || carriageNotice.orderId == 0
                || carriageNotice.showWindow <= 0
                || CarriageNoticeMgr.isOrderShowed(carriageNotice.orderId)) {
            if (pop) {
                closeDialog();
            }
            AppMethodBeat.o(223941);
            return;
        }
        //显示进车公
        CarriageNoticeMgr.saveShowedId(carriageNotice.orderId);
        showNoticeDialogContent(mActivity, carriageNotice, pop);
        AppMethodBeat.o(223941);
    }

    private void showNoticeDialogContent(Activity dialogActivity, CarriageNoticeModel carriageNotice, boolean pop) {
        AppMethodBeat.i(223942);
        // The activity is checked again because this runs after the earlier check and may run
        // after an asynchronous request.
        if (!LifecycleUtils.isActive(dialogActivity)) {
            if (pop) {
                closeDialog();
            }
            AppMethodBeat.o(223942);
            return;
        }

        // The host activity is converted into a plugin context so that the plugin's layout and
        // colour resources resolve. The cast on the next line throws ClassCastException if the
        // returned context is not an Activity.
        Context pluginDialogContext = ApiManager.getImpl(IPluginController.class)
                .host2PluginContext(dialogActivity, PluginUtil.getPackageName());
        Activity pluginDialogActivity = (Activity) pluginDialogContext;
        View carriageDialogView = LayoutInflater.from(pluginDialogActivity).inflate(R.layout.dialog_carriage_notice, null);
        TextView consignorInfo = carriageDialogView.findViewById(R.id.tv_consignor_info);
        TextView lineInfo = carriageDialogView.findViewById(R.id.tv_line_info);
        TextView cargoInfo = carriageDialogView.findViewById(R.id.tv_cargo_info);
        TextView tips = carriageDialogView.findViewById(R.id.tv_str);
        // 赋值
        consignorInfo.setText(composeConsignorInfo(pluginDialogActivity, carriageNotice.consignorName));
        lineInfo.setText(composeLineInfo(carriageNotice.startPlace, carriageNotice.endPlace));
        // CargoFormatter merges truck length, truck types, weight, capacity, their ranges and the
        // cargo name into one text line for the cargo row.
        cargoInfo.setText(CargoFormatter.make()
                .setTruckLengthSet(carriageNotice.truckLength)
                .setTruckTypeSet(carriageNotice.truckTypeSet)
                .setWeight(carriageNotice.weight)
                .setCapacity(carriageNotice.capacity)
                .setWeightRange(carriageNotice.mWeightRange)
                .setCapacityRange(carriageNotice.mCapacityRange)
                .setCargoName(carriageNotice.cargoName)
                .build());
        tips.setText(carriageNotice.hint);
        // The plugin-context activity is checked once more before the dialog is built. Unlike the
        // earlier checks, this one returns early only in pop mode; otherwise execution continues
        // to build the dialog.
        if (!LifecycleUtils.isActive(pluginDialogActivity) && pop) {
            closeDialog();
            AppMethodBeat.o(223942);
            return;
        }

        new XWAlertDialog.Builder(pluginDialogActivity)
                .setView(carriageDialogView)
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.i(223937);
                        dialog.dismiss();
                        if (pop) {
                            closeDialog();
                        }
                        AppMethodBeat.o(223937);
                    }
                }).setPositiveButton("立即查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.i(223936);
                dialog.dismiss();
                if (pop) {
                    closeDialog();
                }
                // 跳转至进车公详情
                if (ApiManager.getImpl(IAuthenticateService.class).checkStatus(dialogActivity, true)) {
                    Intent intent = Router.route(dialogActivity, UriFactory.order(String.valueOf(carriageNotice.orderId)));
                    if (intent != null) {
                        dialogActivity.startActivity(intent);
                    }
                }
                AppMethodBeat.o(223936);
            }
        }).setPositiveTextColor(pluginDialogActivity.getResources().getColor(R.color.cargo_common_ob__color)).show();
        AppMethodBeat.o(223942);
    }

    /**
     * The colour span starts at index 3, the length of the "货主 " prefix (two characters plus a
     * space), and covers the name. For example, a name "ABC" gives a span from 3 to 6. A null name
     * makes length() throw a NullPointerException.
     */
    private static SpannableString composeConsignorInfo(Context context, String consignorName) {
        AppMethodBeat.i(223943);
        String source = String.format("货主 %s 选择您承运以下订单:", consignorName);
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cargo_common_ob__color)), 3, 3 + consignorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AppMethodBeat.o(223943);
        return spannableString;
    }

    /**
     * Each place code is resolved to a display name through PlaceManager, and the two names are
     * joined with "——", as in "A——B".
     */
    private static String composeLineInfo(int start, int end) {
        AppMethodBeat.i(223944);
        String startPlaceName = PlaceManager.getInstance(PluginCargoContextUtil.get()).getParentSpaceChildStr(start);
        String endPlaceName = PlaceManager.getInstance(PluginCargoContextUtil.get()).getParentSpaceChildStr(end);
        String lineInfo = startPlaceName.concat("——").concat(endPlaceName);

        AppMethodBeat.o(223944);
        return lineInfo;
    }
}
