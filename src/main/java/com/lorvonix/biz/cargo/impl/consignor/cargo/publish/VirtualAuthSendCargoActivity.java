/*
 * Runs without its own layout and either passes the privacy-number check or shows the reminder. In
 * onCreate it reads the show count and line status from the intent, then asks the server for the
 * rule popup. If there is no rule, or the call fails, pass posts VirtualNumberAuthPassedEvent on
 * the default EventBus and finishes. Otherwise the activity shows VirtualNumberRemindDialog and
 * finishes when that dialog is dismissed.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.api.bean.VirtualNumberAuthPassedEvent;
import com.lorvonix.biz.cargo.impl.mht.model.CargoTradeService;
import com.lorvonix.biz.cargo.impl.mht.model.CheckAuthResponse;
import com.lorvonix.biz.cargo.impl.mht.model.CheckRequest;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberRemindDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.mb.cargomatch.old.CommonCargoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Reminds a shipper of the privacy-number rules of his line before he goes on. The reminder
 * counts how often it was confirmed, up to calledType times, and passes the authorisation on
 * confirm; without a reminder to show the authorisation passes at once.
 */
public class VirtualAuthSendCargoActivity extends CommonCargoActivity {
    private static final String EXTRA_CALLED_TYPE = "calledType";
    private static final String EXTRA_IOT_MHT_BIZ_TYPE = "iotMhtBizType";

    /**
     * Only calledType and iotMhtBizType are put into the intent.
     */
    public static Intent buildIntent(Context context, String calledNum, String bizId, int bizType, int calledType, int iotMhtBizType) {
        Intent intent = new Intent(context, VirtualAuthSendCargoActivity.class)
                .putExtra(EXTRA_CALLED_TYPE, calledType)
                .putExtra(EXTRA_IOT_MHT_BIZ_TYPE, iotMhtBizType);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0 when the intent does not carry them.
        final int showCounts = getIntent().getIntExtra(EXTRA_CALLED_TYPE, 0);
        final int lineStatus = getIntent().getIntExtra(EXTRA_IOT_MHT_BIZ_TYPE, 0);
        ServiceManager.getService(CargoTradeService.class).checkAuth(new CheckRequest())
                .enqueue(this, new YmmSilentCallback<CheckAuthResponse>() {
                    @Override
                    protected void onBizSuccess(CheckAuthResponse response) {
                        // A null response is treated the same as a response with no rule: the
                        // check passes at once.
                        CheckAuthResponse.VirtualContactRulePopWindow rule = response == null ? null : response.virtualContactRulePopWindow;
                        if (rule == null) {
                            pass();
                            return;
                        }
                        VirtualNumberRemindDialog dialog = new VirtualNumberRemindDialog(VirtualAuthSendCargoActivity.this,
                                rule.title, rule.textTip, rule.forceShowTime, showCounts, lineStatus);
                        // After the reminder is shown, the activity ends only when the dialog is
                        // dismissed; this callback posts no event itself.
                        dialog.setOnDismissListener(d -> finish());
                        dialog.show();
                    }

                    @Override
                    public void onError(Call<CheckAuthResponse> call, ErrorInfo errorInfo) {
                        // The base class handles the error first, then the check passes anyway, so
                        // a failed request does not stop the user.
                        super.onError(call, errorInfo);
                        pass();
                    }
                });
    }

    /**
     * The event is posted before finish, so listeners hear of the pass while this activity is
     * still finishing.
     */
    private void pass() {
        EventBus.getDefault().post(new VirtualNumberAuthPassedEvent());
        finish();
    }
}
