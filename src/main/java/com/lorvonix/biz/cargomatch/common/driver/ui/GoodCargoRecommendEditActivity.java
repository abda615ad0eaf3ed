/*
 * Shows a screen that hosts one GoodCargoRecommendEditFragment in R.id.container and tells it
 * whether the soft keyboard is open. onCreate sets the layout, then initView finds or adds the
 * fragment and wires a KeyboardChangeListener whose show and hide events call the fragment's
 * setKeyStatus. Opening the screen also reports its name to OnlineMonitorHelper.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice.KeyboardChangeListener;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;

public class GoodCargoRecommendEditActivity extends PluginInterceptActivity {

    private KeyboardChangeListener mKeyboardChangeListener;


    /**
     * Adds no extras, so the screen starts with no input from the caller.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, GoodCargoRecommendEditActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because the fragment lookup and the add both target
        // R.id.container inside this layout.
        setContentView(R.layout.fragment_update_upload_info_activity);
        initView();
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("GoodCargoRecommendEditActivity");

    }

    private void initView() {
        // After a configuration change the fragment manager restores the old fragment into the
        // container, so it is reused instead of a second one being added on top.
        GoodCargoRecommendEditFragment existing = (GoodCargoRecommendEditFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        GoodCargoRecommendEditFragment fragment = existing != null ? existing : GoodCargoRecommendEditFragment.newInstance();
        // For a new fragment this is set before the transaction is committed, so the fragment has
        // the context by the time it attaches.
        fragment.setOutterContext(this);
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment)
                    .commit();
        }
        // The height argument is ignored; only the open or closed state reaches the fragment.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setSoftKeyBoardChangeListener(new KeyboardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                fragment.setKeyStatus(true);
            }

            @Override
            public void keyBoardHide(int height) {
                fragment.setKeyStatus(false);
            }
        });

    }

}
