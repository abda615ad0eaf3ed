/*
 * Runs a screen where the user picks start and end places, a vehicle usage type, truck lengths and
 * truck types, then submits them to add a subscribed route, update an existing one, or, in scene
 * 1, register a custom route. The fragment arguments choose the mode, and onViewCreated wires the
 * views in a fixed order and then opens the place picker automatically. Selections live in the two
 * place edit views and in mTruckLengths/mTruckTypes, which are kept in step with both the truck
 * picker and the recommendation chips. Per-day counters stored in MMKV decide whether the
 * cold-storage truck type is preselected. A successful submit posts EventBus events and finishes
 * the host activity.
 */
package com.mb.cargomatch.biz.search.subscribe.impl;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadProvinceRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddRecommendScreenView;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddSubscribeEditView;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.ListenedScrollView;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.VehicleTypeView;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePicker;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV4Config;
import com.mb.cargomatch.common.switches.SwitchHelper;
import com.mb.cargomatch.common.switches.interfaces.BroadcastDataCallback;
import com.mb.cargomatch.common.switches.model.BroadcastSwitch;
import com.mb.cargomatch.common.ui.address.SelectAddressDialog;
import com.lorvonix.biz.cargo.impl.common.citychooser.PlaceSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.RecommendItem;
import com.tencent.mmkv.MMKV;
import com.solnorix.utils.collections.CollectionsUtil;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSubscribeCardStyleFragment extends Fragment implements View.OnClickListener{

    private static final String TAG = AddSubscribeCardStyleFragment.class.getSimpleName();

    /**
     * Extra keys under which the address picker activity returns its results: the chosen start
     * list, and for request 1003 also the end list. onActivityResult reads them.
     */
    public static final String RESULT_SELECT_PLACE_LIST = "result_select_place_list";
    public static final String RESULT_SELECT_PLACE_LIST_END = "result_select_place_list_end";
    /**
     * Argument keys that the factory methods write; onCreate reads the scene key and initData
     * reads the others.
     */
    public static final String EXTRA_SUBSCRIBE_LINE = "extra_subscribe_line";
    public static final String EXTRA_IS_EDITING = "extra_is_editing";
    public static final String EXTRA_BACK_FIRSTPAGE = "extra_back_firstpage";
    public static final String EXTRA_SHOW_GUIDE = "extra_show_guide";
    public static final String EXTRA_SCENE = "extra_scene";
    /**
     * Values for currentEditing; onPick compares against them to decide whether a picked place
     * goes to the start view or the end view.
     */
    private static final int EDITING_START_PLACE = 1;
    private static final int EDITING_END_PLACE = 2;

    private AddRecommendScreenView mAddRecommendScreenView;

    /**
     * Sends the nearby-city, subscribe, update and customize-route requests this screen uses.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();

    /**
     * Set only by the editing factory; it picks the confirm text, the tracking value 2 (edit) or 1
     * (add), and whether submit calls updateSubscribe or addSubscribe.
     */
    private boolean isEditing;

    /**
     * Line being edited, read from the arguments; null in add mode. Its places, lengths, types and
     * lcl type seed the views.
     */
    private SubscribeLine mSubscribeLine;

    private ListenedScrollView mScrollView;

    private View mPlaceHolderView;

    /**
     * True while the placeholder is stretched to scroll-view height so the end view can be
     * scrolled to the top. The intercept listener and scrollToTop read it.
     */
    private boolean adjustLayout;

    /**
     * Which place view the in-page picker is filling, set just before the picker is toggled.
     */
    private int currentEditing;

    private AddSubscribeEditView mStartPlaceView;

    private AddSubscribeEditView mEndPlaceView;

    private View mConfirmBtn;

    private TextView mConfirmBtnTxt;

    private LinearLayout mLlVehicleType;

    private LinearLayout mLlRecommendFilter;

    /**
     * Working copy of the selected truck lengths. onPickerChanged rebuilds it from the picker,
     * onRecommendChanged edits it and pushes it back, and addSubscribe/updateSubscribe serialize
     * it.
     */
    private ArrayList<TruckLengthOpt> mTruckLengths = new ArrayList<>();

    /**
     * Working copy of the selected truck type codes, kept in step with the picker the same way as
     * mTruckLengths.
     */
    private ArrayList<Integer> mTruckTypes = new ArrayList<>();

    /**
     * Recommendation chips built from server config by initSpData: at most one length item and one
     * type item.
     */
    private ArrayList<RecommendItem> mRecommendItems = new ArrayList<>();

    private NewTruckLengthAndTypePicker mTruckLengthAndTypePicker;

    private boolean backFirstpage;

    /**
     * Three vehicle usage options (no limit, full, LCL) appended by initSpData and shown by
     * VehicleTypeView.
     */
    List<AttributeBean<Integer, String>> mVehicleTypeData = new ArrayList<>();

    private String mRecommendTitle;

    /**
     * Only assigned here, so the truck picker starts hidden until the recommend view's expand
     * toggle shows it.
     */
    private boolean expandSwitch = false;
    /**
     * Day value (millis) under which the counters below were last stored; together with userId it
     * forms the MMKV keys.
     */
    private long time;
    /**
     * Number of times this page was opened on the stored day; compared with the cold-storage
     * preselect limit.
     */
    private long pageCount = 0;
    /**
     * Number of adds submitted without cold storage selected; compared with the cold-storage
     * cancel limit.
     */
    private long cancelColdCarCount = 0;
    private long userId = 0;

    private VehicleTypeView mVehicleTypeView;


    /**
     * Loading dialog, created lazily by showLoading and reused for every request.
     */
    private YmmProgressDialog dialog;

    /**
     * Sent to the picker as whether truck lengths may be a range; false only when
     * AppClientUtil.isHCBApp() is true.
     */
    private boolean truckLengthSupportRangeFilter;

    /**
     * Set from arguments; both guide methods do nothing unless it is true.
     */
    private boolean showGuide;

    /**
     * Set once a guide has been dismissed or completed, so neither guide is shown again on this
     * instance.
     */
    private boolean hasShowGuide;

    private View mConfirmView;

    /**
     * 0 when the argument is absent. Scene 1 uses a shallower place picker, hides the vehicle-type
     * and recommend sections, and submits through customizeRoute.
     */
    private int scene;

    /**
     * Creates add mode: no line and isEditing false. The flag controls whether the new-user guides
     * may appear.
     */
    public static AddSubscribeCardStyleFragment newInstance(boolean showGuide) {
        AddSubscribeCardStyleFragment fragment = new AddSubscribeCardStyleFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_GUIDE, showGuide);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates add mode for a given scene; showGuide stays false because the key is not set.
     */
    public static AddSubscribeCardStyleFragment newInstanceByScene(int scene) {
        AddSubscribeCardStyleFragment fragment = new AddSubscribeCardStyleFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_SCENE, scene);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates edit mode for an existing line. backFirstpage makes a successful update route to the
     * main tab before finishing.
     */
    public static AddSubscribeCardStyleFragment newInstance(SubscribeLine subscribeLine, boolean backFirstpage) {
        AddSubscribeCardStyleFragment fragment = new AddSubscribeCardStyleFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SUBSCRIBE_LINE, subscribeLine);
        args.putBoolean(EXTRA_IS_EDITING, true);
        args.putBoolean(EXTRA_BACK_FIRSTPAGE, backFirstpage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * In-page single place picker, used when the integrate-change flag is not "1"; otherwise an
     * address picker activity is started for a result.
     */
    private PlaceSinglePickerHelper mPlaceSinglePickerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the scene is read here, because the picker parameters depend on it and must be
        // built before any view exists.
        Bundle arguments = getArguments();
        if (arguments != null) {
            scene = arguments.getInt(EXTRA_SCENE);
        }
        PlaceSinglePickerParams pickerParams = new PlaceSinglePickerParams();
        pickerParams.filterValidPlace = true;
        // Scene 1 limits the picker depth to 2; other scenes keep the default depth of
        // PlaceSinglePickerParams.
        if (scene == 1){
            pickerParams.pickDeep = 2;
        }
        pickerParams.requiredStyle = 6;
        mPlaceSinglePickerHelper = new PlaceSinglePickerHelper(getActivity(), pickerParams, getActivity());
        mPlaceSinglePickerHelper.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // When the picker closes it clears any remembered selection, so the next open
                // starts empty, then undoes the end-place scroll adjustment.
                if (mPlaceSinglePickerHelper.getSelectedPlace() != null) {
                    mPlaceSinglePickerHelper.clear();
                }
                scrollToTop();
            }

            @Override
            public void onPick(Place place) {
                // A non-null place with code 0 is dropped. A null place is not filtered here and
                // is passed on to addSelectedPlace.
                if (place != null && place.getCode() == 0) {
                    return;
                }
                if (currentEditing == EDITING_START_PLACE) {
                    mStartPlaceView.addSelectedPlace(place);
                } else if (currentEditing == EDITING_END_PLACE) {
                    mEndPlaceView.addSelectedPlace(place);
                }
            }
        });

        // Loads the day and user of the last stored visit. The counter keys are time + userId with
        // a suffix; both are longs, so they are added before concatenation, e.g. time 1000 and
        // userId 7 give "10071" for visits and "10072" for cancels.
        time = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_TIME");
        userId = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_USER_ID");
        // Turns today's yyyy-MM-dd string into millis. When that equals the stored day, the page
        // count continues; any other day starts again at 0.
        String today = TimeUtil.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        if (time == TimeUtil.string2Millis(today,new SimpleDateFormat("yyyy-MM-dd"))) {
            pageCount = MMKV.defaultMMKV().decodeLong(time + userId + "1");
        } else {
            pageCount = 0;
        }
        // The cancel count is read with the stored day and user whether or not that day is today.
        cancelColdCarCount = MMKV.defaultMMKV().decodeLong(time + userId + "2");
        //如果登陆了
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            // Only a logged-in user updates the counters. The stored day and user become today and
            // the current user, and pageCount was read earlier with the previous user id. Example:
            // stored day is today with count 2, so 3 is written back.
            userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
            time = TimeUtil.string2Millis(today, new SimpleDateFormat("yyyy-MM-dd"));
            MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_TIME", time);
            MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_USER_ID", userId);
            pageCount++;
            MMKV.defaultMMKV().encode(time + userId + "1", pageCount);
        }
    }

    /**
     * Builds the recommendation items and vehicle-type options. It must run before
     * initRecommendView and initVehicleTypeView, which read these lists.
     */
    private void initSpData() {
        SubscribeOptimizeV4Config config = SubscribeOptimizeV4Config.getConfig();
        mRecommendItems.clear();
        if (config.truckLength != null) {
            config.truckLength.setItemType(AddRecommendScreenView.ItemType.TRUCK_LENGTH);
            mRecommendItems.add(config.truckLength);
        }
        if (config.truckType != null) {
            config.truckType.setItemType(AddRecommendScreenView.ItemType.TRUCK_TYPE);
            mRecommendItems.add(config.truckType);
        }
        // An empty config title falls back to the built-in title string.
        mRecommendTitle = TextUtils.isEmpty(config.title) ? "推荐筛选" : config.title;
        mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT);
        mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_FULL);
        mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_LCL);
    }

    /**
     * Reads the mode and line from the arguments. It needs initView to have run, because it writes
     * the confirm text and the place views, and it must run before the views that are seeded from
     * mTruckLengths, mTruckTypes and mSubscribeLine.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mSubscribeLine = arguments.getParcelable(EXTRA_SUBSCRIBE_LINE);
        isEditing = arguments.getBoolean(EXTRA_IS_EDITING);
        backFirstpage = arguments.getBoolean(EXTRA_BACK_FIRSTPAGE);
        showGuide = arguments.getBoolean(EXTRA_SHOW_GUIDE);
        if (isEditing) {
            mConfirmBtnTxt.setText("确认修改");
        } else {
            mConfirmBtnTxt.setText("确认添加");
        }
        if (mSubscribeLine != null) {
            // A line whose upper length bound is exactly 4.2 has that bound dropped with a toast.
            // It is reset to 0 before conversion below, so no interval option is rebuilt from it.
            if (mSubscribeLine.getTruckLengthUpper() == 4.2f) {
                Toast.makeText(getActivity(), "<4.2米的设置已取消", Toast.LENGTH_SHORT).show();
                mSubscribeLine.setTruckLengthUpper(0f);
            }
            mStartPlaceView.setSelectedPlaces(mSubscribeLine.getStarts());
            mEndPlaceView.setSelectedPlaces(mSubscribeLine.getEnds());
            // Converts the line's stored lengths and upper bound into picker options, and its
            // types into integer codes, and appends them to the working lists.
            List<TruckLengthOpt> truckLengthList = TruckLengthAndTypeUtils.getTruckLengthList(mSubscribeLine.getTruckLengths(),
                    mSubscribeLine.getTruckLengthUpper());
            List<Integer> truckTypeList = TruckLengthAndTypeUtils.getTruckTypeList(mSubscribeLine.getTruckTypes());
            if (CollectionUtil.isNotEmpty(truckLengthList)) {
                mTruckLengths.addAll(truckLengthList);
            }
            if (CollectionUtil.isNotEmpty(truckTypeList)) {
                mTruckTypes.addAll(truckTypeList);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's context and a null root, so the layout is not attached to
        // container here and root layout params from container are not applied.
        inflater = inflater.cloneInContext(getActivity());
        return inflater.inflate(R.layout.fragment_add_subscribe_card_style, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: data lists, then views, listeners, arguments, the views that depend on
        // them, button state, and finally the automatic place picker.
        initSpData();
        initView(view);
        initEvent();
        initData();
        initRecommendView(view);
        initVehicleTypeView(view);
        initTruckLengthAndType(view);
        notityBtnStatus();

        // Opens the start picker after 300 ms if no start place is set yet, as happens in add
        // mode.
        delayStartPlaceDialog();
    }

    /**
     * The confirm button is enabled only when both place lists are non-empty. Each enabling call
     * also tries to show the add-line guide, which returns at once once a guide has been
     * dismissed.
     */
    private void notityBtnStatus() {
        if (mStartPlaceView != null && mEndPlaceView != null) {
            boolean enable = !CollectionUtil.isEmpty(mStartPlaceView.getSelectedPlaceList()) &&
                    !CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList());
            if (enable){
                mConfirmBtn.setEnabled(true);
                showAddLineGuide();
            }else{
                mConfirmBtn.setEnabled(false);
            }
        }
    }

    /**
     * Looks up the views the other init methods use; it has to run before initEvent and initData.
     */
    private void initView(@NonNull View view) {
        mScrollView = view.findViewById(R.id.scrollView);
        mPlaceHolderView = view.findViewById(R.id.placeholder_view);
        mStartPlaceView = view.findViewById(R.id.start_place_addSubscribeView);
        mEndPlaceView = view.findViewById(R.id.end_place_addSubscribeView);
        mConfirmView = view.findViewById(R.id.fl_confirm_btn);
        mConfirmBtn = view.findViewById(R.id.confirm_btn_bottom);
        mConfirmBtnTxt = view.findViewById(R.id.confirm_btn_bottom_txt);
        mLlVehicleType = view.findViewById(R.id.ll_vehicle_type);
        mLlRecommendFilter = view.findViewById(R.id.ll_recommend_filter);
        // Scene 1 only needs places, so the vehicle type and recommend sections are hidden.
        if (scene == 1){
            mLlVehicleType.setVisibility(View.GONE);
            mLlRecommendFilter.setVisibility(View.GONE);
        }
        // Chooses the confirm button background by app variant, as reported by
        // AppClientUtil.isYMMApp.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mConfirmBtn.setBackgroundResource(R.drawable.cargo_bg_btn_round_primary_card_type);
        } else {
            mConfirmBtn.setBackgroundResource(R.drawable.cargo_bg_btn_round_primary_card_type_hcb);
        }
    }

    /**
     * Fills the vehicle usage options. In edit mode the line's lcl type is preselected; in add
     * mode the view keeps its own default.
     */
    private void initVehicleTypeView(@NonNull View view) {
        mVehicleTypeView = view.findViewById(R.id.view_vehicle_type);
        mVehicleTypeView.setFillItemList(mVehicleTypeData);
        // The listener only sends a tap log for the tapped option; the selection itself is read
        // later through getSelectItemCode at submit.
        mVehicleTypeView.setOnEditActionListener(new VehicleTypeView.OnEditActionListener() {
            @Override
            public void onItemClick(boolean isSelected, int index) {
                // each case logs only its own item
                switch (index){
                    case -1:
                        YmmLogger.commonLog().page("add_subscribe").elementId("add_subline_cargotype_unlimted").param("is_pick",1).tap().enqueue();
                        break;
                    case 0:
                        YmmLogger.commonLog().page("add_subscribe").elementId("add_subline_cargotype_vehicle").param("is_pick",1).tap().enqueue();
                        break;
                    case 1:
                        YmmLogger.commonLog().page("add_subscribe").elementId("add_subline_cargotype_ltlshare").param("is_pick",1).tap().enqueue();
                        break;
                }
            }
        });
        if (mSubscribeLine == null){
            return;
        }
        mVehicleTypeView.setSelectItemCode(mSubscribeLine.getLclType());
    }

    /**
     * Shows the recommendation chips with their title. Chip taps are forwarded to
     * onRecommendChanged so the truck picker follows them.
     */
    private void initRecommendView(@NonNull View view) {
        mAddRecommendScreenView = view.findViewById(R.id.addRecommendScreenView);
        mAddRecommendScreenView.setSelectedPlaceList(mRecommendItems);
        mAddRecommendScreenView.setTitle(mRecommendTitle);
        mAddRecommendScreenView.setTvExpand(expandSwitch);
        mAddRecommendScreenView.setOnEditActionListener(new AddRecommendScreenView.OnEditActionListener() {
            @Override
            public void onItemClick(boolean isSelected, AddRecommendScreenView.ItemType itemType) {
                // Logs the tap with the add/edit marker, then applies the change to the working
                // lists and the picker.
                if(itemType == AddRecommendScreenView.ItemType.TRUCK_TYPE){
                    YmmLogger.commonLog().page("add_subscribe").elementId("filter_recommend_trucktype").param("addoredit",isEditing?2:1).tap().enqueue();
                }else{
                    YmmLogger.commonLog().page("add_subscribe").elementId("filter_recommend_trucklength").param("addoredit",isEditing?2:1).tap().enqueue();
                }
                onRecommendChanged(itemType, isSelected);
            }

            @Override
            public void onExpandToggle(boolean isExpand) {
                CMModuleHelper.getTracker().tap("add_subscribe", "filter_expand")
                        .region("routeInput").param("addoredit", isEditing ? 2 : 1).track();
                if(mTruckLengthAndTypePicker != null){
                    mTruckLengthAndTypePicker.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Configures the truck picker so that only length and type filters are active and every other
     * filter is off and empty, then loads the current selection. It runs after initData so
     * edit-mode values are present.
     */
    private void initTruckLengthAndType(@NonNull View view) {
        mTruckLengthAndTypePicker = view.findViewById(R.id.truckLengthAndTypePicker);
        mTruckLengthAndTypePicker.setPageName("add_subscribe");
        mTruckLengthAndTypePicker.setTruckLengthRequired(true);
        mTruckLengthAndTypePicker.setTruckTypeRequired(true);
        mTruckLengthAndTypePicker.setCancelCheck(true);
        mTruckLengthAndTypePicker.setTruckLengthEditable(false);
        mTruckLengthAndTypePicker.setLineHorizontalVisible(false);
        mTruckLengthAndTypePicker.setFilterCargoVolume(false);

        // The range option is off when AppClientUtil.isHCBApp() is true; the same flag is passed
        // to the picker.
        truckLengthSupportRangeFilter = !com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp();
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        mTruckLengthAndTypePicker.setTruckLengthChoiceMode(2);
        mTruckLengthAndTypePicker.setTruckTypeChoiceMode(2);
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

        mTruckLengthAndTypePicker.setOnItemTypeClickListener(new TruckLengthAndTypePicker.OnItemTypeClickListener() {
            @Override
            public void onItemClick(boolean isSelected, int index) {
                onPickerChanged();
            }
        });
        mTruckLengthAndTypePicker.setBottomVisible(false);
        // The picker is cleared first so that only the line's values, or nothing in add mode, are
        // selected before the optional cold-storage preselect.
        mTruckLengthAndTypePicker.clearLenght();
        mTruckLengthAndTypePicker.clearType();
        if (!CollectionUtil.isEmpty(mTruckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(mTruckTypes);
        }
        if (!CollectionUtil.isEmpty(mTruckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(mTruckLengths);
        }
        // Limits from server config for the cold-storage preselect: how many visits per day may
        // preselect it, and how many non-cold-storage adds stop it.
        int coldStorageDefaultSelectTimes = ColdFilterConfig.getConfig().getColdStorageDefaultSelectTimes();
        int coldStorageNoSelectCancelDefaultTimes = ColdFilterConfig.getConfig().getColdStorageNoSelectCancelDefaultTimes();
        //开关开启并且冷藏车、次数小于固定次数
        if (ColdFilterConfig.getConfig().isColdStorageDefaultSelectEnable()
                && ColdFilterConfig.getConfig().getColdStorageTruckType() == 9
                && pageCount <= coldStorageDefaultSelectTimes
                && cancelColdCarCount < coldStorageNoSelectCancelDefaultTimes) {
            // Example: limits 3 and 2. With pageCount 3 and cancelColdCarCount 1 the type is
            // preselected; with pageCount 4, or after two adds without cold storage, it is not.
            mTruckLengthAndTypePicker.setColdStorageTruckType();
        }
        // expandSwitch is false, so the picker starts hidden.
        mTruckLengthAndTypePicker.setVisibility(expandSwitch?View.VISIBLE:View.GONE);
        // Runs last so any default recommendation picks are added on top of the selection loaded
        // above.
        initTruckPickerData();
    }

    /**
     * In add mode with recommendations present and config truckDefaultSelected equal to 1, the
     * recommended length and type are added to the picker's selection. In every case
     * onPickerChanged then copies the picker state into the working lists.
     */
    private void initTruckPickerData() {
        SubscribeOptimizeV4Config config = SubscribeOptimizeV4Config.getConfig();
        if(!isEditing && !CollectionUtil.isEmpty(mRecommendItems) && config.truckDefaultSelected == 1){
            List<TruckLengthOpt> truckLengthOpts = mTruckLengthAndTypePicker.getSelectTruckLength();
            List<Integer> selectTruckType = mTruckLengthAndTypePicker.getTruckType();
            for (RecommendItem item : mRecommendItems) {
                if (item.itemType == AddRecommendScreenView.ItemType.TRUCK_LENGTH) {
                    try {
                        // A recommended length that is not a float is skipped after its stack
                        // trace is printed; the type item is still handled.
                        truckLengthOpts.add(new TruckLengthOptValue(Float.parseFloat(item.value)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (item.itemType == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
                    selectTruckType.add(Integer.valueOf(item.code));
                }
            }
            // The extended lists are written back to the picker before onPickerChanged reads the
            // picker again.
            mTruckLengthAndTypePicker.setTruckLength(truckLengthOpts);
            mTruckLengthAndTypePicker.setTruckType(selectTruckType);
            onPickerChanged();
        }else{
            // Still syncs, so a cold-storage preselect or edit-mode values reach mTruckTypes and
            // mTruckLengths and the chip states.
            onPickerChanged();
        }
    }

    /**
     * Wires the scroll intercept, the add and first-item callbacks of both place views, the
     * confirm click, and the place view titles.
     */
    private void initEvent() {
        mScrollView.setOnInterceptTouchListener(new ListenedScrollView.OnInterceptTouchListener() {

            @Override
            public boolean onIntercept(MotionEvent ev) {
                // While the layout is adjusted for the end picker, any touch on the scroll view
                // scrolls back to the top and is consumed.
                if (adjustLayout) {
                    scrollToTop();
                    return true;
                }
                return false;
            }
        });
        // Start place callbacks: add opens a picker, and a change of the first selected place
        // refreshes the nearby city list.
        mStartPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(View view) {
                CMModuleHelper.getTracker().tap("add_subscribe", "choose_departure")
                        .region("routeInput").param("addoredit", isEditing?2:1).track();
                // With integrate-change "1" an address picker activity is used. If an end place
                // already exists only the start is picked (1001); otherwise start and end are
                // picked together (1003).
                if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
                    if(!CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())){
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), scene, true ,(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), 3, "add_subscribe"), 1001);
                    }
                    else{
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), new boolean[]{true, false}, new ArrayList[]{(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), null},scene, "add_subscribe"),1003);

                    }
                }else{
                    // Otherwise the in-page picker opens and onPick puts its result into the start
                    // view.
                    currentEditing = EDITING_START_PLACE;
                    mPlaceSinglePickerHelper.toggle(view);
                }
            }

            @Override
            public void onFirstItemChanged(Place place) {
                // Removing the last place clears the nearby suggestions and may disable the
                // confirm button.
                if (place == null) {
                    mStartPlaceView.setNearbyPlaceList(null);
                    notityBtnStatus();
                    return;
                }
                // In integrate mode nearby cities are not fetched and the button state is not
                // updated here; onActivityResult updates the button after the picker returns.
                if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
                    return;
                }
                notityBtnStatus();
                // Requests the cities near the first place by its code and turns the returned city
                // codes into Place objects for the suggestions; on error the suggestions are
                // cleared.
                subscribeModel.getNearbyCityList(getActivity(), String.valueOf(place.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                            @Override
                            public void onPostData(SubscribeModel.NearbyCityResp data) {
                                List<String> citys = data.getCitys();
                                List<Place> placeList = PlaceManager.getInstance(getActivity()).getPlaceList(citys);
                                mStartPlaceView.setNearbyPlaceList(placeList);
                            }

                            @Override
                            public void onPostError(ErrorInfo errorInfo) {
                                mStartPlaceView.setNearbyPlaceList(null);

                            }

                            @Override
                            public void onPostComplete() {

                            }

                        });

            }
        });

        // End place callbacks; they mirror the start ones, but in integrate mode the end picker
        // (1002) always opens on its own.
        mEndPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(View view) {
                CMModuleHelper.getTracker().tap("add_subscribe", "choose_destination")
                        .region("routeInput").param("addoredit", isEditing?2:1).track();
                if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
                    startActivityForResult(SelectAddressDialog.buildIntent(getActivity(),scene, false,(ArrayList<Place>)  mEndPlaceView.getSelectedPlaceList(), 3,"add_subscribe"),1002);
                }else {
                    // The in-page picker is shown only after the end view has been scrolled to the
                    // top: the placeholder is stretched to the scroll view's height so that scroll
                    // distance exists.
                    adjustLayout = true;
                    mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScrollView.getHeight()));
                    mPlaceHolderView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // One-shot listener: it removes itself on the first pre-draw, when the
                            // stretched placeholder has been laid out, so the scroll target is
                            // reachable.
                            mPlaceHolderView.getViewTreeObserver().removeOnPreDrawListener(this);
                            mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
                                boolean isStop;

                                @Override
                                public void onScrollChanged(int x, int y, int oldX, int oldY) {
                                    // The picker is toggled once, when the scroll reaches the end
                                    // view's top; isStop stops further scroll events from toggling
                                    // it again.
                                    if (y == mEndPlaceView.getTop()) {
                                        if (!isStop) {
                                            isStop = !isStop;

                                            currentEditing = EDITING_END_PLACE;
                                            mPlaceSinglePickerHelper.toggle(view);
                                        }
                                    }
                                }
                            });
                            mScrollView.smoothScrollTo(0, mEndPlaceView.getTop());
                            // Returning true lets this frame draw normally.
                            return true;
                        }
                    });
                }

            }

            @Override
            public void onFirstItemChanged(Place place) {
                if (place == null) {
                    mEndPlaceView.setNearbyPlaceList(null);
                    notityBtnStatus();
                    return;
                }
                if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
                    return;
                }
                notityBtnStatus();
                subscribeModel.getNearbyCityList(getActivity(), String.valueOf(place.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                            @Override
                            public void onPostData(SubscribeModel.NearbyCityResp data) {
                                List<String> citys = data.getCitys();
                                List<Place> placeList = PlaceManager.getInstance(getActivity()).getPlaceList(citys);
                                mEndPlaceView.setNearbyPlaceList(placeList);
                            }

                            @Override
                            public void onPostError(ErrorInfo errorInfo) {
                                mEndPlaceView.setNearbyPlaceList(null);

                            }

                            @Override
                            public void onPostComplete() {

                            }

                        });

            }
        });

        mConfirmBtn.setOnClickListener(this);
        // title
        if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
            mStartPlaceView.setToastGray(false);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_plea));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_plea));
        }
        else{
            mStartPlaceView.setToastGray(true);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_start));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_end));
        }
        // Scene 1 overrides the integrate-mode titles with the start/end wording and a non-gray
        // hint, whatever the flag says.
        if (scene == 1){
            mStartPlaceView.setToastGray(false);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_start));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_end));
        }
    }

    /**
     * Does nothing unless the end-place adjustment is active. Otherwise it scrolls to the top and,
     * on reaching y 0 once, clears adjustLayout and shrinks the placeholder back to wrap content.
     */
    private void scrollToTop() {
        if (!adjustLayout) {
            return;
        }
        mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            boolean isStop;

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (y == 0) {
                    if (!isStop) {
                        isStop = !isStop;
                        adjustLayout = false;
                        mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        });
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Only the confirm button is handled; repeated taps within the interval that
     * ConfigableFastClickUtil enforces are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_btn_bottom) {
            if(ConfigableFastClickUtil.isFastDoubleClick(view.getId())){
                return;
            }
            handleConfirmClick(false);
        }
    }

    /**
     * showGuide is true only when called from the add-line guide and is passed on to the refresh
     * event. Invalid places stop here after a toast.
     */
    private void handleConfirmClick(boolean showGuide) {
        if (checkParams()) {
            CMModuleHelper.getTracker().tap("add_subscribe", "submit")
                    .region("block_chi_name").param("refer_button", isEditing ? "edit" : "add")
                    .param("addoredit", isEditing ? 2 : 1).track();
            // Scene 1 always submits a custom route, even in edit mode.
            if(scene == 1){
                uploadAndSendMessageToRN();
            }else{
                if (isEditing) {
                    updateSubscribe();
                } else {
                    // Adds and, when the picker reports cold storage is not selected, raises and
                    // stores the cancel count. The prefix increment means the stored value is the
                    // raised one, which later limits the preselect.
                    if (mPlaceSinglePickerHelper != null) {
                        addSubscribe(showGuide);
                        if(mTruckLengthAndTypePicker.isNotColdStroage()){
                            MMKV.defaultMMKV().encode(time + userId + "2", ++cancelColdCarCount);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins place codes with commas and no trailing comma, e.g. codes 11 and 12 give "11,12"; an
     * empty list gives "".
     */
    private String createCityCodeParam(List<Place> places){
        StringBuilder params = new StringBuilder();
        for(int i = 0;i<places.size();i++){
            params.append(places.get(i).getCode());
            if(i!=places.size()-1){
                params.append(",");
            }
        }
        return params.toString();
    }

    /**
     * Sends the start and end codes to customizeRoute. It returns without a request if either list
     * or its joined string is empty.
     */
    private void uploadAndSendMessageToRN(){
        List<Place> startSelectedPlaceList = mStartPlaceView.getSelectedPlaceList();
        List<Place> endSelectedPlaceList = mEndPlaceView.getSelectedPlaceList();

        if(CollectionsUtil.isEmpty(startSelectedPlaceList) || CollectionUtil.isEmpty(endSelectedPlaceList)){
            return;
        }

        String startParams = createCityCodeParam(startSelectedPlaceList);
        String endParams = createCityCodeParam(endSelectedPlaceList);

        if(TextUtils.isEmpty(startParams) || TextUtils.isEmpty(endParams)){
            return;
        }
        // The dialog is shown before the request and hidden on both the success and error
        // callbacks.
        showLoading();
        subscribeModel.customizeRoute(startParams, endParams).enqueue(this, new YmmBizCallback<SubscribeModel.addSubscribeLineResult>(getContext()) {
            @Override
            public void onBizSuccess(SubscribeModel.addSubscribeLineResult addSubscribeLineResult) {
                hideLoading();
                // A null result ends here without a toast or event.
                if(addSubscribeLineResult == null) {
                    return;
                }
                if(addSubscribeLineResult.isSuccess()) {
                    // On success an event object carrying the event name and container type is
                    // posted through EventBus and the activity finishes.
                    JSONObject obj = new JSONObject();
                    try{
                        obj.put("eventName", "Key_Add_Other_Router");
                        obj.put("containerType", "rn");
                        obj.put("data", null);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(obj);
                    getActivity().finish();
                }
                // Any server toast is shown whether or not the result succeeded.
                if(!TextUtils.isEmpty(addSubscribeLineResult.getToast())) {
                    ToastUtil.showToast(getContext(), addSubscribeLineResult.getToast());
                }
            }

            @Override
            public void onError(Call<SubscribeModel.addSubscribeLineResult> call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
                hideLoading();
            }
        });
    }

    /**
     * Returns false after a toast when either place list is empty, start first. In integrate mode
     * it also logs status -1 for a missing start or -2 for a missing end.
     */
    private boolean checkParams() {
        List<Place> startSelectedPlaceList = mStartPlaceView.getSelectedPlaceList();
        List<Place> endSelectedPlaceList = mEndPlaceView.getSelectedPlaceList();

        if (CollectionUtil.isEmpty(startSelectedPlaceList)) {
            if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_load_empty_alert));
                YmmLogger.commonLog().page("add_subscribe").elementId("homepage_newline_submit_new").param("status_addline", -1).tap().enqueue();
            }else{
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_place_empty_alert));
            }
            return false;
        }

        if (CollectionUtil.isEmpty(endSelectedPlaceList)) {
            if("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))){
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_end_noload_empty_alert));
                YmmLogger.commonLog().page("add_subscribe").elementId("homepage_newline_submit_new").param("status_addline", -2).tap().enqueue();

            }else{
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_end_place_empty_alert));
            }
            return false;
        }
        return true;
    }


    /**
     * Serializes the working lists and submits a new line. Example: lengths [6.8 value, 9.6 value]
     * give "6.8,9.6" and interval 0; types [3, 5] give "3,5".
     */
    private void addSubscribe(boolean showGuide) {
        showLoading();
        StringBuilder lengthBuilder = new StringBuilder("");
        float interval = 0;
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(lengthBuilder)) {
                    lengthBuilder.append(",");
                }
                lengthBuilder.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                // An interval option is not put in the list; its upper bound is sent separately,
                // and a later interval overwrites an earlier one.
                interval = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }
        StringBuilder typeBuilder = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(typeBuilder)) {
                typeBuilder.append(",");
            }
            typeBuilder.append(mTruckTypes.get(i));
        }
        // Vehicle usage code selected in VehicleTypeView, sent with the request.
        int selectItemCode = mVehicleTypeView.getSelectItemCode();
        subscribeModel.subscribe(
                getActivity(),
                selectItemCode,
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                typeBuilder.toString(),
                lengthBuilder.toString(),
                "SUBSCRIBE_ROUTE",
                interval,
                new SimpleDataStream<JsonResult<SubscribeData>>(getActivity()) {
                    @Override
                    public void onPostData(@NonNull JsonResult<SubscribeData> data) {
                        // When the gray float frame switch is 1, all switch states are queried
                        // again; the callback ignores the data.
                        if (SwitchHelper.INSTANCE.getGrayFloatFrameSwitch() == 1) {
                            SwitchHelper.INSTANCE.queryAllSwitchStatus(new BroadcastDataCallback<BroadcastSwitch>() {
                                @Override
                                public void onData(BroadcastSwitch data) {
                                }
                            });
                        }
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_success));
                        YmmLogger.commonLog().page("add_subscribe").elementId("homepage_newline_submit_new").param("status_addline", 1).tap().enqueue();
                        // Notifies listeners to reload their lines, passing whether the submit
                        // came from the guide. The sticky success event carries the server data
                        // for a receiver that registers later.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent(showGuide));
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(data));
                        getActivity().finish();
                    }

                    @Override
                    public void onPostError(ErrorInfo errorInfo) {
                        // Failure logs status 0 after super reports the error; the dialog is
                        // hidden in onPostComplete.
                        super.onPostError(errorInfo);
                        YmmLogger.commonLog().page("add_subscribe").elementId("homepage_newline_submit_new").param("status_addline", 0).tap().enqueue();
                    }


                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }

                }
        );
    }

    /**
     * Sends the edited values with the line's search ids and group id. It does nothing without a
     * line.
     */
    private void updateSubscribe() {
        if (mSubscribeLine == null) {
            return;
        }
        showLoading();
        StringBuilder lengthBuilder = new StringBuilder("");
        float interval = 0;
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(lengthBuilder)) {
                    lengthBuilder.append(",");
                }
                lengthBuilder.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                interval = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }
        StringBuilder typeBuilder = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(typeBuilder)) {
                typeBuilder.append(",");
            }
            typeBuilder.append(mTruckTypes.get(i));
        }

        int selectItemCode = mVehicleTypeView.getSelectItemCode();

        // Same length, interval and type serialization as addSubscribe.
        subscribeModel.updateSubscribe(
                getActivity(),
                selectItemCode,
                mSubscribeLine.getSearchIds(),
                mSubscribeLine.getGroupId(),
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                typeBuilder.toString(),
                lengthBuilder.toString(),
                interval,
                new SimpleDataStream<JsonResult>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult data) {
                        // Stops if the fragment is no longer attached, because the code below
                        // needs getActivity() and getString().
                        if (!isAdded()) {
                            return;
                        }
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_update_success));
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        // With backFirstpage, routes to the main page at the subscription tab
                        // before finishing; a null route intent returns without finishing.
                        if (backFirstpage) {
                            Intent intent = Router.route(getActivity(), UriFactory.subscribed());
                            // When AppClientUtil.isHCBApp() is true, the tab index comes from the
                            // driver or shipper service with fallbacks, ending at 1 when no tab is
                            // found.
                            if (com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp()) {
                                if (ClientUtil.isDriverClient()) {
                                    int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "tjRssFragment");
                                    if (index == -1) {
                                        index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "mainViewOptV2");
                                    }
                                    if (index == -1) {
                                        index = 1;
                                    }
                                    Uri uri = new Uri.Builder()
                                            .scheme("ymm")
                                            .authority("main")
                                            .path("main")
                                            .appendQueryParameter("index", String.valueOf(index))
                                            .build();
                                    intent = Router.route(getActivity(), uri);
                                } else {
                                    int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService", "mainViewOptV2");
                                    if (index == -1) {
                                        index = 1;
                                    }
                                    Uri uri = new Uri.Builder()
                                            .scheme("ymm")
                                            .authority("main")
                                            .path("main")
                                            .appendQueryParameter("index", String.valueOf(index))
                                            .build();
                                    intent = Router.route(getActivity(), uri);
                                }
                            } else {
                                // Otherwise the index comes from getSubscribeTabIndex, which can
                                // fall back to 0.
                                Uri uri = new Uri.Builder()
                                        .scheme("ymm")
                                        .authority("main")
                                        .path("main")
                                        .appendQueryParameter("index", String.valueOf(getSubscribeTabIndex()))
                                        .build();
                                intent = Router.route(getActivity(), uri);
                            }
                            if (intent == null) {
                                return;
                            }
                            startActivity(intent);
                        }
                        // Finishes whether or not a route was started.
                        getActivity().finish();
                    }

                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }

                }
        );
    }

    /**
     * Tries two driver tab names in order and returns the first position found; -1 means not
     * found, and 0 is returned when neither exists.
     */
    private int getSubscribeTabIndex() {
        int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "tjRssFragment");
        if (index != -1) {
            return index;
        }
        index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
        if (index != -1) {
            return index;
        }
        return 0;
    }

    /**
     * Comma-joins place codes for the subscribe requests; separators go only between entries, e.g.
     * 11, 12 gives "11,12".
     */
    private String formatPlaceIds(List<Place> places) {
        StringBuilder builder = new StringBuilder();
        for (Place place : places) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(",");
            }
            builder.append(place.getCode());
        }
        return builder.toString();
    }

    /**
     * One dialog is created on first use and reused; it cannot be cancelled by the user, so each
     * request path must call hideLoading.
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = new YmmProgressDialog(getActivity());
            dialog.setCancelable(false);
        }

        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setRnResult() {
        JSONObject results = new JSONObject();
        List<Place> startList = getUploadCityProvice(mStartPlaceView.getSelectedPlaceList());
        List<Place> endList = getUploadCityProvice(mEndPlaceView.getSelectedPlaceList());
        String lineString = SubscribeUtils.formatLineString(getContext(), formatPlaceIds(startList), formatPlaceIds(endList));
        try {
            results.put("starts", formatPlaceIds(mStartPlaceView.getSelectedPlaceList()));
            results.put("ends", formatPlaceIds(mEndPlaceView.getSelectedPlaceList()));
            results.put("routeText", lineString);
            results.put("startList", getRnUploadList(startList));
            results.put("endList", getRnUploadList(endList));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("params", results.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private String getRnUploadList(List<Place> list) {
        List<Object> places = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (Place place : list) {
                Object object = null;
                if (place.getDepth() == 1) {
                    object = new DriverUploadProvinceRnBean(place.getCode());
                } else if (place.getDepth() == 2) {
                    Place p = PlaceManager.getInstance(getContext()).getParentCity(place);
                    object = new DriverUploadRnBean(p != null ? p.getCode() : -1, place.getCode());
                }
                if (object != null) {
                    places.add(object);
                }
            }
        }
        return JsonUtil.toJson(places);
    }

    private List<Place> getUploadCityProvice(List<Place> list) {
        List<Place> places = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (Place place : list) {
                if (place.getDepth() == 3) {
                    Place p = PlaceManager.getInstance(getContext()).getParentCity(place);
                    if (p != null) {
                        places.add(p);
                    }
                } else {
                    places.add(place);
                }
            }
        }
        return places;
    }


    /**
     * Applies results from the address picker activity: 1001 gives start only, 1002 end only, and
     * 1003 both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                ArrayList<Place> selectedPlaceList = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mStartPlaceView.setSelectedPlaceList(selectedPlaceList);
                notityBtnStatus();
                // After the start places are chosen, the end picker opens automatically if the end
                // is still empty.
                delayEndPlaceDialog();
            } else if (requestCode == 1002) {
                ArrayList<Place> selectedPlaceList = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mEndPlaceView.setSelectedPlaceList(selectedPlaceList);
                notityBtnStatus();
            } else if (requestCode == 1003) {
                ArrayList<Place> selectedPlaceList1 = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mStartPlaceView.setSelectedPlaceList(selectedPlaceList1);

                ArrayList<Place> selectedPlaceList2 = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST_END);
                mEndPlaceView.setSelectedPlaceList(selectedPlaceList2);
                notityBtnStatus();
            }
        } else if(requestCode == 1001 || requestCode == 1003){
            showSelectPlaceGuide();
        }

    }

    /**
     * Waits 300 ms on the main looper, then opens the end picker (1002) only if no end place
     * exists by then.
     */
    private void delayEndPlaceDialog() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())){
                    startActivityForResult(SelectAddressDialog.buildIntent(getActivity(),scene, false,(ArrayList<Place>) mEndPlaceView.getSelectedPlaceList(), 3,"add_subscribe"),1002);
                }
            }
        }, 300);

    }

    /**
     * Waits 300 ms, then opens the start picker if no start place exists, skipping it when the
     * fragment has no activity.
     */
    private void delayStartPlaceDialog() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(CollectionUtil.isEmpty(mStartPlaceView.getSelectedPlaceList())){
                    if (getActivity() == null) {
                        return;
                    }
                    // An existing end selection means only the start is picked (1001); otherwise
                    // both are picked together (1003).
                    if(!CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())){
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(),scene, true ,(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), 3, "add_subscribe"), 1001);
                    }
                    else{
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), new boolean[]{true, false}, new ArrayList[]{(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), null},scene, "add_subscribe"),1003);

                    }
                }
            }
        }, 300);

    }

    /**
     * 车长车型的选择变化时刷新推荐筛选内容
     */
    private void onPickerChanged() {
        // Both working lists are rebuilt from scratch from the picker, so the picker is the source
        // of truth after any picker tap.
        if (mTruckLengthAndTypePicker == null) {
            return;
        }
        mTruckTypes.clear();
        for (int i = 0; i < mTruckLengthAndTypePicker.getSelectTruckType().size(); i++) {
            mTruckTypes.add(mTruckLengthAndTypePicker.getSelectTruckType().get(i));
        }
        mTruckLengths.clear();
        for (int i = 0; i < mTruckLengthAndTypePicker.getSelectTruckLength().size(); i++) {
            mTruckLengths.add(mTruckLengthAndTypePicker.getSelectTruckLength().get(i));
        }
        if (mAddRecommendScreenView == null) {
            return;
        }
        // The type chip is selected exactly when its recommended code is among the selected types.
        Integer truckType = mAddRecommendScreenView.getTruckTypeSourceData();
        mAddRecommendScreenView.changeSelectedStatusByType(AddRecommendScreenView.ItemType.TRUCK_TYPE, mTruckTypes.contains(truckType));

        TruckLengthOpt truckLength = mAddRecommendScreenView.getTruckLengthSourceData();
        // Only a single-value recommended length is matched; any other kind leaves the length chip
        // as it is.
        if (!(truckLength instanceof TruckLengthOptValue)) {
            return;
        }
        boolean selected = false;
        for (TruckLengthOpt opt : mTruckLengths) {
            if (opt instanceof TruckLengthOptValue) {
                // Matches by exact float equality of the values, e.g. a recommended 6.8 matches a
                // selected 6.8 value option.
                if (((TruckLengthOptValue) opt).getValue() == ((TruckLengthOptValue) truckLength).getValue()) {
                    selected = true;
                    break;
                }
            }
        }
        mAddRecommendScreenView.changeSelectedStatusByType(AddRecommendScreenView.ItemType.TRUCK_LENGTH, selected);
    }

    /**
     * 推荐筛选变化时刷新车长车型
     */
    private void onRecommendChanged(AddRecommendScreenView.ItemType itemType, boolean isSelected) {
        // Applies a chip tap to the working lists and pushes the lists into the picker;
        // onPickerChanged does the reverse.
        if (mAddRecommendScreenView == null) {
            return;
        }
        if (itemType == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
            Integer code = mAddRecommendScreenView.getTruckTypeSourceData();
            if (code == null) {
                return;
            }
            // Adding is skipped when the code is already present, so the list never gets a
            // duplicate from a chip.
            if (isSelected && !mTruckTypes.contains(code)) {
                mTruckTypes.add(code);
            }
            if (!isSelected) {
                // code is an Integer, so this calls remove(Object) and removes the matching code,
                // not the element at that index.
                mTruckTypes.remove(code);
            }
            refreshPicker();
        } else {
            TruckLengthOpt truckLength = mAddRecommendScreenView.getTruckLengthSourceData();
            if (!(truckLength instanceof TruckLengthOptValue)) {
                return;
            }
            // The method returns right after removing the match, so the for-each loop never
            // continues over the changed list; a match that stays selected also returns.
            for (TruckLengthOpt opt : mTruckLengths) {
                if (opt instanceof TruckLengthOptValue) {
                    if (((TruckLengthOptValue) opt).getValue() == ((TruckLengthOptValue) truckLength).getValue()) {
                        if (!isSelected) {
                            mTruckLengths.remove(opt);
                            refreshPicker();
                        }
                        return;
                    }
                }
            }
            // Only a selected length with no existing match is appended.
            if (isSelected) {
                mTruckLengths.add(truckLength);
                refreshPicker();
            }

        }
    }

    /**
     * Empty lists clear the picker; otherwise the picker takes the working lists as its selection.
     */
    private void refreshPicker() {
        if (CollectionUtil.isEmpty(mTruckLengths)) {
            mTruckLengthAndTypePicker.clearLenght();
        } else {
            mTruckLengthAndTypePicker.setTruckLength(mTruckLengths);
        }
        if (CollectionUtil.isEmpty(mTruckTypes)) {
            mTruckLengthAndTypePicker.clearType();
        } else {
            mTruckLengthAndTypePicker.setTruckType(mTruckTypes);
        }
    }

    /**
     * 显示地址新手引导
     */
    private void showSelectPlaceGuide() {
        // Step 1 of the guide points at the start view. Its first action reopens the start picker
        // without marking the guide as shown, and the second action marks it shown.
        if(!showGuide || hasShowGuide){
            return;
        }
        SubscribeGuideHelper.show(getActivity(), 1,
                mStartPlaceView,IGuideComponent.Companion.getALIGN_START(), IGuideComponent.Companion.getANCHOR_BOTTOM(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delayStartPlaceDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasShowGuide = true;
                    }
                });
    }

    /**
     * 显示添加路线组件引导
     */
    private void showAddLineGuide(){
        // Step 2 points at the confirm area once both places are set.
        if(!showGuide || hasShowGuide){
            return;
        }
        // Posting delays the guide until the confirm button's queued work runs on the UI thread,
        // after the current pass.
        mConfirmBtn.post(new Runnable() {
            @Override
            public void run() {
                SubscribeGuideHelper.show(getActivity(), 2,
                        mConfirmView,IGuideComponent.Companion.getALIGN_CENTER(), IGuideComponent.Companion.getANCHOR_TOP(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming from the guide submits with showGuide true, and the
                                // guide is then marked shown.
                                handleConfirmClick(true);
                                hasShowGuide = true;
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hasShowGuide = true;
                            }
                        });
            }
        });
    }
}
