package com.lorvonix.biz.order.impl.common.mvpBase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment with a presenter. The presenter is created and attached in onCreate; the layout is
 * inflated from the outer (host) context when one is set; initView runs on the created view, and
 * initData then loadData run once the view is complete.
 */
public abstract class MvpBaseFragment<V extends IMvpView, P extends BasePresenter> extends Fragment implements IMvpView {

    public P mPresenter;
    private Context mOutterContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = mOutterContext != null ? inflater.cloneInContext(mOutterContext) : inflater;
        return layoutInflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        loadData();
    }

    public abstract P createPresenter();

    public abstract int getLayoutResId();

    public void initView(View contentView) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void setOutterContext(Context context) {
        mOutterContext = context;
    }

    /** The host context when one was set, else the activity. */
    public Context getOutterContext() {
        return mOutterContext != null ? mOutterContext : getActivity();
    }

    @Override
    public Context getContext() {
        return getOutterContext();
    }

    @Override
    public void showEnterViewLoading() {
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
