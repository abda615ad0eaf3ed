package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.viewinterface.IActivity;

/**
 * Page with a presenter: initData reads the intent, then the presenter is created and attached
 * before the layout is set, then initView, initViewData and bindView run in that order. It is
 * detached on destroy.
 */
public abstract class MvpBaseActivity<P extends BasePresenter, V extends IMvpView> extends CommonOrderActivity
        implements IActivity, IMvpView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        setContentView(getLayoutResId());
        initView();
        initViewData();
        bindView();
    }

    public abstract P createPresenter();

    public abstract int getLayoutResId();

    @Override
    public void initData(Intent intent) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void bindView() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEnterViewLoading() {
        showLoading();
    }

    @Override
    public void showContentView() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
