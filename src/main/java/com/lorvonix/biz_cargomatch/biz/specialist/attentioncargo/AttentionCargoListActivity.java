/*
 * Shows the followed-cargo list page. onCreate registers a factory for the inner list component.
 * initViews hides the filter view, builds the component through the manager with this page name
 * and filter params from AttentionCargoFilterConfigTools, starts its data request and adds its
 * view to the container. The component's presenter shows the header on success and an empty state
 * when the list is empty. The title comes from a "title" query parameter of the URI passed to
 * buildIntent, and onDestroy unregisters the factory.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.attentioncargo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.util.TitleBarUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.list.components.CargoListComponentsManager;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponent;
import com.lorvonix.biz.cargomatch.ui.list.components.IComponentFactory;
import com.lorvonix.biz.cargomatch.ui.list.components.biz.BizCaredCargoListComponent;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SpecialCargoListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.tools.AttentionCargoFilterConfigTools;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.widgets.list.ListHeaderContainer;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class AttentionCargoListActivity extends BaseCargoMatchActivity {

    /**
     * Extra key under which buildIntent stores the URI string and getInputParamUri reads it back.
     */
    protected static String PARAMS_URI    = "paramaters_uri";

    private   CargoCommonTitleBar mTitlebarCct;
    private   ListHeaderContainer mHeaderLhc;

    /**
     * data must be non-null because toString is called on it; the URI travels as a string and is
     * parsed again by getInputParamUri.
     */
    public  static Intent buildIntent(Context context,Uri data){
        Intent intent = new Intent(context,AttentionCargoListActivity.class);
        intent.putExtra(PARAMS_URI,data.toString());
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spcial_cargo_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory is registered before super.onCreate, so it is already in place when
        // initViews looks it up.
        CargoListComponentsManager.register(LocalBizComponentList.class, new IComponentFactory() {
            @Override
            public IComponent createComponent() {
                // Each call creates a new component whose definition info carries only its class.
                return new LocalBizComponentList(getComponentInfo());
            }

            @Override
            public ComponentDefInfo getComponentInfo() {
                return new ComponentDefInfo
                        .Buidler()
                        .setClass(LocalBizComponentList.class)
                        .build();
            }

            @Override
            public View createComponentView(Context context, ComponentInputParam inputParam) {
                // No view is built here; initViews takes the view from the component itself
                // through getView.
                return null;
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        mTitlebarCct = (CargoCommonTitleBar) findViewById(R.id.cct_titlebar);
        mHeaderLhc = (ListHeaderContainer) findViewById(R.id.lhc_header);
        // The filter view is hidden because filter params come from
        // AttentionCargoFilterConfigTools instead.
        findViewById(R.id.cfv_filter).setVisibility(View.GONE);

        //1.加载列表组件
        ViewGroup root  =  findViewById(R.id.fragment_container);
        String intentClass = LocalBizComponentList.class.getSimpleName();
        // The lookup key is the simple name of the same class registered in onCreate.
        IComponent intentBzList = CargoListComponentsManager.getInstance()
                .getIComponentFactory(intentClass).createComponent();
        ComponentInputParam componentInputParam = ComponentInputParam
                .build(intentClass)
                .setPageName(getPageName())
                .setFilterParams(AttentionCargoFilterConfigTools.INSTANCE.creatInputParamsByConfig());
        // initView receives the page name and filter params before the data request starts; the
        // view is added to the container only afterwards.
        intentBzList.initView(this,componentInputParam);
        intentBzList.requestDataToRender(this);
        root.addView(intentBzList.getView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the factory registered by this instance's onCreate.
        CargoListComponentsManager.unRegister(LocalBizComponentList.class);

        TimeUtil.cancelAllTimers();
    }

    @Override
    public String getTrackPageName() {
        return getPageName();
    }

    @Override
    public void initEvents() {
        initTitle();
    }

    private void initTitle() {
        // getInputParamUri is called up to three times, each time parsing the extra again; no URI,
        // or a URI without a non-empty "title" parameter, gives the fixed default title.
        mTitlebarCct.setTitle((getInputParamUri() != null && !TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")))
                ? getInputParamUri().getQueryParameter("title")
                : "关注货源专区");
        mTitlebarCct.addTextBtn(16, getString(R.string.src_history_log),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is logged under the element id "history_logs" before the jump to
                        // history.
                        YmmLogger.commonLog()
                                .page(getPageName())
                                .elementId("history_logs")
                                .tap()
                                .enqueue();
                        TitleBarUtil.jumpToHistory(AttentionCargoListActivity.this, getPageName());
                    }
                });
        mTitlebarCct.setLeftBack(this);

    }

    /**
     * An inner, non-static class, so its presenter callback can reach the enclosing activity's
     * mHeaderLhc.
     */
    public class LocalBizComponentList extends BizCaredCargoListComponent{

        public LocalBizComponentList(ComponentDefInfo compentInfo) {
            super(compentInfo);
        }

        @Override
        protected BaseListContract.Presenter createPresenter(BaseListContract.View view) {
            SpecialCargoListPresenter presenter = new SpecialCargoListPresenter(view, pageName);
            presenter.setOnResponseCallBack(new SpecialCargoListPresenter.OnResponseCallBack() {
                @Override
                public void onGetResponse(boolean isSuccess, CargoesWithRecommendsResponse response) {
                    // The header is shown only on success, but the empty check below runs whatever
                    // isSuccess is, so response is dereferenced in both cases.
                    if (isSuccess){
                        mHeaderLhc.show(pageName, getStarts());
                    }
                    if (CollectionUtil.isEmpty(response.getList())) {
                        showEmptyInfo(response.listEmptyShowInfo);
                    }
                }
            });
            return presenter;
        }
    }

    protected Uri getInputParamUri() {
        String uri = getIntent().getExtras().getString(PARAMS_URI);
        // A missing or empty extra gives null, which initTitle checks before reading the title.
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    /**
     * One fixed name serves tracking, the history log and the component's input params.
     */
    protected String getPageName(){
        return "attention_cargo_list";
    }

}
