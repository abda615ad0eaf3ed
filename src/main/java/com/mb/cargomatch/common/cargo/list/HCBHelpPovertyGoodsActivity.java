/*
 * Hosts a goods list screen with a title bar and a single list fragment. onCreate sets the layout
 * and title, reports the screen to the online monitor and makes sure the fragment exists. It then
 * attaches a presenter to that fragment. The fragment and presenter come from protected factory
 * methods that subclasses can override.
 */
package com.mb.cargomatch.common.cargo.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

public class HCBHelpPovertyGoodsActivity extends YmmCompatActivity {

    /**
     * This page name is passed to ViewGoodsFragment.newInstance when the fragment is first
     * created.
     */
    private static String PAGE_NAME = "aidcargos";

    private CargoCommonTitleBar titleBar;

    public static Intent buildIntent(Context context){
        Intent intent = new Intent(context,HCBHelpPovertyGoodsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcb_help_poverty_goods);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_activity_help_poverty_goods));
        // The back button is wired to this activity.
        titleBar.setLeftBack(this);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("HCBHelpPovertyGoodsActivity");
        // After recreation the fragment manager has already restored the fragment into
        // fragment_container, so the lookup finds it and no second copy is added.
        ViewGoodsFragment cargoListFragment =
                (ViewGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (cargoListFragment == null) {
            cargoListFragment = createFragment();
            // commitAllowingStateLoss lets the add go through even if the state has already been
            // saved, at the cost of the add possibly not being kept in that state.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                    cargoListFragment).commitAllowingStateLoss();
        }

        // This runs for both new and restored fragments, so each onCreate gives the fragment a
        // newly built presenter.
        cargoListFragment.setPresenter(createPresenter(cargoListFragment));
    }

    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    /**
     * The fragment itself is passed as the view the presenter drives.
     */
    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view) {
        return new HCBHelpPovertyGoodsPresenter(view);
    }

}
