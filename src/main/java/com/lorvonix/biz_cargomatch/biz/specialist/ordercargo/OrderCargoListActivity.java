/*
 * Shows the cargo list for the reserved-cargo zone by filling in the hooks of BaseListActivity.
 * The launch Uri is stored as a string extra by buildIntent and is read back through
 * getInputParamUri. It preselects the filter and may supply the title. initFragmentAndPresenter
 * builds a ViewGoodsFragment and a SpecialCargoListPresenter and links each to the other. The
 * presenter's response callback shows the list header. The callback and initTitle both use fields
 * that are assigned only in initViews, so initViews must have run before them.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.ordercargo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsContract;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SpecialCargoListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.tools.SpecialListUrlResolver;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.widgets.list.ListHeaderContainer;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

/**
 * desc   :预约货源专区货源列表
 */
public class OrderCargoListActivity extends BaseListActivity {

    private CargoCommonTitleBar mTitlebarCct;
    private ListHeaderContainer mHeaderLhc;

    /**
     * The uri must be non-null because toString is called on it directly.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, OrderCargoListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        return intent;
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        // Delegates to a helper whose return type is the narrower FindGoodsContract.Presenter,
        // which is still accepted as a BaseListContract.Presenter.
        return initFragmentAndPresenter_2();
    }

    protected FindGoodsContract.Presenter initFragmentAndPresenter_2() {
        ViewGoodsFragment viewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        // The fragment is added into fragment_container by a committed transaction, and the
        // presenter is built right after.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, viewGoodsFragment).commit();
        // The presenter takes the fragment as its view, and the fragment receives the same
        // presenter at the setPresenter call below, so each side holds the other.
        SpecialCargoListPresenter presenter = new SpecialCargoListPresenter(viewGoodsFragment, mPageName);
        presenter.setOnResponseCallBack(new SpecialCargoListPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean showTopRecommend, CargoesWithRecommendsResponse output) {
                // The header is shown only when the presenter reports showTopRecommend, using the
                // page name and the current starts; otherwise it is left as it is.
                if (showTopRecommend) {
                    mHeaderLhc.show(mPageName, getStarts());
                }
            }
        });
        viewGoodsFragment.setPresenter(presenter);
        return presenter;
    }

    @Override
    protected IFilterView getFilterView() {
        CommonFilterView filterView = (CommonFilterView) findViewById(R.id.cfv_filter);
        // init runs before setSelectedData so that the preselection is applied to a view already
        // set up for this page.
        filterView.init(mPageName);
        // Without an input Uri, no selection is pushed and the filter keeps whatever state init
        // gave it.
        if (getInputParamUri() != null) {
            filterView.setSelectedData(SpecialListUrlResolver.INSTANCE.getDataFromUri(getInputParamUri()));
        }
        return filterView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spcial_cargo_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitlebarCct = (CargoCommonTitleBar) findViewById(R.id.cct_titlebar);
        mHeaderLhc = (ListHeaderContainer) findViewById(R.id.lhc_header);
    }

    @Override
    public void initEvents() {
        initTitle();
    }

    private void initTitle() {
        // Uses the Uri's "title" query parameter when it is present and non-empty, and otherwise
        // the fixed zone label; for example "?title=X" gives "X", and a missing or empty title
        // gives the default.
        mTitlebarCct.setTitle(getInputParamUri() != null && !TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")) ? getInputParamUri().getQueryParameter("title") : "预约货源专区");
        mTitlebarCct.addTextBtn(16, getString(R.string.src_history_log), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before navigating, so the log is enqueued even though the page
                // then changes.
                YmmLogger.commonLog()
                        .page(mPageName).elementId("history_logs").tap().enqueue();
                TitleBarUtil.jumpToHistory(OrderCargoListActivity.this, mPageName);
            }
        });
        // The title bar's back control is bound to this activity.
        mTitlebarCct.setLeftBack(this);
    }

    @Override
    protected String getPageName() {
        return "order_cargo_list";
    }
}
