/*
 * Shows a goods list for the start and end cities carried in a launch URI, and lets the user
 * submit that route through a report call. buildIntent stores the URI as a string extra, and
 * initViews parses its query parameters into a LineReportBean. getSelectedData later turns that
 * bean into start and end place filters for the list presenter, and onClick sends it to
 * reportLine. initFragmentAndPresenter attaches a ViewGoodsFragment wired to a
 * SearchCargoPresenter, while the filter view is hidden and the selection comes from the URI. The
 * plan query parameter only changes tracking event names, through getPlanKey.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.guideline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.model.model.LineReportBean;
import com.lorvonix.biz.cargomatch.model.model.LineReportRequest;
import com.lorvonix.biz.cargomatch.model.model.LineReportResponse;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.container.LtlFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

import java.util.ArrayList;

public class MultiLineListActivity extends BaseListActivity implements View.OnClickListener {

    private static final String KEY_START_IDS = "startcityid";
    private static final String KEY_END_IDS = "endcityid";
    private static final String KEY_START_CITY_NAME = "startcityname";
    private static final String KEY_END_CITY_NAME = "endcityname";
    private static final String KEY_SCENE_NAME = "scenename";

    private Button mOpenNotifyBtn;
    /**
     * Holds the values parsed from the URI: initViews creates it before parseData fills it, and
     * the title, getSelectedData and onClick read it. It is null until initViews runs, which
     * getSelectedData and onClick check for.
     */
    private LineReportBean mLineReportBean;
    private CargoCommonTitleBar mTitlebarCct;
    private ViewGoodsFragment mViewGoodsFragment;

    /**
     * The URI is stored as a string under PARAMS_URI and parsed back in initViews; toString is
     * called on it, so a null uri throws here.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, MultiLineListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        return intent;
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        // onStart dereferences mViewGoodsFragment without a null check, so it relies on this field
        // being set here first; the presenter is attached to the fragment and also returned to the
        // base class.
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mViewGoodsFragment).commit();
        SearchCargoPresenter searchCargoPresenter = new SearchCargoPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(searchCargoPresenter);
        return searchCargoPresenter;
    }

    @Override
    protected IFilterView getFilterView() {
        // The layout's filter view is initialised for this page name but hidden, so the user
        // cannot change the route filter on this screen.
        LtlFilterView ltlFilterView = (LtlFilterView) findViewById(R.id.lfv_filter);
        ltlFilterView.init(mPageName);
        ltlFilterView.setVisibility(View.GONE);
        return ltlFilterView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiline_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // super.initViews runs first, then the URI saved by buildIntent is read back. The bean is
        // created before parseData because parseData writes into it, and the button listener lets
        // onClick report the line.
        Uri uri = Uri.parse(getIntent().getExtras().getString(PARAMS_URI));
        mLineReportBean = new LineReportBean();
        mTitlebarCct = (CargoCommonTitleBar) findViewById(R.id.cct_titlebar);
        mOpenNotifyBtn = findViewById(R.id.btn_open);
        mOpenNotifyBtn.setOnClickListener(this);
        parseData(uri);
        // The event name embeds the plan letter: plan=planA gives "recommandA-list-view", and a
        // missing or unknown plan gives "recommand-list-view".
        CMModuleHelper.getTracker().exposure(getPageName(), "recommand" + getPlanKey() + "-list-view").track();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, replacing the empty-state image and clearing its extra description;
        // this is skipped while the fragment has no empty view.
        XwEmptyLayout emptyLayout = mViewGoodsFragment.getEmptyView();
        if (emptyLayout != null) {
            emptyLayout.setImageResource(R.drawable.multiline_empty);
            emptyLayout.setDescriptionExtra("");
        }
    }

    /**
     * Comma-separated ids become Integer lists, so startcityid=1,2 gives [1, 2]. Integer.valueOf
     * throws NumberFormatException for a part that is not a number, including the empty middle
     * part of "1,,2". A missing or empty parameter leaves that list null. Names and the scene name
     * are copied as they are and may be null.
     */
    private void parseData(Uri uri) {
        if (uri == null) {
            return;
        }
        String startCityIds = uri.getQueryParameter(KEY_START_IDS);
        if (!TextUtils.isEmpty(startCityIds)) {
            mLineReportBean.startcityid = new ArrayList<>();
            String[] startIds = startCityIds.split(",");
            for (String id : startIds) {
                mLineReportBean.startcityid.add(Integer.valueOf(id));
            }
        }

        String endCityIds = uri.getQueryParameter(KEY_END_IDS);
        if (!TextUtils.isEmpty(endCityIds)) {
            mLineReportBean.endcityid = new ArrayList<>();
            String[] endIds = endCityIds.split(",");
            for (String id : endIds) {
                mLineReportBean.endcityid.add(Integer.valueOf(id));
            }
        }

        mLineReportBean.startcityname = uri.getQueryParameter(KEY_START_CITY_NAME);
        mLineReportBean.endcityname = uri.getQueryParameter(KEY_END_CITY_NAME);
        mLineReportBean.sceneName = uri.getQueryParameter(KEY_SCENE_NAME);
    }

    @Override
    public void initEvents() {
       // Only the title bar is set up here, because the button's click listener is already
       // attached in initViews.
       initTitle();
    }



    private void initTitle() {
        mTitlebarCct.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back tap is tracked with the plan letter before the screen closes.
                CMModuleHelper.getTracker().tap(getPageName(), "recommand" + getPlanKey() + "-list-return").track();
                finish();
            }
        });
        mTitlebarCct.setTitle(mLineReportBean.startcityname + " → " + mLineReportBean.endcityname);
    }

    @Override
    public ListParam getSelectedData() {
        // Returns null only before initViews has created the bean; otherwise it returns a
        // ListParam. Its start or end result stays null when that id list is null or empty.
        if (mLineReportBean == null) {
            return null;
        }
        ListParam listParam = new ListParam();
        FilterSelectedData filterSelectedData = new FilterSelectedData();
        if (CollectionUtil.isNotEmpty(mLineReportBean.startcityid)) {
            filterSelectedData.startCityResult = new PlacePickResult();
            filterSelectedData.startCityResult.places = new ArrayList<>();
            for (Integer id : mLineReportBean.startcityid) {
                // Each id is looked up through PlaceManager in turn, so the place list keeps the
                // order and length of the URI's ids.
                filterSelectedData.startCityResult.places.add(PlaceManager.getInstance(this).getPlace(id.intValue()));
            }
        }

        if (CollectionUtil.isNotEmpty(mLineReportBean.endcityid)) {
            filterSelectedData.endCityResult = new PlacePickResult();
            filterSelectedData.endCityResult.places = new ArrayList<>();
            for (Integer id : mLineReportBean.endcityid) {
                filterSelectedData.endCityResult.places.add(PlaceManager.getInstance(this).getPlace(id.intValue()));
            }
        }
        listParam.filterSelectedData = filterSelectedData;
        return listParam;
    }

    @Override
    protected String getPageName() {
        return "rlp_goods_list";
    }

    /**
     * On business success with data, this posts an event to the React Native container, shows the
     * server's route text as a toast and closes this screen. A null response or null data returns
     * early and leaves the screen open. No failure method is overridden here.
     */
    protected void reportLine(LineReportRequest reportRequest) {
        CMModuleHelper.getNetwork().getService(CMApi.class).reportLine(reportRequest).enqueue(
                new BizSafeCallback<BizObjResponse<LineReportResponse>>(this) {
                    @Override
                    public void onBizSuccess(BizObjResponse<LineReportResponse> response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        ApiManager.getImpl(IRNService.class).sendEventToContainer(
                                new ReactNativeEvent(ReactNativeEvent.Container.ACTIVITY, "cargomatch", "Key_Jump_Into_RouterDetail", null));
                        ToastUtil.showToast(MultiLineListActivity.this, response.getData().goodCargoUploadRouteText);
                        MultiLineListActivity.this.finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_open) {
            if (mLineReportBean != null) {
                // Sends the scene name and the parsed id lists, which stay null if the URI lacked
                // them. The confirm tap is tracked right after the request is queued, without
                // waiting for its result.
                reportLine(new LineReportRequest(mLineReportBean.sceneName, mLineReportBean.startcityid, mLineReportBean.endcityid));
                CMModuleHelper.getTracker().tap(getPageName(), "recommand" + getPlanKey() + "-guide-confirm").track();
            }
        }
    }

    /**
     * Maps the plan query parameter of the base class's input URI: planA gives "A" and planB gives
     * "B". Any other value, a missing parameter or a null URI gives "".
     */
    public String getPlanKey() {
        Uri planUri = getInputParamUri();
        if (planUri == null) {
            return "";
        }
        String plankey = planUri.getQueryParameter("plan");
        if ("planA".equals(plankey)) {
            return "A";
        }
        if ("planB".equals(plankey)) {
            return "B";
        }
        return "";
    }
}
