/*
 * An Android fragment screen for adding or editing a subscribed freight route. The user picks
 * start and end places, a vehicle-use option, and truck lengths and types, then confirms to send
 * them through SubscribeModel. The factory methods put flags into the arguments Bundle, and
 * onCreate reads the scene and per-day counters from MMKV. onViewCreated binds the views in a
 * fixed order so that initData fills mTruckLengths and mTruckTypes before the picker is built from
 * them. The truck picker and the recommend panel share those two lists through onPickerChanged and
 * onRecommendChanged. Places come back either from the inline single-place picker or from
 * SelectAddressDialog via onActivityResult, and each change re-runs notityBtnStatus.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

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

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;
import com.solnorix.utils.collections.CollectionsUtil;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressDialog;
import com.lorvonix.biz.cargo.impl.common.citychooser.PlaceSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.RecommendItem;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadProvinceRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.DriverUploadRnBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.guide.SubscribeGuideHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.AddRecommendScreenView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ListenedScrollView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.VehicleTypeView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.NewTruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV4Config;
import com.lorvonix.biz.cargomatch.ui.guide.base.IGuideComponent;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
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

/**
 * 卡片式布局的添加/编辑订阅线路页面
 */

public class AddSubscribeCardStyleFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = AddSubscribeCardStyleFragment.class.getSimpleName();

    /**
     * Argument keys written by the factory methods. EXTRA_SCENE is read in onCreate; the others
     * are read in initData, after the views exist.
     */
    public static final String EXTRA_SUBSCRIBE_LINE = "extra_subscribe_line";
    public static final String EXTRA_IS_EDITING = "extra_is_editing";
    public static final String EXTRA_BACK_FIRSTPAGE = "extra_back_firstpage";
    public static final String EXTRA_SHOW_GUIDE = "extra_show_guide";
    public static final String EXTRA_SCENE = "extra_scene";

    /**
     * Extra keys under which SelectAddressDialog returns place lists. The _END key is read only
     * for request code 1003, where the start and end lists come back together.
     */
    public static final String RESULT_SELECT_PLACE_LIST = "result_select_place_list";
    public static final String RESULT_SELECT_PLACE_LIST_END = "result_select_place_list_end";

    /**
     * Values for currentEditing, which tells the shared single-place picker which card receives a
     * picked place. The field's default of 0 matches neither, so a pick made before any onAdd
     * lands on no card.
     */
    private static final int EDITING_START_PLACE = 1;
    private static final int EDITING_END_PLACE = 2;

    private ListenedScrollView mScrollView;
    private View mPlaceHolderView;
    private AddSubscribeEditView mStartPlaceView;
    private AddSubscribeEditView mEndPlaceView;
    private View mConfirmView;
    private View mConfirmBtn;
    private TextView mConfirmBtnTxt;
    private LinearLayout mLlVehicleType;
    private LinearLayout mLlRecommendFilter;
    private AddRecommendScreenView mAddRecommendScreenView;
    private VehicleTypeView mVehicleTypeView;
    private PlaceSinglePickerHelper mPlaceSinglePickerHelper;

    /**
     * True while the placeholder view is stretched to the scroll view's height so the end card can
     * scroll to the top. While it is true, any touch the scroll view intercepts is consumed and
     * starts scrollToTop, which clears the flag once the scroll reaches 0.
     */
    private boolean adjustLayout;
    private boolean isEditing;
    private boolean backFirstpage;
    private boolean showGuide;
    /**
     * Set from the guide callbacks; once true, neither showSelectPlaceGuide nor showAddLineGuide
     * shows anything again for this fragment instance.
     */
    private boolean hasShowGuide;

    /**
     * Source of the nearby-city, subscribe, update and customizeRoute requests used by this
     * screen.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();
    private SubscribeLine mSubscribeLine;
    /**
     * Set by the onAdd handlers just before the inline picker is toggled, and read in onPick to
     * route the place to the matching card.
     */
    private int currentEditing;

    private NewTruckLengthAndTypePicker mTruckLengthAndTypePicker;
    /**
     * Working copies of the selected truck lengths and types. initData fills them from the edited
     * line. After that, onPickerChanged overwrites them from the picker and onRecommendChanged
     * edits them before pushing them back. addSubscribe and updateSubscribe read them to build the
     * request strings.
     */
    private ArrayList<TruckLengthOpt> mTruckLengths = new ArrayList<>();
    private ArrayList<Integer> mTruckTypes = new ArrayList<>();

    private ArrayList<RecommendItem> mRecommendItems = new ArrayList<>();
    private String mRecommendTitle;
    /**
     * Vehicle-use options handed to VehicleTypeView. initSpData appends the three configured
     * options without clearing the list first.
     */
    List<AttributeBean<Integer, String>> mVehicleTypeData = new ArrayList<>();

    /**
     * Start state of the recommend panel's expand toggle and of the truck picker's visibility.
     * With false, the picker stays hidden until onExpandToggle reports a selected state.
     */
    private boolean expandSwitch = false;

    /**
     * Created lazily by showLoading and reused for every request on this screen.
     */
    private YmmProgressDialog dialog;

    public static AddSubscribeCardStyleFragment newInstance(boolean showGuide) {
        // Add-mode entry. Only the guide flag is stored, so isEditing stays false, no line is
        // restored and scene stays 0.
        AddSubscribeCardStyleFragment fragment = new AddSubscribeCardStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_GUIDE, showGuide);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param scene 客户端场景区分
     */
    public static AddSubscribeCardStyleFragment newInstanceByScene(int scene) {
        AddSubscribeCardStyleFragment fragment = new AddSubscribeCardStyleFragment();
        Bundle args = new Bundle();
        // Add-mode entry for a scene. For scene 1, onCreate limits picker depth to 2, initView
        // hides the vehicle and recommend filters, and confirm goes to uploadAndSendMessageToRN
        // instead of the subscribe request.
        args.putInt(EXTRA_SCENE, scene);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 编辑订阅
     *
     * @param backFirstpage 保存编辑后是否返回首页
     */
    public static AddSubscribeCardStyleFragment newInstance(SubscribeLine subscribeLine, boolean backFirstpage) {

        // Edit-mode entry. The line travels as a Parcelable, isEditing routes confirm to
        // updateSubscribe, and backFirstpage makes a successful update route to a main tab before
        // finishing.
        AddSubscribeCardStyleFragment fragment = new AddSubscribeCardStyleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SUBSCRIBE_LINE, subscribeLine);
        bundle.putBoolean(EXTRA_IS_EDITING, true);
        bundle.putBoolean(EXTRA_BACK_FIRSTPAGE, backFirstpage);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 当天页面启动次数
    private long pageCount = 0;
    // 当天未选冷藏车提交的次数
    private long cancelColdCarCount = 0;

    /**
     * Stays 0 when no scene argument is given, because Bundle.getInt falls back to 0 for an absent
     * key.
     */
    private int scene;

    /**
     * Day value and user id used to build the MMKV counter keys. They are loaded from the stored
     * values in onCreate and replaced with today's values only for a logged-in user.
     */
    private long time;
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            scene = getArguments().getInt(EXTRA_SCENE);
        }

        // filterValidPlace and requiredStyle are always set; pickDeep is set to 2 only for scene 1
        // and otherwise keeps the params' default.
        PlaceSinglePickerParams placeSinglePickerParams = new PlaceSinglePickerParams();
        placeSinglePickerParams.filterValidPlace = true;
        if (scene == 1) {
            placeSinglePickerParams.pickDeep = 2;
        }
        placeSinglePickerParams.requiredStyle = 6;
        mPlaceSinglePickerHelper = new PlaceSinglePickerHelper(getActivity(), placeSinglePickerParams, getActivity());
        mPlaceSinglePickerHelper.setOnPickListener(new PlaceSinglePickerHelper.OnPickListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onPick(Place place) {
                // A place whose code is 0 is dropped without touching the cards or the button
                // state. A null place is not caught here and is passed on to addSelectedPlace.
                if (place != null && place.getCode() == 0) {
                    return;
                }
                // currentEditing was set by the card's onAdd just before the picker was toggled,
                // so the place lands on the card that opened it.
                if (currentEditing == EDITING_START_PLACE) {
                    mStartPlaceView.addSelectedPlace(place);
                } else if (currentEditing == EDITING_END_PLACE) {
                    mEndPlaceView.addSelectedPlace(place);
                }
                notityBtnStatus();
            }

            @Override
            public void onDismiss() {
                // Clearing the helper's selection makes the next toggle start empty. scrollToTop
                // then undoes the stretched end-card layout, but only if adjustLayout is still
                // set.
                if (mPlaceSinglePickerHelper.getSelectedPlace() != null) {
                    mPlaceSinglePickerHelper.clear();
                }
                scrollToTop();
            }
        });
        time = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_TIME");
        userId = MMKV.defaultMMKV().decodeLong("COLD_STROAGE_CURRENT_USER_ID");
        // Today's date is formatted as yyyy-MM-dd and parsed back with the same pattern. The value
        // therefore carries only the date part, and two visits on the same day compare equal to
        // the stored time.
        long cureentTimes = TimeUtil.string2Millis(
                TimeUtil.date2String(new Date()
                        , new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"));
        // The counter key is long addition of time and userId followed by the text "1". For
        // example, time 1000 and userId 5 give 1005 and the key "10051". Visits on an earlier day
        // start again from 0.
        if (time == cureentTimes) {
            pageCount = MMKV.defaultMMKV().decodeLong(time + userId + "1");
        } else {
            pageCount = 0;
        }
        // Like pageCount, this count is read only when the stored day is today, else it is 0. If
        // the user is not logged in, time and userId keep those stored values, and the confirm
        // handler later reuses them for its key.
        cancelColdCarCount = time == cureentTimes ? MMKV.defaultMMKV().decodeLong(time + userId + "2") : 0;
        // Only a logged-in user advances the page counter. Today's date and the current user id
        // are stored, then pageCount is incremented and saved. The first logged-in visit of a day
        // reads 0, stores 1, and makes the later cold-storage check compare 1 against its limit.
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
            time = TimeUtil.string2Millis(TimeUtil.date2String(new Date()
                    , new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM-dd"));
            MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_TIME", time);
            MMKV.defaultMMKV().encode("COLD_STROAGE_CURRENT_USER_ID", userId);
            pageCount++;
            MMKV.defaultMMKV().encode(time + userId + "1", pageCount);
        }
    }

    /**
     * Builds the recommend items from SubscribeOptimizeV4Config and tags each one with its item
     * type so later code can tell length from type. A null config entry is skipped, so the list
     * holds zero, one or two items. The title falls back to a fixed default when the config title
     * is empty.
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

        mRecommendTitle = TextUtils.isEmpty(config.title) ? "推荐筛选" : config.title;

        mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT);
        mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_FULL);
        mVehicleTypeData.add(PluginCargoConfiguration.TRUCK_USE_STYLE_LCL);
    }

    /**
     * Must run after initView, because it writes the confirm text and the place cards. It must
     * also run before initVehicleTypeView and initTruckLengthAndType, which read mSubscribeLine,
     * mTruckLengths and mTruckTypes. Without arguments, the method returns before setting
     * anything, and the button keeps its layout text.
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
            // 车长上限为4.2的旧设置不再支持，提示后清除
            if (mSubscribeLine.getTruckLengthUpper() == 4.2f) {
                Toast.makeText(getActivity(), "<4.2米的设置已取消", Toast.LENGTH_SHORT).show();
                // The upper bound is zeroed before the conversion below, so the edited line no
                // longer restores that interval in the picker.
                mSubscribeLine.setTruckLengthUpper(0);
            }

            mStartPlaceView.setSelectedPlaces(mSubscribeLine.getStarts());
            mEndPlaceView.setSelectedPlaces(mSubscribeLine.getEnds());

            // Converts the stored lengths and upper bound into picker options. An empty result
            // adds nothing, so the picker keeps no length selection.
            List<TruckLengthOpt> tempTruckLengths =
                    TruckLengthAndTypeUtils.getTruckLengthList(mSubscribeLine.getTruckLengths(), mSubscribeLine.getTruckLengthUpper());
            List<Integer> tempTruckTypes = TruckLengthAndTypeUtils.getTruckTypeList(mSubscribeLine.getTruckTypes());
            if (CollectionUtil.isNotEmpty(tempTruckLengths)) {
                mTruckLengths.addAll(tempTruckLengths);
            }
            if (CollectionUtil.isNotEmpty(tempTruckTypes)) {
                mTruckTypes.addAll(tempTruckTypes);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a clone bound to the host activity and a null parent. The container's
        // layout params are therefore not applied to the root here, and the view is not attached
        // by this call.
        LayoutInflater i = inflater.cloneInContext(getActivity());
        return i.inflate(R.layout.fragment_add_subscribe_card_style, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters. Recommend items and vehicle data exist before their views read them,
        // views are bound before events and data use them, and the truck picker is built last so
        // initTruckPickerData can sync the lists and the recommend checks. The button check and
        // the delayed start dialog run only once all state is in place.
        initSpData();
        initView(view);
        initEvent();
        initData();
        initRecommendView(view);
        initVehicleTypeView(view);
        initTruckLengthAndType(view);
        notityBtnStatus();
        delayStartPlaceDialog();
    }

    /**
     * Enables confirm only when both cards hold at least one place. Each time both are filled, it
     * also tries the save guide, which appears only while showGuide is set and hasShowGuide is
     * false.
     */
    private void notityBtnStatus() {
        if (mStartPlaceView != null && mEndPlaceView != null) {
            if (CollectionUtil.isEmpty(mStartPlaceView.getSelectedPlaceList())
                    || CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())) {
                mConfirmBtn.setEnabled(false);
            } else {
                mConfirmBtn.setEnabled(true);
                showAddLineGuide();
            }
        }
    }

    /**
     * Binds the views and applies the scene and client choices. Scene 1 hides both filter
     * sections. The confirm background is picked by the AppClientUtil.isYMMApp check.
     */
    private void initView(View view) {
        mScrollView = view.findViewById(R.id.scrollView);
        mPlaceHolderView = view.findViewById(R.id.placeholder_view);
        mStartPlaceView = view.findViewById(R.id.start_place_addSubscribeView);
        mEndPlaceView = view.findViewById(R.id.end_place_addSubscribeView);
        mConfirmView = view.findViewById(R.id.fl_confirm_btn);
        mConfirmBtn = view.findViewById(R.id.confirm_btn_bottom);
        mConfirmBtnTxt = view.findViewById(R.id.confirm_btn_bottom_txt);
        mLlVehicleType = view.findViewById(R.id.ll_vehicle_type);
        mLlRecommendFilter = view.findViewById(R.id.ll_recommend_filter);
        // scene 1 只保留地址选择
        if (scene == 1) {
            mLlVehicleType.setVisibility(View.GONE);
            mLlRecommendFilter.setVisibility(View.GONE);
        }
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mConfirmBtn.setBackgroundResource(R.drawable.cargo_bg_btn_round_primary_card_type);
        } else {
            mConfirmBtn.setBackgroundResource(R.drawable.cargo_bg_btn_round_primary_card_type_hcb);
        }
    }

    /**
     * 初始化车辆类型筛选view
     */
    private void initVehicleTypeView(View view) {
        // Fills the vehicle-use options and logs taps. In edit mode, the stored lcl type of the
        // line is preselected.
        mVehicleTypeView = view.findViewById(R.id.view_vehicle_type);
        mVehicleTypeView.setFillItemList(mVehicleTypeData);
        mVehicleTypeView.setOnEditActionListener(new VehicleTypeView.OnEditActionListener() {
            @Override
            public void onItemClick(boolean isCheck, int selectType) {
                // Logging depends only on selectType. -1 logs all three elements, 0 logs the
                // vehicle and ltlshare elements, 1 logs only ltlshare, and any other code logs
                // nothing. isCheck is not read, so is_pick is always 1.
                switch (selectType) {
                    case -1:
                        YmmLogger.commonLog()
                                .page("add_subscribe")
                                .elementId("add_subline_cargotype_unlimted")
                                .param("is_pick", 1)
                                .tap()
                                .enqueue();
                        YmmLogger.commonLog()
                                .page("add_subscribe")
                                .elementId("add_subline_cargotype_vehicle")
                                .param("is_pick", 1)
                                .tap()
                                .enqueue();
                        YmmLogger.commonLog()
                                .page("add_subscribe")
                                .elementId("add_subline_cargotype_ltlshare")
                                .param("is_pick", 1)
                                .tap()
                                .enqueue();
                        break;
                    case 0:
                        YmmLogger.commonLog()
                                .page("add_subscribe")
                                .elementId("add_subline_cargotype_vehicle")
                                .param("is_pick", 1)
                                .tap()
                                .enqueue();
                        YmmLogger.commonLog()
                                .page("add_subscribe")
                                .elementId("add_subline_cargotype_ltlshare")
                                .param("is_pick", 1)
                                .tap()
                                .enqueue();
                        break;
                    case 1:
                        YmmLogger.commonLog()
                                .page("add_subscribe")
                                .elementId("add_subline_cargotype_ltlshare")
                                .param("is_pick", 1)
                                .tap()
                                .enqueue();
                        break;
                }
            }
        });

        // In add mode the view keeps its own default selection; only an edited line sets the
        // stored lcl type.
        if (mSubscribeLine == null) {
            return;
        }

        mVehicleTypeView.setSelectItemCode(mSubscribeLine.getLclType());
    }

    /**
     * 初始化推荐筛选
     */
    private void initRecommendView(View view) {
        // Shows the recommend items. Toggling one logs the tap with addoredit 2 in edit mode and 1
        // otherwise, then hands off to onRecommendChanged. The expand toggle only shows or hides
        // the truck picker. The picker is bound later in onViewCreated, which is why the null
        // check is needed.
        mAddRecommendScreenView = view.findViewById(R.id.addRecommendScreenView);
        mAddRecommendScreenView.setSelectedPlaceList(mRecommendItems);
        mAddRecommendScreenView.setTitle(mRecommendTitle);
        mAddRecommendScreenView.setTvExpand(expandSwitch);
        mAddRecommendScreenView.setOnEditActionListener(new AddRecommendScreenView.OnEditActionListener() {
            @Override
            public void onItemClick(boolean isCheck, AddRecommendScreenView.ItemType itemType) {
                if (itemType == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
                    YmmLogger.commonLog()
                            .page("add_subscribe")
                            .elementId("filter_recommend_trucktype")
                            .param("addoredit", isEditing ? 2 : 1)
                            .tap()
                            .enqueue();
                } else {
                    YmmLogger.commonLog()
                            .page("add_subscribe")
                            .elementId("filter_recommend_trucklength")
                            .param("addoredit", isEditing ? 2 : 1)
                            .tap()
                            .enqueue();
                }
                onRecommendChanged(itemType, isCheck);
            }

            @Override
            public void onExpandToggle(boolean selected) {
                CMModuleHelper.getTracker().tap("add_subscribe", "filter_expand")
                        .region("routeInput").param("addoredit", isEditing ? 2 : 1).track();
                if (mTruckLengthAndTypePicker != null)
                    mTruckLengthAndTypePicker.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * False on the client for which isHCBApp() returns true, so that picker offers no length
     * intervals there.
     */
    private boolean truckLengthSupportRangeFilter;

    /**
     * Configures the picker so that only truck length and truck type are filtered, both required,
     * with choice mode 2 and no bottom bar. It then clears any selection and restores the
     * edit-mode lists. It may preselect cold storage, and finally hands over to
     * initTruckPickerData, which reads the picker back into the lists.
     */
    private void initTruckLengthAndType(View view) {
        mTruckLengthAndTypePicker = view.findViewById(R.id.truckLengthAndTypePicker);
        mTruckLengthAndTypePicker.setPageName("add_subscribe");
        mTruckLengthAndTypePicker.setTruckLengthRequired(true);
        mTruckLengthAndTypePicker.setTruckTypeRequired(true);
        mTruckLengthAndTypePicker.setCancelCheck(true);
        mTruckLengthAndTypePicker.setTruckLengthEditable(false); // 车长不可自定义
        mTruckLengthAndTypePicker.setLineHorizontalVisible(false);
        mTruckLengthAndTypePicker.setFilterCargoVolume(false);
        // HCB 端不支持车长区间筛选
        truckLengthSupportRangeFilter = !com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp();
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        mTruckLengthAndTypePicker.setTruckLengthChoiceMode(2);
        mTruckLengthAndTypePicker.setTruckTypeChoiceMode(2);
        mTruckLengthAndTypePicker.setFilterCargoTag(false);
        mTruckLengthAndTypePicker.setCargoTags("");
        mTruckLengthAndTypePicker.setFilterLcl(false);
        mTruckLengthAndTypePicker.setLcl((Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key);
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
            public void onItemClick(boolean isCheck, int selectType) {
                onPickerChanged();
            }
        });
        // 设置不显示底部的选择部分
        mTruckLengthAndTypePicker.setBottomVisible(false);
        // 清空车长&车型的选择状态
        mTruckLengthAndTypePicker.clearLenght();
        mTruckLengthAndTypePicker.clearType();
        // In add mode both lists are still empty here, so the picker keeps the cleared state.
        if (CollectionUtil.isNotEmpty(mTruckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(mTruckTypes);
        }
        if (CollectionUtil.isNotEmpty(mTruckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(mTruckLengths);
        }
        // Cold storage is preselected only when the config enables it, the configured truck type
        // equals 9, pageCount is not above the default-select limit, and cancelColdCarCount is
        // below the cancel limit. For example, with limits 3 and 2, pageCount 3 and count 1
        // preselect it. pageCount 4, or a count of 2, does not.
        int coldStorageDefaultSelectTimes = ColdFilterConfig.getConfig().getColdStorageDefaultSelectTimes();
        // 未选冷藏车提交次数达到该值后不再默认选中冷藏车
        int coldStorageNoSelectCancelDefaultTimes = ColdFilterConfig.getConfig().getColdStorageNoSelectCancelDefaultTimes();
        if (ColdFilterConfig.getConfig().isColdStorageDefaultSelectEnable()
                && ColdFilterConfig.getConfig().getColdStorageTruckType() == 9
                && pageCount <= coldStorageDefaultSelectTimes
                && cancelColdCarCount < coldStorageNoSelectCancelDefaultTimes) {
            mTruckLengthAndTypePicker.setColdStorageTruckType();
        }
        // The picker's visibility starts in step with the recommend panel's expand state.
        mTruckLengthAndTypePicker.setVisibility(expandSwitch ? View.VISIBLE : View.GONE);
        initTruckPickerData();
    }

    /**
     * 初始化车长车型筛选
     */
    private void initTruckPickerData() {
        // 设置车长车型的默认选择
        SubscribeOptimizeV4Config config = SubscribeOptimizeV4Config.getConfig();
        // 根据配置，默认选中
        if (!isEditing
                && !CollectionUtil.isEmpty(mRecommendItems)
                && config.truckDefaultSelected == 1) {
            // In add mode, with recommend items and truckDefaultSelected equal to 1, the
            // recommended length and type are appended to the picker's current selection and set
            // back. This runs after any cold-storage preselection, so both can end up selected.
            // Edit mode keeps the restored line unchanged.
            List<TruckLengthOpt> truckLengths = mTruckLengthAndTypePicker.getSelectTruckLength();
            List<Integer> truckTypes = mTruckLengthAndTypePicker.getTruckType();
            for (RecommendItem recommendItem : mRecommendItems) {
                if (recommendItem.itemType == AddRecommendScreenView.ItemType.TRUCK_LENGTH) {
                    // A recommend value that does not parse as a float is skipped with a printed
                    // stack trace, while the type item is still applied.
                    try {
                        truckLengths.add(new TruckLengthOptValue(Float.parseFloat(recommendItem.value)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (recommendItem.itemType == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
                    truckTypes.add(Integer.valueOf(recommendItem.code));
                }
            }

            // Both branches end in onPickerChanged, so mTruckLengths, mTruckTypes and the
            // recommend checks always reflect what the picker shows after setup.
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
            onPickerChanged();
        } else {
            onPickerChanged();
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // While the end-card scroll layout is active, any touch the scroll view intercepts is
        // consumed and scrolls back to the top.
        mScrollView.setOnInterceptTouchListener(new ListenedScrollView.OnInterceptTouchListener() {
            @Override
            public boolean onIntercept(MotionEvent ev) {
                if (adjustLayout) {
                    scrollToTop();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mStartPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {

            @Override
            public void onAdd(View addView) {
                CMModuleHelper.getTracker().tap("add_subscribe", "choose_departure")
                        .region("routeInput").param("addoredit", isEditing ? 2 : 1).track();
                // 含义：是否显示新地址选择弹窗的开关
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    // With the new dialog mode on, an empty end card opens the dialog for both
                    // ends under request 1003; otherwise only the start is edited, under 1001. In
                    // the old mode, the inline picker opens beneath the add view with the start
                    // card as its target.
                    if (CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())) {
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(),
                                new boolean[]{true, false},
                                new ArrayList[]{(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), null},
                                scene, "add_subscribe"), 1003);
                    } else {
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), scene,
                                true,
                                (ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(),
                                3,
                                "add_subscribe"), 1001);
                    }
                } else {
                    currentEditing = EDITING_START_PLACE;
                    mPlaceSinglePickerHelper.toggle(addView);
                }
            }

            @Override
            public void onFirstItemChanged(Place item) {
                // A null item means the card lost its first place, so the nearby list is cleared
                // and the button state rechecked. Otherwise, in the old picker mode only, nearby
                // cities for the new first place's code are fetched and shown.
                if (item == null) {
                    mStartPlaceView.setNearbyPlaceList(null);
                    notityBtnStatus();
                } else {
                    if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) { // 新地址选择弹窗不拉附近城市
                        return;
                    }
                    subscribeModel.getNearbyCityList(getActivity(), String.valueOf(item.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                        @Override
                        public void onPostData(SubscribeModel.NearbyCityResp resp) {
                            // The response's city codes are mapped to Place objects through
                            // PlaceManager before the card shows them. A failed request clears the
                            // card's nearby list instead.
                            List<String> nearbyCityCodes = resp.getCitys();
                            List<Place> nearbyCityPlaces = PlaceManager.getInstance(getActivity()).getPlaceList(nearbyCityCodes);
                            mStartPlaceView.setNearbyPlaceList(nearbyCityPlaces);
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
            }
        });

        mEndPlaceView.setOnEditActionListener(new AddSubscribeEditView.OnEditActionListener() {
            @Override
            public void onAdd(final View addView) {
                CMModuleHelper.getTracker().tap("add_subscribe", "choose_destination")
                        .region("routeInput").param("addoredit", isEditing ? 2 : 1).track();

                // The new dialog mode opens end-only selection under 1002. The old mode stretches
                // the placeholder to the scroll view's height so the end card can scroll to the
                // top. It then waits for the next pre-draw, once the new size is laid out, before
                // starting the scroll.
                if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                    startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), scene,
                            false,
                            (ArrayList<Place>) mEndPlaceView.getSelectedPlaceList(),
                            3,
                            "add_subscribe"), 1002);
                } else {
                    adjustLayout = true;

                    mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScrollView.getHeight()));
                    ViewTreeObserver viewTreeObserver = mPlaceHolderView.getViewTreeObserver();
                    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed at once so this pass runs only on the first frame after the
                            // resize.
                            mPlaceHolderView.getViewTreeObserver().removeOnPreDrawListener(this);
                            mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
                                // isStop flips to true on the first match, so the picker toggles
                                // once even if the scroll reports the same position again.
                                boolean isStop;

                                @Override
                                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                                    // The picker opens only when the scroll position equals the
                                    // end card's top exactly. A scroll that stops elsewhere opens
                                    // nothing.
                                    if (t == mEndPlaceView.getTop() && !isStop) {
                                        isStop = !isStop;
                                        currentEditing = EDITING_END_PLACE;
                                        mPlaceSinglePickerHelper.toggle(addView);
                                    }
                                }
                            });
                            mScrollView.smoothScrollTo(0, mEndPlaceView.getTop());
                            return true;
                        }
                    });
                }
            }

            @Override
            public void onFirstItemChanged(Place item) {
                // Same flow as the start card. A null item clears the nearby list and rechecks the
                // button; otherwise, in the old mode, nearby cities for the new first end place
                // are fetched, and an error clears them.
                if (item == null) {
                    mEndPlaceView.setNearbyPlaceList(null);
                    notityBtnStatus();
                } else {
                    if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) { // 新地址选择弹窗不拉附近城市
                        return;
                    }
                    subscribeModel.getNearbyCityList(getActivity(), String.valueOf(item.getCode()), new IDataStream<SubscribeModel.NearbyCityResp>() {
                        @Override
                        public void onPostData(SubscribeModel.NearbyCityResp resp) {
                            List<String> nearbyCityCodes = resp.getCitys();
                            List<Place> nearbyCityPlaces = PlaceManager.getInstance(getActivity()).getPlaceList(nearbyCityCodes);
                            mEndPlaceView.setNearbyPlaceList(nearbyCityPlaces);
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
            }
        });

        // Confirm clicks reach onClick, which checks the id. The titles and the gray-toast flag
        // follow the dialog-mode switch, and the scene 1 block after it overrides both regardless
        // of the switch.
        mConfirmBtn.setOnClickListener(this);
        // 含义：是否显示新地址选择弹窗的开关
        if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
            mStartPlaceView.setToastGray(false);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_plea));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_plea));
        } else {
            mStartPlaceView.setToastGray(true);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_start));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_end));
        }
        if (scene == 1) {
            mStartPlaceView.setToastGray(false);
            mStartPlaceView.setTitle(getString(R.string.select_address_load_start));
            mEndPlaceView.setTitle(getString(R.string.select_address_discharge_end));
        }
    }

    /**
     * Does nothing unless adjustLayout is set. It installs a scroll listener that restores the
     * placeholder to wrap_content and clears adjustLayout the first time the scroll reaches 0,
     * then scrolls there. The new listener also replaces the one the end-card flow installed.
     */
    private void scrollToTop() {
        if (!adjustLayout) {
            return;
        }

        mScrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            boolean isStop;

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t == 0 && !isStop) {
                    isStop = !isStop;
                    adjustLayout = false;
                    mPlaceHolderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });
        mScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Passes false, so a plain button tap never puts a guide flag into the refresh event.
        if (v.getId() == R.id.confirm_btn_bottom) {
            handleConfirmClick(false);
        }
    }

    /**
     * 点击确认按钮
     */
    private void handleConfirmClick(boolean showGuide) {
        // Nothing is sent unless both cards have places. Scene 1 goes to customizeRoute and skips
        // the cold-storage counter. showGuide is passed only to addSubscribe, which puts it into
        // the SubscribeLineRefreshEvent.
        if (checkParams()) {
            CMModuleHelper.getTracker().tap("add_subscribe",
                    "submit").region("bottomFunc")
                    .param("refer_button", isEditing ? "edit" : "add")
                    .param("addoredit", isEditing ? 2 : 1)
                    .track();
            if (scene == 1) {
                uploadAndSendMessageToRN();
                return;
            }
            // The cold-storage skip counter is raised when the add request is sent, not when it
            // succeeds. It is saved under a key built from the time and userId values that
            // onCreate left in the fields.
            if (isEditing) {
                updateSubscribe();
            } else if (mPlaceSinglePickerHelper != null) {
                addSubscribe(showGuide);
                if (mTruckLengthAndTypePicker.isNotColdStroage()) {
                    cancelColdCarCount++;
                    MMKV.defaultMMKV().encode(time + userId + "2", cancelColdCarCount);
                }
            }
        }
    }

    /**
     * Joins the place codes with commas and no trailing separator. Codes 11 and 12 give "11,12",
     * one place gives its code alone, and an empty list gives "".
     */
    private String createCityCodeParam(List<Place> places) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < places.size(); i++) {
            sb.append(places.get(i).getCode());
            if (i != places.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Scene 1 submit. It returns silently when either list or either joined code string is empty.
     * On success, it posts a JSON event to EventBus and finishes the activity. A server toast
     * shows whenever the result carries one, whether or not the call succeeded, and errors only
     * hide loading after the default handling.
     */
    private void uploadAndSendMessageToRN() {
        List<Place> startPlaceList = mStartPlaceView.getSelectedPlaceList();
        List<Place> endPlaceList = mEndPlaceView.getSelectedPlaceList();
        if (CollectionsUtil.isEmpty(startPlaceList) || CollectionUtil.isEmpty(endPlaceList)) {
            return;
        }
        String startCityString = createCityCodeParam(startPlaceList);
        String endCityString = createCityCodeParam(endPlaceList);
        if (TextUtils.isEmpty(startCityString) || TextUtils.isEmpty(endCityString)) {
            return;
        }
        showLoading();

        subscribeModel.customizeRoute(startCityString, endCityString).enqueue(this, new YmmBizCallback<SubscribeModel.addSubscribeLineResult>(getContext()) {
            @Override
            public void onBizSuccess(SubscribeModel.addSubscribeLineResult result) {
                hideLoading();
                if (result == null)
                    return;
                if (result.isSuccess()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("eventName", "Key_Add_Other_Router");
                        jsonObject.put("containerType", "rn");
                        // In org.json, putting a null value removes the key, so the posted object
                        // carries only eventName and containerType.
                        jsonObject.put("data", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(jsonObject);
                    getActivity().finish();
                }
                if (!TextUtils.isEmpty(result.getToast())) {
                    ToastUtil.showToast(getContext(), result.getToast());
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                hideLoading();
            }
        });

    }

    /**
     * 检测参数是否合法
     */
    private boolean checkParams() {
        // The start card is checked first, so with both cards empty only the start message shows.
        // In the new dialog mode, each failure also logs status_addline -1 for the start or -2 for
        // the end, under the same element id that addSubscribe uses for 1 on success and 0 on
        // error.
        List<Place> startPlaceList = mStartPlaceView.getSelectedPlaceList();
        List<Place> endPlaceList = mEndPlaceView.getSelectedPlaceList();
        if (CollectionUtil.isEmpty(startPlaceList)) {
            // 含义：是否显示新地址选择弹窗的开关
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_load_empty_alert));
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("homepage_newline_submit_new")
                        .param("status_addline", -1)
                        .tap()
                        .enqueue();
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_start_place_empty_alert));
            }
            return false;
        }
        if (CollectionUtil.isEmpty(endPlaceList)) {
            // 含义：是否显示新地址选择弹窗的开关
            if ("1".equals(CargoDynamicConfigDataSource.getInstance().getIntegrateChange(0))) {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_end_noload_empty_alert));
                YmmLogger.commonLog()
                        .page("add_subscribe")
                        .elementId("homepage_newline_submit_new")
                        .param("status_addline", -2)
                        .tap()
                        .enqueue();
            } else {
                UiTools.showToast(PluginCargoContextUtil.get(), getString(R.string.common_biz_end_place_empty_alert));
            }
            return false;
        }
        return true;
    }

    /**
     * 添加订阅
     */
    private void addSubscribe(boolean showGuide) {
        // Loading is shown before the request is built and is hidden in onPostComplete.
        showLoading();
        StringBuilder lengthsBuilder = new StringBuilder();
        // Exact lengths are joined with commas, while an interval contributes only its upper
        // bound, and a later interval overwrites an earlier one. For example, values 4.2 and 6.8
        // plus one interval with upper 9.6 send "4.2,6.8" as lengths and 9.6 as the upper bound.
        // No interval leaves the upper bound at 0.
        double lengthUpper = 0;
        for (int i = 0; i < mTruckLengths.size(); i++) {
            // 其中value对应车长，upper对应车长区间
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(lengthsBuilder)) {
                    lengthsBuilder.append(",");
                }
                lengthsBuilder.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                lengthUpper = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }

        }

        // Types are joined the same way, so types 3 and 5 give "3,5" and an empty list gives "".
        StringBuilder typesBuilder = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(typesBuilder)) {
                typesBuilder.append(",");
            }
            typesBuilder.append(mTruckTypes.get(i));
        }
        // 车辆用途
        int lcl = mVehicleTypeView.getSelectItemCode();
        subscribeModel.subscribe(getActivity()
                , lcl// 车辆用途
                , formatPlaceIds(mStartPlaceView.getSelectedPlaceList())// 起点
                , formatPlaceIds(mEndPlaceView.getSelectedPlaceList())// 终点
                , typesBuilder.toString()// 车型
                , lengthsBuilder.toString()// 车长
                , "SUBSCRIBE_ROUTE"// 业务类型
                , (float) lengthUpper// 车长区间
                , new SimpleDataStream<JsonResult<SubscribeData>>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult<SubscribeData> response) {
                        // On success, the screen toasts, logs status 1, posts a refresh event
                        // carrying the guide flag, posts the response as a sticky event, and
                        // finishes the activity.
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_success));
                        YmmLogger.commonLog().page("add_subscribe").elementId("homepage_newline_submit_new").param("status_addline", 1).tap().enqueue();
                        // 通知刷新订阅列表
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent(showGuide));

                        // Posted sticky, so a subscriber that registers after this activity
                        // finishes still receives the latest success event.
                        EventBus.getDefault().postSticky(new SubscribeSuccessEvent(response));
                        getActivity().finish();
                    }

                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onPostError(ErrorInfo error) {
                        // Logs status 0 after the default error handling. Loading is hidden
                        // separately by onPostComplete.
                        super.onPostError(error);
                        YmmLogger.commonLog().page("add_subscribe").elementId("homepage_newline_submit_new").param("status_addline", 0).tap().enqueue();
                    }

                });
    }

    /**
     * 编辑订阅
     */
    private void updateSubscribe() {
        // The edited line supplies the search ids and group id, so without it the method returns
        // before showing loading. Lengths, upper bound and types are built exactly as in
        // addSubscribe.
        if (mSubscribeLine == null) {
            return;
        }
        showLoading();
        StringBuilder lengthsBuilder = new StringBuilder();
        double lengthUpper = 0;
        for (int i = 0; i < mTruckLengths.size(); i++) {
            if (mTruckLengths.get(i) instanceof TruckLengthOptValue) {
                if (!TextUtils.isEmpty(lengthsBuilder)) {
                    lengthsBuilder.append(",");
                }
                lengthsBuilder.append(((TruckLengthOptValue) mTruckLengths.get(i)).getValue());
            } else if (mTruckLengths.get(i) instanceof TruckLengthOptInterval) {
                lengthUpper = ((TruckLengthOptInterval) mTruckLengths.get(i)).getUpper();
            }
        }

        StringBuilder typesBuilder = new StringBuilder();
        for (int i = 0; i < mTruckTypes.size(); i++) {
            if (!TextUtils.isEmpty(typesBuilder)) {
                typesBuilder.append(",");
            }
            typesBuilder.append(mTruckTypes.get(i));
        }
        // 车辆用途code
        int lcl = mVehicleTypeView.getSelectItemCode();
        subscribeModel.updateSubscribe(getActivity(),
                lcl,
                mSubscribeLine.getSearchIds(),
                mSubscribeLine.getGroupId(),
                formatPlaceIds(mStartPlaceView.getSelectedPlaceList()),
                formatPlaceIds(mEndPlaceView.getSelectedPlaceList()),
                typesBuilder.toString(),
                lengthsBuilder.toString(),
                (float) lengthUpper,
                new SimpleDataStream<JsonResult>(getActivity()) {
                    @Override
                    public void onPostData(JsonResult response) {
                        // A response that arrives after the fragment is detached does nothing
                        // here, because the toast, the routing and finish all need the activity.
                        if (!isAdded()) {
                            return;
                        }
                        UiTools.showToast(getActivity(), getString(R.string.subscribe_update_success));
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                        // With backFirstpage set, the subscribed URI is routed first and then a
                        // main-tab intent is chosen. Under isHCBApp(), a driver reuses the
                        // subscribed route when HCBDriverSubscribeAndCargoesActivity.isShow is
                        // set, and otherwise gets the driver find-cargo tab; other clients there
                        // get the shipper tab. The remaining clients get the subscribe tab. A tab
                        // position of -1 falls back to 1, or to 0 in that last case.
                        if (backFirstpage) {
                            Router.route(getActivity(), UriFactory.subscribed());
                            Intent intent = null;
                            if (com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp()) {
                                if (ClientUtil.isDriverClient()) {
                                    if (HCBDriverSubscribeAndCargoesActivity.isShow){
                                        intent = Router.route(getActivity(), UriFactory.subscribed());
                                    }else {
                                        int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "mainViewOptV2");
                                        if (index == -1) {
                                            index = 1;
                                        }
                                        Uri uri = new Uri.Builder().scheme("ymm")
                                                .authority("main")
                                                .path("main")
                                                .appendQueryParameter("index", String.valueOf(index))
                                                .build();
                                        intent = Router.route(getActivity(), uri);
                                    }
                                } else {
                                    int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService", "mainViewOptV2");
                                    if (index == -1) {
                                        index = 1;
                                    }
                                    Uri uri = new Uri.Builder().scheme("ymm")
                                            .authority("main")
                                            .path("main")
                                            .appendQueryParameter("index", String.valueOf(index))
                                            .build();
                                    intent = Router.route(getActivity(), uri);
                                }
                            } else {
                                int index = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
                                if (index == -1) {
                                    index = 0;
                                }
                                Uri uri = new Uri.Builder().scheme("ymm")
                                        .authority("main")
                                        .path("main")
                                        .appendQueryParameter("index", String.valueOf(index))
                                        .build();
                                intent = Router.route(getActivity(), uri);
                            }

                            // When routing yields no intent, the method returns here, before the
                            // finish call below, so this activity stays open.
                            if (intent == null) {
                                return;
                            }
                            startActivity(intent);
                        }

                        getActivity().finish();
                    }

                    @Override
                    public void onPostComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Joins the place codes with commas, deciding where a separator goes from whether the builder
     * is still empty. Codes 11, 12 and 13 give "11,12,13".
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
     * The dialog is built once and reused. It is not cancelable, so it stays up until hideLoading
     * runs from a request callback.
     */
    public void showLoading() {
        if (dialog == null) {
            dialog = new YmmProgressDialog(getActivity());
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * Safe to call before any showLoading, since nothing happens while no dialog has been built.
     */
    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 添加订阅成功同步给RN界面
     */
    private void setRnResult() {
        // Returns the chosen route to the caller as RESULT_OK with a JSON string extra named
        // "params". It carries the raw codes of both cards, a route text built after district
        // places are lifted to their parent city, and province and city lists from
        // getRnUploadList, then finishes the activity.
        JSONObject jsonObject = new JSONObject();
        List<Place> tempStartPlaces = getUploadCityProvice(mStartPlaceView.getSelectedPlaceList());
        List<Place> tempEndPlaces = getUploadCityProvice(mEndPlaceView.getSelectedPlaceList());
        String routeText = SubscribeUtils.formatLineString(getContext(), formatPlaceIds(tempStartPlaces),
                formatPlaceIds(tempEndPlaces));
        try {
            jsonObject.put("starts", formatPlaceIds(mStartPlaceView.getSelectedPlaceList()));
            jsonObject.put("ends", formatPlaceIds(mEndPlaceView.getSelectedPlaceList()));
            jsonObject.put("routeText", routeText);
            jsonObject.put("startList", getRnUploadList(tempStartPlaces));
            jsonObject.put("endList", getRnUploadList(tempEndPlaces));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("params", jsonObject.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 将地点转成上传给 RN 的省/市列表 JSON
     */
    private String getRnUploadList(List<Place> places) {
        // Depth 1 becomes a province bean holding its code. Depth 2 becomes a DriverUploadRnBean
        // holding the parent's code, or -1 when none is found, plus its own code. Other depths are
        // skipped. The list is serialized to JSON, so empty or null input gives the JSON of an
        // empty list.
        List<DriverUploadProvinceRnBean> listResult = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(places)) {
            for (Place place : places) {
                DriverUploadProvinceRnBean bean = null;
                if (place.getDepth() == 1) { // 省级别
                    bean = new DriverUploadProvinceRnBean(place.getCode());
                } else if (place.getDepth() == 2) { // 市级别
                    Place p = PlaceManager.getInstance(getContext()).getParentCity(place);
                    bean = new DriverUploadRnBean(p != null ? p.getCode() : -1, place.getCode());
                }
                if (bean != null) {
                    listResult.add(bean);
                }
            }
        }
        return JsonUtil.toJson(listResult);
    }

    /**
     * 获取传往上传接口的省数据
     */
    private List<Place> getUploadCityProvice(List<Place> places) {
        // Places at depth 3 are replaced by their parent from getParentCity and dropped when none
        // is found; other depths pass through. There is no de-duplication, so two districts of one
        // city yield that city twice.
        List<Place> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(places)) {
            for (Place place : places) {
                if (place.getDepth() == 3) { // 区县级别
                    Place p = PlaceManager.getInstance(getContext()).getParentCity(place);
                    if (p != null) {
                        list.add(p);
                    }
                } else {
                    list.add(place);
                }
            }
        }
        return list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 fills the start card, then after 300 ms opens the end dialog if the end
        // card is still empty. Request 1002 fills only the end card. Request 1003 fills both from
        // their two extras. A cancel, or a result without data, for 1001 or 1003 shows the place
        // guide instead.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                List<Place> startList = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mStartPlaceView.setSelectedPlaceList(startList);
                notityBtnStatus();
                delayEndPlaceDialog();
            } else if (requestCode == 1002) {
                List<Place> endList = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mEndPlaceView.setSelectedPlaceList(endList);
                notityBtnStatus();
            } else if (requestCode == 1003) {
                List<Place> startList = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST);
                mStartPlaceView.setSelectedPlaceList(startList);
                List<Place> endList = (ArrayList<Place>) data.getSerializableExtra(RESULT_SELECT_PLACE_LIST_END);
                mEndPlaceView.setSelectedPlaceList(endList);
                notityBtnStatus();
            }
        } else {
            if (requestCode == 1001 || requestCode == 1003) {
                showSelectPlaceGuide();
            }
        }
    }

    private void delayEndPlaceDialog() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay ends, because the end card may have been filled or
                // the fragment detached during the 300 ms.
                if (CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())
                        && getActivity() != null) {
                    startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), scene,
                            false,
                            (ArrayList<Place>) mEndPlaceView.getSelectedPlaceList(),
                            3,
                            "add_subscribe"), 1002);
                }
            }
        }, 300);
    }

    /**
     * Runs at the end of onViewCreated and from the place guide. The dialog opens only if the
     * start card is still empty: start-only under 1001 when an end is already chosen, or both ends
     * under 1003. An edited line with stored starts therefore opens nothing.
     */
    private void delayStartPlaceDialog() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CollectionUtil.isEmpty(mStartPlaceView.getSelectedPlaceList())
                        && getActivity() != null) {
                    if (!CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())) { // 只选了卸车地
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(), scene,
                                true,
                                (ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(),
                                3,
                                "add_subscribe"), 1001);
                    } else {
                        startActivityForResult(SelectAddressDialog.buildIntent(getActivity(),
                                new boolean[]{true, false},
                                new ArrayList[]{(ArrayList<Place>) mStartPlaceView.getSelectedPlaceList(), null},
                                scene,
                                "add_subscribe"), 1003);
                    }
                }

            }
        }, 300);
    }

    /**
     * 选中后，通知推荐筛选做状态刷新
     */
    private void onPickerChanged() {
        // The picker is the source of truth here, so both lists are cleared and refilled from its
        // current selection. The recommended type is then marked by membership in mTruckTypes; a
        // null type matches nothing. A recommended interval leaves the length mark unchanged.
        if (mTruckLengthAndTypePicker == null) {
            return;
        }
        // 车型总是刷新
        mTruckTypes.clear();
        for (int i = 0; i < mTruckLengthAndTypePicker.getSelectTruckType().size(); i++) {
            mTruckTypes.add(mTruckLengthAndTypePicker.getSelectTruckType().get(i));
        }

        mTruckLengths.clear();
        for (int i = 0; i < mTruckLengthAndTypePicker.getSelectTruckLength().size(); i++) {
            mTruckLengths.add(mTruckLengthAndTypePicker.getSelectTruckLength().get(i));
        }
        // 通知推荐筛选刷新是否被选中
        if (mAddRecommendScreenView == null) {
            return;
        }
        Integer type = mAddRecommendScreenView.getTruckTypeSourceData();
        // 车型是否被选中
        mAddRecommendScreenView.changeSelectedStatusByType(AddRecommendScreenView.ItemType.TRUCK_TYPE, mTruckTypes.contains(type));
        // 车长是否被选中
        TruckLengthOpt item = mAddRecommendScreenView.getTruckLengthSourceData();
        boolean isTruckLengthOptValue = item instanceof TruckLengthOptValue;
        if (!isTruckLengthOptValue) { // 区间不处理
            return;
        }
        // The recommended length is marked only when some selected exact value equals it under
        // float ==. For example, selected 4.2 and 6.8 mark a recommended 6.8, and selected 6.8
        // alone leaves a recommended 4.2 unmarked.
        boolean contains = false;
        for (TruckLengthOpt t : mTruckLengths) {
            if (isTruckLengthOptValue && t instanceof TruckLengthOptValue) {
                if (((TruckLengthOptValue) t).getValue() == ((TruckLengthOptValue) item).getValue()) {
                    contains = true;
                }
            }
        }
        mAddRecommendScreenView.changeSelectedStatusByType(AddRecommendScreenView.ItemType.TRUCK_LENGTH, contains);
    }

    /**
     * 推荐筛选操作
     *
     * @param checked:是否被选中
     */
    private void onRecommendChanged(AddRecommendScreenView.ItemType type, boolean checked) {
        // Applies a recommend toggle to the shared lists and then pushes them to the picker
        // through refreshPicker. A type is added when checked and absent, and removed when
        // unchecked. A null type, or a length that is not an exact value, changes nothing.
        if (mAddRecommendScreenView == null) {
            return;
        }
        if (type == AddRecommendScreenView.ItemType.TRUCK_TYPE) {
            Integer type1 = mAddRecommendScreenView.getTruckTypeSourceData();
            if (type1 == null) {
                return;
            }

            if (checked && !mTruckTypes.contains(type1)) {
                mTruckTypes.add(type1);
            }

            if (!checked) {
                // type1 is an Integer, so this is remove(Object), which removes by value rather
                // than by index.
                mTruckTypes.remove(type1);
            }
            refreshPicker();
        } else {
            TruckLengthOpt truckLength = mAddRecommendScreenView.getTruckLengthSourceData();
            if (!(truckLength instanceof TruckLengthOptValue)) {
                return;
            }
            // The loop returns right after removing a match, so it never iterates over the list it
            // just changed. A checked item that is already present returns without any refresh.
            for (TruckLengthOpt t : mTruckLengths) {
                if (t instanceof TruckLengthOptValue) {
                    if (((TruckLengthOptValue) t).getValue() == ((TruckLengthOptValue) truckLength).getValue()) {
                        // 取消选定了
                        if (!checked) {
                            mTruckLengths.remove(t);
                            refreshPicker();
                        }
                        return;
                    }
                }
            }
            // 当前的item没有在车长中被选择，但是用户的操作是 “选中”，说明用户想增加这个操作项
            if (checked) {
                mTruckLengths.add(truckLength);
                refreshPicker();
            }
        }
    }

    /**
     * Empty lists go through the clear calls instead of being passed to the setters.
     */
    private void refreshPicker() {
        if (CollectionUtil.isEmpty(mTruckLengths)) {
            mTruckLengthAndTypePicker.clearLenght();
        } else {
            mTruckLengthAndTypePicker.setTruckLength(mTruckLengths);    // 刷新车长
        }
        if (CollectionUtil.isEmpty(mTruckTypes)) {
            mTruckLengthAndTypePicker.clearType();
        } else {
            mTruckLengthAndTypePicker.setTruckType(mTruckTypes);    // 刷新车型
        }
    }

    /**
     * 触发选择起始地弹窗引导
     */
    private void showSelectPlaceGuide() {
        // Shown only while showGuide is set and hasShowGuide is false. Guide step 1 is anchored
        // under the start card. One callback reopens the start dialog through
        // delayStartPlaceDialog, and the other sets hasShowGuide.
        if (showGuide && !hasShowGuide) {
            SubscribeGuideHelper.show(getActivity(), 1, mStartPlaceView,
                    IGuideComponent.Companion.getALIGN_START(),
                    IGuideComponent.Companion.getANCHOR_BOTTOM(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delayStartPlaceDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasShowGuide = true;
                        }
                    }
            );
        }
    }

    /**
     * 触发保存订阅引导
     */
    private void showAddLineGuide() {
        // Posted to the confirm button so the guide is built after the current layout pass.
        // Confirming inside the guide submits with showGuide true, which travels in the refresh
        // event, and both callbacks set hasShowGuide so the guide never appears again.
        if (showGuide && !hasShowGuide) {
            mConfirmBtn.post(new Runnable() {
                @Override
                public void run() {
                    SubscribeGuideHelper.show(getActivity(), 2, mConfirmView,
                            IGuideComponent.Companion.getALIGN_CENTER(),
                            IGuideComponent.Companion.getANCHOR_TOP(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
}
