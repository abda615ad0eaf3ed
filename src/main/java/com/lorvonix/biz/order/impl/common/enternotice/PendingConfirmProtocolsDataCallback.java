/*
 * Shows the pending-confirmation protocol notice. When the inherited dialog flow delivers a
 * response for KEY_PATH, onSuccess parses it into NotConfirmedResp. checkProtocols then either
 * shows a blocking dialog or opens the forced-check protocol page. If that flow fails for a
 * logged-in user, the same data is fetched directly through FreightApi. The closeDialog flag is
 * true only on the inherited-flow path, and only then is the inherited closeDialog() called, once
 * the page opens or the data is rejected.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;

import android.app.Activity;
import android.text.TextUtils;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.driver.freight.FreightApi;
import com.lorvonix.biz.order.impl.driver.freight.protocol.NotConfirmedResp;
import com.lorvonix.biz.order.impl.driver.freight.protocol.ProtocolBiz;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

/**
 * 待确认协议
 */
public class PendingConfirmProtocolsDataCallback extends MBDialogBizDataCallback {
    /**
     * Passed to super as the key, and onSuccess acts only on responses whose protocolKey equals
     * this path.
     */
    public static final String KEY_PATH = "/tms-notary-app/app/freight/getNotConfirmedProtocol";
    public static final String TAG = PendingConfirmProtocolsDataCallback.class.getSimpleName();

    public PendingConfirmProtocolsDataCallback(Activity context) {
        super(context, KEY_PATH);
    }

    @Override
    public void onSuccess(String protocolKey, String json) {
        Ymmlog.i(TAG, "protocolKey = " + protocolKey + "; json = " + json);
        // An empty key or body returns at once, so closeDialog() is not called for it.
        if (TextUtils.isEmpty(protocolKey) || TextUtils.isEmpty(json)) {
            return;
        }

        if (KEY_PATH.equals(protocolKey)) {
            NotConfirmedResp result = JsonUtil.fromJson(json, NotConfirmedResp.class);
            checkProtocols(result, true);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // A logged-out user gets no fallback request.
        if (!isLogin()) {
            return;
        }

        // Fallback request: its result reaches checkProtocols with closeDialog false.
        checkProtocols();
    }

    /**
     * 获取待确认协议列表
     */
    public void checkProtocols() {
        // The call is asynchronous. On success the data goes through the same checks as the
        // inherited path, without closing; errors are only logged and show nothing.
        FreightApi.getNotConfirmedProtocols().enqueue(mContext, new YmmBizCallback<NotConfirmedResp>(mContext){

            @Override
            public void onBizSuccess(NotConfirmedResp data) {
                checkProtocols(data, false);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                if (error != null) {
                    Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                }
            }
        });
    }

    public void checkProtocols(NotConfirmedResp result, boolean closeDialog) {
        // Shows nothing unless the activity is active, isSuccess passes and url is non-empty. For
        // example, an empty url with closeDialog true only closes.
        if (LifecycleUtils.isActive(mContext) && isSuccess(result) && !TextUtils.isEmpty(result.url)) {
            // Driver client: type 1 shows a dialog first and type 0 jumps straight to the page.
            // Any other type does nothing and does not close. Other clients always jump, whatever
            // the type.
            if (ClientUtil.isDriverClient()) {
                if (result.type == 1) {
                    showDialog(result, closeDialog);
                } else if (result.type == 0 && !TextUtils.isEmpty(result.url)) {
                    jumpToProtocolPage(result, closeDialog);
                }
            } else {
                jumpToProtocolPage(result, closeDialog);
            }
        } else {
            if (closeDialog) {
                closeDialog();
            }
        }
    }

    /**
     * 显示弹框
     */
    private void showDialog(NotConfirmedResp result, boolean closeDialog) {
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }

        // The dialog cannot be cancelled, so its one button is the only way out. The button
        // dismisses the dialog and then opens the page, so the inherited closeDialog() waits until
        // the click.
        InfoDialogBuilder builder = MBCommonDialogHelper.info()
                .setTitle(result.popTitle)
                .setContent(result.popTips)
                .setCancelable(false)
                .setMaxLines(10)
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return result.popButton;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                        jumpToProtocolPage(result, closeDialog);
                    }
                });

        MBDialog dialog = builder.build(mContext);
        dialog.show();
    }

    /**
     * 页面跳转
     */
    private void jumpToProtocolPage(NotConfirmedResp result, boolean closeDialog) {
        // Closes before opening the page, and only on the inherited path.
        if (closeDialog) {
            closeDialog();
        }

        ProtocolBiz.showForceCheckPage(mContext, result.url);
    }
}
