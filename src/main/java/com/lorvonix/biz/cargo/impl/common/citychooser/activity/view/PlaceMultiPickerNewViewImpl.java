/*
 * Builds the multi-select destination picker: it inflates one layout holding a grid picker, a
 * history row, a nearby-places row and a strip of selected places, and keeps them in step. The
 * selection itself lives in the grid picker that this class hands to its base class; presenter
 * calls are forwarded to it, and after each change the strip, history row and nearby row are
 * rebuilt. The history row can be swapped for server-recommended destinations, and the nearby row
 * is filled from a surrounding-area service; both arrive through async callbacks that write into
 * fields and into the static NearbyPlaceParams. Confirm copies the nearby choices into
 * NearbyPlaceParams, then hands the selection to the listener or falls back to the single current
 * place. The constructor must run initView before initEvent, because initEvent uses the buttons
 * that initView looks up.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonObject;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.NewStyleGridPlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlaceMultiPickerNewPresenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter.PlacePickerContract;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.DestinationRecommendRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.DestinationRecommendResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.SurroundingAreaGeneralizationRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.SurroundingAreaGeneralizationResponse;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选地区选择View
 */
public class PlaceMultiPickerNewViewImpl extends BasePlacePickerViewImpl implements PlacePickerContract.IPlaceMultiPickerView {

    /**
     * Title of the selected-places strip, set once in initView.
     */
    private static final String MAX_SELECTED_PLACE = "已选地区";

    private Context mContext;
    private LayoutInflater mInflater;
    private ListenedDrawRelativeLayout mContentView;
    private PlaceMultiPickerParams mPickerParams;
    private OnPickListener mOnPlacePickListener;
    private TextView mTvTitlePre;
    /**
     * Shared between refreshHistory and its network callback; the callback reads this field when
     * the response arrives.
     */
    List<Place> recentPlaces;
    /**
     * Raised by one on every refreshHistory call; each callback compares it with the value it
     * captured, so only the newest request can render the history row.
     */
    private int historyRequestSeq;
    private TextView mViewExpand;
    private RelativeLayout mAroundLayout;
    private FlowLayout mAroundPlacesContainer;
    private TextView mTvTitle;

    private RelativeLayout mSelectTopLayout;
    private FlowLayout mSelectedPlacesContainer;
    /**
     * The same presenter object passed to the base constructor, kept here with its multi-picker
     * type.
     */
    private PlaceMultiPickerNewPresenter pickerPresenter;

    private View confirmBtn;
    private View clearBtn;
    private View bottomLayout;
    private TextView mSelectTitleTv;

    ViewGroup mSelectPlaceHistoryContainer;
    View mSelectPlaceHistoryWrapper;
    private LinearLayout selectSecPlaceHistoryContainer;

    private SubscribeModel subscribeModel = new SubscribeModel();

    /**
     * Nearby places in display order: ids the server marks as chosen come first, then new ones;
     * rebuilt on each successful nearby response.
     */
    List<Place> mNearbyPlaces = new ArrayList<>();
    /**
     * Selection flag for each entry of mNearbyPlaces, where true means ticked; it is filled
     * together with the list and flipped by taps on nearby chips.
     */
    Map<Place, Boolean> nearbyPlaceMap = new HashMap<>();
    /**
     * Value from the last nearby response, sent back unchanged in the next nearby request.
     */
    List<SurroundingAreaGeneralizationRequest.SurroundingArea> lastChosenSurroundingArea;
    ViewGroup mSelectPlaceNearbyContainer;
    View mSelectPlaceNearbyWrapper;
    /**
     * Copied from the nearby response and written into NearbyPlaceParams on submit.
     */
    String allExpandLine;

    /**
     * Turns the numeric ids returned by the services into Place objects.
     */
    protected PlaceManager mPlaceManager;

