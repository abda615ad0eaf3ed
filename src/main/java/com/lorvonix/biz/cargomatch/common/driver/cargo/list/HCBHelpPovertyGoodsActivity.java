/*
 * Shows a cargo list under a fixed tracking page name by hosting a ViewGoodsFragment bound to an
 * HCBHelpPovertyGoodsPresenter; subclasses can replace either one through the two protected
 * factory methods.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

/**
 * 公益货源页
 */

public class HCBHelpPovertyGoodsActivity extends YmmCompatActivity {

    private CargoCommonTitleBar titleBar;

    /**
     * Passed to the fragment as its page name.
     */
    private static String PAGE_NAME = "aidcargos";

    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, HCBHelpPovertyGoodsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcb_help_poverty_goods);
        titleBar = (CargoCommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_activity_help_poverty_goods));
        titleBar.setLeftBack(this);
        // Reuses a fragment restored after recreation instead of adding a second one.
        ViewGoodsFragment viewGoodsFragment = (ViewGoodsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (viewGoodsFragment == null) {
            viewGoodsFragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, viewGoodsFragment).commitAllowingStateLoss();
        }

        // A new presenter is attached on every onCreate, including when the fragment was reused.
        viewGoodsFragment.setPresenter(createPresenter(viewGoodsFragment));
    }

    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    protected ViewGoodsContract.Presenter createPresenter(ViewGoodsContract.View view) {
        return new HCBHelpPovertyGoodsPresenter(view);
    }
}
