/*
 * Starts a deposit payment from values carried on the launching intent and closes itself once the
 * payment flow reports back. buildIntent stores the ids and referral fields under the KEY_*
 * constants and "keep_from_page". onCreate reads a subset of them back into a PayDepositParam and
 * hands it to the shared CargoPayManager. The activity shows no content of its own and keeps no
 * state beyond its intent. The callback finishes the screen on success, and on error it finishes
 * it after a toast.
 */
package com.lorvonix.biz.order.impl.driver.payEarnest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.host.api.order.pay.PayDepositParam;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 支付预约金
 */
public class PayEarnestLoadingActivity extends YmmCompatActivity {

    public static final String KEY_MESSAGE_ID = "MessageId"; //货源id
    public static final String KEY_ORDER_ID = "OrderId";

    public static final String KEY_CONTRACT_ID = "ContractId";
    public static final String KEY_BARGAIN_ID = "BargainId";  //在线议价id
    public static final String KEY_REFER_PAGE = "ReferPage";  //来源页面

    public static final String KEY_REFER_FLOOR = "referfloor"; // 入口楼层
    public static final String KEY_REFER_TAB = "refertab"; // 入口Tab
    /**
     * Callers should launch with this intent so that onCreate finds its extras. Note that cargoId
     * is stored under KEY_MESSAGE_ID and carryId under KEY_CONTRACT_ID.
     */
    public static Intent buildIntent(Context context, long orderId, long cargoId, long carryId, long bargainId, int keepFromPage, String referPage, String referFloor, String referTab) {
        AppMethodBeat.i(206315);
        Intent intent = new Intent(context, PayEarnestLoadingActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_MESSAGE_ID, cargoId);
        intent.putExtra(KEY_CONTRACT_ID, carryId);
        intent.putExtra(KEY_BARGAIN_ID, bargainId);
        // This literal key is read back as the same literal in onCreate, so both strings must
        // change together.
        intent.putExtra("keep_from_page", keepFromPage);
        intent.putExtra(KEY_REFER_PAGE, referPage);
        intent.putExtra(KEY_REFER_FLOOR, referFloor);
        intent.putExtra(KEY_REFER_TAB, referTab);
        AppMethodBeat.o(206315);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(206316);
        // Called before super.onCreate; keep this order so the style is set before the base
        // activity's own setup runs.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);

        PayDepositParam param = new PayDepositParam();
        // Missing extras fall back to 0 for ids and keepFromPage and to null for the refer
        // strings, so a bare intent still reaches processPayDeposit.
        param.cargoId = getIntent().getLongExtra(KEY_MESSAGE_ID, 0);
        param.orderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);
        param.referPage = getIntent().getStringExtra(KEY_REFER_PAGE);
        param.referFloor = getIntent().getStringExtra(KEY_REFER_FLOOR);
        param.referTab = getIntent().getStringExtra((KEY_REFER_TAB));
        param.keepFromPage = getIntent().getIntExtra("keep_from_page", 0);

        // The second argument is passed as null. Both onSuccess and onError end in finish(), so
        // the screen does not outlive a reported result.
        CargoPayManager.get().processPayDeposit(this, null, param, new PayCallback() {
            @Override
            public boolean onSuccess() {
                AppMethodBeat.i(206313);
                finish();
                AppMethodBeat.o(206313);
                return true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppMethodBeat.i(206314);
                // TextUtils.isEmpty covers both null and "", so either case shows the fixed
                // fallback text instead of an empty toast.
                ToastUtil.showToast(PayEarnestLoadingActivity.this, TextUtils.isEmpty(errorMsg) ? "参数异常～" : errorMsg);
                finish();
                // finish() only schedules the close, so this log still runs with the error code.
                Ymmlog.i("PayEarnestLoadingActivity", "onError =  " + errorCode);
                AppMethodBeat.o(206314);
            }

            @Override
            public boolean dispatchResult() {
                return true;
            }
        });
        AppMethodBeat.o(206316);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(206317);
        super.onDestroy();
        AppMethodBeat.o(206317);
    }

}
