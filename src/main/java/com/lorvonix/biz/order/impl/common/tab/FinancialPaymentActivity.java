/*
 * Hosts a React Native screen in a single container view: onCreate inflates the layout, records a
 * business monitor event under the activity's simple class name, and on first creation adds the
 * fragment from getFinancialPaymentFragment to R.id.fl_container.
 */
package com.lorvonix.biz.order.impl.common.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.RnFragmentFetcher;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

/**
 * @Description 账单管理
 */
public class FinancialPaymentActivity extends YmmCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(202598);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_payment);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the fragment it already holds and adding again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, getFinancialPaymentFragment()).commit();
        }
        AppMethodBeat.o(202598);
    }

    Fragment getFinancialPaymentFragment() {
        AppMethodBeat.i(202599);
        Bundle params = new Bundle();
        params.putString("bundleName", "ymm-transaction");
        params.putString("moduleName", "paymentlist");
        Fragment fragment = RnFragmentFetcher.getXRayRNFragment(params);
        AppMethodBeat.o(202599);

        return fragment;
    }
}
