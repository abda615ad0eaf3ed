package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressDialog;
import com.lorvonix.biz.cargo.impl.common.citychooser.PlaceSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.RecommendItem;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddNewLineBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddRecommendScreenView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.VehicleTypeView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV4Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig;
import com.lorvonix.biz.cargomatch.ui.widgets.list.SubscribeLineRecommendFloatView;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加线路
 */
public class SubscribeLineAddLineHolder extends RecyclerViewHolder<SubscribeLineAddNewLineBean> implements View.OnClickListener {

    /**
     * Carries an address-dialog Intent for whichever EventBus subscriber launches it. In this file
     * type 1 means start places with an end already chosen, type 2 means end places, and type -1
     * with code 1003 means start places chosen in a two-field dialog while no end exists yet.
     */
    public static class SubscribeLineAddNewLineEvent {
        private Intent intent;
        private int type;
        private int code;

        /**
         * Leaves code at 0, which is what the type 1 and type 2 posts in initEvents rely on.
         */
        public SubscribeLineAddNewLineEvent(Intent intent, int type) {
            this(intent, type, 0);
        }

        public SubscribeLineAddNewLineEvent(Intent intent, int type, int code) {
            this.intent = intent;
            this.type = type;
            this.code = code;
        }

        public Intent getIntent() {
            return intent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Page name shared by the tracker and log calls below. The place-picker taps in initEvents log
     * under "add_subscribe" instead.
     */
    private static final String SUBSCRIBE_HALL = "subscribe_hall";

    private Context mContext;
    private View mContainerLL;
    private AddSubscribeEditView mStartPlaceView;
    private AddSubscribeEditView mEndPlaceView;
    private View mConfirmBtn;
    private PlaceSinglePickerHelper mPlaceSinglePickerHelper;

    /**
     * Values for currentEditing. Each onAdd sets the field before it opens the shared place
     * picker, and onPick reads it to choose the view that gets the place; while it still holds its
     * initial 0, a pick goes to neither view.
     */
    private static final int START_PLACE = 1;
    private static final int END_PLACE = 2;
    private int currentEditing;

    private SubscribeLineAddNewLineBean mData;
    private VehicleTypeView mVehicleTypeView;
    private AddRecommendScreenView mAddRecommendScreenView;
    private NewTruckLengthAndTypePicker mTruckLengthAndTypePicker;
    private SubscribeLineRecommendFloatView mRecommendSlrf;

    /**
     * Serves both the nearby-city lookups in initEvents and the final subscribe request in
     * addSubscribe.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();
    /**
     * Starts at -1, is copied from the bean in setData, and is then overwritten by the vehicle
     * type view's selection just before the request is sent.
     */
    private int mTruckUsingType = -1;
    /**
     * Nothing in this file assigns it after this line, so the recommend view starts collapsed, the
     * truck picker starts hidden, and the cold-storage default logic in initTruckLengthAndType
     * runs.
     */
    private boolean expandSwitch = false;
    private boolean truckLengthSupportRangeFilter;
    private String mRecommendTitle;
    private ArrayList<RecommendItem> mRecommendItems = new ArrayList<>();
    /**
     * Filled by initSpData with the no-limit, full and LCL options, and handed to the vehicle type
     * view by initVehicleTypeView, so initSpData has to run first.
     */
    List<AttributeBean<Integer, String>> mVehicleTypeData = new ArrayList<>();
    private ArrayList<TruckLengthOpt> mTruckLengths = new ArrayList<>();
    private ArrayList<Integer> mTruckTypes = new ArrayList<>();
    private int truckTypeChoiceMode;
    private int truckLengthChoiceMode;

    /**
     * These four are loaded and updated by initColdTruckType. time holds the start of a day in
     * milliseconds, and together with userId it forms the MMKV keys for the two counters.
     */
    private long pageCount = 0;
    private long cancelColdCarCount = 0;
    private long time;
    private long userId = 0;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private YmmProgressDialog dialog;

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    public SubscribeLineAddLineHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_add_new_line, parent, false));
    }

    public SubscribeLineAddLineHolder(View itemView) {
        super(itemView);

        // Must come before the init calls below, since it builds mRecommendItems, mRecommendTitle
        // and mVehicleTypeData, which initVehicleTypeView and initRecommendView pass to their
        // views.
        initSpData();
        mContext = itemView.getContext();
        mStartPlaceView = itemView.findViewById(R.id.start_place_addSubscribeView);
        mEndPlaceView = itemView.findViewById(R.id.end_place_addSubscribeView);
        mConfirmBtn = itemView.findViewById(R.id.confirm_btn_new_line);
        mContainerLL = itemView.findViewById(R.id.ll_container);
        mConfirmBtn.setOnClickListener(this);
        initVehicleTypeView(itemView);
        initRecommendView(itemView);
        initTruckLengthAndType(itemView);
        initLineRecommend(itemView);
        // Records the exposure with the current user id, or null when no AccountService
        // implementation is registered.
        CMModuleHelper.getTracker().exposure(SUBSCRIBE_HALL,"homepage_newline_submit")
                .region("routeInfo")
                .param("user_id", ApiManager.getImpl(AccountService.class) == null ? null : ApiManager.getImpl(AccountService.class).getUserId()).track();

        // getNameByOptionName returns null for a missing option, and in that case the title text
        // from the layout stays as it is.
        if (!StringUtil.isEmpty(getNameByOptionName("title"))) {
            TextView title = itemView.findViewById(R.id.tv_title);
            title.setText(getNameByOptionName("title"));
        }
        TextView subTitle = itemView.findViewById(R.id.tv_sub_title);
        if (!StringUtil.isEmpty(getNameByOptionName("subTitle"))) {
            subTitle.setText(getNameByOptionName("subTitle"));
        }
        if (AppClientUtil.isHCBApp()) {
            subTitle.setTextColor(Color.parseColor("#4FA0FB"));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                subTitle.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4FA0FB")));
            }
        }

        // The confirm button's rounded primary background depends on which client app is running.
        if (com.lorvonix.lib.util.client.AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mConfirmBtn.setBackground(mContext.getResources().getDrawable(R.drawable.cargo_bg_btn_round_primary_card_type));
        } else {
            mConfirmBtn.setBackground(mContext.getResources().getDrawable(R.drawable.cargo_bg_btn_round_primary_card_type_hcb));
        }
        // initPlacePicker must run before initEvents, because the onAdd callbacks call
        // mPlaceSinglePickerHelper. notifyBtnStatus then disables confirm, since no places are
        // selected yet.
        initCardSytle();
        initPlacePicker();
        notifyBtnStatus();
        initEvents();
    }

    /**
     * Activates the recommended often-line view only when config 46020 is present and its
     * graySwitch is 1; otherwise the view is left as inflated and has no listener. A tapped line
     * whose start and end code lists are both non-empty replaces both place selections.
     */
    private void initLineRecommend(View itemView) {
        mRecommendSlrf = itemView.findViewById(R.id.slrf_recommend);
        ThreeOpenSubscribeConfig config = (ThreeOpenSubscribeConfig) CMModuleHelper.getConfigHelper().getConfig(46020);
        if (config == null || config.graySwitch != 1) {
            return;
        }
        mRecommendSlrf.refresh(SUBSCRIBE_HALL, "addOftenLinesTopOne");
        mRecommendSlrf.setOnLineListener(new SubscribeLineRecommendFloatView.OnLineClickListener() {
            @Override
            public void onClicked(List<String> startPlaces, List<String> endPlaces) {
                if (!CollectionUtil.isEmpty(startPlaces) && !CollectionUtil.isEmpty(endPlaces)) {
                    mStartPlaceView.setSelectedPlaceList(ListConvertHelper.INSTANCE.convertStrCodes2Places(startPlaces));
                    // The bean gets its own copy of each view list, so later edits in the view do
                    // not change the bean's list.
                    mData.setStartPlaces(new ArrayList<>(mStartPlaceView.getSelectedPlaceList()));
                    mEndPlaceView.setSelectedPlaceList(ListConvertHelper.INSTANCE.convertStrCodes2Places(endPlaces));
                    mData.setEndPlaces(new ArrayList<>(mEndPlaceView.getSelectedPlaceList()));
                    notifyBtnStatus();
                }
            }
        });
    }

    /**
     * The listener only logs taps: position 0 logs the vehicle and ltlshare elements, position 1
     * logs ltlshare, and -1, the no-limit choice, logs all three. The selected code itself is read
     * later by addSubscribe through getSelectItemCode.
     */
    private void initVehicleTypeView(View itemView) {
        mVehicleTypeView = itemView.findViewById(R.id.view_vehicle_type);
        mVehicleTypeView.setFillItemList(mVehicleTypeData);
        mVehicleTypeView.setOnEditActionListener(new VehicleTypeView.OnEditActionListener() {
            @Override
            public void onItemClick(boolean isSelect, int position) {
                if (position != -1) {
                    switch (position) {
                        case 0:
                            // 车辆标签
                            YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("add_subline_cargotype_vehicle").param("is_pick", 1).tap().enqueue();
                            // 拼车标签
                            YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("add_subline_cargotype_ltlshare").param("is_pick", 1).tap().enqueue();
                            break;
                        case 1:
                            // 拼车标签
                            YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("add_subline_cargotype_ltlshare").param("is_pick", 1).tap().enqueue();
                            break;
                    }
                } else {
                    // 不限标签
                    YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("add_subline_cargotype_unlimted").param("is_pick", 1).tap().enqueue();
                    // 车辆标签
                    YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("add_subline_cargotype_vehicle").param("is_pick", 1).tap().enqueue();
                    // 拼车标签
                    YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("add_subline_cargotype_ltlshare").param("is_pick", 1).tap().enqueue();

                }
            }
        });
    }

    /**
     * Confirm is enabled only when both place views hold at least one place. Callers such as the
     * recommend listener, setData and onFirstItemChanged call this after every place change so the
     * button stays current.
     */
    public void notifyBtnStatus() {
        if (mStartPlaceView == null || mEndPlaceView == null || mContext == null) {
            return;
        }
        if (CollectionUtil.isEmpty(mStartPlaceView.getSelectedPlaceList()) || CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())) {
            mConfirmBtn.setEnabled(false);
        } else {
            mConfirmBtn.setEnabled(true);
        }
    }

    /**
     * Rounds the top of the start view and the bottom of the end view, so the two stacked views
     * read as one card.
     */
    private void initCardSytle() {
        mStartPlaceView.setTopRadius(8);
        mEndPlaceView.setBottomRadius(8);
    }

    /**
     * Builds the recommend items from SubscribeOptimizeV4Config, truck length first and then truck
     * type, each tagged with its ItemType, and skips either one when the config lacks it. The
     * title falls back to the built-in text when the config title is empty.
     */
    private void initSpData() {
        SubscribeOptimizeV4Config subscribeOptimizeV4Config = SubscribeOptimizeV4Config.getConfig();
        mRecommendItems.clear();

        RecommendItem truckLength = subscribeOptimizeV4Config.truckLength;
        if (truckLength != null) {
            truckLength.setItemType(AddRecommendScreenView.ItemType.TRUCK_LENGTH);
            mRecommendItems.add(subscribeOptimizeV4Config.truckLength);
        }

        RecommendItem truckType = subscribeOptimizeV4Config.truckType;
        if (truckType != null) {
            truckType.setItemType(AddRecommendScreenView.ItemType.TRUCK_TYPE);
            mRecommendItems.add(truckType);
        }

        mRecommendTitle = TextUtils.isEmpty(subscribeOptimizeV4Config.title) ? "推荐筛选" : subscribeOptimizeV4Config.title;

        if (mVehicleTypeData != null) {
            mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT);
            mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_FULL);
            mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_LCL);
        }
    }

    /**
     * Selecting a recommend chip clears the matching section of the truck picker, and the picker's
     * item-type listener in initTruckLengthAndType does the reverse. This keeps a recommend chip
     * and a picker choice from applying to the same dimension. Every tap is logged, whether it
     * selects or deselects.
     */
    private void initRecommendView(View itemView) {
        mAddRecommendScreenView = itemView.findViewById(R.id.addRecommendScreenView);
        mAddRecommendScreenView.setSelectedPlaceList(mRecommendItems);
        mAddRecommendScreenView.setTitle(mRecommendTitle);
        mAddRecommendScreenView.setTvExpand(expandSwitch);
        mAddRecommendScreenView.setOnEditActionListener(new AddRecommendScreenView.OnEditActionListener() {

            @Override
            public void onItemClick(boolean isSelect, AddRecommendScreenView.ItemType item) {
                if (item == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
                    YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("filter_recommend_trucktype").tap().enqueue();
                } else {
                    YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("filter_recommend_trucklength").tap().enqueue();
                }
                // A deselect, or a tap before the picker exists, only logs; nothing in the picker
                // needs clearing.
                if (!isSelect || mTruckLengthAndTypePicker == null) {
                    return;
                }
                if (item == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
                    mTruckLengthAndTypePicker.clearType();
                }
                if (item == AddRecommendScreenView.ItemType.TRUCK_LENGTH) {
                    mTruckLengthAndTypePicker.clearLenght();
                }
            }

            @Override
            public void onExpandToggle(boolean isExpand) {
                YmmLogger.commonLog().page(SUBSCRIBE_HALL).elementId("filter_expand").tap().enqueue();
                if (mTruckLengthAndTypePicker != null) {
                    mTruckLengthAndTypePicker.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Both truck dimensions are required and use choice mode 2, and length range filtering is on
     * except when isHCBApp is true. The cargo-tag, LCL, loading-time, cargo-type and weight
     * filters are switched off and given empty or no-limit values, so the pick result carries only
     * lengths and types.
     */
    private void initTruckLengthAndType(View itemView) {
        mTruckLengthAndTypePicker = itemView.findViewById(R.id.truckLengthAndTypePicker);
        mTruckLengthAndTypePicker.setPageName("add_subscribe");
        mTruckLengthAndTypePicker.setTruckLengthRequired(true);
        mTruckLengthAndTypePicker.setTruckTypeRequired(true);
        mTruckLengthAndTypePicker.setCancelCheck(true);
        mTruckLengthAndTypePicker.setTruckLengthEditable(false);
        mTruckLengthAndTypePicker.setLineHorizontalVisible(false);
        mTruckLengthAndTypePicker.setFilterCargoVolume(false);

        truckLengthSupportRangeFilter = !AppClientUtil.isHCBApp();
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        truckLengthChoiceMode = 2;
        mTruckLengthAndTypePicker.setTruckLengthChoiceMode(truckLengthChoiceMode);
        truckTypeChoiceMode = 2;
        mTruckLengthAndTypePicker.setTruckTypeChoiceMode(truckTypeChoiceMode);
        if (CollectionUtil.isNotEmpty(mTruckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(mTruckTypes);
        }
        if (CollectionUtil.isNotEmpty(mTruckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(mTruckLengths);
        }
        mTruckLengthAndTypePicker.setFilterCargoTag(false);
        mTruckLengthAndTypePicker.setCargoTags("");
        mTruckLengthAndTypePicker.setFilterLcl(false);
        mTruckLengthAndTypePicker.setLcl(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
        mTruckLengthAndTypePicker.setFilterTruckLength(true);
        mTruckLengthAndTypePicker.setFilterTruckType(true);
        mTruckLengthAndTypePicker.setFilterLoadingTime(false);
        mTruckLengthAndTypePicker.setLoadingTime("");
        mTruckLengthAndTypePicker.setFilterCargoType(false);
        mTruckLengthAndTypePicker.setCargoTypes("");
        mTruckLengthAndTypePicker.setFilterCargoWeight(false);
        mTruckLengthAndTypePicker.setCargoWeight("");
        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {
            @Override
            public void onPick(PickResult pickResult) {
                // A pick that arrives while no bean is bound is ignored, and no request is sent.
                if (mData != null) {
                    if (mData.mTruckLengths == null) {
                        mData.mTruckLengths = new ArrayList<TruckLengthOpt>();
                    }
                    // Clears before refilling so a second confirm does not keep the previous
                    // pick's entries. Only the first element of each pair in the result is kept.
                    mData.mTruckLengths.clear();
                    for (int i = 0;i<pickResult.getTruckLengths().size(); i++) {
                        mData.mTruckLengths.add(pickResult.getTruckLengths().get(i).first);
                    }
                    if (mData.mTruckTypes == null) {
                        mData.mTruckTypes = new ArrayList<Integer>();
                    }
                    mData.mTruckTypes.clear();
                    for (int j = 0;j<pickResult.getTruckTypes().size(); j++) {
                        mData.mTruckTypes.add(pickResult.getTruckTypes().get(j).first);
                    }
                    // addSubscribe runs only from here, so submission depends on the picker
                    // delivering a PickResult. It later appends checked recommend items to these
                    // same two lists.
                    addSubscribe();
                }
            }
        });
        mTruckLengthAndTypePicker.setOnItemTypeClickListener(new TruckLengthAndTypePicker.OnItemTypeClickListener() {
            @Override
            public void onItemClick(boolean isSelect, int item) {
                // Item 1 cancels a selected TRUCK_TYPE recommend chip, and item 2 cancels a
                // selected TRUCK_LENGTH chip, mirroring the recommend listener above.
                if (isSelect) {
                    if(item==1){
                        if(mAddRecommendScreenView!=null){
                            if(mAddRecommendScreenView.checkSelectStatus()){
                                mAddRecommendScreenView.cancelSelectStatus(AddRecommendScreenView.ItemType.TRUCK_TYPE);
                            }
                        }
                    }
                    if(item==2){
                        if(mAddRecommendScreenView!=null){
                            if(mAddRecommendScreenView.checkSelectStatus()){
                                mAddRecommendScreenView.cancelSelectStatus(AddRecommendScreenView.ItemType.TRUCK_LENGTH);
                            }
                        }
                    }
                }
            }
        });
        mTruckLengthAndTypePicker.setBottomVisible(false);
        // The picker starts with no length or type chosen, and stays hidden unless expandSwitch is
        // set.
        mTruckLengthAndTypePicker.clearLenght();
        mTruckLengthAndTypePicker.clearType();
        mTruckLengthAndTypePicker.setVisibility(expandSwitch ? View.VISIBLE : View.GONE);
        if(!expandSwitch){
            // Counters are refreshed first, so the check below sees the page count that includes
            // this show. For example, with defaultSelectionTime 3 and defaultCancelTime 2, a third
            // show today with one cancel preselects cold storage (3 <= 3 and 1 < 2), but a fourth
            // show does not.
            initColdTruckType();

            int defaultSelectionTime = ColdFilterConfig.getConfig().getColdStorageDefaultSelectTimes();
            int defaultCancelTime = ColdFilterConfig.getConfig().getColdStorageNoSelectCancelDefaultTimes();
            if(ColdFilterConfig.getConfig().isColdStorageDefaultSelectEnable() && ColdFilterConfig.getConfig().getColdStorageTruckType() == 9){
                if(pageCount <= defaultSelectionTime && cancelColdCarCount < defaultCancelTime){
                    mTruckLengthAndTypePicker.setColdStorageTruckType();
                }
            }
        }
    }

    /**
     * Scans the subscribe config options in order and returns the value of the first option whose
     * name matches. Returns null for an empty name, an empty option list or no match.
     */
    private String getNameByOptionName(String optionName) {
        List<ConfigOptionBean> options = CargoDynamicConfigDataSource.getInstance().getSubscribeConfigInfo();
        if (StringUtil.isEmpty(optionName) || CollectionUtil.isEmpty(options)) {
            return null;
        }
        for (ConfigOptionBean configOptionBean : options) {
            if (optionName.equals(configOptionBean.getOptionName())) {
                return configOptionBean.getOptionValue();
            }
        }
        return null;
    }

    /**
     * Wires both place views. In integrate-change mode "1", adding a place posts a dialog Intent
     * and nearby-city lookups are skipped. Otherwise the shared single picker opens after 100 ms,
     * anchored on the tapped view, and each new first place fetches its nearby cities.
     */
    private void initEvents() {
        mStartPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(View view) {
                // Any manual place edit hides the recommended-line view for the rest of this
                // holder's life, because nothing here shows it again.
                mRecommendSlrf.setVisibility(View.GONE);
                YmmLogger.commonLog().page("add_subscribe").elementId("choose_departure").tap().enqueue();
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    // A start edit uses the single-field dialog when an end already exists, and
                    // otherwise a two-field dialog with the start field first and the end list
                    // passed as null.
                    boolean hasEnd = mEndPlaceView.getSelectedPlaceList() != null && mEndPlaceView.getSelectedPlaceList().size() > 0;
                    if (hasEnd) {
                        EventBus.getDefault().post(new SubscribeLineAddNewLineEvent(
                                SelectAddressDialog.buildIntent(mContext, true, (ArrayList<Place>) mStartPlaceView.getSelectedPlaceList()),
                                1));
                    } else {
                        EventBus.getDefault().post(new SubscribeLineAddNewLineEvent(
                                SelectAddressDialog.buildIntent(mContext, new boolean[]{true, false}, new ArrayList[]{(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), null}),
                                -1, 1003));
                    }
                } else {
                    // Records which view the pick belongs to before the picker opens, and hides
                    // the container while it is open; onDismiss brings the container back.
                    currentEditing = START_PLACE;
                    mContainerLL.setVisibility(View.GONE);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlaceSinglePickerHelper.toggle(view);
                        }
                    }, 100);
                }
            }

            @Override
            public void onFirstItemChanged(Place place) {
                // When the first place is removed, the nearby list is cleared and the bean and
                // button are updated. A non-null first place is not copied into the bean here,
                // because addSubscribe reads places from the views.
                if (place == null) {
                    mStartPlaceView.setNearbyPlaceList(null);
                    mData.setStartPlaces((ArrayList<Place>) mStartPlaceView.getSelectedPlaceList());
                    notifyBtnStatus();
                    return;
                }
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    return;
                }
                // Requests nearby cities for the place code. On success the city codes are turned
                // into Place objects and shown, and on error the nearby list is cleared.
                subscribeModel.getNearbyCityList(mContext, String.valueOf(place.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                    @Override
                    public void onPostData(SubscribeModel.NearbyCityResp data) {
                        List<String> list = data.getCitys();
                        List<Place> placeBeans = PlaceManager.getInstance(mContext).getPlaceList(list);
                        mStartPlaceView.setNearbyPlaceList(placeBeans);
                    }

                    @Override
                    public void onPostError(ErrorInfo error) {
                        mStartPlaceView.setNearbyPlaceList(null);
                    }

                    @Override
                    public void onPostComplete() {

                    }
                });
            }
        });
        mEndPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(View view) {
                mRecommendSlrf.setVisibility(View.GONE);
                YmmLogger.commonLog().page("add_subscribe").elementId("choose_destination").tap().enqueue();
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    EventBus.getDefault().post(new SubscribeLineAddNewLineEvent(
                            SelectAddressDialog.buildIntent(mContext, false, (ArrayList<Place>) mEndPlaceView.getSelectedPlaceList()),
                            2));
                } else {
                    currentEditing = END_PLACE;
                    mContainerLL.setVisibility(View.GONE);
                    // While the end place is being picked the start view is hidden as well;
                    // onDismiss shows it again.
                    mStartPlaceView.setVisibility(View.GONE);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlaceSinglePickerHelper.toggle(view);
                        }
                    }, 100);
                }
            }

            @Override
            public void onFirstItemChanged(Place place) {
                if (place == null) {
                    mEndPlaceView.setNearbyPlaceList(null);
                    mData.setEndPlaces((ArrayList<Place>) mEndPlaceView.getSelectedPlaceList());
                    notifyBtnStatus();
                    return;
                }
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    return;
                }
                subscribeModel.getNearbyCityList(mContext, String.valueOf(place.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                    @Override
                    public void onPostData(SubscribeModel.NearbyCityResp data) {
                        List<String> list = data.getCitys();
                        List<Place> placeBeans = PlaceManager.getInstance(mContext).getPlaceList(list);
                        mEndPlaceView.setNearbyPlaceList(placeBeans);
                    }

                    @Override
                    public void onPostError(ErrorInfo error) {
                        mEndPlaceView.setNearbyPlaceList(null);
                    }

                    @Override
                    public void onPostComplete() {

                    }
                });
            }
        });
        // Integrate-change mode uses the load and discharge prompt titles and turns off the start
        // view's gray toast. The picker mode uses the start and end titles.
        if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
            mStartPlaceView.setToastGray(false);
            mStartPlaceView.setTitle(mContext.getResources().getString(R.string.select_address_load_plea));
            mEndPlaceView.setTitle(mContext.getResources().getString(R.string.select_address_discharge_plea));
        } else {
            mStartPlaceView.setToastGray(true);
            mStartPlaceView.setTitle(mContext.getResources().getString(R.string.select_address_load_start));
            mEndPlaceView.setTitle(mContext.getResources().getString(R.string.select_address_discharge_end));
        }
    }

    /**
     * Used only in integrate-change mode, where places chosen in the dialog reach the holder
     * through the bean's lists. The picker mode leaves the views as they are.
     */
    private void refreshSelectPlaces() {
        if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
            if (mData != null) {
                mStartPlaceView.setSelectedPlaceList(mData.mStartPlaces);
                mEndPlaceView.setSelectedPlaceList(mData.mEndPlaces);
            }
        }
    }

    /**
     * The helper needs mContext to be an Activity, so the holder must be inflated from an Activity
     * context or this cast throws ClassCastException.
     */
    private void initPlacePicker() {
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.filterValidPlace = true;
        params.requiredStyle = 6;
        mPlaceSinglePickerHelper = new PlaceSinglePickerHelper(mContext, params, (Activity) mContext);
        mPlaceSinglePickerHelper.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(Place place) {
                // A place whose code is 0 is dropped and never reaches either view.
                if(place!=null&&place.getCode()==0){
                    return;
                }

                if (currentEditing == START_PLACE) {
                    mStartPlaceView.addSelectedPlace(place);
                } else if (currentEditing == END_PLACE) {
                    mEndPlaceView.addSelectedPlace(place);
                }
            }

            @Override
            public void onDismiss() {
                // The container comes back only when the bound bean is not marked hidden, while
                // the start view is always shown again. The picker's selection is cleared so the
                // next opening starts empty.
                if (!mData.isHide()) {
                    mContainerLL.setVisibility(View.VISIBLE);
                }
                mStartPlaceView.setVisibility(View.VISIBLE);
                if (mPlaceSinglePickerHelper.getSelectedPlace() != null) {
                    mPlaceSinglePickerHelper.clear();
                }
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * A different bean, including after a successful submit has set mData to null, counts as new:
     * it logs an exposure and clears both views' places and nearby lists. Binding the same bean
     * again keeps what the user has entered. After that the hide flag and truck-use type are
     * copied from the bean.
     */
    @Override
    public void setData(SubscribeLineAddNewLineBean data) {
        super.setData(data);
        if (mData != data) {
            CMModuleHelper.getTracker().exposure(SUBSCRIBE_HALL,"homepage_newline_submit_new")
                    .region("routeInfo")
                    .track();
            mStartPlaceView.setSelectedPlaces(null);
            mEndPlaceView.setSelectedPlaces(null);
            mStartPlaceView.setNearbyPlaceList(null);
            mEndPlaceView.setNearbyPlaceList(null);
        }
        mData = data;
        mContainerLL.setVisibility(mData.isHide ? View.GONE : View.VISIBLE);
        mTruckUsingType = mData.truckUsingType;
        refreshSelectPlaces();
        notifyBtnStatus();
    }

    @Override
    public SubscribeLineAddNewLineBean getData() {
        return mData;
    }

    @Override
    public void onClick(View v) {
        // After validation, the picker's result goes to the pick listener, which sends the
        // request. When the picker then reports no cold-storage type, one cancellation is counted
        // and saved. The long sum comes before the string append, so time 100 and userId 7 give
        // the key "1072".
        if (v.getId() == R.id.confirm_btn_new_line) {
            if (checkParams()) {
                mTruckLengthAndTypePicker.returnResult();
                if(mTruckLengthAndTypePicker.isNotColdStroage()){
                    cancelColdCarCount += 1;
                    MMKV.defaultMMKV().encode(time + userId + "2",cancelColdCarCount);
                }
            }
        }
    }

    /**
     * Adds checked recommend items on top of the picker's choices. Types come from the item code,
     * and lengths come from parsing the item value as a float into a TruckLengthOptValue; a value
     * that does not parse is skipped. For example, a picked type [5] plus a checked type chip with
     * code "8" becomes [5, 8].
     */
    private void combinationTruckData() {
        if (mTruckLengthAndTypePicker == null || mAddRecommendScreenView == null || mAddRecommendScreenView.getFillItemList() == null) {
            return;
        }

        for (RecommendItem item : mAddRecommendScreenView.getFillItemList()) {
            if (!item.checkStatus) {
                continue;
            }
            if (item.itemType == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
                mData.mTruckTypes.add(Integer.valueOf(item.code));
            } else {
                try {
                    float length = Float.parseFloat(item.value);
                    TruckLengthOptValue opt = new TruckLengthOptValue(length);
                    mData.mTruckLengths.add(opt);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks the start list first and then the end list, and stops at the first empty one with a
     * toast. In integrate-change mode it also tracks status -1 for a missing start and -2 for a
     * missing end.
     */
    private boolean checkParams() {
        List<Place> placeList = mStartPlaceView.getSelectedPlaceList();
        List<Place> endPlaceList = mEndPlaceView.getSelectedPlaceList();

        if (CollectionUtil.isEmpty(placeList)) {
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), mContext.getString(R.string.common_biz_start_load_empty_alert));
                CMModuleHelper.getTracker().tap(SUBSCRIBE_HALL, "homepage_newline_submit_new")
                        .region("routeInfo")
                        .param("status_addline", -1).track();
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), mContext.getString(R.string.common_biz_start_place_empty_alert));
            }
            return false;
        }
        if (CollectionUtil.isEmpty(endPlaceList)) {
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), mContext.getString(R.string.common_biz_end_noload_empty_alert));
                CMModuleHelper.getTracker().tap(SUBSCRIBE_HALL, "homepage_newline_submit_new")
                        .region("routeInfo")
                        .param("status_addline", -2).track();
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), mContext.getString(R.string.common_biz_end_place_empty_alert));
            }
            return false;
        }
        return true;
    }

    /**
     * Length values are joined with commas, while an interval only sets lowerSec to its upper
     * bound, and the last interval wins. For example, a value 4.2, an interval with upper 9.6 and
     * a value 6.8 give "4.2,6.8" and lowerSec 9.6. Types are joined the same way, and places are
     * sent as comma-joined codes.
     */
    private void addSubscribe() {
        // The loading dialog cannot be cancelled, which blocks further taps until onPostComplete
        // hides it.
        showLoading();
        combinationTruckData();
        ArrayList<Integer> truckTypes = mData == null ? new ArrayList<Integer>() : mData.mTruckTypes;
        ArrayList<TruckLengthOpt> truckLengths = mData == null ? new ArrayList<TruckLengthOpt>() : mData.mTruckLengths;
        float lowerSec = 0f;
        StringBuilder sbLengths = new StringBuilder();
        for (int i=0;i<truckLengths.size();i++) {
            if (truckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(sbLengths)) {
                    sbLengths.append(",");
                }
                sbLengths.append(((TruckLengthOptValue)truckLengths.get(i)).getValue());
            }else if (truckLengths.get(i) instanceof TruckLengthOptInterval) {
                lowerSec = ((TruckLengthOptInterval)truckLengths.get(i)).getUpper();
            }
        }

        StringBuilder sbTypes = new StringBuilder();
        for (int i=0;i<truckTypes.size();i++) {
            if (!TextUtils.isEmpty(sbTypes)) {
                sbTypes.append(",");
            }
            sbTypes.append(truckTypes.get(i));
        }
        if (mVehicleTypeView != null) {
            // The vehicle type view's current selection replaces the value taken from the bean.
            mTruckUsingType = mVehicleTypeView.getSelectItemCode();
        }
        subscribeModel.subscribe(mContext, mTruckUsingType, formatPlaceIds(mStartPlaceView.getSelectedPlaceList()), formatPlaceIds(mEndPlaceView.getSelectedPlaceList()), sbTypes.toString(), sbLengths.toString(),"SUBSCRIBE_ROUTE",lowerSec, new SimpleDataStream<JsonResult<SubscribeData>>(mContext) {

            @Override
            public void onPostData(JsonResult<SubscribeData> result) {
                CMModuleHelper.getTracker().tap(SUBSCRIBE_HALL,"homepage_newline_submit")
                        .region("routeInfo")
                        .param("user_id", ApiManager.getImpl(AccountService.class) == null ? null : ApiManager.getImpl(AccountService.class).getUserId())
                        .param("is_success", 1).track();
                CMModuleHelper.getTracker().tap(SUBSCRIBE_HALL, "homepage_newline_submit_new")
                        .region("routeInfo")
                        .param("status_addline", 1)
                        .param("Submit", 1).track();
                UiTools.showToast(mContext, mContext.getString(R.string.subscribe_success));
                // Clears the bound bean and drops the reference, so the next setData treats any
                // bean as new and resets the place views.
                if (mData != null) {
                    mData.mStartPlaces.clear();
                    mData.mEndPlaces.clear();
                    mData.mTruckLengths.clear();
                    mData.mTruckTypes.clear();
                    mData.setTruckUsingType(-1);
                    mData = null;
                }
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                // Posted sticky, so a subscriber that registers after this post still receives the
                // result.
                EventBus.getDefault().postSticky(new SubscribeSuccessEvent(result));
            }

            @Override
            public void onPostError(ErrorInfo error) {
                super.onPostError(error);
                CMModuleHelper.getTracker().tap(SUBSCRIBE_HALL, "homepage_newline_submit_new")
                        .region("routeInfo")
                        .param("status_addline", 0).track();
                CMModuleHelper.getTracker().tap(SUBSCRIBE_HALL,"homepage_newline_submit")
                        .region("routeInfo")
                        .param("user_id", ApiManager.getImpl(AccountService.class) == null ? null : ApiManager.getImpl(AccountService.class).getUserId())
                        .param("is_success", 0).track();
            }

            @Override
            public void onPostComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Reuses the one dialog created on the first call and shows it again each time.
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = new YmmProgressDialog(mContext);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Joins place codes with commas, for example codes 110000 and 120000 give "110000,120000". An
     * empty list gives an empty string.
     */
    private String formatPlaceIds(List<Place> places) {
        StringBuilder sb = new StringBuilder();
        for (Place place : places) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(place.getCode());
        }
        return sb.toString();
    }

    // 读取并更新当天冷藏车默认选中的页面展示次数和取消次数
    private void initColdTruckType(){
        // Day and user saved by the previous run. Both are 0 when nothing has been stored yet.
        time = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_TIME");
        userId = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_USER_ID");

        // Today's start, found by formatting the current date as yyyy-MM-dd and parsing it back,
        // so any moment in the same day gives the same value.
        long today = TimeUtil.string2Millis(TimeUtil.date2String(new Date(),new SimpleDateFormat("yyyy-MM-dd")),new SimpleDateFormat("yyyy-MM-dd"));
        if(time == today){
            // The key is the long sum of time and userId followed by "11", so time 100 and userId
            // 7 read the key "10711".
            pageCount = MMKV.defaultMMKV().decodeLong(time+userId+"11");
        }else {
            pageCount = 0;
        }

        // The cancel count is read under the key built from the stored day and user, before they
        // are replaced below. Like the page count, it starts again from 0 on any other day.
        cancelColdCarCount = time == today ? MMKV.defaultMMKV().decodeLong(time+userId+"2") : 0;

        // Only a logged-in user updates the stored day and user and increments the page count.
        // When logged out, the counts just read are kept and nothing is written.
        if(ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())){
            userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
            time = TimeUtil.string2Millis(TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"));

            MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_TIME",time);
            MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_USER_ID",userId);

            // The increment comes after the read, so the first show of a new day stores 1, the
            // value that the selection-times check in initTruckLengthAndType compares.
            pageCount += 1;
            MMKV.defaultMMKV().encode(time + userId + "11",pageCount);
        }
    }
}
