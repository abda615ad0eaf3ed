/*
 * onCreate rebuilds a PhoneDealRequest from the extras that buildIntent stored and enqueues
 * CargoOkTradeApi.phoneDeal on this activity. On business success with an order, it opens
 * DealSuccessActivityNew. The activity closes itself in the callback's onComplete rather than at
 * once, so it stays open while the request is in flight.
 */
package com.lorvonix.biz.cargo.impl.mht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.mht.common.cargo.DealSuccessActivityNew;
import com.lorvonix.biz.cargo.impl.mht.model.CargoOkTradeApi;
import com.lorvonix.biz.cargo.impl.mht.model.PhoneDealModel;
import com.lorvonix.biz.cargo.impl.mht.model.PhoneDealRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.mb.cargomatch.old.CommonCargoActivity;

/**
 * Relay page of the deal-after-call schema: asks for the deal reached on the phone and opens the
 * deal-success page with it, then closes.
 */
public class SchemaListActivity extends CommonCargoActivity {
    /**
     * buildIntent and onCreate share these keys and must agree on both the key and the value type
     * of each extra.
     */
    private static final String EXTRA_SHOW_BJ_TIME = "showBJTime";
    private static final String EXTRA_CARGO_ID = "cargoId";
    private static final String EXTRA_DRIVER_USER_ID = "driverUserId";
    private static final String EXTRA_FROM_PAGE = "fromPage";
    private static final String EXTRA_TIMESTAMP = "timestamp";

    /**
     * @param fromPage VirtualNumberAuthContext.PAGE_CARGO_LIST or PAGE_CARGO_DETAIL
     */
    public static Intent buildIntent(Context context, boolean showBJTime, long cargoId, String driverUserId,
                                     int fromPage, String timestamp) {
        return new Intent(context, SchemaListActivity.class)
                .putExtra(EXTRA_SHOW_BJ_TIME, showBJTime)
                .putExtra(EXTRA_CARGO_ID, cargoId)
                .putExtra(EXTRA_DRIVER_USER_ID, driverUserId)
                .putExtra(EXTRA_FROM_PAGE, fromPage)
                .putExtra(EXTRA_TIMESTAMP, timestamp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        PhoneDealRequest request = new PhoneDealRequest();
        // A missing cargoId reads as 0 and a missing showBJTime as false. fromPage is copied into
        // a final local so the callback can use it.
        request.cargoId = intent.getLongExtra(EXTRA_CARGO_ID, 0);
        request.driverUserId = intent.getStringExtra(EXTRA_DRIVER_USER_ID);
        request.showBJTime = intent.getBooleanExtra(EXTRA_SHOW_BJ_TIME, false);
        request.timestamp = intent.getStringExtra(EXTRA_TIMESTAMP);
        final int fromPage = intent.getIntExtra(EXTRA_FROM_PAGE, 0);
        // The call is enqueued with this activity as well as the callback.
        CargoOkTradeApi.phoneDeal(request).enqueue(this, new YmmBizCallback<PhoneDealModel>(this) {
            @Override
            protected void onBizSuccess(PhoneDealModel model) {
                // Without a cargoOrderDTO there is nothing to show. No page opens, and the relay
                // just closes.
                if (model != null && model.cargoOrderDTO != null) {
                    // A cargoId of 0 in the answer is replaced by the requested one, so answer 0
                    // with request 12345 gives 12345.
                    if (model.cargoId == 0) {
                        model.cargoId = request.cargoId;
                    }
                    // fromPage travels inside the model into the deal-success page.
                    model.fromPage = fromPage;
                    startActivity(DealSuccessActivityNew.buildIntent(SchemaListActivity.this, model));
                }
            }

            @Override
            public void onComplete(Call<PhoneDealModel> call) {
                // super runs first, then finish closes the relay page whether or not a page was
                // opened.
                super.onComplete(call);
                finish();
            }
        });
    }
}
