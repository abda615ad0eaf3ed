/*
 * Runs a nearby-cargo list screen made of a title bar holding a location view, a filter view, and
 * a goods-list fragment driven by a presenter built here. The location view's callback and the
 * city-search result both decide the city used for filtering. A located city replaces the places
 * list and asks the presenter to refresh, and getSelectedData later hands that list to the filter
 * parameters. The city search opens with request code 1001, and its JSON result is parsed into an
 * Address that is kept and sent back the next time the search opens. Each list result may swap a
 * top message strip for a server-described empty view.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.nearbycargo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.olddriver.OldDriverCargoListPresenter;
import com.lorvonix.biz_cargomatch.ui.widgets.LocationView;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：周边货源列表页面
 */
public class NearbyCargoListActivity extends BaseListActivity {


    private CargoCommonTitleBar mTitlebarCct;
    /**
     * Strip shown above the list when a result carries no empty-page info, and hidden when it
     * does.
     */
    private View mTopMsgLayout;
    /**
     * Created in initFragmentAndPresenter; onGetResult reads its empty view.
     */
    private ViewGoodsFragment mViewGoodsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_cargo_list;
    }

    /**
     * Large-font support follows login state, so it is true only for a logged-in account.
     */
    @Override
    protected boolean supportBigFont() {
        AppMethodBeat.i(218545);
        boolean login = ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get());
        AppMethodBeat.o(218545);
        return login;
    }

    /**
     * Stores the whole URI as a string extra under PARAMS_URI; uri must be non-null because
     * toString is called on it.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        AppMethodBeat.i(218546);
        Intent intent = new Intent(context, NearbyCargoListActivity.class);
        intent.putExtra(PARAMS_URI, uri.toString());
        AppMethodBeat.o(218546);
        return intent;
    }


    /**
     * 定位控件
     */
    LocationView locationView;

    /**
     * Calls the base first, then caches the title bar and message strip that initEvents and
     * onGetResult use.
     */
    @Override
    public void initViews() {
        AppMethodBeat.i(218547);
        super.initViews();
        mTitlebarCct = findViewById(R.id.cct_titlebar);
        mTopMsgLayout = findViewById(R.id.top_msg_layout);
        AppMethodBeat.o(218547);
    }


    @Override
    public void initEvents() {
        AppMethodBeat.i(218548);
        // The title comes from the URI's title query parameter when it is present and non-empty,
        // otherwise the fixed default; for example ?title=X shows X.
        mTitlebarCct.setTitle(getInputParamUri() != null && !TextUtils.isEmpty(getInputParamUri().getQueryParameter("title")) ? getInputParamUri().getQueryParameter("title") : "周边货源");
        mTitlebarCct.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(218541);
                // Logs a tap on the return button before closing.
                CMModuleHelper.getTracker().tap(getPageName(), "return").region("topBar").track();
                finish();
                AppMethodBeat.o(218541);
            }
        });

        // The location view is built on a plugin context that keeps its scaling, and is sized
        // wrap-content wide and 48dp tall.
        locationView = new LocationView(ScaleDisplayUtils.createKeepScaledPluginContext(this, "com.solnorix.phantom.plugin.ymm.cargo"));
        locationView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtil.dp2px(48)
        ));
        locationView.setListener(new LocationView.LocationListener() {
            @Override
            public void onResult(String cityName, int cityId) {
                AppMethodBeat.i(218542);
                // The located city replaces any earlier place rather than joining it, so the list
                // holds exactly one entry after each callback.
                places.clear();
                Place place = PlaceManager.getInstance(NearbyCargoListActivity.this).getPlace(cityId);
                places.add(place);

                // The presenter is held by reference and may be gone; in that case the place is
                // stored but no refresh is requested.
                if (mCurrentPresenterRef.get() == null) {
                    AppMethodBeat.o(218542);
                    return;
                }
                ((ISearchListPresenter) mCurrentPresenterRef.get()).onListParamChanged(1);
                AppMethodBeat.o(218542);
            }
        });
        // Starts locating now; the result arrives later through onResult above.
        locationView.locate(this);
        // Adds the location view to the title bar with 16 as the first argument; tapping it opens
        // the city search.
        mTitlebarCct.addViewBtn(16, locationView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(218543);
                CMModuleHelper.getTracker().tap(getPageName(), "location_click").region("topBar").track();
                JsonObject obj = new JsonObject();
                obj.addProperty("from", "13");
                // Sends the previously chosen address, if there is one, so the search page can
                // start from it; before the first result only the from field is sent.
                if (address != null) {
                    JsonObject addressObj = new JsonObject();
                    addressObj.addProperty("lon", address.lon);
                    addressObj.addProperty("lat", address.lat);
                    addressObj.addProperty("address", address.address);
                    addressObj.addProperty("detailAddress", address.detailAddress);
                    addressObj.addProperty("typeCode", address.typeCode);

                    addressObj.addProperty("provinceId", address.provinceId);
                    addressObj.addProperty("provinceName", address.provinceName);

                    addressObj.addProperty("cityId", address.cityId);
                    addressObj.addProperty("cityName", address.cityName);

                    addressObj.addProperty("districtId", address.districtId);
                    addressObj.addProperty("districtName", address.districtName);

                    addressObj.addProperty("contactName", address.contactName);

                    obj.add("address", addressObj);
                }
                // The JSON text is encoded into the query string.
                Intent intent = Router.route(PluginCargoContextUtil.get(),
                        Uri.parse("ymm://rn.global-business/citysearch?data=" + Uri.encode(obj.toString())));
                // Request code 1001 must match the check in onActivityResult, or the chosen
                // address is ignored.
                ApiManager.getImpl(IPluginController.class).startActivityForResult(
                        NearbyCargoListActivity.this, intent, 1001, null);
                AppMethodBeat.o(218543);
            }
        });
        AppMethodBeat.o(218548);
    }

    @Override
    protected BaseListContract.Presenter initFragmentAndPresenter() {
        AppMethodBeat.i(218549);
        // The fragment gets the base class's page name and no tab name.
        mViewGoodsFragment = NearByGoodsFragment.newInstance(mPageName, null);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mViewGoodsFragment).commit();
        // Presenter and fragment reference each other: the presenter takes the fragment as its
        // view, the fragment is given the presenter, and the same presenter is returned to the
        // base list class.
        OldDriverCargoListPresenter presenter = new OldDriverCargoListPresenter(mViewGoodsFragment, getPageName());
        mViewGoodsFragment.setPresenter(presenter);
        AppMethodBeat.o(218549);
        return presenter;
    }

    @Override
    public void onGetResult(boolean isLoadingMore, Object result) {
        AppMethodBeat.i(218550);
        // Base handling runs first, so the list is updated before the empty state is styled.
        super.onGetResult(isLoadingMore, result);
        if (result instanceof CargoesWithRecommendsResponse) {
            CargoesWithRecommendsResponse response = (CargoesWithRecommendsResponse) result;
            // With no empty-page info, or no empty view to fill, only the top message strip is
            // shown.
            if (response.listEmptyShowInfo == null || mViewGoodsFragment.getEmptyView() == null) {
                mTopMsgLayout.setVisibility(View.VISIBLE);
                AppMethodBeat.o(218550);
                return;
            }
            mTopMsgLayout.setVisibility(View.GONE);
            XwEmptyLayout xw_empty = mViewGoodsFragment.getEmptyView();
            // A blank server title or tip falls back to fixed defaults, and the extra description
            // is cleared.
            xw_empty.setLabel(TextUtils.isEmpty(response.listEmptyShowInfo.title) ? "暂无货源" : response.listEmptyShowInfo.title);
            xw_empty.setDescription(TextUtils.isEmpty(response.listEmptyShowInfo.tipContent) ? "休息…休息一下" : response.listEmptyShowInfo.tipContent);
            xw_empty.setDescriptionExtra("");
            xw_empty.setImage(response.listEmptyShowInfo.icon);
            // Logs a blank-page exposure each time the empty view is filled.
            CMModuleHelper.getTracker().exposure(getPageName(), "blankpage_view").region("cargoList").track();

        }
        AppMethodBeat.o(218550);
    }

    @Override
    protected IFilterView getFilterView() {
        AppMethodBeat.i(218551);
        CommonFilterView filterView = findViewById(R.id.cfv_filter);
        filterView.init(getPageName());
        AppMethodBeat.o(218551);
        return filterView;
    }

    /**
     * Start cities for the filter, filled by the location callback or lazily in getSelectedData.
     */
    private List<Place> places = new ArrayList<>();

    /**
     * 获取筛选器的筛选条件
     */
    @Override
    public ListParam getSelectedData() {
        AppMethodBeat.i(218552);
        ListParam params = super.getSelectedData();

        // Only when nothing has been located yet does this seed the list from the location view's
        // start city, for example on a call made before onResult fires.
        if (places.size() == 0 && locationView != null) {
            Place place = PlaceManager.getInstance(this)
                    .getPlace(locationView.getStartCityId());
            places.add(place);
        }
        // The list object itself is assigned, so a later clear and add in onResult also changes
        // parameters already handed out.
        params.filterSelectedData.startCityResult.places = places;
        AppMethodBeat.o(218552);
        return params;
    }


    @Override
    protected String getPageName() {
        return "nearby_recommend_list";
    }


    /**
     * Last address returned by the city search; null until the first OK result.
     */
    Address address;

    /**
     * Gson target for the city-search result; fields are matched by name, except the two with
     * SerializedName keys.
     */
    public class Address {
        public int provinceId;
        public String provinceName;
        public int cityId;
        public String cityName;
        public String address;
        public String detailAddress;
        public String contactName;

        @SerializedName("contactTelephone?")
        public String _$ContactTelephone322;
        public String contactTel;
        public int districtId;
        public String districtName;
        /**
         * Boxed, so missing coordinates stay null.
         */
        public Double lon;
        public Double lat;
        public String poiName;
        public String typeCode;

        @SerializedName("selectStatus?")
        public String _$SelectStatus216;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(218553);
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the city-search request and only when it returned OK; any other result is
        // left to the base alone.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String address = data.getStringExtra("params");
            // The params extra holds JSON that replaces the stored address.
            this.address = new Gson().fromJson(address, Address.class);
            // The tracked value joins id and name as text; for example cityId 12 and cityName X
            // give 12X.
            TrackUtils.otherTrackMonitor(getPageName(),
                    TrackUtils.ServiceType.ADDRESS_CHANGE, this.address.cityId + this.address.cityName);

            // Pushes the chosen city into the title bar's location view.
            if (locationView != null)
                locationView.setCityInfo(this.address.cityId, this.address.cityName);
        }
        AppMethodBeat.o(218553);
    }
}
