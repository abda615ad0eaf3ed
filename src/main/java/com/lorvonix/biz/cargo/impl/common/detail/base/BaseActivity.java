package com.lorvonix.biz.cargo.impl.common.detail.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.cargomatch.old.CommonCargoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity: onCreate sets the layout of getLayoutId, then calls initView with it and
 * initData. A subclass whose enableEventBus is true is registered on EventBus while it lives.
 */
public abstract class BaseActivity extends CommonCargoActivity implements IBaseUI {

    public abstract int getLayoutId();

    public void initView(View contentView) {
    }

    public void initData() {
    }

    public boolean enableEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        initView(contentView);
        initData();
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (enableEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
