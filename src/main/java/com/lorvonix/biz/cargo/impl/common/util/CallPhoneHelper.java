/*
 * Waits for a show-state change after a call is started. If the change comes between 20 seconds
 * and one hour later, it asks the server whether to show a pay-deposit tip and opens a dialog
 * activity for the cargo. The click time is captured when checkPayDepositTips runs, and the
 * callback registered on ActivityStack compares the current time against it. Errors go to the
 * silent callback's own handling.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.content.Intent;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.response.PayDepositTipsResponse;
import com.lorvonix.biz.cargo.impl.common.service.PayDepositTipsService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class CallPhoneHelper {

    /**
     * Both bounds are in milliseconds and exclusive: 20,000 ms and 3,600,000 ms.
     */
    private static final long MIN_TIME = 20 * 1000L;
    private static final long MAX_TIME = 60 * 60 * 1000L;

    public static void checkPayDepositTips(long cargoId) {
        final long clickTime = System.currentTimeMillis();
        ActivityStack.getInstance().addShowStateCallback(new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean preState) {
                // A false state leaves the callback registered and waiting. The first true state
                // removes it, so later changes no longer reach it.
                if(preState) {
                    ActivityStack.getInstance().removeShowStateCallback(this);
                }
                else {
                    return;
                }
                // Returning 45 s after the click gives 45000, which is inside the range. Returning
                // after 10 s gives 10000, which ends here without a request, and since the
                // callback was already removed nothing more happens.
                long callTime = System.currentTimeMillis() - clickTime;
                if (callTime > MIN_TIME && callTime < MAX_TIME) {

                } else {
                    return;
                }
                ServiceManager.getService(PayDepositTipsService.class).getPayDepositTips(new EmptyRequest()).enqueue(new YmmSilentCallback<PayDepositTipsResponse>(){
                    @Override
                    public void onBizSuccess(PayDepositTipsResponse response) {
                        super.onBizSuccess(response);
                        // A null response, or showTips being false, shows nothing.
                        if (response == null) {
                            return;
                        }
                        if (!response.isShowTips()) {
                            return;
                        }
                        Intent intent = PayDepositTipsDialogActivity.intent(PluginCargoContextUtil.get(),
                                response.getTitle(), response.getContent(), cargoId);
                        // The flag lets the start succeed from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PluginCargoContextUtil.get().startActivity(intent);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });

            }
        });
    }
}