    /**
     * 创建一个多选地区选择View
     *
     * @param context             上下文环境
     * @param pickerPresenter     地区选择逻辑处理类
     * @param placeMultiPickerParams 多选地区选择Params
     */
    public PlaceMultiPickerNewViewImpl(Context context, PlaceMultiPickerNewPresenter pickerPresenter, PlaceMultiPickerParams placeMultiPickerParams, String pageName) {
        // The base class receives the presenter and params first, so its own fields exist before
        // initView runs.
        super(context, pickerPresenter, placeMultiPickerParams);
        this.mContext = context;
        this.mPickerParams = placeMultiPickerParams;
        this.pickerPresenter = pickerPresenter;
        this.mPageName = pageName;
        mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root stays detached until the caller attaches it through
        // getContentView.
        mContentView = (ListenedDrawRelativeLayout) mInflater.inflate(R.layout.grid_multiple_place_picker, null);
        // Assigned before initView, because initView starts the history and nearby requests whose
        // callbacks resolve ids through it.
        mPlaceManager = ValidPlaceManager.getInstance(this.mContext);
        // initView must come first: initEvent sets listeners on clearBtn and confirmBtn, which
        // initView looks up.
        initView();
        initEvent();
    }

    /**
     * 设置地区选择回调
     */
    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPlacePickListener = onPickListener;
    }

    /**
     * 返回当前View
     */
    public ListenedDrawRelativeLayout getContentView() {
        return mContentView;
    }

    /**
     * Looks up the child views, passes the scroll view and grid picker to the base class,
     * preselects the presenter's original places and builds the first history and selected views.
     */
    private void initView() {
        NestedScrollView scrollView = mContentView.findViewById(R.id.scrollView);
        NewStyleGridPlacePicker mGridPlacePicker = mContentView.findViewById(R.id.gridPlacePicker);
        // The grid is initialised before anything reads or sets its selection.
        mGridPlacePicker.initData();
        RelativeLayout mTopLayout = mContentView.findViewById(R.id.top_layout);
        if (mTopLayout != null) {
            mTopLayout.setVisibility(View.GONE);
        }
        mSelectPlaceHistoryWrapper = mContentView.findViewById(R.id.select_place_history_wrapper);
        mSelectPlaceHistoryContainer = mContentView.findViewById(R.id.select_place_history_container);
        mSelectPlaceNearbyWrapper = mContentView.findViewById(R.id.select_place_nearby_wrapper);
        mSelectPlaceNearbyContainer = mContentView.findViewById(R.id.select_place_nearby_container);
        // The first nearby request is sent here, before initBaseView; its end-city list comes from
        // getSelectedPlaces, which returns an empty list while the base grid field is null.
        refreshNearBy();
        mSelectTopLayout = mContentView.findViewById(R.id.selected_top_layout);
        mSelectTitleTv = mContentView.findViewById(R.id.tv_select_title);
        mSelectTitleTv.setText(MAX_SELECTED_PLACE);
        initBaseView(scrollView, mGridPlacePicker);
        // History is built once, then rebuilt after the original places are preselected so the
        // chips show them as selected; the second call raises historyRequestSeq, so only its
        // response renders.
        refreshHistory();
        if (!CollectionUtil.isEmpty(pickerPresenter.getOriginalPlaces())) {
            pickPlaces(pickerPresenter.getOriginalPlaces());
            refreshHistory();
        }
        //已选地区
        mSelectedPlacesContainer = mContentView.findViewById(R.id.selected_place_container);
        confirmBtn = mContentView.findViewById(R.id.confirm_btn);
        clearBtn = mContentView.findViewById(R.id.clear_btn);
        bottomLayout = mContentView.findViewById(R.id.bottom_layout);
        refreshSelectedViews();
    }

    /**
     * Sends the nearby and history requests again each time the picker is shown.
     */
    public void onShow() {
        refreshNearBy();
        refreshHistory();
    }

    private void initEvent() {
        // Clears the selection, rebuilds history (now all chips unselected) and the empty strip,
        // then lets the base class apply its default place, and logs the tap.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelectedPlaces();
                refreshHistory();
                refreshSelectedViews();
                setDefaultPlace();
                YmmLogger.commonLog().page(mPageName).elementId("end_city_picker_clear_btn").tap().enqueue();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSubmit();
            }
        });

    }

    /**
     * 刷新历史地区记录相关View
     */
    public void refreshHistory() {
        //不能超过足数
        final int requestSeq = ++historyRequestSeq;
        // The presenter caps the list at maxHistoryCount entries.
        recentPlaces = mPresenter.getRecentHistory(mPickerParams.maxHistoryCount);
        if (!CollectionUtil.isEmpty(recentPlaces)) {
            // A positive historyFilterDeep keeps only places of exactly that depth; with 2,
            // depth-1 and depth-3 places are dropped, and with 0 every place is kept.
            if (mPickerParams.historyFilterDeep > 0) {
                List<Place> list = new ArrayList<>();
                for (Place place : recentPlaces) {
                    if (place.getDepth() == mPickerParams.historyFilterDeep) {
                        list.add(place);
                    }
                }
                recentPlaces = list;
            }
        }
        // With the nearby feature off, local history is rendered at once and no request is made.
        if (!NearbyPlaceParams.isOpen) {
            addHistoryViews(recentPlaces);
            return;
        }
        DestinationRecommendRequest request = new DestinationRecommendRequest();
        if (recentPlaces != null && recentPlaces.size() > 0) {
            List<String> historyCityIds = new ArrayList<>();
            // Refilled only when local history exists; the value "1" marks codes that came from
            // local history, which the chip tap handler logs as city_source 1.
            hisPlaceMap.clear();
            for (Place place : recentPlaces) {
                historyCityIds.add("" + place.getCode());
                hisPlaceMap.put(place.getCode(), "1");
            }
            request.historyCityIds = historyCityIds;
        }
        request.startCityId = "" + NearbyPlaceParams.startCityCode;
        if (TextUtils.isEmpty(request.startCityId)) {
            return;
        }
        CargoService cargoService = ServiceManager.getService(CargoService.class);
        // The request is asynchronous; recentPlaces stays in its local form until the callback
        // runs.
        cargoService.destinationRecommend(request).enqueue(context, new Callback<DestinationRecommendResponse>() {
            @Override
            public void onResponse(Call<DestinationRecommendResponse> call, Response<DestinationRecommendResponse> response) {
                // A newer refreshHistory call has started since this request, so this response is
                // dropped.
                if (requestSeq != historyRequestSeq) {
                    return;
                }
                // A failed response renders the local history unchanged.
                if (!response.isSuccessful()) {
                    addHistoryViews(recentPlaces);
                    return;
                }
                List<String> chosenSurroundingAreaIds = response.body().data;
                if (chosenSurroundingAreaIds != null && chosenSurroundingAreaIds.size() > 0) {
                    // The anonymous callback reads the field `recentPlaces` when the response
                    // arrives, not the list built at request time. If `refreshHistory` ran again
                    // in between, this response is ignored. The server ids replace
                    // the local history only when the returned list is non-empty.
                    recentPlaces.clear();
                    for (int i = 0; i < chosenSurroundingAreaIds.size(); i++) {
                        // Each id string goes through Integer.parseInt, which throws on a
                        // non-numeric value, and is then resolved to a Place.
                        recentPlaces.add(mPlaceManager.getPlace(Integer.parseInt(chosenSurroundingAreaIds.get(i))));
                    }
                }
                addHistoryViews(recentPlaces);
            }

            @Override
            public void onFailure(Call<DestinationRecommendResponse> call, Throwable t) {
                if (requestSeq != historyRequestSeq) {
                    return;
                }
                // On a network failure the current recentPlaces is rendered, as long as this is
                // still the newest request.
                addHistoryViews(recentPlaces);
            }
        });
    }

    /**
     * Codes of places taken from local history, marked with "1"; codes absent here are logged as
     * city_source 0.
     */
    Map<Integer, String> hisPlaceMap = new HashMap<>();

    /**
     * Rebuilds the history chips; the parameter hides the field of the same name. An empty or null
     * list hides the whole history section.
     */
    private void addHistoryViews(List<Place> recentPlaces) {
        if (CollectionUtil.isEmpty(recentPlaces)) {
            mSelectPlaceHistoryWrapper.setVisibility(View.GONE);
        } else {
            mSelectPlaceHistoryWrapper.setVisibility(View.VISIBLE);
            // Old chips are removed first so repeated refreshes do not stack duplicates.
            mSelectPlaceHistoryContainer.removeAllViews();
            for (int i = 0; i < recentPlaces.size(); i++) {
                if (recentPlaces.size() > i) {
                    final Place place = recentPlaces.get(i);
                    // A null place or one with a negative code ends the whole method, so any
                    // places after it are not shown.
                    if (place == null || place.getCode() < 0) {
                        return;
                    }
                    final TextView placeTv = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.layout_pick_place_history, null);
                    placeTv.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
                    placeTv.setText(place.getShortName());
                    placeTv.setTag(place);
                    // Selected state reflects the grid's selection when the chip is built; it is
                    // refreshed only when history is rebuilt.
                    placeTv.setSelected(mGridPlacePicker.getSelectedPlaces().contains(place));
                    final Place finalPlace = place;
                    placeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userId = ApiManager.getImpl(AccountService.class).getUserId();
                            // Logs city_source 1 for a code found in hisPlaceMap and 0 otherwise,
                            // for example a recommended place that was not in local history.
                            if (TextUtils.equals(hisPlaceMap.get(place.getCode()), "1")) {
                                YmmLogger.commonLog()
                                        .page("cargolist")
                                        .elementId("history_city")
                                        .param("choose_city", finalPlace.getShortName())
                                        .param("driver_id", userId)
                                        .param("city_source", "1")
                                        .tap()
                                        .enqueue();
                            } else {
                                YmmLogger.commonLog()
                                        .page("cargolist")
                                        .elementId("history_city")
                                        .param("choose_city", finalPlace.getShortName())
                                        .param("driver_id", userId)
                                        .param("city_source", "0")
                                        .tap()
                                        .enqueue();
                            }
                            // Goes through the presenter instead of changing the grid directly.
                            clickPlace(finalPlace);
                        }
                    });
                    int screenWidth = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
                    int horizontalSpacing = ConvertUtil.dp2px(30);
                    // Four chips fit per row: on a 1080px screen where 30dp is 90px and 6dp is
                    // 18px, (1080 - 90) / 4 - 18 = 229px per chip.
                    int itemTextWidth = (screenWidth - horizontalSpacing) / 4 - ConvertUtil.dp2px(6);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(itemTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Chips in columns two to four get a 6dp left gap and a 10dp bottom gap; the
                    // first column of each row keeps default margins.
                    if (i % 4 != 0) {
                        layoutParams.setMargins(DensityUtil.dip2px(context, 6), 0, 0, DensityUtil.dip2px(context, 10));
                    }
                    mSelectPlaceHistoryContainer.addView(placeTv, layoutParams);
                }
            }
        }
    }

    /**
     * Asks the surrounding-area service for places near the start city, given the current
     * destinations and ticked nearby places, and rebuilds the nearby row. Runs only when
     * NearbyPlaceParams.isNewType is set.
     */
    public void refreshNearBy() {
        if (!NearbyPlaceParams.isNewType) {
            return;
        }
        SurroundingAreaGeneralizationRequest request = new SurroundingAreaGeneralizationRequest();
        // Tells the service whether the nearby feature is switched on.
        request.flag = NearbyPlaceParams.isOpen;
        request.startCityId = "" + NearbyPlaceParams.startCityCode;
        if (TextUtils.isEmpty(request.startCityId)) {
            return;
        }
        // The grid's current selection goes out as the end-city ids.
        List<Place> selectList = getSelectedPlaces();
        if (selectList != null && selectList.size() > 0) {
            List<String> endCityIds = new ArrayList<>();
            for (Place place : selectList) {
                endCityIds.add("" + place.getCode());
            }
            request.endCityIds = endCityIds;
        }
        // Nearby places that are ticked now are sent as chosen, so the server can return them as
        // chosen again.
        List<Place> selectNearbyList = getNearbySelectedPlaces();
        if (selectNearbyList != null && selectNearbyList.size() > 0) {
            List<String> chosenSurroundingAreaIds = new ArrayList<>();
            for (Place place : selectNearbyList) {
                chosenSurroundingAreaIds.add("" + place.getCode());
            }
            request.chosenSurroundingAreaIds = chosenSurroundingAreaIds;
        }
        if (lastChosenSurroundingArea != null) {
            request.lastChosenSurroundingArea = lastChosenSurroundingArea;
        }

        CargoService cargoService = ServiceManager.getService(CargoService.class);
        // The callback has no sequence check, so responses are applied in the order they arrive.
        cargoService.surroundingAreaGeneralization(request).enqueue(context, new Callback<SurroundingAreaGeneralizationResponse>() {
            @Override
            public void onResponse(Call<SurroundingAreaGeneralizationResponse> call, Response<SurroundingAreaGeneralizationResponse> response) {
                // A failed response or one with no data leaves the previous nearby row and state
                // untouched.
                if (!response.isSuccessful()) {
                    return;
                }
                SurroundingAreaGeneralizationResponse.SurroundingAreaGeneralization result = response.body().data;

                if (result == null) {
                    return;
                }

                // The list and flag map are cleared together before refilling, so they always hold
                // the same places.
                mNearbyPlaces.clear();
                nearbyPlaceMap.clear();
                lastChosenSurroundingArea = result.chosenSurroundingArea;
                // Server-chosen places start ticked (true); new suggestions that follow start
                // unticked (false).
                if (result.chosenSurroundingAreaIds != null && result.chosenSurroundingAreaIds.size() > 0) {
                    for (int i = 0; i < result.chosenSurroundingAreaIds.size(); i++) {
                        Place place = mPlaceManager.getPlace(Integer.parseInt(result.chosenSurroundingAreaIds.get(i)));
                        mNearbyPlaces.add(place);
                        nearbyPlaceMap.put(place, true);
                    }
                }
                if (result.newSurroundingAreaIds != null && result.newSurroundingAreaIds.size() > 0) {
                    for (int i = 0; i < result.newSurroundingAreaIds.size(); i++) {
                        Place place = mPlaceManager.getPlace(Integer.parseInt(result.newSurroundingAreaIds.get(i)));
                        mNearbyPlaces.add(place);
                        nearbyPlaceMap.put(place, false);
                    }
                }
                allExpandLine = result.allExpandLine;
                addNearbyView();
            }

            @Override
            public void onFailure(Call<SurroundingAreaGeneralizationResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds the nearby chips from mNearbyPlaces and nearbyPlaceMap, logging a view event each
     * time a non-empty row is shown; an empty list hides the section.
     */
    private void addNearbyView() {
        String driver_id = ApiManager.getImpl(AccountService.class).getUserId();
        if (CollectionUtil.isEmpty(mNearbyPlaces)) {
            mSelectPlaceNearbyWrapper.setVisibility(View.GONE);
        } else {
            YmmLogger.commonLog().page("cargolist").elementId("destination_nearbycity")
                    .param("driver_id", driver_id)
                    .view().enqueue();
            mSelectPlaceNearbyWrapper.setVisibility(View.VISIBLE);
            mSelectPlaceNearbyContainer.removeAllViews();
            for (int i = 0; i < mNearbyPlaces.size(); i++) {
                if (mNearbyPlaces.size() > i) {
                    final Place place = mNearbyPlaces.get(i);
                    // As in the history row, a null or negative-code place ends the build, leaving
                    // later places out.
                    if (place == null || place.getCode() < 0) {
                        return;
                    }
                    final TextView placeTv = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.layout_pick_place_history, null);
                    placeTv.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
                    placeTv.setText(place.getShortName());
                    placeTv.setTag(place);
                    // Unboxes the flag stored for this place when the list was filled.
                    placeTv.setSelected(nearbyPlaceMap.get(place));
                    placeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YmmLogger.commonLog().page("cargolist").elementId("nearbycity").param("choose_city", place.getShortName())
                                    .param("driver_id", driver_id).tap().enqueue();
                            // A tap flips only the chip and its map flag; the grid selection is
                            // not changed, and the new state is read on submit or on the next
                            // nearby request.
                            placeTv.setSelected(!placeTv.isSelected());
                            nearbyPlaceMap.put(place, placeTv.isSelected());
                        }
                    });
                    int screenWidth = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
                    int horizontalSpacing = ConvertUtil.dp2px(30);
                    int itemTextWidth = (screenWidth - horizontalSpacing) / 4 - ConvertUtil.dp2px(6);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(itemTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i % 4 != 0) {
                        layoutParams.setMargins(DensityUtil.dip2px(context, 6), 0, 0, DensityUtil.dip2px(context, 10));//4个Item之间的间距
                    }
                    mSelectPlaceNearbyContainer.addView(placeTv, layoutParams);
                }
            }
        }
    }

    /**
     * Records the ticked nearby places in NearbyPlaceParams, then submits either the grid
     * selection or, when it is empty, the single current place after validation.
     */
    public void toSubmit() {
        JsonObject jsonObject = new JsonObject();
        // The enable flag is 1 or 0, following NearbyPlaceParams.isOpen.
        jsonObject.addProperty("enable", NearbyPlaceParams.isOpen ? 1 : 0);
        String hitEndCity = "";
        List<Place> selectNearbyList = getNearbySelectedPlaces();
        if (selectNearbyList != null && selectNearbyList.size() > 0) {
            // Joins the ticked codes with commas and drops the trailing one: codes 101 and 102
            // give "101,102," and then "101,102"; no ticked places leave "".
            for (int i = 0; i < selectNearbyList.size(); i++) {
                hitEndCity += selectNearbyList.get(i).getCode() + ",";
            }
            if (hitEndCity.length() > 1) {
                hitEndCity = hitEndCity.substring(0, hitEndCity.length() - 1);
            }
        }
        jsonObject.addProperty("hitEndCity", hitEndCity);
        jsonObject.addProperty("allLine", allExpandLine);
        NearbyPlaceParams.hitEndCity = hitEndCity;
        NearbyPlaceParams.allLine = allExpandLine;
        // Stores the JSON text, for example {"enable":1,"hitEndCity":"101,102","allLine":...}.
        NearbyPlaceParams.allExpandLine = jsonObject.toString();
        NearbyPlaceParams.nearByPlaces = getNearbySelectedPlaces();

        if (CollectionUtil.isEmpty(getSelectedPlaces())) {
            // With mustSelect set, an empty selection goes to the listener as is and the method
            // returns whatever the listener answers.
            if (mPickerParams.mustSelect){
                if (mOnPlacePickListener != null) {
                    mOnPlacePickListener.onPick(getSelectedPlaces());
                }
                return;
            }
            Place currentSelectedPlace = getCurrentPlace();
            // A current place of depth 0 is treated as the select-all entry.
            boolean isSelectAll = currentSelectedPlace != null && currentSelectedPlace.getDepth() == 0;
            // Select-all is refused with a toast unless allowAutoSelectAll is set.
            if (!mPickerParams.allowAutoSelectAll && isSelectAll) {
                String title = "请选择" + mPickerParams.title;
                ToastUtil.showToast(confirmBtn.getContext(), title);
                return;
            }
            // With forceDeep, the current place must exist and sit at exactly pickDeep, or a toast
            // is shown and nothing is submitted.
            if (mPickerParams.forceDeep && (currentSelectedPlace == null || currentSelectedPlace.getDepth() != mPickerParams.pickDeep)) {
                String title = "请选择" + mPickerParams.title;
                ToastUtil.showToast(confirmBtn.getContext(), title);
                return;
            }
            // The single place is saved to history and the selection is saved as the presenter's
            // original places before the listener sees a one-element list.
            pickerPresenter.storeToHistory(currentSelectedPlace);
            pickerPresenter.setOriginalPlaces(getSelectedPlaces());
            if (mOnPlacePickListener != null) {
                List<Place> convert = new ArrayList<>();
                convert.add(currentSelectedPlace);
                // A listener returning true has handled the pick, so presenter.pickPlace is
                // skipped.
                if (mOnPlacePickListener.onPick(convert)) {
                    return;
                }
            }
            pickerPresenter.pickPlace(currentSelectedPlace);
        } else {
            // Every selected place is saved to history, one by one, in selection order.
            for (int i = 0; i < getSelectedPlaces().size(); i++) {
                pickerPresenter.storeToHistory(getSelectedPlaces().get(i));
            }
            pickerPresenter.setOriginalPlaces(getSelectedPlaces());
            if (mOnPlacePickListener != null) {
                if (mOnPlacePickListener.onPick(getSelectedPlaces())) {
                    return;
                }
            }
            // Runs only when there is no listener or it returned false, so the history row then
            // shows the places just stored.
            refreshHistory();
        }
    }


    @Override
    public void pickPlaces(List<Place> places) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.pickPlaces(places);
    }

    @Override
    protected void notifyHisNotice(int historyLine) {
        if (mViewExpand == null) {
            return;
        }
        if (historyLine < 4) {
            mViewExpand.setVisibility(View.GONE);
        } else {
            if (mViewExpand.getVisibility() == View.GONE) {
                mViewExpand.setVisibility(View.VISIBLE);
                mViewExpand.setText("收起");
                mViewExpand.setSelected(true);
            }
        }
    }


    @Override
    public void storeToHistory(List<Place> places) {
        for (int i = 0; i < places.size(); i++) {
            pickerPresenter.storeToHistory(places.get(i));
        }
    }

    @Override
    public void clickPlace(Place place) {
        pickerPresenter.addPlaceToPicker(place);
    }

    @Override
    public void clickPlaceNoLink(Place place) {
        //点击地区(不会联动选择全选)
        pickerPresenter.addPlaceToPickerNoLink(place);
    }

    @Override
    public void refreshAroundViews(List<Place> recommend) {

    }

    @Override
    public void addPlaceToPicker(Place place) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.addSelectedPlace(place);
    }

    @Override
    public void addPlacesToPicker(List<Place> places) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.addSelectedPlaces(places);
    }

    /**
     * Replaces the whole grid selection, then rebuilds the strip (which also sends a nearby
     * request) and the history row.
     */
    public void setPlacesToPicker(List<Place> places) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.setSelectedPlaces(places);
        refreshSelectedViews();
        refreshHistory();
    }

    /**
     * Replaces the selection with one place and rebuilds the strip, but leaves the history row as
     * it is.
     */
    public void setPlaceToPicker(Place place) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.setSelectedPlace(place);
        refreshSelectedViews();
    }

    @Override
    public void removeSelectedPlace(Place place) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.removeSelectedPlace(place);
        refreshNearBy();
    }

    @Override
    public void removeSelectedPlaces(List<Place> places) {
        if (mGridPlacePicker == null) {
            return;
        }
        mGridPlacePicker.removeSelectedPlaces(places);
        refreshNearBy();
    }

    @Override
    public List<Place> getSelectedPlaces() {
        if (mGridPlacePicker == null) {
            return new ArrayList<>();
        }
        return mGridPlacePicker.getSelectedPlaces();
    }

    /**
     * Returns, in display order, the nearby places whose flag is true; the result is a new list
     * each call.
     */
    public List<Place> getNearbySelectedPlaces() {
        if (mNearbyPlaces.size() == 0) {
            return new ArrayList<>();
        }
        List<Place> list = new ArrayList<>();
        for (int i = 0; i < mNearbyPlaces.size(); i++) {
            Place place = mNearbyPlaces.get(i);
            if (nearbyPlaceMap.get(place)) {
                list.add(place);
            }
        }
        return list;
    }

    @Override
    public void refreshSelectedViews() {
        if (mSelectedPlacesContainer == null) {
            return;
        }
        mSelectedPlacesContainer.removeAllViews();
        for (int i = 0; i < getSelectedPlaces().size(); i++) {
            addPlaceItemView(getSelectedPlaces().get(i));
        }
        observeSelectedView();
        refreshNearBy();
    }

    /**
     * 添加已选项
     */
    private void addPlaceItemView(Place place) {
        final View selectedPlaceItem = mInflater.inflate(R.layout.layout_place_selected_item_change, null);
        final TextView mPlaceNameTv = selectedPlaceItem.findViewById(R.id.place_name_tv);
        // The text colour depends on which app client is running.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mPlaceNameTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color));
        } else {
            mPlaceNameTv.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_filter_title_text_color_hcb));
        }
        mPlaceNameTv.setText(place.getShortName());
        selectedPlaceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip view goes first, then the selection; once the strip is empty the base
                // default place is applied.
                mSelectedPlacesContainer.removeView(selectedPlaceItem);
                removeSelectedPlace(place);
                observeSelectedView();
                refreshHistory();
                if (mSelectedPlacesContainer.getChildCount() == 0) {
                    setDefaultPlace();
                }
            }
        });
        int screenWidth = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
        int horizontalSpacing = ConvertUtil.dp2px(30);
        // The width is the larger of a quarter-row slot and the text plus 32dp: with a 229px slot,
        // a 300px name and 32dp at 96px, the chip is 396px.
        int itemTextWidth = (screenWidth - horizontalSpacing) / 4 - ConvertUtil.dp2px(6);
        if (!TextUtils.isEmpty(place.getShortName())) {
            int nameTextWidth = (int) mPlaceNameTv.getPaint().measureText(place.getShortName());
            itemTextWidth = itemTextWidth > nameTextWidth + ConvertUtil.dp2px(32) ? itemTextWidth : nameTextWidth + ConvertUtil.dp2px(32);
        }
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(itemTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and bottom gaps go on every chip, unlike the column-based margins of the history
        // and nearby rows.
        layoutParams.rightMargin = DensityUtil.dip2px(context, 6);
        layoutParams.bottomMargin = DensityUtil.dip2px(context, 10);
        mSelectedPlacesContainer.addView(selectedPlaceItem, layoutParams);
    }

    /**
     * Builds a fixed-width selected chip, (screen - 58dp) / 4 wide, with margins set by its index;
     * for example index 5 gets a 10dp left and a 10dp top gap, and index 0 gets none.
     */
    private void addPlaceNewItemView(Place place, int index) {
        int screenWidth = DeviceUtils.getScreenWidth(PluginCargoContextUtil.get());
        int horizontalSpacing = ConvertUtil.dp2px(58);
        int itemTextWidth = (screenWidth - horizontalSpacing) / 4;

        final View selectedPlaceItem = mInflater.inflate(R.layout.layout_place_selected_new_item, null);
        final TextView mPlaceNameTv = selectedPlaceItem.findViewById(R.id.place_name_tv);
        mPlaceNameTv.setText(place.getShortName());
        selectedPlaceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPlacesContainer.removeView(selectedPlaceItem);
                removeSelectedPlace(place);
                observeSelectedView();
                refreshHistory();
            }
        });

        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(itemTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (index % 4 == 0) {
            layoutParams.setMargins(DensityUtil.dip2px(context, 0), index > 3 ? DensityUtil.dip2px(context, 10) : 0, 0, 0);
        } else {
            layoutParams.setMargins(DensityUtil.dip2px(context, 10), index > 3 ? DensityUtil.dip2px(context, 10) : 0, 0, 0);//4个Item之间的间距
        }
        mSelectedPlacesContainer.addView(selectedPlaceItem, layoutParams);
    }

    /**
     * 更改已选页面展示状态
     */
    private void observeSelectedView() {
        if (mSelectedPlacesContainer.getChildCount() == 0) {
            mSelectedPlacesContainer.setVisibility(View.GONE);
        } else {
            mSelectedPlacesContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 地区选择回调
     */
    public interface OnPickListener {
        /**
         * Returning true tells toSubmit the pick is handled, so it skips presenter.pickPlace or
         * the history refresh.
         */
        boolean onPick(List<Place> places);

    }


}
