package com.lorvonix.biz.cargo.impl.common.detail.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Fragment with a presenter, created and attached in onCreate and detached in onDestroy.
 */
public abstract class PluginBaseMvpFragment<V extends IBaseView, P extends BasePresenter<V>> extends PluginBaseFragment {
    protected P mPresenter;

    public abstract P createPresenter();

    /**
     * The list page this fragment shows; null unless a subclass names one.
     */
    public String getPageName() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
