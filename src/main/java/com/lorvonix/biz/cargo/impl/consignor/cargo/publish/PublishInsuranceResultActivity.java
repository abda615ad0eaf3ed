/*
 * A transparent step shown after insurance purchase. It waits three seconds behind a loading
 * indicator, then asks the server to sync the cargo's insurance status. It closes once that
 * request completes. A missing cargo id or a zero status closes it at once with no request.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoModel;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PublishInsuranceResultActivity extends CommonCargoActivity {

    private static final String KEY_CARGO_ID = "cargoId";
    private static final String KEY_STATUS = "status";

    public static Intent buildIntent(Context context, String cargoId, int status) {
        Intent intent = new Intent(context, PublishInsuranceResultActivity.class);
        // A null cargo id becomes "", so the empty check in onCreate still closes the activity.
        intent.putExtra(KEY_CARGO_ID, TextUtils.isEmpty(cargoId) ? "" : cargoId);
        intent.putExtra(KEY_STATUS, status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        syncInsuranceStatus();
    }

    //弹出loading，3s后主动同步投保状态
    private void syncInsuranceStatus() {
        String cargoId = getIntent().getStringExtra(KEY_CARGO_ID);
        int status = getIntent().getIntExtra(KEY_STATUS, 0);
        // Status 0 is also the default when the extra is absent. A missing status and an explicit
        // 0 both finish with no loading shown.
        if (TextUtils.isEmpty(cargoId) || status == 0) {
            finish();
            return;
        }
        showLoading();
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate. The request is therefore sent 3000 ms later from that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new CargoModel()
                        .syncInsuranceStatus(cargoId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new YmmBizObserver<JsonResult>(PublishInsuranceResultActivity.this) {
                            @Override
                            public void onBizSuccess(JsonResult result) {
                            }

                            @Override
                            public void onComplete() {
                                // Loading is hidden and the activity finishes only here.
                                // onBizSuccess ignores the result body.
                                PublishInsuranceResultActivity.this.hideLoading();
                                PublishInsuranceResultActivity.this.finish();
                            }
                        });
            }
        }, 3000);

    }

}
