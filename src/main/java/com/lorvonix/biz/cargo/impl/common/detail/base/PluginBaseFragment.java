package com.lorvonix.biz.cargo.impl.common.detail.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment of the plug-in's pages: its view is the layout of getLayoutId, inflated with the
 * plug-in's context; initView runs on the created view, then initData. A subclass whose
 * enableEventBus is true is registered on EventBus while it lives.
 */
public abstract class PluginBaseFragment extends PluginTabFragment implements IBaseUI, ITabVisible {
    private YmmLoadingDialog mLoading;

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initData() {
    }

    public boolean enableEventBus() {
        return false;
    }

    /**
     * Called by the tab container when the tab of this page is shown or hidden.
     */
    public void onTabVisible(boolean visible) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater pluginInflater = getOutterContext() != null ? getOutterInflater() : inflater;
        return pluginInflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isActive() {
        return isAdded() && LifecycleUtils.isActive(getActivity());
    }

    @Override
    public void showLoading() {
        if (!isActive()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new YmmLoadingDialog(getActivity());
        }
        mLoading.defaultDelayShow();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }
}
