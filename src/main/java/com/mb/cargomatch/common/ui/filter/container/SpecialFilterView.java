/*
 * Builds a white, vertical filter bar from an inflated layout that holds a start-city selector, a
 * multi-destination selector, a swap arrow, a sort selector, an extra-filter selector backed by a
 * shortcut picker, and a voice selector. After construction, init must be called to configure the
 * selectors and attach their callbacks. Each pick, sort, filter, voice and swap event goes through
 * onListenerCalled, which refreshes the swap arrow and passes a numeric flag to the registered
 * DataChangeListener. getSelectedData copies the current selector state into a FilterSelectedData,
 * and setSelectedData pushes such a snapshot back into the selectors. The swap arrow's icon and
 * its click behaviour both depend on canTransfer, which reads the current start and destination
 * pick results.
 */
package com.mb.cargomatch.common.ui.filter.container;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargo.impl.common.citychooser.CityPickerType;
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
import com.mb.cargomatch.common.ui.filter.selector.VoiceSelector;
import com.mb.cargomatch.common.ui.filter.selector.extra.ExtraFilterOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OldCitySelectorBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OnPlacePickListener;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationOldSelector;
import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCityOldSelector;
import com.mb.cargomatch.common.ui.filter.selector.sort.SortOldSelector;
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
    private StartCityOldSelector mStartScs;
    private DestinationOldSelector mEndDs;
    private ImageView mTransferIv;
    private SortOldSelector mSortSs;
    private ExtraFilterOldSelector mFilterEfs;
    private CargoShortcutPicker mPickerCsp;

    /**
     * Single listener slot that setDataChangeListener assigns; while it is null, onListenerCalled
     * still refreshes the arrow icon but forwards nothing.
     */
    private DataChangeListener mDataChangeListner;

    public SpecialFilterView(Context context) {
        this(context, null);
    }

    public SpecialFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout with this view as its parent, so the child selectors looked up below
        // exist only after this call.
        inflate(context, R.layout.view_common_filter_view, this);

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);

        mStartScs = findViewById(R.id.scs_start);
        mEndDs = findViewById(R.id.ps_end);
        mSortSs = findViewById(R.id.ss_sort);
        mFilterEfs = findViewById(R.id.efs_filter);
        mPickerCsp = findViewById(R.id.csp_picker);
        mTransferIv = findViewById(R.id.iv_transfer);

        // Picks one of two arrow drawable variants by the client check and sets it as the
        // right-hand compound drawable of the four dropdown selectors, with the other three sides
        // null.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mStartScs.setCompoundDrawables(null, null, setDraw(true), null);
            mEndDs.setCompoundDrawables(null, null, setDraw(true), null);
            mSortSs.setCompoundDrawables(null, null, setDraw(true), null);
            mFilterEfs.setCompoundDrawables(null, null, setDraw(true), null);
        } else {
            mStartScs.setCompoundDrawables(null, null, setDraw(false), null);
            mEndDs.setCompoundDrawables(null, null, setDraw(false), null);
            mSortSs.setCompoundDrawables(null, null, setDraw(false), null);
            mFilterEfs.setCompoundDrawables(null, null, setDraw(false), null);
        }
    }

    /**
     * Loads the drawable from the plugin context's resources rather than this view's context.
     * Bounds must be set because setCompoundDrawables draws with the bounds as given. For a 20 by
     * 20 minimum size, the bounds become left 5, top 5, right 20, bottom 20, a 15 by 15 area.
     */
    private Drawable setDraw(boolean isMb) {
        Drawable drawable;
        if (isMb) {
            Resources resources = PluginCargoContextUtil.get().getResources();
            drawable = resources.getDrawable(R.drawable.btn_top_tab_arrow);
        } else {
            drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.btn_top_tab_arrow_hcb);
        }
        drawable.setBounds(5, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * initTransFer runs after both city pickers are initialised because it calls canTransfer on
     * their pick results straight away. param may be null; initExtraFilter then keeps its own
     * defaults.
     */
    public void init(Activity activity, InitParam param, String pageName) {
        initStartPicker(activity, pageName);
        initEndPicker(activity, pageName);
        initTransFer(pageName);

        initSort(activity, pageName);
        initExtraFilter(param, pageName);

        initVoiceHelper(activity, pageName);
    }

    /**
     * Applies a voice-recognised option to up to four targets: start city by code, destination
     * places, truck lengths and truck types. A single flag-6 notification is sent only if at least
     * one target was updated. For example, an option that updates the start and the length gives
     * count 2 but still produces one call.
     */
    private void initVoiceHelper(final Activity activity, String pageName) {
        VoiceSelector voiceSelector = findViewById(R.id.vs_voice);
        voiceSelector.init(pageName);
        voiceSelector.setOnVoiceResultListener(new VoiceSelector.OnVoiceResultListener() {
            @Override
            public void onGetResult(VoiceToOptionModel.Option option) {
                int count = 0;
                if (option.isShouldUpdateStart()) {
                    List<Place> ret = new ArrayList<>();
                    // Resolves the start code through PlaceManager, wraps the result in a
                    // one-element list, and then picks that same element.
                    ret.add(PlaceManager.getInstance(activity).getPlace(option.getStartCode()));
                    mStartScs.pickPlace(ret.get(0));
                    count++;
                }
                if (option.isShouldUpdateEnd()) {
                    List<Place> ret = option.getEndPlaces();
                    mEndDs.pickPlace(ret);
                    count++;
                }

                if (option.isShouldUpdateLength()) {
                    mFilterEfs.getHelper().setTruckLength(option.getTruckLenthOpts(), true);
                    count++;
                }

                if (option.isShouldUpdateTypes()) {
                    mFilterEfs.getHelper().setTruckType(option.getTruckTypes());
                    count++;
                }
                if (count > 0) {
                    onListenerCalled(6, null);
                }
            }
        });
    }

    /**
     * Sets the initial arrow icon from canTransfer. On click, the swap is attempted first, so the
     * logged condition reflects canTransfer after the swap, not before it.
     */
    private void initTransFer(final String pageName) {
        mTransferIv.setImageResource(canTransfer() ? R.drawable.icon_arrow_two : R.drawable.icon_arrow_one);
        mTransferIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transStartEnd();
                YmmLogger.commonLog()
                        .page(pageName)
                        .elementId("filter")
                        .param("condition", canTransfer() ? "city_shift_enabled" : "city_shift_disabled")
                        .tap()
                        .enqueue();
            }
        });
    }

    /**
     * Copies only the two visibility flags into the selector's own InitParams; a null param leaves
     * those at their defaults. The shortcut picker is configured before it is passed to
     * mFilterEfs.init.
     */
    private void initExtraFilter(InitParam param, String pageName) {
        ExtraFilterOldSelector.InitParams oldParam = new ExtraFilterOldSelector.InitParams();
        if (param != null) {
            oldParam.showVolume = param.showVolume;
            oldParam.showUseCarType = param.showUseCarType;
        }
        mPickerCsp.hideHint();
        // The ignore flag is the inverse of showUseCarType: showUseCarType true gives
        // setIgnoreLcl(false).
        mPickerCsp.setIgnoreLcl(!oldParam.showUseCarType);
        mFilterEfs.init(oldParam, mPickerCsp, pageName);
        mFilterEfs.setPickSelectListener(new ExtraFilterOldSelector.OnPickSelectListener() {
            @Override
            public void onSelected(int type, HashMap<String, String> params) {
                // Any extra-filter selection reports flag 4; the selector's type and params are
                // dropped, and null is passed on as params.
                onListenerCalled(4, null);
            }
        });
    }

    private void initStartPicker(Activity activity, String pageName) {
        // 关注货源列表页在配置开启时支持选择"全国"
        int cityPickType = 6;
        // Only these two page names consult the config service. The remote flag defaults to false,
        // so the require style stays 6 unless the flag is enabled, which switches it to 14.
        if ("attention_cargo_list".equals(pageName) || "attention_cargo".equals(pageName)) {
            boolean isOpenWholeNation = (boolean) ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "isOpenWholeNation_Android", false);
            if (isOpenWholeNation) {
                cityPickType = 14;
            }
        }

        // The start picker is single-choice, shows history, auto-selects, and uses TYPE_SHOW_ALL.
        // The destination picker below is multi-choice and uses TYPE_SHOW_CITY_ONLY.
        mStartScs.initFilter(OldCitySelectorBuilder.getBuilder()
                .isSingle(true)
                .selectAllNationAfterClear(true)
                .showHistory(true).autoSelect(true)
                .setRequireStyle(cityPickType)
                .setCityPickerType(CityPickerType.TYPE_SHOW_ALL)
                .setPageName(pageName), activity);
        mStartScs.setOnPickListener(new OnPlacePickListener() {
            @Override
            public void onPick(boolean keepShow, PlacePickResult result) {
                // A start pick reports flag 1; keepShow and the result are not forwarded.
                onListenerCalled(1, null);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Configures the destination selector for multiple places. Unlike the start picker, it sets no
     * require style.
     */
    public void initEndPicker(Activity activity, String pageName) {
        mEndDs.initMultiFilterMenu(OldCitySelectorBuilder.getBuilder()
                .isSingle(false)
                .selectAllNationAfterClear(true)
                .showHistory(true)
                .autoSelect(true)
                .setCityPickerType(CityPickerType.TYPE_SHOW_CITY_ONLY)
                .setPageName(pageName), activity);
        mEndDs.setOnPickListener(new OnPlacePickListener() {
            @Override
            public void onPick(boolean keepShow, PlacePickResult result) {
                // Destination picks report flag 2 with null params.
                onListenerCalled(2, null);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    public void initSort(Activity activity, String pageName) {
        mSortSs.init(activity, pageName);
        mSortSs.setOnSelectedListener(new SortOldSelector.OnSelectedListener() {
            @Override
            public void onSelected(int type, HashMap<String, String> params) {
                // Sort changes report flag 3 with null params, discarding the type and params
                // passed to the callback.
                onListenerCalled(3, null);
            }
        });
    }

    protected void transStartEnd() {
        // canTransfer guarantees at least one start place and exactly one destination place, so
        // both get(0) calls below find an element. The old start is saved before the start
        // selector is overwritten with the destination. It then becomes the one-element
        // destination list, and flag 5 is sent only after both picks.
        if (canTransfer()) {
            Place start = mStartScs.getPickResult().getPlaces().get(0);
            mStartScs.pickPlace(mEndDs.getPickResult().getPlaces().get(0));
            List<Place> ret = new ArrayList<>();
            ret.add(start);
            mEndDs.pickPlace(ret);
            onListenerCalled(5, null);
        } else {
            // This branch makes no listener call, so a rejected swap leaves the arrow icon
            // unrefreshed.
            ToastUtil.showToast(getContext(), "当前选项不支持调换");
        }
    }

    private void onListenerCalled(int flag, HashMap<String, String> params) {
        // The arrow is refreshed before the null check, so its icon follows the picks even when no
        // listener is registered. Flags used in this class: 1 start, 2 destination, 3 sort, 4
        // extra filter, 5 swap, 6 voice.
        mTransferIv.setImageResource(canTransfer() ? R.drawable.icon_arrow_two : R.drawable.icon_arrow_one);//箭头单双
        if (mDataChangeListner == null) {
            return;
        }

        mDataChangeListner.OnDataChanged(flag, params);
    }

    // 起点已选且目的地只有一个具体城市时才可调换
    private boolean canTransfer() {
        // Requires a non-empty start pick whose start text is not the excluded label, and a
        // non-empty destination pick whose text matches neither of the two excluded labels.
        // Because of the emptiness check before it, the size <= 1 test means exactly one
        // destination place.
        return !CollectionUtil.isEmpty(mStartScs.getPickResult().getPlaces())
                && !"附近".equals(mStartScs.getPickResult().toStartString())
                && !CollectionUtil.isEmpty(mEndDs.getPickResult().getPlaces())
                && mEndDs.getPickResult().getPlaces().size() <= 1
                && !"全国".equals(mEndDs.getPickResult().toDestinationString())
                && !"目的地".equals(mEndDs.getPickResult().toDestinationString());
    }

    @Override
    public void setSelectedData(FilterSelectedData filterSelectedData) {
        // A null snapshot is ignored; null city results inside it leave the current picks
        // unchanged.
        if (filterSelectedData == null) {
            return;
        }
        if (filterSelectedData.startCityResult != null) {
            mStartScs.pickPlace(filterSelectedData.startCityResult);
        }

        if (filterSelectedData.endCityResult != null) {
            mEndDs.pickPlace(filterSelectedData.endCityResult);
        }

        // The arrow is refreshed directly instead of through onListenerCalled, so this method
        // itself sends no flag to the listener.
        mTransferIv.setImageResource(canTransfer() ? R.drawable.icon_arrow_two : R.drawable.icon_arrow_one);
        // Extra-filter fields are applied last, after the city picks and the arrow update.
        mFilterEfs.pickFilterSelectedData(filterSelectedData);
    }

    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutLists) {

    }

    @Override
    public FilterSelectedData getSelectedData() {
        // Builds a new FilterSelectedData on each call from current selector state. The sort value
        // and each extra-filter value are wrapped in new result objects.
        FilterSelectedData selectedData = new FilterSelectedData();

        //城市
        selectedData.startCityResult = mStartScs.getPickResult();
        selectedData.endCityResult = mEndDs.getPickResult();

        //排序
        selectedData.sortResult = new SortResult(mSortSs.getSelectedValue());

        //过滤项
        selectedData.truckLengthResult = new TruckLengthResult(mFilterEfs.getHelper().getTruckLength());
        selectedData.truckTypeResult = new TruckTypeResult(mFilterEfs.getHelper().getTruckType());
        selectedData.loadTimeResult = new LoadTimeResult(mFilterEfs.getHelper().getLoadingTime());
        selectedData.cargoWeightResult = new CargoWeightResult(mFilterEfs.getHelper().getCargoWeight());
        selectedData.cargoVolumeResult = new CargoVolumeResult(mFilterEfs.getHelper().getCargoVolume());
        selectedData.cargoTypeResult = new CargoTypeResult(mFilterEfs.getHelper().getCargoTypes());
        selectedData.useCarTypeResult = new UseCarTypeResult(mFilterEfs.getHelper().getLcl());

        selectedData.searchOnlyResult = new SearchOnlyResult();
        // Arrays.asList returns a fixed-size list, so copying it into an ArrayList gives
        // searchOnlyList a list that can grow.
        selectedData.searchOnlyResult.searchOnlyList = new ArrayList<>(Arrays.asList(mFilterEfs.getHelper().getCargoTags()));

        return selectedData;
    }

    @Override
    public void setDataChangeListener(DataChangeListener listener) {
        mDataChangeListner = listener;
    }

    @Override
    public void sendEvents(FilterViewEvent event) {

    }

    /**
     * Visibility options for the extra filter; as Java booleans, both default to false.
     */
    public static class InitParam {
        public boolean showVolume;
        public boolean showUseCarType;
    }
}
