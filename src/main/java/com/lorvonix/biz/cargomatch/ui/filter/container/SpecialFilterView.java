/*
 * Builds a white, vertical filter bar from an inflated layout that holds a start-city selector, a
 * multi-destination selector, a sort selector, an extra-filter selector with a shortcut picker, a
 * swap icon and a voice selector. After construction, init wires each selector's callback into
 * onListenerCalled. That method refreshes the swap icon and passes a numeric change id to the one
 * DataChangeListener set through setDataChangeListener. setSelectedData pushes a
 * FilterSelectedData snapshot into the selectors, and getSelectedData reads their current state
 * back into a new snapshot. A start/destination swap goes ahead only when canTransfer accepts the
 * current picks.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.selector.VoiceSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.extra.ExtraFilterOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OldCitySelectorBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OnPlacePickListener;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.start.StartCityOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.sort.SortOldSelector;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SpecialFilterView extends LinearLayout implements IFilterView {

    /**
     * Stays null until setDataChangeListener is called; while it is null, selection changes still
     * refresh the swap icon but nobody is notified.
     */
    private DataChangeListener mDataChangeListner    ;
    private StartCityOldSelector mStartScs;
    private DestinationOldSelector mEndDs;
    private SortOldSelector mSortSs;
    private ExtraFilterOldSelector mFilterEfs;
    private CargoShortcutPicker mPickerCsp;
    /**
     * Shows icon_arrow_two when canTransfer allows a swap and icon_arrow_one otherwise; tapping it
     * runs transStartEnd.
     */
    private ImageView mTransferIv;

    public SpecialFilterView(Context context) {
        this(context, null);
    }

    public SpecialFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here with null attrs and style 0. inflate must run
     * before the findViewById calls, because every field is looked up among the children of
     * view_common_filter_view.
     */
    public SpecialFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237048);
        inflate(context, R.layout.view_common_filter_view, this);
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        mStartScs = findViewById(R.id.scs_start);
        mEndDs = findViewById(R.id.ps_end);
        mSortSs = findViewById(R.id.ss_sort);
        mFilterEfs = findViewById(R.id.efs_filter);
        mPickerCsp = findViewById(R.id.csp_picker);
        mTransferIv = findViewById(R.id.iv_transfer);

        // When AppClientUtil.isYMMApp reports true, the four tab selectors get the
        // btn_top_tab_arrow drawable; otherwise they get the btn_top_tab_arrow_hcb variant, placed
        // at the right side.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())){
            mStartScs.setCompoundDrawables(null,null,setDraw(true),null);
            mEndDs.setCompoundDrawables(null,null,setDraw(true),null);
            mSortSs.setCompoundDrawables(null,null,setDraw(true),null);
            mFilterEfs.setCompoundDrawables(null,null,setDraw(true),null);
        }else {
            mStartScs.setCompoundDrawables(null,null,setDraw(false),null);
            mEndDs.setCompoundDrawables(null,null,setDraw(false),null);
            mSortSs.setCompoundDrawables(null,null,setDraw(false),null);
            mFilterEfs.setCompoundDrawables(null,null,setDraw(false),null);
        }
        AppMethodBeat.o(237048);

    }

    /**
     * Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
     * variant, does not size the drawable itself. For a 30 by 30 minimum size the bounds become
     * left 5, top 5, right 30, bottom 30, so the drawn area is 25 by 25.
     */
    private Drawable setDraw(boolean isYMM) {
            //设置图片资源并且指定图片资源的大小。
        AppMethodBeat.i(237049);
            Drawable drawable;
            if (isYMM){
                drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow);
            }else {
                drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            }
            drawable.setBounds(5, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            AppMethodBeat.o(237049);
            return drawable;
    }

    /**
     * initTransFer runs after both place pickers are set up, so the first icon it chooses reflects
     * their initial picks; the remaining selectors are wired afterwards.
     */
    public void init(Activity activity, InitParam param, String pageName) {
        AppMethodBeat.i(237050);
        initStartPicker(activity, pageName);
        initEndPicker(activity, pageName);
        initTransFer(pageName);
        initSort(activity, pageName);
        initExtraFilter(param, pageName);
        initVoiceHelper( activity,pageName);
        AppMethodBeat.o(237050);
    }

    /**
     * A voice result may change places and truck filters together. The two groups are counted
     * separately, so one result can report id 5 and then id 4, each at most once.
     */
    private void initVoiceHelper(Activity activity, String pageName) {
        AppMethodBeat.i(237051);
        VoiceSelector selector = findViewById(R.id.vs_voice);
        selector.init(pageName);
        selector.setOnVoiceResultListener(new VoiceSelector.OnVoiceResultListener() {
            @Override
            public void onGetResult(VoiceToOptionModel.Option option) {
                AppMethodBeat.i(237042);
                int change = 0;
                if (option.isShouldUpdateStart()){
                    // The voice option carries only a start code, which PlaceManager resolves to a
                    // Place for the single-select start picker.
                    mStartScs.pickPlace(PlaceManager.getInstance(activity).getPlace(option.getStartCode()));
                    change++;
                }
                if (option.isShouldUpdateEnd()){
                    List<Place> endPlaces = option.getEndPlaces();
                    mEndDs.pickPlace(endPlaces);
                    change++;
                }
                if (change >0){
                    onListenerCalled(5, null);
                }
                // 筛选
                change = 0;
                if (option.isShouldUpdateLength()){
                    mFilterEfs.getHelper().setTruckLength(option.getTruckLenthOpts(),true);
                    change++;
                }
                if (option.isShouldUpdateTypes()){
                    mFilterEfs.getHelper().setTruckType(option.getTruckTypes());
                    change++;
                }
                if (change >0){
                    onListenerCalled(4, null);
                }
                AppMethodBeat.o(237042);
            }
        });
        AppMethodBeat.o(237051);
    }

    /**
     * The icon is set once here from the current picks; after that, onListenerCalled and
     * setSelectedData keep it up to date.
     */
    private void initTransFer(String pageName) {
        AppMethodBeat.i(237052);
        mTransferIv.setImageResource(canTransfer() ? R.drawable.icon_arrow_two : R.drawable.icon_arrow_one);
        mTransferIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(237043);
                transStartEnd();

                // The log runs after transStartEnd, so the condition logged reflects the state
                // after the swap, or after the refused attempt.
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("filter")
                        .param("condition", canTransfer() ? "city_shift_enabled" : "city_shift_disabled")
                        .tap()
                        .enqueue();

                AppMethodBeat.o(237043);
            }
        });
        AppMethodBeat.o(237052);
    }

    /**
     * A null param leaves the ExtraFilterOldSelector.InitParams defaults in place for both flags.
     */
    private void initExtraFilter(InitParam param, String pageName) {
        AppMethodBeat.i(237053);
        ExtraFilterOldSelector.InitParams params = new ExtraFilterOldSelector.InitParams();
        if (param != null) {
            params.showVolume = param.showVolume;
            params.showUseCarType = param.showUseCarType;
        }


        mPickerCsp.hideHint();
        // When the use-car-type option is hidden, the shortcut picker is told to ignore lcl.
        mPickerCsp.setIgnoreLcl(!params.showUseCarType);
        mFilterEfs.init(params, mPickerCsp, pageName);
        mFilterEfs.setPickSelectListener(new ExtraFilterOldSelector.OnPickSelectListener() {
            @Override
            public void onSelected(int id, HashMap<String, String> bizExt) {
                AppMethodBeat.i(237044);
                // Every extra-filter selection reports id 4; the selector's id and bizExt are not
                // forwarded.
                onListenerCalled(4, null);
                AppMethodBeat.o(237044);
            }
        });

        AppMethodBeat.o(237053);
    }

    /**
     * requireStyle is 6 by default and becomes 14 only on the two attention pages when the cargo
     * config flag isOpenWholeNation_Android is true, which defaults to false. For example,
     * "attention_cargo" with the flag off keeps 6.
     */
    private void initStartPicker(Activity activity, String pageName) {
        AppMethodBeat.i(237054);
        int requireStyle = 6;
        if (("attention_cargo_list".equals(pageName) || "attention_cargo".equals(pageName))
                && ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "isOpenWholeNation_Android", false)) {
            requireStyle = 14;
        }
        // The start picker is single-select and uses TYPE_SHOW_ALL, while the destination picker
        // below is multi-select and shows cities only.
        mStartScs.initFilter(OldCitySelectorBuilder.getBuilder()
                .isSingle(true)
                .selectAllNationAfterClear(true)
                .showHistory(true)
                .autoSelect(true)
                .setRequireStyle(requireStyle)
                .setCityPickerType(CityPickerType.TYPE_SHOW_ALL)
                .setPageName(pageName),activity
        );
        mStartScs.setOnPickListener(new OnPlacePickListener() {
            @Override
            public void onShow() {
                //do nothing
            }

            @Override
            public void onDismiss() {
                //do nothing
            }

            @Override
            public void onPick(boolean byLocate, PlacePickResult result) {
                AppMethodBeat.i(237045);
                // Reports id 1 whether the pick came from location or from the user; the result
                // itself is read later through getPickResult.
                onListenerCalled(1, null);
                AppMethodBeat.o(237045);
            }
        });
        AppMethodBeat.o(237054);
    }

    public void initEndPicker(Activity activity, String pageName) {
        AppMethodBeat.i(237055);
        mEndDs.initMultiFilterMenu(OldCitySelectorBuilder.getBuilder()
                .isSingle(false)
                .selectAllNationAfterClear(true)
                .showHistory(true)
                .autoSelect(true)
                .setCityPickerType(CityPickerType.TYPE_SHOW_CITY_ONLY)
                .setPageName(pageName),activity
        );

        mEndDs.setOnPickListener(new OnPlacePickListener() {
            @Override
            public void onShow() {
                // do nothing
            }

            @Override
            public void onDismiss() {
                // do nothing
            }

            @Override
            public void onPick(boolean byLocate, PlacePickResult result) {
                AppMethodBeat.i(237046);
                // Destination picks report id 2, with the same handling as the start picker.
                onListenerCalled(2, null);
                AppMethodBeat.o(237046);
            }
        });

        AppMethodBeat.o(237055);
    }

    public void initSort(Activity activity, String pageName) {
        AppMethodBeat.i(237056);
        mSortSs.init(activity, pageName);
        mSortSs.setOnSelectedListener(new SortOldSelector.OnSelectedListener() {
            @Override
            public void onSelected(int id, HashMap<String, String> bizExt) {
                AppMethodBeat.i(237047);
                // Sort changes report id 3; the chosen sort id and bizExt are dropped here and
                // read later through getSelectedValue.
                onListenerCalled(3, null);
                AppMethodBeat.o(237047);
            }
        });
        AppMethodBeat.o(237056);
    }

    /**
     * Reached from the swap icon. The canTransfer guard ensures both sides have places and the
     * destination holds exactly one, so the get(0) calls below have an element to read.
     */
    protected void transStartEnd() {
        AppMethodBeat.i(237057);
        if (!canTransfer()) {
            ToastUtil.showToast(getContext(), "当前选项不支持调换");
            AppMethodBeat.o(237057);
            return;
        }

        // The start place is saved before pickPlace overwrites the start picker; otherwise both
        // sides would end up holding the destination.
        Place place = mStartScs.getPickResult().getPlaces().get(0);
        mStartScs.pickPlace(mEndDs.getPickResult().getPlaces().get(0));
        List<Place> list = new ArrayList<>();
        list.add(place);
        // The destination picker takes a list, so the old start place is wrapped in a new
        // one-element list.
        mEndDs.pickPlace(list);

        // Uses id 5, the same id the voice helper reports when it changes places.
        onListenerCalled(5, null);
        AppMethodBeat.o(237057);
    }

    /**
     * Every change path goes through here, so the swap icon stays in step with the picks even when
     * no listener is set.
     */
    private void onListenerCalled(int id, HashMap<String, String> bizInfo) {
        AppMethodBeat.i(237058);
        mTransferIv.setImageResource(canTransfer() ? R.drawable.icon_arrow_two : R.drawable.icon_arrow_one);
        if (mDataChangeListner == null) {
            AppMethodBeat.o(237058);
            return;
        }
        mDataChangeListner.OnDataChanged(id, bizInfo);
        AppMethodBeat.o(237058);
    }

    /**
     * A swap is allowed only when the start has places and its text is not "附近" (nearby), and the
     * destination has exactly one place whose text is neither "全国" (nationwide) nor "目的地"
     * (destination). For example, a start of one city with two destination cities fails the size
     * check and returns false.
     */
    private boolean canTransfer() {
        AppMethodBeat.i(237059);
        boolean w = !(CollectionUtil.isEmpty(mStartScs.getPickResult().getPlaces())
                || "附近".equals(mStartScs.getPickResult().toStartString())
                || CollectionUtil.isEmpty(mEndDs.getPickResult().getPlaces())
                || mEndDs.getPickResult().getPlaces().size() > 1
                || "全国".equals(mEndDs.getPickResult().toDestinationString())
                || "目的地".equals(mEndDs.getPickResult().toDestinationString()));
        AppMethodBeat.o(237059);
        return w;

    }

    @Override
    public void setDataChangeListener(DataChangeListener listener) {
        // Replaces any earlier listener; only one receives the change ids.
        mDataChangeListner = listener;
    }

    /**
     * Shortcut recommendations are ignored by this view.
     */
    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] recommendList) {
        //do nothing
    }

    /**
     * A null snapshot does nothing. Start and destination are applied only when present, and the
     * icon is refreshed directly, so restoring data does not notify the listener.
     */
    @Override
    public void setSelectedData(FilterSelectedData data) {
        AppMethodBeat.i(237060);
        if (data == null) {
            AppMethodBeat.o(237060);
            return;
        }
        if (data.startCityResult != null) {
            mStartScs.pickPlace(data.startCityResult);
        }
        if (data.endCityResult != null) {
            mEndDs.pickPlace(data.endCityResult);
        }
        mTransferIv.setImageResource(canTransfer() ? R.drawable.icon_arrow_two : R.drawable.icon_arrow_one);
        // The whole snapshot goes to the extra-filter selector, which applies the filter fields it
        // handles.
        mFilterEfs.pickFilterSelectedData(data);
        AppMethodBeat.o(237060);
    }

    @Override
    public FilterSelectedData getSelectedData() {
        AppMethodBeat.i(237061);
        FilterSelectedData selectedData = new FilterSelectedData();
        selectedData.startCityResult = mStartScs.getPickResult();
        selectedData.endCityResult = mEndDs.getPickResult();
        selectedData.sortResult = new SortResult(mSortSs.getSelectedValue());
        selectedData.truckLengthResult = new TruckLengthResult(mFilterEfs.getHelper().getTruckLength());
        selectedData.truckTypeResult = new TruckTypeResult(mFilterEfs.getHelper().getTruckType());
        selectedData.loadTimeResult = new LoadTimeResult(mFilterEfs.getHelper().getLoadingTime());
        selectedData.cargoWeightResult = new CargoWeightResult(mFilterEfs.getHelper().getCargoWeight());
        selectedData.cargoVolumeResult = new CargoVolumeResult(mFilterEfs.getHelper().getCargoVolume());
        selectedData.cargoTypeResult = new CargoTypeResult(mFilterEfs.getHelper().getCargoTypes());
        selectedData.useCarTypeResult = new UseCarTypeResult(mFilterEfs.getHelper().getLcl());
        selectedData.searchOnlyResult = new SearchOnlyResult();
        // Arrays.asList returns a fixed-size list, so copying it into an ArrayList lets callers
        // add or remove cargo tags.
        selectedData.searchOnlyResult.searchOnlyList = new ArrayList<>(Arrays.asList(mFilterEfs.getHelper().getCargoTags()));
        AppMethodBeat.o(237061);
        return selectedData;
    }

    /**
     * Filter view events are ignored by this view.
     */
    @Override
    public void sendEvents(FilterViewEvent event) {
        //do nothing
    }

    /**
     * Passed to init; both flags default to false and feed the extra-filter selector and the
     * shortcut picker's lcl handling.
     */
    public static class InitParam {
        public boolean showVolume;
        public boolean showUseCarType;
    }
}
