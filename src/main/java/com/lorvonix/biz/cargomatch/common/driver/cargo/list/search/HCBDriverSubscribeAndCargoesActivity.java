/*
 * Hosts one container fragment for subscriptions and cargoes, hands tab choices from later intents
 * to it, and records in a static flag whether an instance is alive. onCreate builds the fragment,
 * passes it the referring page read from the launch intent, and places it in the root frame
 * layout. onNewIntent reads three int extras and forwards them to that same fragment, so it relies
 * on onCreate having run first. The React Native back-button callback falls back to normal back
 * handling and logs the outcome.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.report.ReferTool;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class HCBDriverSubscribeAndCargoesActivity extends YmmCompatActivity implements DefaultHardwareBackBtnHandler {

    /**
     * Set true in onCreate and false in onDestroy; because it is static, it reflects the last of
     * those calls across all instances.
     */
    public static boolean isShow;

    /**
     * Extra keys read by onNewIntent; a missing extra reads as 0.
     */
    public static String TAB_INDEX = "TAB_INDEX";
    public static String TAB_SUBINDEX = "TAB_SUBINDEX";
    public static String TAB_TYPE = "TAB_TYPE";

    private DriverSubscribeAndCargoesContainerFragment fragment;

    /**
     * Returns an explicit intent with no extras; callers add the TAB_* extras when a tab should be
     * chosen.
     */
    public static Intent buildIntent(Context context) {
        AppMethodBeat.i(234050);
        Intent intent = new Intent(context, HCBDriverSubscribeAndCargoesActivity.class);
        AppMethodBeat.o(234050);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppMethodBeat.i(234051);
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("HCBDriverSubscribeAndCargoesActivity");
        setContentView(R.layout.cargo_activity_cargo_hcb_subscribe_cargo_layout);
        fragment = new DriverSubscribeAndCargoesContainerFragment();
        // The referring page comes from the intent that launched the activity, not from later
        // intents.
        fragment.setReferPage(ReferTool.getPage(getIntent()));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction tran = manager.beginTransaction();
        // replace removes any fragment already in root_framelayout, including one restored by
        // super.onCreate after recreation, so only this new instance is shown.
        tran.replace(R.id.root_framelayout, fragment);
        // Commits even if state was already saved; the cost is that this transaction may be
        // missing from a later state restore.
        tran.commitAllowingStateLoss();

        isShow = true;
        AppMethodBeat.o(234051);
    }


    @Override
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(234052);
        super.onNewIntent(intent);

        // TAB_INDEX is read into hasSubscribed; with no extras all three are 0, so the fragment is
        // asked for tab 0, sub-index 0, type 0.
        int hasSubscribed = intent.getIntExtra(TAB_INDEX, 0);
        int state = intent.getIntExtra(TAB_SUBINDEX, 0);
        int tabType = intent.getIntExtra(TAB_TYPE, 0);

        fragment.setTabSelected(hasSubscribed, state, tabType, true);

        AppMethodBeat.o(234052);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(234053);
        super.onDestroy();
        isShow = false;
        AppMethodBeat.o(234053);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        AppMethodBeat.i(234054);
        try {
            // Wrapped so an exception from the default back handling is logged instead of
            // crashing.
            super.onBackPressed();
            Ymmlog.i("HCBDriverSubscribeAndCargoesActivity", "onBack");
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.i("HCBDriverSubscribeAndCargoesActivity", "onBack-exception");
        }
        AppMethodBeat.o(234054);
    }
}
