/*
 * Lets the user search for a driver, review the match and confirm that driver as the freight
 * payee. A driver and agreement passed in the launch Intent are read first and shown again, so
 * onCreate reads the extras before it builds the views. Searches and the confirm request go
 * through CollectorSettingPresenter, which is created before the listeners that call it. Results
 * come back through the ICollectorSettingViewInterface methods: a successful set returns RESULT_OK
 * to the caller and closes the screen, while a failure only hides the loading view.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fentadex.ymm.widget.statusview.LoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverSearchResponse;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.DriverUserInfo;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.ProxyLetter;
import com.lorvonix.biz.order.impl.driver.freightcollect.presenter.CollectorSettingPresenter;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.DriverSearchBarDiv;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.view.DriverSearchResultDiv;
import com.lorvonix.biz.order.impl.driver.freightcollect.viewinterface.ICollectorSettingViewInterface;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * @description 设置收款人
 */
public class CollectorSettingActivity extends CommonOrderActivity implements ICollectorSettingViewInterface {

    /**
     * Page name attached to both the page-view and the confirm-tap log events.
     */
    private static final String PAGE_NAME = "set_collector";
    /**
     * Extra keys shared by buildIntent and getIntentData; both sides must use the same strings.
     */
    public final static String SELECT_DRIVER = "select_driver";
    public final static String PROXY_LETTER = "proxy_letter";

    private DriverSearchBarDiv mDriverSearchBarDiv;
    private DriverSearchResultDiv mDriverSearchResultDiv;
    private CollectorSettingPresenter mCollectorSettingPresenter;

    /**
     * 用户选中的司机
     */
    private DriverUserInfo mSelectedDriver;
    /**反显的代收款协议*/
    private ProxyLetter mProxyLetter;
    private StatusView mStatusView;


    /**
     * Either argument may be null; getIntentData then reads null, and no earlier choice is shown
     * unless a driver is present.
     */
    public static Intent buildIntent(Context context, DriverUserInfo selectedDriver, ProxyLetter proxyLetter) {
        Intent intent = new Intent(context, CollectorSettingActivity.class);
        intent.putExtra(SELECT_DRIVER, selectedDriver);
        intent.putExtra(PROXY_LETTER, proxyLetter);
        return intent;
    }

    /**
     * 获取传递的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSelectedDriver = intent.getParcelableExtra(SELECT_DRIVER);
            mProxyLetter = intent.getParcelableExtra(PROXY_LETTER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collector_setting);
        // Extras must be loaded before initView, because showResetContent inside it reads
        // mSelectedDriver and mProxyLetter.
        getIntentData();
        initPresenter();
        initView();
        YmmLogger.commonLog().page(PAGE_NAME).elementPageView().view().enqueue();
    }

    private void initPresenter() {
        mCollectorSettingPresenter = new CollectorSettingPresenter(this, this);
    }

    private void initView() {
        final CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftBack(this);
        titleBar.setTitle(R.string.set_freight_charger);
        mDriverSearchBarDiv = findViewById(R.id.div_driver_search_bar);
        mDriverSearchBarDiv.showKeyboard();
        mDriverSearchBarDiv.setSearchListener(new DriverSearchBarDiv.ISearchListener() {
            @Override
            public void doSearch(String searchString) {
                clearLastSearchResult();
                mCollectorSettingPresenter.searchDriver(mDriverSearchBarDiv.getEditTextString());
                mDriverSearchBarDiv.hideKeyboard();
            }

            @Override
            public void clear() {
                clearLastSearchResult();
            }
        });
        mDriverSearchResultDiv = findViewById(R.id.div_driver_search_result);
        mDriverSearchResultDiv.setSearchResultListener(new DriverSearchResultDiv.ISearchResultListener() {
            @Override
            public void onConfirm() {
                confirm();
            }
        });
        showResetContent();
        // Built after showResetContent and registered with only the loading provider; showLoading
        // and hideLoading both rely on this view.
        mStatusView = new StatusView.Builder()
                .addProvider(new LoadingViewProvider())
                .build(this);
    }


    /**
     * 数据回显
     */
    private void showResetContent() {
        if (mSelectedDriver != null) {
            mDriverSearchBarDiv.setSearchContent(mSelectedDriver.phone);
            // Restores the earlier choice, using the driver's phone as the shown input; no
            // set-button data exists here, so null is passed.
            mDriverSearchResultDiv.showSearchDriverResult(mSelectedDriver, mSelectedDriver.phone, mProxyLetter, null);
        }
    }

    private void confirm() {
        YmmLogger.commonLog().page(PAGE_NAME).elementId("confirm_collector").tap().enqueue();
        final DriverUserInfo selectedDriver = mDriverSearchResultDiv.getSelectedDriver();
        // The checks run in order: no selection, then not registered, then no real-name
        // verification. Each failure shows its own toast and stops. Loading appears only once
        // every check passes, just before the request is sent with the driver's userId.
        if (null != selectedDriver) {    // 检查当前选中司机是否注册且完成实名认证
            if (!selectedDriver.isRegistered()) {
                ToastUtil.newToast(this, R.string.not_register).show();
                return;
            }
            if (!selectedDriver.hasRealName()) {
                ToastUtil.newToast(this, R.string.not_auth).show();
                return;
            }
            showLoading();
            mCollectorSettingPresenter.setFreightCollector(selectedDriver.userId);
        } else {
            ToastUtil.newToast(this, R.string.un_selected_driver).show();
        }
    }

    @Override
    public void showDriverSearchResult(DriverSearchResponse response, String userInput) {
        // A missing response, driverSearchResult or userInfo is treated as a failed search and
        // only shows a toast.
        if (response != null && response.driverSearchResult != null && response.driverSearchResult.userInfo != null) {
            mDriverSearchResultDiv.showSearchDriverResult(response.driverSearchResult.userInfo, userInput, response.driverSearchResult.proxyLetter, response.driverSearchResult.collectorSetButton);
        } else {
            ToastCompat.make(this, getResources().getString(R.string.search_fail), Toast.LENGTH_SHORT).show();
        }
    }

    private void clearLastSearchResult() {
        mDriverSearchResultDiv.clear();
    }

    @Override
    public void showFreightCollectActivity() {
        // Reports success to the launching screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setFreightCollectFailed() {
        // Wrapped in runOnUiThread so that this callback may arrive on any thread; showLoading is
        // not wrapped and is reached from the tap in confirm.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public void showLoading() {
        // The same status_loading key is passed to both show and hide, so they act on the same
        // view.
        mStatusView.show("status_loading");
    }

    @Override
    public void hideLoading() {
        mStatusView.hide("status_loading");
    }

    @Override
    public void uploadImageFailed() {
        // On the UI thread, hides the loading view and tells the user that the image failed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastCompat.make(CollectorSettingActivity.this, getResources().getString(R.string.image_load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
