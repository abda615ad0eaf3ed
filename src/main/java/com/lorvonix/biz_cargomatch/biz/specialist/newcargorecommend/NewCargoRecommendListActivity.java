/*
 * Runs the new-cargo recommendation list screen, made of a title bar, a filter view and a
 * recommendation fragment driven by a SearchCargoPresenter created here. The base list class calls
 * these hooks, and initViews caches the title bar that initEvents then configures. Each result
 * goes to the base first. Then, when the response carries empty-page info, the fragment's empty
 * view is filled from it.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.newcargorecommend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;

public class NewCargoRecommendListActivity extends BaseListActivity {

    private CargoCommonTitleBar mTitleBarCct;

    private ViewGoodsFragment mViewGoodsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_cargo_recommend_list;
    }

    /**
     * Large fonts are enabled only for a logged-in account.
     */
    @Override
    protected boolean supportBigFont() {
        AppMethodBeat.i(218558);
        boolean login = ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get());
        AppMethodBeat.o(218558);
        return login;
    }

    /**
     * Puts the whole URI as a string extra under PARAMS_URI; uri must be non-null because toString
     * is called on it.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        AppMethodBeat.i(218559);
        Intent intent = new Intent(context, NewCargoRecommendListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        AppMethodBeat.o(218559);
        return intent;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(218560);
        super.initViews();
        mTitleBarCct = findViewById(R.id.cct_titlebar);
        AppMethodBeat.o(218560);
    }

    @Override
    public void initEvents() {
        AppMethodBeat.i(218561);
        // The title comes from getPageTitle, with the fixed recommendation title as its argument.
        mTitleBarCct.setTitle(getPageTitle("新货推荐"));
        mTitleBarCct.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(218557);
                // Logs the return tap, then closes.
                CMModuleHelper.getTracker().tap(getPageName(), "return").region("topBar").track();
                finish();
                AppMethodBeat.o(218557);
            }
        });
        AppMethodBeat.o(218561);
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        AppMethodBeat.i(218562);
        // Uses getPageName, so the fragment's page name is soulRecommend.
        mViewGoodsFragment = NewCargoRecommendFragment.newInstance(getPageName(), null);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mViewGoodsFragment).commit();
        // This presenter type is what the fragment's decorator checks for before it shows the
        // no-more footer.
        SearchCargoPresenter presenter = new SearchCargoPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(presenter);
        AppMethodBeat.o(218562);
        return presenter;
    }

    @Override
    public void onGetResult(boolean isLoadingMore, Object result) {
        AppMethodBeat.i(218563);
        super.onGetResult(isLoadingMore, result);
        if (result instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse response = (CargoesWithRecommendsResponse) result;
            // Without empty-page info or an empty view, nothing further happens; this screen has
            // no top message strip to show instead.
            if (response.listEmptyShowInfo == null || mViewGoodsFragment.getEmptyView() == null) {
                AppMethodBeat.o(218563);
                return;
            }
            XwEmptyLayout xw_empty = mViewGoodsFragment.getEmptyView();
            // A blank title or tip falls back to fixed defaults, and the extra description is
            // cleared.
            xw_empty.setLabel(TextUtils.isEmpty(response.listEmptyShowInfo.title) ? "暂无货源" : response.listEmptyShowInfo.title);
            xw_empty.setDescription(TextUtils.isEmpty(response.listEmptyShowInfo.tipContent) ? "休息…休息一下" : response.listEmptyShowInfo.tipContent);
            xw_empty.setDescriptionExtra("");
            xw_empty.setImage(response.listEmptyShowInfo.icon);
            // Logs a blank-page exposure each time the empty view is filled.
            CMModuleHelper.getTracker().exposure(getPageName(), "blankpage_view").region("cargoList").track();
        }
        AppMethodBeat.o(218563);
    }

    @Override
    protected IFilterView getFilterView() {
        AppMethodBeat.i(218564);
        // The filter view is found in the layout and initialised with this page's name before it
        // is returned.
        CommonFilterView filterView = findViewById(R.id.cfv_filter);
        filterView.init(getPageName());
        AppMethodBeat.o(218564);
        return filterView;
    }

    /**
     * Page name used for tracking, for the fragment's arguments and for the filter.
     */
    @Override
    protected String getPageName() {
        return "soulRecommend";
    }


}
