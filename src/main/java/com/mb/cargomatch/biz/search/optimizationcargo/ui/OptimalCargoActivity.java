/*
 * Shows a cargo list with a visible filter view, wiring a ViewGoodsFragment to a
 * SearchCargoPresenter the same way as the other list pages. onCreate asks an
 * OptimalCargoPresenter to check for a pop-up and registers an account receiver, which onDestroy
 * unregisters. On each login or logout the receiver tells the filter view to refresh. The title
 * comes from the URI's "title" parameter with a built-in default, and showOptimalCargoDialog shows
 * an advert dialog whose position id depends on the host app.
 */
package com.mb.cargomatch.biz.search.optimizationcargo.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.optimizationcargo.component.OptimalCargoView;
import com.mb.cargomatch.biz.search.optimizationcargo.presenter.OptimalCargoPresenter;
import com.mb.cargomatch.common.base.ui.BaseListActivity;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.filter.container.OptimalCargoFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.dialog.pro.withdm.AdvertisementDialogProWithDM;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.client.AppClientUtil;

public class OptimalCargoActivity extends BaseListActivity
    implements OptimalCargoView {


    private OptimalCargoFilterView filterView;
    private CargoCommonTitleBar     mTitleBar;

    /**
     * Both callbacks check filterView because the field is only set once getFilterView has run.
     */
    private AccountStateReceiver accountStateReceiver = new AccountStateReceiver() {
        @Override
        public void onLogin(AccountService accountService, int i) {
            if (filterView != null) {
                filterView.accountStateChange();
            }
        }

        @Override
        public void onLogout(AccountService accountService, int i) {
            if (filterView != null) {
                filterView.accountStateChange();
            }
        }
    };

    public static Intent buildIntent(Context context, Uri inputUri) {
        Intent intent = new Intent(context, OptimalCargoActivity.class);
        intent.putExtra(PARAMS_URI, inputUri.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("OptimalCargoActivity");
        // The presenter is given this activity as its OptimalCargoView and this as the context for
        // the pop-up check.
        new OptimalCargoPresenter(this).checkPopUpWindow(this);
        if (accountStateReceiver != null) {
            accountStateReceiver.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        if (accountStateReceiver != null) {
            accountStateReceiver.unregister();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optimal_cargo_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleBar = findViewById(R.id.cct_titlebar);
    }

    @Override
    public void initEvents() {
        // The title and back listener are set only when both the title bar and the input URI
        // exist; an empty or missing title falls back to the default text.
        Uri inputUri = getInputParamUri();
        if (mTitleBar != null && inputUri != null) {
            String title = inputUri.getQueryParameter("title");
            mTitleBar.setTitle(TextUtils.isEmpty(title) ? "满帮优选货源" : title);
            mTitleBar.setLeftBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CMModuleHelper.getTracker()
                        .tap(mPageName,"return")
                        .region("topBar")
                        .track();
                    finish();
                }
            });
        }
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        final ViewGoodsFragment fragment = ViewGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit();
        final SearchCargoPresenter presenter = new SearchCargoPresenter(fragment,getPageName());
        fragment.setPresenter(presenter);
        return presenter;
    }

    @Override
    protected IFilterView getFilterView() {
        // Stored in the field so the account receiver can refresh it after login or logout.
        filterView = findViewById(R.id.cfv_filter);
        if (filterView != null) {
            filterView.init(getPageName());
        }
        return filterView;
    }

    @Override
    protected boolean supportBigFont() {
        // Big font is used only when an account service exists and reports a logged-in user; a
        // missing service gives false.
        if (ApiManager.getImpl(AccountService.class) == null) {
            return false;
        }
        return ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get());
    }

    @Override
    public void showOptimalCargoDialog() {
        final AdvertisementDialogProWithDM dialog = new AdvertisementDialogProWithDM(this);
        dialog.autoSize();
        // The position id is chosen by the host app check and passed as a one-element array to the
        // advert parameters.
        int positionId = AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? 28531 : 28532;
        AdvertParams.Builder builder = new AdvertParams.Builder(new int[]{positionId});
        dialog.setPopupCodeAndAdParams(300190, builder.builder());
        dialog.show();
    }

    @Override
    protected String getPageName() {
        // Fixed name used for tracking, the filter init and the presenter.
        return "Selectiver_list";
    }
}
