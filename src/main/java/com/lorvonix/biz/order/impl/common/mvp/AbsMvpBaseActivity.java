/*
 * An abstract base activity that runs a fixed setup sequence in onCreate and gives subclasses
 * shared view helpers: toasts and loading shown on the UI thread, and navigation by URI or URL.
 * Subclasses supply the layout id and listeners. routerWeb sends network URLs through
 * UriFactory.web and parses other strings as URIs, and both paths end in router.
 */
package com.lorvonix.biz.order.impl.common.mvp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.viewinterface.IActivity;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.scheme.Router;

/**
 * 当前类为废弃类，如果有新的页面，请使用{@link com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseFragment}
 */
@Deprecated
public abstract class AbsMvpBaseActivity extends CommonOrderActivity implements IView, IActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initView so that view lookups there find their views, and
        // initData reads the launching intent before any view is set up.
        setContentView(getLayoutResId());
        initData(getIntent());
        initView();
        initViewData();
        initListener();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutResId();


    /**
     * 初始化监听事件
     */
    public abstract void initListener();

    @Override
    public void showToast(final String toastContent) {
        // Posting to the UI thread lets presenters call this from background callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(AbsMvpBaseActivity.this, toastContent);
            }
        });
    }

    @Override
    public void showLoading(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The qualified two-argument call picks the other overload, passing true, instead
                // of recursing into this one.
                AbsMvpBaseActivity.this.showLoading(message, true);
            }
        });
    }

    @Override
    public void showInitialState() {

    }

    @Override
    public void displayDataState() {

    }

    @Override
    public void bindView() {

    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void router(Uri uri) {
        Intent intent = Router.route(this, uri);
        // Router.route can give no intent, and then the URI is dropped without any message.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void routerWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (URLUtil.isNetworkUrl(url)) {
            router(UriFactory.web(url, ""));
        } else {
            router(Uri.parse(url));
        }
    }

}
