/*
 * Shows a cargo list for one route whose start and end city ids, city names and scene name arrive
 * as query parameters of a URI carried in an intent extra. initViews parses that URI into a
 * LineReportBean, which the title bar, the list filter and the report request all read afterwards.
 * getSelectedData turns the parsed ids into place picks for the list query, while the filter view
 * itself stays hidden. Tapping the open button posts a line report; on a reply with data it sends
 * a React Native event, shows the reply text and closes the page. Tracking event names embed a
 * plan letter taken from the same URI.
 */
package com.mb.cargomatch.biz.search.matchplaform.guideline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.base.ui.BaseListActivity;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.list.list.ViewGoodsFragment;
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter;
import com.lorvonix.biz.cargomatch.model.model.LineReportBean;
import com.lorvonix.biz.cargomatch.model.model.LineReportRequest;
import com.lorvonix.biz.cargomatch.model.model.LineReportResponse;
import com.mb.cargomatch.common.network.CMApi;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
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

    /**
     * Query parameter names read by parseData; the two id keys hold comma-separated integer lists.
     */
    private static final String KEY_START_IDS = "startcityid";
    private static final String KEY_END_IDS = "endcityid";
    private static final String KEY_START_CITY_NAME = "startcityname";
    private static final String KEY_END_CITY_NAME = "endcityname";
    private static final String KEY_SCENE_NAME = "scenename";

    /**
     * Built in initViews and read by initTitle, getSelectedData and onClick; it stays null until
     * initViews runs, which is why getSelectedData and onClick check for null.
     */
    private LineReportBean mLineReportBean;
    private CargoCommonTitleBar mTitlebarCct;
    /**
     * Kept in a field so onStart can restyle the fragment's empty view.
     */
    private ViewGoodsFragment mViewGoodsFragment;
    private Button mOpenNotifyBtn;

    /**
     * The URI is stored as a string under PARAMS_URI and parsed back in initViews; a null inputUri
     * throws here on toString.
     */
    public static Intent buildIntent(Context context, Uri inputUri) {
        Intent intent = new Intent(context, MultiLineListActivity.class);
        intent.putExtra(PARAMS_URI, inputUri.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("MultiLineListActivity");
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        // The fragment is added to the container and given the presenter, and the presenter is
        // returned to the base class.
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment)
                .commit();
        final SearchCargoPresenter presenter = new SearchCargoPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(presenter);
        return presenter;
    }

    @Override
    protected IFilterView getFilterView() {
        // The filter is initialised with the page name but hidden, so no filter bar shows on this
        // page.
        final CommonFilterView filterView = findViewById(R.id.lfv_filter);
        filterView.init(mPageName);
        filterView.setVisibility(View.GONE);
        return filterView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiline_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Requires the intent to carry the URI string under PARAMS_URI, as buildIntent puts it;
        // without extras getExtras returns null and this line throws.
        final Uri inputUri = Uri.parse(getIntent().getExtras().getString(BaseListActivity.PARAMS_URI));
        mLineReportBean = new LineReportBean();
        mTitlebarCct = findViewById(R.id.cct_titlebar);
        mOpenNotifyBtn = findViewById(R.id.btn_open);
        mOpenNotifyBtn.setOnClickListener(this);
        parseData(inputUri);

        // The event name embeds the plan letter: plan=planA gives "recommandA-list-view", while no
        // plan gives "recommand-list-view".
        CMModuleHelper.getTracker().exposure(getPageName(), "recommand" + getPlanKey() + "-list-view").track();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The empty view may be null; when present, its image is replaced and its extra
        // description cleared each time the page starts.
        XwEmptyLayout xwEmptyLayout = mViewGoodsFragment.getEmptyView();
        if (xwEmptyLayout != null) {
            xwEmptyLayout.setImageResource(R.drawable.multiline_empty);
            xwEmptyLayout.setDescriptionExtra("");
        }
    }

    /**
     * Each id list is split on commas and each piece parsed with Integer.valueOf, so "12,34"
     * becomes [12, 34], while a piece like " 34" or an empty piece from "12,,34" throws
     * NumberFormatException. A missing or empty id parameter leaves that list at the bean's
     * default. The names are copied as they are and may be null.
     */
    private void parseData(Uri uri) {
        if (uri == null) {
            return;
        }
        String startCityIds = uri.getQueryParameter(KEY_START_IDS);
        if (!TextUtils.isEmpty(startCityIds)) {
            mLineReportBean.startcityid = new ArrayList<>();
            String[] idArrays = startCityIds.split(",");
            for (String id : idArrays) {
                mLineReportBean.startcityid.add(Integer.valueOf(id));
            }
        }
        String endCityIds = uri.getQueryParameter(KEY_END_IDS);
        if (!TextUtils.isEmpty(endCityIds)) {
            mLineReportBean.endcityid = new ArrayList<>();
            String[] idArrays = endCityIds.split(",");
            for (String id : idArrays) {
                mLineReportBean.endcityid.add(Integer.valueOf(id));
            }
        }
        mLineReportBean.startcityname = uri.getQueryParameter(KEY_START_CITY_NAME);
        mLineReportBean.endcityname = uri.getQueryParameter(KEY_END_CITY_NAME);
        mLineReportBean.sceneName = uri.getQueryParameter(KEY_SCENE_NAME);
    }

    @Override
    public void initEvents() {
        initTitle();
    }

    /**
     * Reads mLineReportBean, so it depends on initViews having built it first.
     */
    private void initTitle() {
        mTitlebarCct.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker()
                        .tap(getPageName(), "recommand" + getPlanKey() + "-list-return")
                        .track();
                finish();
            }
        });

        // A missing name parameter is concatenated as the text "null", so only a start name of "A"
        // gives "A → null".
        mTitlebarCct.setTitle(mLineReportBean.startcityname + " → " + mLineReportBean.endcityname);
    }

    /**
     * Returns null before initViews has built the bean. Each id is resolved through PlaceManager
     * into a place; an empty or missing id list leaves that side's result unset, so only the sides
     * given in the URI are filled.
     */
    @Override
    public ListParam getSelectedData() {
        if (mLineReportBean == null) {
            return null;
        }
        final ListParam param = new ListParam();
        final FilterSelectedData data = new FilterSelectedData();
        if (CollectionUtil.isNotEmpty(mLineReportBean.startcityid)) {
            data.startCityResult = new PlacePickResult();
            data.startCityResult.places = new ArrayList<>();
            for (Integer id : mLineReportBean.startcityid) {
                data.startCityResult.places.add(PlaceManager.getInstance(this).getPlace(id));
            }
        }
        if (CollectionUtil.isNotEmpty(mLineReportBean.endcityid)) {
            data.endCityResult = new PlacePickResult();
            data.endCityResult.places = new ArrayList<>();
            for (Integer id : mLineReportBean.endcityid) {
                data.endCityResult.places.add(PlaceManager.getInstance(this).getPlace(id));
            }
        }
        param.filterSelectedData = data;
        return param;
    }

    /**
     * Sends the scene name and both id lists. Only a response with data sends the router-detail
     * event, shows goodCargoUploadRouteText and finishes the page; a null response or null data
     * leaves the page open with no message.
     */
    protected void reportLine(LineReportRequest lineReportRequest) {
        CMModuleHelper.getNetwork().getService(CMApi.class).reportLine(lineReportRequest).enqueue(
            new BizSafeCallback<BizObjResponse<LineReportResponse>>(this) {
                @Override
                public void onBizSuccess(BizObjResponse<LineReportResponse> response) {
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    IRNService rnService = ApiManager.getImpl(IRNService.class);
                    rnService.sendEventToContainer(new ReactNativeEvent(ReactNativeEvent.Container.ACTIVITY,
                                                                        "cargomatch",
                                                                        "Key_Jump_Into_RouterDetail",
                                                                        null));
                    ToastUtil.showToast(MultiLineListActivity.this, response.getData().goodCargoUploadRouteText);
                    MultiLineListActivity.this.finish();
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Only the open button is handled, and only once the bean exists; the report is sent
        // before the tap is tracked.
        if (v.getId() == R.id.btn_open && mLineReportBean != null) {
            reportLine(new LineReportRequest(mLineReportBean.sceneName,
                                             mLineReportBean.startcityid,
                                             mLineReportBean.endcityid));
            CMModuleHelper.getTracker().tap(getPageName(), "recommand" + getPlanKey() + "-guide-confirm").track();
        }
    }

    /**
     * Maps the "plan" parameter to a letter for tracking names: "planA" gives "A", "planB" gives
     * "B", and any other value or a missing URI gives "".
     */
    public String getPlanKey() {
        Uri inputUri = getInputParamUri();
        if (inputUri == null) {
            return "";
        }
        String pkey = inputUri.getQueryParameter("plan");
        if ("planA".equals(pkey)) {
            return "A";
        } else if ("planB".equals(pkey)) {
            return "B";
        }
        return "";
    }

    @Override
    protected String getPageName() {
        return "rlp_goods_list";
    }
}
