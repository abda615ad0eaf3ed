/*
 * Shows a list of cargo for the cashback page on top of BaseListActivity. initFragmentAndPresenter
 * adds a CashbackViewGoodsFragment to the container, links a SearchCargoPresenter to it and hands
 * the presenter back to the base class, while getFilterView supplies the filter bar. The fragment
 * reports its adapter size through a listener, and that listener shows the share bar only when
 * there is more than one item. The share button logs a tap, collects up to 20 cargo ids from the
 * fragment and passes them to ShareHelper. The title comes from the input URI's "title" query
 * parameter, and a title-bar text button opens a web page.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cashback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.ui.filter.container.CashbackFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.share.ShareHelper;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

public class CashbackCargoListActivity extends BaseListActivity {
    private CargoCommonTitleBar mTitlebarCct;

    private Button share_btn;

    private RelativeLayout share_rela;

    CashbackViewGoodsFragment mViewGoodsFragment;

    /**
     * Stores the URI as a string extra under the inherited PARAMS_URI key. uri must be non-null
     * because toString is called on it.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        AppMethodBeat.i(218443);
        Intent intent = new Intent(context, CashbackCargoListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        AppMethodBeat.o(218443);
        return intent;
    }

    /**
     * Registering the size listener right after commit() is enough, because addSizeListener only
     * stores the reference. onChange fires later, from the fragment's content and view-state
     * callbacks.
     */
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        AppMethodBeat.i(218444);
        mViewGoodsFragment = CashbackViewGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment)
                .commit();
        SearchCargoPresenter presenter = new SearchCargoPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(presenter);

        mViewGoodsFragment.addSizeListener(new CashbackViewGoodsFragment.Listener() {
            @Override
            public void onChange(int i) {
                AppMethodBeat.i(218440);
                // The item count decides the share bar: a count of 0 or 1 hides it, and 2 or more
                // shows it.
                if (i > 1) {
                    share_rela.setVisibility(View.VISIBLE);
                } else {
                    share_rela.setVisibility(View.GONE);
                }
                AppMethodBeat.o(218440);
            }
        });
        AppMethodBeat.o(218444);
        return presenter;
    }

    @Override
    protected IFilterView getFilterView() {
        AppMethodBeat.i(218445);
        // The layout from getLayoutId must already be set so that findViewById can find this view.
        // The filter is initialised with this activity's page name before being returned.
        CashbackFilterView cfvFilter = findViewById(R.id.cfv_filter);
        cfvFilter.init(getPageName());
        AppMethodBeat.o(218445);
        return cfvFilter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashback_cargo_list;
    }

    @Override
    public void initViews() {
        AppMethodBeat.i(218446);
        // The share views are looked up before super.initViews, so both fields are already
        // assigned while the base class initialises.
        share_rela = findViewById(R.id.share_rela);
        share_btn = findViewById(R.id.share_btn);
        super.initViews();
        mTitlebarCct = findViewById(R.id.cct_titlebar);
        AppMethodBeat.o(218446);
    }

    @Override
    public void initEvents() {
        AppMethodBeat.i(218447);
        initTitle();
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(218441);
//                发送日志
                YmmLogger.commonLog().page("cashback_cargolist").elementId("batch_share_click").param("IsShareCashBack", true).tap().enqueue();
                // getVisibleItem returns at most 20 ids. They are copied into a Long array because
                // ShareHelper.share takes an array, and an empty list still produces an empty
                // array that is passed on.
                List<Long> list = mViewGoodsFragment.getVisibleItem();
                Long[] ids = new Long[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ids[i] = list.get(i);
                }


                ShareHelper.getInstance().share(CashbackCargoListActivity.this, ids, 16, new ShareResultCallback() {
                    public void onShareFinish() {

                    }

                    @Override
                    public void onShareFail() {

                    }
                });
                AppMethodBeat.o(218441);
            }
        });
        AppMethodBeat.o(218447);
    }


    private void initTitle() {
        AppMethodBeat.i(218448);
        // The query parameter is used only when the URI exists and the parameter is non-empty. For
        // example, "...?title=Foo" gives "Foo", while a missing or empty title falls back to the
        // fixed default string.
        mTitlebarCct.setTitle(getInputParamUri() != null && !TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")) ? getInputParamUri().getQueryParameter("title") : "成交返现专区");
        mTitlebarCct.addTextBtn(16, getString(R.string.src_cash_back), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(218442);
                YmmLogger.commonLog().page("cashback_cargolist").elementId("mycashback_list").tap().enqueue();
                // The page URL is the environment's static base URL plus a fixed web path.
                // Router.route can return null, so the activity is started only when an intent
                // comes back.
                Intent intent = Router.route(CashbackCargoListActivity.this, UriFactory.web(ApiManager.getImpl(IEnvironmentService.class).getStaticUrl() + "/microweb/#/mw-activity/shareCargoCashList/index", ""));
                if (intent != null) {
                    startActivity(intent);
                }
                AppMethodBeat.o(218442);
            }
        });

        mTitlebarCct.setLeftBack(this);
        AppMethodBeat.o(218448);
    }

    @Override
    protected String getPageName() {
        // Matches the page name used in this activity's click logs.
        return "cashback_cargolist";
    }
}
