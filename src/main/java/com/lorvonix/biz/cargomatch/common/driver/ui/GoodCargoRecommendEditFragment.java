/*
 * A form screen for the driver's recommended-cargo preferences: start place, one or more
 * destinations, truck length and type, cargo type, packing, loading mode, weight and volume.
 * onViewCreated wires the views and asks GoodCargoRecommendPresenter for the saved preference,
 * which returns through showEmptyTruckInfo into setTruckInfo to pre-fill the form. Edits come back
 * two ways: results of activities started with request codes 1000, 1001 and 1002, handled in
 * onActivityResult, and JSON messages posted on the default EventBus, handled in onEditCargo while
 * the fragment is between onStart and onStop. Submitting runs checkParams, then uploadEmptyInfo
 * hands an EmptyTruckInfoReq to the presenter, and uploadSuccess finishes the host activity. The
 * ItemReporter methods build analytics maps for cargo list items.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.statusview.LoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TruckLengthType;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.EmptyTruckInfoReq;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;
import com.lorvonix.biz.cargo.impl.widget.ExpressSceretItemView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SecretSubscribeView;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.GoodRecommendResp;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.AddSubscribeEditExpressView;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodCargoRecommendEditFragment extends PluginTabFragment implements View.OnClickListener, SecretSubscribeView, ItemReporter {

    /**
     * Page name given to every tap log and info log written by this screen.
     */
    public static final String PAGE_NAME = "exact_main_cargolist";

    /**
     * Base route for the picker pages; getRnWidgetSchema and getRnCalLoadScheme append "&" and
     * their own query pairs to it.
     */
    private static final String EXPRESS_SECRET_ROUTE = "ymm://rn.global-business/bizpop?contenttype=1&theme=2";
    public static final String TAG = "UpdateUploadinfoFragment";
    /**
     * The three biztype keys below are sent in picker routes and matched again in onEditCargo, so
     * each route's key must equal the biztype the picker posts back.
     */
    private static String CARGO_TYPE = "cargotype";
    private static String PACKING_TYPE = "packingtype";
    private static String CARLOAD_TYPE = "trucktypemodal";
    /**
     * Collects item view reports from reportItemViewEvent; flushed in onStop when it has been set.
     */
    protected CargoListViewReportMerger mCargoViewReportMerger;
    private boolean isUpdate;
    private ExpressSceretItemView mStartTv;
    private AddSubscribeEditExpressView mEndPlaceView;
    private ExpressSceretItemView mCargoTypeTv;
    private ExpressSceretItemView mPackTv;
    private LinearLayout mLLContent;
    /**
     * When true, the next afterTextChanged on the weight field skips validateEdit once and clears
     * the flag, so text set by code is shown unchanged.
     */
    private boolean weightFlag;
    private EditText mWeightEt;
    private boolean volumeFlag;
    private EditText mVolumeEt;
    private ExpressSceretItemView mCarLenthTv;
    private ExpressSceretItemView mCarLoadTv;
    private LinearLayout mSubmitLL;
    private ImageView backButton;
    private TextView mTitle;
    private TextView mTvTopPromptTip;
    private TextView mSubmitTv;
    private InputMethodManager mInputMethodManager;
    private ArrayList<Place> mSelectedStartPlaceList = new ArrayList<>(); // 添加-发货地列表
    private ArrayList<TruckLengthOpt> mTruckLengths = new ArrayList<>(); // 添加-车长
    private ArrayList<Integer> mTruckTypes = new ArrayList<>(); // 添加-车型
    /**
     * City code sent as startCity; set from the server data, from the start-place picker result,
     * or by the geocode callback.
     */
    private Integer mStartCityId;
    private GeocodeSearchHelper mGeocodeSearchHelper;
    private ScrollView mExpressSv;
    /**
     * Label text built from the selected lengths and types after the picker returns, and shown on
     * the truck length row.
     */
    private String mLengthCarType;
    private String mSelectCargoTypeContent;
    private String mSelectPackContent;
    private String mSelectCarLoadContent;
    /**
     * Selected ids as posted back by the picker pages; also passed back to those pages so they
     * open with the current selection.
     */
    private String mSelectCargoTypeId;
    private String mSelectPackId;
    /**
     * Loading-mode id; -1 when the server sends none, and sent as lcl on submit.
     */
    private Integer mLclId;
    private String mCityName;
    private String mAreaName;
    private GoodCargoRecommendPresenter mPresenter;
    private StatusView mStatusView;
    /**
     * Placeholder text of the start row; checkParams treats a row still showing it as having no
     * start place.
     */
    private String mStartAddressToast;
    /**
     * Config rows mapping a truck type and length to a default weight and volume, read by
     * setWeightVolumeTransfer.
     */
    private List<TruckLengthType> mVolumeWeightFilter;

    /**
     * Factory with no arguments; the fragment takes all its state from the presenter and from user
     * edits.
     */
    public static GoodCargoRecommendEditFragment newInstance() {
        AppMethodBeat.i(234918);
        GoodCargoRecommendEditFragment goodCargoRecommendEditFragment = new GoodCargoRecommendEditFragment();
        AppMethodBeat.o(234918);
        return goodCargoRecommendEditFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(234919);
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("GoodCargoRecommendEditFragment");
        AppMethodBeat.o(234919);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(234920);
        // The layout is inflated with the outer inflater, and the root is wrapped in a StatusView
        // that can overlay a loading state.
        View root = getOutterInflater().inflate(R.layout.fragment_good_cargo_recommend, container, false);
        // The StatusView is returned as the fragment view, so onViewCreated receives it;
        // findViewById still reaches the inflated children inside it.
        mStatusView = new StatusView.Builder()
                .addProvider(new LoadingViewProvider())
                .build(root);
        AppMethodBeat.o(234920);
        return mStatusView;
    }

    /**
     * Registration here pairs with unregister in onStop, so picker events are received only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        AppMethodBeat.i(234921);
        super.onStart();
        EventBus.getDefault().register(this);
        AppMethodBeat.o(234921);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        AppMethodBeat.i(234922);
        super.onViewCreated(root, savedInstanceState);
        mExpressSv = root.findViewById(R.id.sv_express);
        mSubmitLL = root.findViewById(R.id.ll_submit);
        mStartTv = root.findViewById(R.id.tv_start_express);

        mEndPlaceView = root.findViewById(R.id.end_place_addSubscribeView);
        // Business type 1 is passed as is to the destination view.
        mEndPlaceView.setBusinessType(1);

        mCargoTypeTv = root.findViewById(R.id.tv_cargo_type_express);
        mPackTv = root.findViewById(R.id.tv_pack_express);
        mLLContent = root.findViewById(R.id.ll_content);

        mWeightEt = root.findViewById(R.id.et_weight);
        mVolumeEt = root.findViewById(R.id.et_volume);
        mCarLenthTv = root.findViewById(R.id.tv_car_lenth_express);
        mCarLoadTv = root.findViewById(R.id.tv_car_load);
        mSubmitTv = root.findViewById(R.id.tv_submit);
        backButton = root.findViewById(R.id.back_btn);
        mTitle = root.findViewById(R.id.common_title_tv_title);
        mTvTopPromptTip = root.findViewById(R.id.tv_top_prompt_tip);

        // 设置监听
        mSubmitTv.setOnClickListener(this);
        mCarLoadTv.setOnClickListener(this);
        // The input method manager is taken once here and reused by the focus listeners and
        // onResume.
        mInputMethodManager = (InputMethodManager) mWeightEt.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        mStartTv.setOnClickListener(this);
        mCarLenthTv.setOnClickListener(this);
        mPackTv.setOnClickListener(this);
        mCargoTypeTv.setOnClickListener(this);
        backButton.setOnClickListener(this);


        mWeightEt.setFocusable(true);
        mWeightEt.setFocusableInTouchMode(true);
        // On focus the hint is moved into the view tag and cleared so the field looks empty while
        // typing; on blur it is put back from the tag.
        mWeightEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AppMethodBeat.i(234911);
                if (hasFocus) {
                    String hint = mWeightEt.getHint().toString();
                    mWeightEt.setTag(hint);
                    mWeightEt.setHint("");
                    mInputMethodManager.showSoftInput(mWeightEt, 0);
                } else {
                    // This branch depends on the focus branch having stored the hint in the tag
                    // first.
                    String tag = mWeightEt.getTag().toString();
                    mWeightEt.setHint(tag);
                }
                AppMethodBeat.o(234911);
            }
        });
        // Every edit, including the deletions validateEdit makes, passes through here; the flag
        // lets one text set by code through unchecked.
        mWeightEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(234912);
                if (weightFlag) {
                    weightFlag = false;
                    AppMethodBeat.o(234912);
                    return;
                }
                validateEdit(s);
                AppMethodBeat.o(234912);
            }
        });
        mVolumeEt.setFocusable(true);
        mVolumeEt.setFocusableInTouchMode(true);
        mVolumeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AppMethodBeat.i(234913);
                if (hasFocus) {
                    String hint = mVolumeEt.getHint().toString();
                    mVolumeEt.setTag(hint);
                    mVolumeEt.setHint("");
                    mInputMethodManager.showSoftInput(mVolumeEt, 0);
                } else {
                    String tag = mVolumeEt.getTag().toString();
                    mVolumeEt.setHint(tag);
                }
                AppMethodBeat.o(234913);
            }
        });
        // Same scheme as the weight field, using volumeFlag.
        mVolumeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(234914);
                if (volumeFlag) {
                    volumeFlag = false;
                    AppMethodBeat.o(234914);
                    return;
                }
                validateEdit(s);
                AppMethodBeat.o(234914);
            }
        });

        // Only the add action is handled; a change of the first item does nothing here.
        mEndPlaceView.setOnEditActionListener(new AddSubscribeEditExpressView.OnEditActionListener() {
            @Override
            public void onFirstItemChanged(Place place) {

            }

            @Override
            public void onAdd(View firstView) {
                AppMethodBeat.i(234915);
                // Opens the address picker with the current destinations; the result comes back
                // under request code 1002 and replaces the list in onActivityResult.
                Intent intent = SelectAddressActivity.buildIntent(getOutterContext(), false, (ArrayList<Place>) mEndPlaceView.getSelectedPlaceList(), 5);
                ApiManager.getImpl(IPluginController.class).startActivityForResult(GoodCargoRecommendEditFragment.this,
                        DriverCargoIntentBuilder.replacePackage(intent), 1002);
                AppMethodBeat.o(234915);
            }

        });

        // The presenter calls back into this fragment through the SecretSubscribeView methods, so
        // it is built before the search request below.
        mPresenter = new GoodCargoRecommendPresenter(this);
        // Read from shared preferences with a default, so it matches whatever placeholder the
        // start row shows when nothing is chosen.
        mStartAddressToast = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "EMPTY_TRUCK_START_ADDRESS_TOAST", "请输入装货地址");
        // The config must be loaded before any truck selection can fill weight and volume.
        initSpData();
        // The answer arrives through showEmptyTruckInfo and fills the form.
        mPresenter.searchGoodRecommendInfo();
        AppMethodBeat.o(234922);
    }

    /**
     * Takes the weight and volume defaults from the server config into mVolumeWeightFilter.
     */
    private void initSpData() {
        AppMethodBeat.i(234923);
        mVolumeWeightFilter = GoodRecommendConfig.getConfig().goodRecommendTruckConfig;
        Ymmlog.i(PAGE_NAME, "volumeWeightTrans has data");
        AppMethodBeat.o(234923);
    }

    /**
     * 数字校验
     */
    private void validateEdit(Editable s) {
        // Trims input to at most two integer digits without a dot, or two decimals after a dot.
        // Each deletion changes the Editable, which calls afterTextChanged again, so a long paste
        // is cut one character per pass until it passes.
        AppMethodBeat.i(234924);
        try {
            // The dot position is taken from the text before any deletion in this pass.
            String value = s.toString();
            int indexOf = value.indexOf(".");
            // A single character is accepted as is, so "0" or "." alone remains.
            if (s.toString().length() == 1) {
                AppMethodBeat.o(234924);
                return;
            }
            // A leading zero not followed by a dot is dropped: "05" becomes "5".
            if (value.startsWith("0") && !value.startsWith("0.")) {
                s.delete(0, 1);
                AppMethodBeat.o(234924);
                return;
            }
            // No dot (-1) or a dot in front (0): anything past two characters is cut at index 2,
            // so "123" becomes "12" and ".55" becomes ".5".
            if (indexOf <= 0) {
                if (value.length() > 2) {
                    s.delete(2, 3);
                }
            } else if (value.length() - indexOf - 1 > 2) {
                // More than two decimals: the third decimal is removed, so "1.234" (dot at 1,
                // three decimals) becomes "1.23".
                s.delete(indexOf + 3, indexOf + 4);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(234924);
    }

    /**
     * Shows the short name of the first selected start place on the start row, or an empty text if
     * it has none; does nothing for an empty list.
     */
    private void setStartCityInto() {
        AppMethodBeat.i(234925);
        if (mSelectedStartPlaceList != null && mSelectedStartPlaceList.size() > 0) {
            Place mStartPlace = mSelectedStartPlaceList.get(0);
            if (mStartPlace != null) {
                mStartTv.setEndTv(mStartPlace.getShortName() != null ? mStartPlace.getShortName() : "");
            }
        }
        AppMethodBeat.o(234925);
    }

    /**
     * Handles results posted by the picker pages as JSON; runs on the main thread because it
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditCargo(JSONObject messageEvent) {
        AppMethodBeat.i(234926);
        try {
            JSONObject editJson;
            Ymmlog.i(TAG, JsonUtil.toJson(messageEvent));
            // getString throws when pageName is missing; the catch below turns that into a logged
            // stack trace and no change.
            String name = messageEvent.getString("pageName");
            // Only messages with this page name are picker results; other JSON events on the bus
            // are ignored.
            if (name.equals("YMMCargoTypeBackResultPostNotiName")) {
                editJson = messageEvent.optJSONObject("value");
                if (editJson != null) {
                    // The biztype decides which of the three rows the content and ids belong to;
                    // an unknown or empty biztype changes nothing.
                    String bizType = editJson.optString("biztype");

                    if (!TextUtils.isEmpty(bizType)) {
                        if (CARGO_TYPE.equals(bizType)) {
                            mSelectCargoTypeContent = editJson.optString("content");
                            mSelectCargoTypeId = editJson.optString("selectedids");
                            mCargoTypeTv.setEndTv(mSelectCargoTypeContent);
                        } else if (PACKING_TYPE.equals(bizType)) {
                            mSelectPackContent = editJson.optString("content");
                            mSelectPackId = editJson.optString("selectedids");
                            mPackTv.setEndTv(mSelectPackContent);
                        } else if (CARLOAD_TYPE.equals(bizType)) { //装载方式
                            mSelectCarLoadContent = editJson.optString("content");
                            // optInt returns 0 when defaultselect is missing or not a number.
                            mLclId = editJson.optInt("defaultselect");
                            mCarLoadTv.setEndTv(mSelectCarLoadContent);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(234926);
    }

    /**
     * Clears focus on both fields and hides the keyboard each time the screen resumes, so
     * returning from a picker never leaves the keyboard up.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(234927);
        super.onResume();
        mWeightEt.clearFocus();
        mVolumeEt.clearFocus();
        mInputMethodManager.hideSoftInputFromWindow(mWeightEt.getWindowToken(), 0);
        AppMethodBeat.o(234927);
    }

    /**
     * Flushes pending view reports and leaves the bus, matching the register in onStart.
     */
    @Override
    public void onStop() {
        AppMethodBeat.i(234928);
        super.onStop();
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.collect();
        }
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(234928);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(234929);
        super.onPause();
        AppMethodBeat.o(234929);
    }

    /**
     * Dispatches by view id; both number fields lose focus first so their hints come back before
     * any other page opens.
     */
    @Override
    public void onClick(View view) {
        AppMethodBeat.i(234930);
        // Rapid repeat taps on the same view id are dropped.
        if (view != null && FastClickUtil.isFastDoubleClick(view.getId())) {
            AppMethodBeat.o(234930);
            return;
        }
        mWeightEt.clearFocus();
        mVolumeEt.clearFocus();
        if (view.getId() == R.id.tv_start_express) {
            //装货地
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("expected_start_place")
                    .tap()
                    .enqueue();

            // The start-place picker returns under request code 1001.
            Intent i = SelectAddressActivity.buildIntent(getOutterContext(), true, mSelectedStartPlaceList, 1, 2, true);
            ApiManager.getImpl(IPluginController.class)
                    .startActivityForResult(this,
                            DriverCargoIntentBuilder.replacePackage(i),
                            1001);
        } else if (view.getId() == R.id.tv_car_lenth_express) {
            //车长
            if (CollectionUtil.isNotEmpty(this.mTruckLengths) && this.mTruckLengths.get(0) instanceof TruckLengthOptValue && ((TruckLengthOptValue) this.mTruckLengths.get(0)).getValue() == -1.0F) {
                // A first value of -1 is cleared before the picker opens; because of the else-if,
                // only one of the two lists is cleared per tap.
                this.mTruckLengths.clear();
            } else if (CollectionUtil.isNotEmpty(this.mTruckTypes) && (Integer) this.mTruckTypes.get(0) == -1) {
                this.mTruckTypes.clear();
            }
            // Single-choice mode for both lists, so later code reads only element 0 of each list.
            TruckLengthAndTypePickerActivity.Builder builder = new TruckLengthAndTypePickerActivity.Builder(this.getActivity()).withTruckLength(this.mTruckLengths).withTruckType(this.mTruckTypes).setTruckTypeChoiceMode(1).setTruckLengthChoiceMode(1);
            builder.setTruckLengthRequired(true);
            builder.setTruckTypeRequired(true);
            this.startLength(builder.build());
        } else if (view.getId() == R.id.tv_submit) {
            // The loading overlay is shown before validation and hidden again only when validation
            // fails.
            showLoading();
            if (checkParams()) {
                // 提交参数
                YmmLogger.commonLog().page(PAGE_NAME).elementId("submit_preference").tap().enqueue();
                uploadEmptyInfo();
            } else {
                hideLoading();
            }
        } else if (view.getId() == R.id.tv_pack_express) { //包装
            // Opens the packing picker with the current packing ids; its choice comes back through
            // onEditCargo.
            String route = getRnWidgetSchema(PACKING_TYPE, mSelectPackId);
            IntentUtil.start(getOutterContext(), route);
        } else if (view.getId() == R.id.tv_cargo_type_express) { //货物类型
            String route = getRnWidgetSchema(CARGO_TYPE, mSelectCargoTypeId);
            IntentUtil.start(getOutterContext(), route);
        } else if (view.getId() == R.id.back_btn) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("back").tap().enqueue();
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.tv_car_load) {
            // The loading-mode picker gets the current id as defaultselect.
            String route = getRnCalLoadScheme(CARLOAD_TYPE, String.valueOf(mLclId));
            IntentUtil.start(getOutterContext(), route);
        }
        AppMethodBeat.o(234930);
    }

    @Override
    public void uploadSuccess(UserIntentionInfoReq userIntentionInfoReq) {

    }

    /**
     * Closes the host activity after a successful upload, when the fragment is still attached.
     */
    @Override
    public void uploadSuccess() {
        AppMethodBeat.i(234931);
        if (getActivity() != null) {
            getActivity().finish();
        }
        AppMethodBeat.o(234931);
    }

    /**
     * Null responses are ignored, leaving the form as it is.
     */
    @Override
    public void showEmptyTruckInfo(GoodRecommendResp goodRecommendResp) {
        AppMethodBeat.i(234932);
        if (goodRecommendResp != null) {
            setTruckInfo(goodRecommendResp);
        }
        AppMethodBeat.o(234932);
    }

    /**
     * Checks the form in a fixed order and shows a toast for the first failing field. The order
     * is: start place, destinations, truck length, truck type, then weight or volume.
     */
    private boolean checkParams() {
        AppMethodBeat.i(234933);
        // An empty start row or one still showing the placeholder both count as no start place.
        if (TextUtils.isEmpty(mStartTv.getEndTv()) || mStartTv.getEndTv().equals(mStartAddressToast)) {
            ToastUtil.showToast(getContext(), "请选择装货地");
            AppMethodBeat.o(234933);
            return false;
        }

        // At least one destination is required.
        if (CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())) {
            ToastUtil.showToast(getContext(), "请选择卸货地");
            AppMethodBeat.o(234933);
            return false;
        }

        // A first length of 0 or -1 counts as no length chosen and gives the length toast below.
        if (CollectionUtil.isNotEmpty(this.mTruckLengths)
                && this.mTruckLengths.get(0) instanceof TruckLengthOptValue
                && ((TruckLengthOptValue) this.mTruckLengths.get(0)).getValue() != 0.0F
                && ((TruckLengthOptValue) this.mTruckLengths.get(0)).getValue() != -1.0F) {
            // The first truck type must exist and not be -1; otherwise the type toast is shown.
            if (!CollectionUtil.isEmpty(this.mTruckTypes) && (Integer) this.mTruckTypes.get(0) != -1) {
                // Passes when either field has text; with both empty the weight-or-volume toast is
                // shown.
                if (TextUtils.isEmpty(this.mWeightEt.getText()) && TextUtils.isEmpty(this.mVolumeEt.getText())) {
                    ToastUtil.showToast(this.getContext(), "请输入重量或体积");
                    AppMethodBeat.o(234933);
                    return false;
                }

                // Both values parsing to zero also fail: weight "0" and volume "0" gives the same
                // toast as empty fields.
                if (NumberUtil.getFloat(mWeightEt.getText().toString(), 0f) == 0f && NumberUtil.getFloat(mVolumeEt.getText().toString(), 0f) == 0f) {
                    ToastUtil.showToast(this.getContext(), "请输入重量或体积");
                    AppMethodBeat.o(234933);
                    return false;
                }
                AppMethodBeat.o(234933);
                return true;
            }

            ToastUtil.showToast(this.getContext(), "请输入车型");
            AppMethodBeat.o(234933);
            return false;
        } else {
            ToastUtil.showToast(this.getContext(), "请输入车长");
            AppMethodBeat.o(234933);
            return false;
        }
    }

    /**
     * Joins the codes of the selected destinations with commas, for example codes 11, 22 and 33
     * give "11,22,33"; no destinations give "".
     */
    private String getEnd() {
        //多卸货地处理！
        AppMethodBeat.i(234934);
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtil.isEmpty(mEndPlaceView.getSelectedPlaceList())) {
            for (int i = 0; i < mEndPlaceView.getSelectedPlaceList().size(); i++) {
                Place place = mEndPlaceView.getSelectedPlaceList().get(i);
                if (place != null) {
                    sb.append(place.getCode());
                    // The comma is decided by index, so the last item in the list gets none.
                    sb.append(i == mEndPlaceView.getSelectedPlaceList().size() - 1 ? "" : ",");
                }
            }
            String result = sb.toString();
            AppMethodBeat.o(234934);
            return result;
        } else {
            AppMethodBeat.o(234934);
            return "";
        }
    }


    /**
     * The picker started with code 1000 returns in onActivityResult, where lengths and types are
     * read.
     */
    private void startLength(Intent intent) {
        AppMethodBeat.i(234935);
        // Started from the fragment itself, not through the plugin controller as the place pickers
        // are.
        this.startActivityForResult(DriverCargoIntentBuilder.replacePackage(intent), 1000);
        AppMethodBeat.o(234935);
    }

    /**
     * 获取package袋方式生成的route
     */
    private String getRnWidgetSchema(String biztype, String selectedids) {
        // Builds the route for the cargo-type and packing pickers. For biztype "packingtype" and
        // ids "3,5" it yields the base route plus
        // "&pagetype=packingstyle&biztype=packingtype&selectedids=3%2C5".
        AppMethodBeat.i(234936);
        String expressSeceret = null;
        try {
            // Each generateKV pair ends in "&", so the final "&" is removed below.
            StringBuilder builder2 = new StringBuilder(EXPRESS_SECRET_ROUTE);
            String pagetype = "pagetype=packingstyle&";
            builder2.append("&")
                    .append(pagetype)
                    .append(generateKV("biztype", biztype))
                    .append(generateKV("selectedids", selectedids));

            expressSeceret = builder2.toString();
            // Removes the trailing "&" left by the last pair.
            if (expressSeceret.endsWith("&")) {
                expressSeceret = expressSeceret.substring(0, expressSeceret.length() - 1);
            }
            Ymmlog.i(TAG, "expressSecret2RNNFamiliar==>" + expressSeceret);
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.e(TAG, "expressSecret2RNNFamiliar==>" + e.getMessage());
        }

        AppMethodBeat.o(234936);
        return expressSeceret;
    }

    /**
     * 获取装载方式生成的route
     */
    private String getRnCalLoadScheme(String biztype, String default_select) {
        // Same building as getRnWidgetSchema, with pagetype trucktypemodal and the loading-mode id
        // sent as defaultselect.
        AppMethodBeat.i(234937);
        String expressSeceret = null;
        try {
            StringBuilder builder2 = new StringBuilder(EXPRESS_SECRET_ROUTE);
            String pagetype = "pagetype=trucktypemodal&";

            builder2.append("&")
                    .append(pagetype)
                    .append(generateKV("biztype", biztype))
                    .append(generateKV("defaultselect", default_select));

            expressSeceret = builder2.toString();
            if (expressSeceret.endsWith("&")) {
                expressSeceret = expressSeceret.substring(0, expressSeceret.length() - 1);
            }
            Ymmlog.i(TAG, "expressSecret2RNNFamiliar==>" + expressSeceret);
        } catch (Exception e) {
            e.printStackTrace();
            Ymmlog.e(TAG, "expressSecret2RNNFamiliar==>" + e.getMessage());
        }

        AppMethodBeat.o(234937);
        return expressSeceret;
    }

    /**
     * Returns "key=value&" with the value URL-encoded; an empty or null value gives "key=&".
     */
    private StringBuilder generateKV(String key, String value) {
        AppMethodBeat.i(234938);
        value = encode(value);
        StringBuilder kv = new StringBuilder(key).append("=").append(value).append("&");
        AppMethodBeat.o(234938);
        return kv;
    }

    /**
     * URL-encodes in UTF-8 as form data, so a comma becomes "%2C" and a space "+"; empty or null
     * input gives "".
     */
    private String encode(String string) {
        AppMethodBeat.i(234939);
        if (TextUtils.isEmpty(string)) {
            AppMethodBeat.o(234939);
            return "";
        }
        try {
            string = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppMethodBeat.o(234939);
            return string;
        }
        AppMethodBeat.o(234939);
        return string;
    }

    private void uploadEmptyInfo() {
        AppMethodBeat.i(234940);
        // Built from the current form state; only the first truck type and the first truck length
        // are sent.
        final EmptyTruckInfoReq req = new EmptyTruckInfoReq();
        req.startCity = mStartCityId;
        req.endCity = getEnd();
        req.startAddress = mStartTv.getEndTv();
        req.cargoType = mSelectCargoTypeId;
        req.cargoPackingType = mSelectPackId;

        if (CollectionUtil.isNotEmpty(this.mTruckTypes)) {
            // An empty list sends a null truck type rather than a default.
            req.truckType = (Integer) this.mTruckTypes.get(0);
        } else {
            req.truckType = null;
        }

        if (CollectionUtil.isNotEmpty(this.mTruckLengths)) {
            if (this.mTruckLengths.get(0) instanceof TruckLengthOptValue) {
                float bigLength = ((TruckLengthOptValue) this.mTruckLengths.get(0)).getValue();
                // Converting through the float's decimal string keeps the shown value: 9.6f gives
                // 9.6, where a direct cast to double would give 9.600000381469727.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(bigLength));
                req.truckLength = bigDecimal.doubleValue();
            } else {
                req.truckLength = null;
            }
        } else {
            req.truckLength = null;
        }

        if (!TextUtils.isEmpty(mWeightEt.getText())) {
            // Weight and capacity are parsed from the field text; an empty field sends null.
            req.weight = Numbers.parseDoubleSafely((mWeightEt.getText().toString()));
        } else {
            req.weight = null;
        }

        if (!TextUtils.isEmpty(mVolumeEt.getText())) {
            req.capacity = Numbers.parseDoubleSafely(mVolumeEt.getText().toString());
        } else {
            req.capacity = null;
        }

        // Sent as is, which is -1 when the server gave no loading mode.
        req.lcl = mLclId;
        // The presenter performs the upload; uploadSuccess is the path that closes the screen.
        mPresenter.uploadGoodCargoInfo(req);
        AppMethodBeat.o(234940);
    }

    /**
     * 重量和体积值传递，入参车型车长，出参重量和体积
     */
    private void setWeightVolumeTransfer() {
        // Fills weight and volume from the config row matching the chosen truck type and length.
        // For type 5 and length 9.6, a row with truckType "5" and truckLength "9.6" puts its
        // limitedTonnage and clearance into the two fields.
        AppMethodBeat.i(234941);
        float truckLengthValue = 0;
        int truckTypeValue = 0;
        boolean isTrans = false;
        // With no selection the type stays 0 and the length 0.0.
        if (CollectionUtil.isNotEmpty(this.mTruckLengths) && this.mTruckLengths.get(0) instanceof TruckLengthOptValue) {
            truckLengthValue = ((TruckLengthOptValue)this.mTruckLengths.get(0)).getValue();
        }

        if (CollectionUtil.isNotEmpty(this.mTruckTypes)) {
            truckTypeValue = this.mTruckTypes.get(0);
        }

        // With an empty config the two fields are left untouched.
        if (CollectionUtil.isNotEmpty(this.mVolumeWeightFilter)) {
            Iterator iterator = this.mVolumeWeightFilter.iterator();

            while (iterator.hasNext()) {
                TruckLengthType truckLengthType = (TruckLengthType) iterator.next();
                // Config fields that do not parse fall back to -1, so such a row matches only a
                // selection whose value is itself -1. When several rows match, the last one wins.
                if (truckTypeValue == NumberUtil.getInteger(truckLengthType.truckType, -1) && truckLengthValue == NumberUtil.getFloat(truckLengthType.truckLength, -1.0F)) {
                    // Both flags are set so the config text is shown without being trimmed by
                    // validateEdit.
                    this.weightFlag = true;
                    this.volumeFlag = true;
                    this.mWeightEt.setText(truckLengthType.limitedTonnage);
                    this.mVolumeEt.setText(truckLengthType.clearance);
                    isTrans = true;
                }
            }

            // With no matching row both fields are reset to "0".
            if (!isTrans) {
                this.mWeightEt.setText("0");
                this.mVolumeEt.setText("0");
            }
        }
        AppMethodBeat.o(234941);
    }

    /**
     * Copies the server preference into the form fields and the selection state; a response
     * without data leaves everything unchanged.
     */
    private void setTruckInfo(GoodRecommendResp resp) {
        AppMethodBeat.i(234942);
        GoodRecommendResp.EmptyTruckData data = resp.data;
        if (data == null) {
            AppMethodBeat.o(234942);
            return;
        }

        //装货地给个默认值
        if (!TextUtils.isEmpty(data.startCity)) {
            // The server's start label and id are used together; the else branch sets a fixed
            // label and a fixed city code as a pair.
            this.mStartTv.setEndTv(data.startCity);
            this.mStartCityId = data.startCityId;
        } else {
            this.mStartTv.setEndTv("上海 浦东新区");
            this.mStartCityId = 310115;
        }

        // Rebuilds the start and destination place lists from the codes, so the pickers open with
        // these selections.
        setStartCity(this.mStartCityId);
        setEndCity(data.endCityId);
        this.mTruckTypes.clear();
        // The lists are rebuilt with at most one element each, matching the single-choice picker.
        if (data.truckType != null) {
            this.mTruckTypes.add(data.truckType);
        }

        this.mTruckLengths.clear();
        if (data.truckLength != null) {
            // The length is stored as a TruckLengthOptValue so checkParams and uploadEmptyInfo can
            // read it.
            TruckLengthOptValue lengthOpt = new TruckLengthOptValue(data.truckLength.floatValue());
            this.mTruckLengths.add(lengthOpt);
        }

        mSelectCargoTypeId = data.cargoType;
        mSelectPackId = data.cargoPackingType;

        if (data.truckLength != null) {
            // A formatted length of "-1" is treated as no length: the row then shows "不限" or the
            // type text alone; otherwise the length gets the unit "米", followed by the type text
            // unless that text is "不限".
            boolean flag = "-1".equals(NumberUtil.getNumWithoutUselessZero(data.truckLength));
            if (flag && "不限".equals(data.truckTypeDesc)) {
                mCarLenthTv.setEndTv("不限");
            } else {
                if (flag) {
                    mCarLenthTv.setEndTv(data.truckTypeDesc);
                } else {
                    if ("不限".equals(data.truckTypeDesc)) {
                        mCarLenthTv.setEndTv(NumberUtil.getNumWithoutUselessZero(data.truckLength) + "米");
                    } else {
                        mCarLenthTv.setEndTv(NumberUtil.getNumWithoutUselessZero(data.truckLength) + "米 " + data.truckTypeDesc);
                    }
                }
            }
        }

        if (data.weight != null) {
            // The skip flag keeps server values from passing through validateEdit, so they are
            // shown as sent.
            weightFlag = true;
            mWeightEt.setText(NumberUtil.getNumWithoutUselessZero(data.weight.doubleValue()));
        }

        // Same skip-once flag as the weight field, for the volume field.
        if (data.capacity != null) {
            volumeFlag = true;
            mVolumeEt.setText(NumberUtil.getNumWithoutUselessZero(data.capacity.doubleValue()));
        }

        if (!TextUtils.isEmpty(data.cargoTypeDesc)) {
            mCargoTypeTv.setEndTv(data.cargoTypeDesc);
            mSelectCargoTypeId = data.cargoType;
        }

        if (!TextUtils.isEmpty(data.cargoPackingType)) {
            mPackTv.setEndTv(data.cargoPackingTypeDesc);
            mSelectPackId = data.cargoPackingType;
        }

        // No loading mode from the server shows "不限" and stores -1.
        if (data.lcl != null) {
            mCarLoadTv.setEndTv(data.lclDesc);
            mLclId = data.lcl;
        } else {
            mCarLoadTv.setEndTv("不限");
            mLclId = -1;
        }

        // The top tip is visible only when the server sends text for it.
        if (TextUtils.isEmpty(data.topPromptTip)) {
            this.mTvTopPromptTip.setVisibility(View.GONE);
        } else {
            this.mTvTopPromptTip.setVisibility(View.VISIBLE);
            this.mTvTopPromptTip.setText(data.topPromptTip);
        }
        AppMethodBeat.o(234942);
    }

    /**
     * Hides the submit bar when called with true and shows it when called with false; does nothing
     * before the views exist.
     */
    public void setKeyStatus(boolean isShowKey) {
        AppMethodBeat.i(234943);
        if (this.mSubmitLL != null) {
            this.mSubmitLL.setVisibility(isShowKey ? View.GONE : View.VISIBLE);
        }
        AppMethodBeat.o(234943);
    }

    /**
     * This method and the list callbacks below do nothing on this screen.
     */
    @Override
    public void showNetWorkError(boolean hasData) {

    }

    @Override
    public void updateRecommendCargoTitle(boolean isRecommend) {

    }

    @Override
    public void showRecommendCargoListError() {

    }

    @Override
    public void showRecommendCargoList(boolean recommendCargo, boolean loadMore, List<ListElement> list, boolean isCache) {

    }

    @Override
    public void invalidateList() {

    }

    /**
     * Turns a comma-separated string of destination codes into places and shows them; an empty
     * string leaves the view unchanged.
     */
    private void setEndCity(String cityCodes) {
        AppMethodBeat.i(234944);
        if (!TextUtils.isEmpty(cityCodes)) {
            // Splitting a non-empty string always yields at least one element, so the length check
            // always passes here.
            String[] cityCodeStr = cityCodes.split(",");
            if (cityCodeStr.length > 0) {
                List<String> ids = Arrays.asList(cityCodeStr);
                // Each code is looked up through the shared PlaceManager.
                List<Place> placeList = PlaceManager.getInstance(getActivity()).getPlaceList(ids);
                mEndPlaceView.setSelectedPlaceList(placeList);
            }
        }
        AppMethodBeat.o(234944);
    }

    /**
     * Replaces the start list with the single place found for the code; the start row text is set
     * by the caller, not here.
     */
    private void setStartCity(int cityId) {
        AppMethodBeat.i(234945);
        if (mSelectedStartPlaceList == null) {
            mSelectedStartPlaceList = new ArrayList<>();
        }

        mSelectedStartPlaceList.clear();
        // The result is added as returned, even when the lookup finds no place; setStartCityInto
        // skips a null first place.
        Place place = PlaceManager.getInstance(getActivity()).getPlace(cityId);
        mSelectedStartPlaceList.add(place);
        AppMethodBeat.o(234945);
    }

    /**
     * Reverse-geocodes a position and stores the city code of the result as the start city; the
     * row label is not updated.
     */
    private void getDefaultCityId(double lat, double lng) {
        AppMethodBeat.i(234946);
        if (mGeocodeSearchHelper == null) {
            mGeocodeSearchHelper = new GeocodeSearchHelper(getOutterContext());
        }

        // The helper takes longitude before latitude, so the arguments are swapped relative to
        // this method's parameters.
        mGeocodeSearchHelper.getCityFromLonLat(lng, lat, new GeocodeSearchHelper.OnPlaceGetted() {
            @Override
            public void onPlaceGetted(Place place) {
                AppMethodBeat.i(234916);
                mStartCityId = place.getCode();
                AppMethodBeat.o(234916);
            }
        });
        AppMethodBeat.o(234946);
    }


    /**
     * Applies picker results by request code: 1002 destinations, 1000 truck length and type, 1001
     * start place. Cancelled results and results without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(234947);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<Place> selected;
                if (requestCode == 1002) {
                    // The destination list is replaced outright, including with null when the
                    // extra is missing.
                    selected = (ArrayList<Place>) data.getSerializableExtra("result_select_place_list");
                    mEndPlaceView.setSelectedPlaceList(selected);
                } else if (requestCode == 1000) {
                    // The fragment's class loader is set so parcelable truck-length values from
                    // this code can be read from the extras.
                    data.setExtrasClassLoader(this.getClass().getClassLoader());
                    ArrayList<TruckLengthOpt> length = data.getParcelableArrayListExtra("extra_truck_length");
                    // A new length list is kept only when its first entry is a non-zero value;
                    // otherwise the previous lengths remain.
                    if (CollectionUtil.isNotEmpty(length) && length.get(0) instanceof TruckLengthOptValue && ((TruckLengthOptValue) length.get(0)).getValue() != 0.0F) {
                        this.mTruckLengths = length;
                    }

                    // Types are replaced unconditionally, unlike the lengths above.
                    this.mTruckTypes = (ArrayList<Integer>) data.getSerializableExtra("extra_truck_type");
                    // The row label is rebuilt from both lists, then weight and volume are
                    // refilled from the config for the new selection.
                    this.mLengthCarType = TruckLengthAndTypeUtils.formatTruckLengthAndType(this.mTruckLengths, this.mTruckTypes);
                    this.mCarLenthTv.setEndTv(this.mLengthCarType);
                    this.setWeightVolumeTransfer();
                } else if (requestCode == 1001) { //发货地
                    // The start list is cleared first, so an empty result leaves no start place
                    // while the row keeps its old text.
                    List<Place> startSelected = (ArrayList<Place>) data.getSerializableExtra("result_select_place_list");
                    mSelectedStartPlaceList.clear();
                    if (CollectionUtil.isNotEmpty(startSelected)) {
                        mSelectedStartPlaceList.addAll(startSelected);
                        Place startPlaceTemp = startSelected.get(0);
                        if (startPlaceTemp != null) {
                            mStartCityId = startPlaceTemp.getCode();
                            setStartCityInto();
                        }
                    }

                }
            }
        }
        AppMethodBeat.o(234947);
    }

    /**
     * Collects tap parameters for a cargo item; holders that are not CargoHolder are ignored.
     */
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String eventName) {
        AppMethodBeat.i(234948);
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            Map<String, Object> custom = new ArrayMap<>();
            // call_dialog_type is 2 for direct-call cargo and 1 otherwise.
            if (((SubscribeMessage) holder.getData()).isDirectCall()) {
                custom.put("call_dialog_type", 2);
            } else {
                custom.put("call_dialog_type", 1);
            }

            custom.put("cargo_id", cargoId);
            custom.put("index", String.valueOf(holder.getAdapterPosition()));

            custom.put("floor_name", "logistics_secretary");
            custom.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            custom.put("pRec", pRec);

            // Icon types are concatenated with no separator: types 1 and 3 give "13"; null icons
            // are skipped.
            List<IconEntity> recommendList = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(recommendList)) {
                StringBuilder type = new StringBuilder();
                for (IconEntity iconentity : recommendList) {
                    if (iconentity == null) {
                        continue;
                    }
                    type.append("" + iconentity.getType());
                }
                custom.put("recommend_type", type.toString());
            } else {
                custom.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            custom.put("contacted", contacted != null ? contacted : "");

            // Boolean flags are reported as the text "1" or "0".
            custom.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
            custom.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            custom.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            custom.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            custom.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
        }
        AppMethodBeat.o(234948);
    }

    /**
     * Builds the same parameters as a tap without the index and call type, and queues them in the
     * report merger, which sends them on onStop.
     */
    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String eventName) {
        AppMethodBeat.i(234949);
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            Map<String, Object> custom = new ArrayMap<>();
            custom.put("cargo_id", cargoId);

            custom.put("floor_name", "logistics_secretary");
            custom.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            custom.put("pRec", pRec);

            List<IconEntity> recommendList = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(recommendList)) {
                StringBuilder type = new StringBuilder();
                for (IconEntity iconentity : recommendList) {
                    if (iconentity == null) {
                        continue;
                    }
                    type.append("" + iconentity.getType());
                }
                custom.put("recommend_type", type.toString());
            } else {
                custom.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            custom.put("contacted", contacted != null ? contacted : "");

            custom.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
            custom.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            custom.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            custom.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            custom.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));

            // Without a merger the built map is dropped.
            if (mCargoViewReportMerger != null) {
                mCargoViewReportMerger.put(custom);
            }
        }
        AppMethodBeat.o(234949);
    }

    /**
     * Returns the item parameters with index for a cargo holder, or an empty map for any other
     * holder.
     */
    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        AppMethodBeat.i(234950);
        Map<String, Object> custom = new ArrayMap<>();
        if (holder instanceof CargoHolder) {
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            String pRec = ((SubscribeMessage) holder.getData()).getPRec();

            custom.put("cargo_id", cargoId);
            custom.put("index", String.valueOf(holder.getAdapterPosition()));

            custom.put("floor_name", "logistics_secretary");
            custom.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
            custom.put("pRec", pRec);

            List<IconEntity> recommendList = ((SubscribeMessage) holder.getData()).getExtendIcons();
            if (!CollectionUtil.isEmpty(recommendList)) {
                StringBuilder type = new StringBuilder();
                for (IconEntity iconentity : recommendList) {
                    if (iconentity == null) {
                        continue;
                    }
                    type.append("" + iconentity.getType());
                }
                custom.put("recommend_type", type.toString());
            } else {
                custom.put("recommend_type", "");
            }
            String contacted = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
            custom.put("contacted", contacted != null ? contacted : "");

            custom.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
            custom.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
            custom.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
            custom.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
            custom.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
        }
        AppMethodBeat.o(234950);
        return custom;
    }

    /**
     * Returns the item's own inner index only for elements of type 2 that are SubscribeMessage;
     * all other elements give 0.
     */
    private int getInnerIndex(CargoHolder holder) {
        AppMethodBeat.i(234951);
        ListElement listElement = holder.getData();
        if (listElement != null && listElement.getType() == 2) {
            if (listElement instanceof SubscribeMessage) {
                int index = ((SubscribeMessage) listElement).getInnerIndex();
                AppMethodBeat.o(234951);
                return index;
            }
        }
        AppMethodBeat.o(234951);
        return 0;
    }

    /**
     * Shows the loading overlay registered by LoadingViewProvider in onCreateView.
     */
    @Override
    public void showLoading() {
        AppMethodBeat.i(234952);
        mStatusView.show("status_loading");
        AppMethodBeat.o(234952);
    }

    /**
     * Hides the same overlay; both calls need mStatusView, so they work only after onCreateView.
     */
    @Override
    public void hideLoading() {
        AppMethodBeat.i(234953);
        mStatusView.hide("status_loading");
        AppMethodBeat.o(234953);
    }

    /**
     * The two remove callbacks have no effect on this screen.
     */
    @Override
    public void remove(SubscribeLine subscribeLine) {

    }

    @Override
    public void remove(RecommendSubscrbeLineItemBean line) {

    }
}
