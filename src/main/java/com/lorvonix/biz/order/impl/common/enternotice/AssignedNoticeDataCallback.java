/*
 * Turns the protocol result for the driver assigned-notice popup into a screen. onSuccess parses
 * JSON that arrives for KEY_PATH and shows it with closeOnError true. onFailed, when the user is
 * logged in, fetches the same data through AssignedNoticeService and shows it with closeOnError
 * false. The shared display method either routes to the response's url or starts the local
 * AssignedNoticeDialogActivity. On the protocol path, every failure branch calls the inherited
 * closeDialog.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeResp;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

/**
 *  业务内部协议对应的回调
 */

public class AssignedNoticeDataCallback extends MBDialogBizDataCallback {
    /**
     * This key is passed to the base class and compared with the incoming protocol key, so results
     * for any other key are ignored.
     */
    public static final String KEY_PATH = "/trade-checkout-app/order/getVirtualConsignorDealPopWin"; // 司机端入场公告接口
    public static final String TAG = AssignedNoticeDataCallback.class.getSimpleName();

    public AssignedNoticeDataCallback(Activity activity) {
        super(activity, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        AppMethodBeat.i(201420);
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        // An empty key or body leaves nothing to parse; the method returns without calling
        // closeDialog.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            AppMethodBeat.o(201420);
            return;
        }
        if (KEY_PATH.equals(protocolKey)) {
            assignedNoticeDialog(JsonUtil.fromJson(json, AssignedNoticeResp.class), true);
        }
        AppMethodBeat.o(201420);
    }

    @Override
    public void onFailed(int what) {
        AppMethodBeat.i(201421);
        // When the user is not logged in, only the trace is closed and no fallback request is
        // sent.
        if (!isLogin())
            AppMethodBeat.o(201421);
        else {
            assignedNoticeDialog();
            AppMethodBeat.o(201421);
        }
    }

    //  司机端入场公告接口
    public void assignedNoticeDialog() {
        AppMethodBeat.i(201422);
        // The fallback request carries no parameters. Its result is shown with closeOnError false,
        // so a failed display on this path never calls closeDialog.
        ServiceManager.getService(AssignedNoticeService.class).getVirtualConsignorDealPopWin(new EmptyRequest())
                .enqueue(mContext, new YmmBizCallback<AssignedNoticeResp>(mContext) {
                    @Override
                    public void onBizSuccess(AssignedNoticeResp result) {
                        AppMethodBeat.i(201417);
                        assignedNoticeDialog(result, false);
                        AppMethodBeat.o(201417);
                    }

                    @Override
                    public void onError(Call<AssignedNoticeResp> call, ErrorInfo error) {
                        AppMethodBeat.i(201418);
                        // Network errors are only logged; no screen is started and closeDialog is
                        // not called.
                        if (error != null) {
                            Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                        }
                        AppMethodBeat.o(201418);
                    }
                });
        AppMethodBeat.o(201422);
    }

    /**
     * closeOnError decides whether each failure branch calls closeDialog; onSuccess passes true
     * and the fallback request passes false.
     */
    public void assignedNoticeDialog(AssignedNoticeResp resp, boolean closeOnError) {
        AppMethodBeat.i(201423);
        // Checked first so nothing is started from a context that is no longer active.
        if (!LifecycleUtils.isActive(mContext)) {
            if (closeOnError) {
                closeDialog();
            }
            AppMethodBeat.o(201423);
            return;
        }

        // A response that fails isSuccess or has no dlgData has nothing to show.
        if (!isSuccess(resp) || null == resp.dlgData) {
            if (closeOnError) {
                closeDialog();
            }
            AppMethodBeat.o(201423);
            return;
        }

        // 有url时走路由，否则打开本地弹窗
        try {
            // A non-empty url takes precedence over the local activity, so one response never
            // opens both.
            if (!TextUtils.isEmpty(resp.dlgData.url)) {
                XRouter.resolve(mContext, resp.dlgData.url).start(mContext);
            } else {
                Intent intent = AssignedNoticeDialogActivity.buildIntent(mContext, AssignedNoticeDialogActivity.class, resp.dlgData);
                if (intent != null) {
                    // The intent is started only after replacePackage. A null intent starts
                    // nothing and does not call closeDialog.
                    intent = OrderIntentAdapter.replacePackage(intent);
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
            if (closeOnError) {
                closeDialog();
            }
        }
        AppMethodBeat.o(201423);
    }
}
