/*
 * Shows a cargo list for a route of start and end place ids by hosting a ViewGoodsFragment driven
 * by a ViewGoodsCarpoolPresenter, and acts as the CargoFilterForViewGoods source that the
 * presenter reads filter values from. onCreate reads the route from the Intent, sets the title,
 * then asks FilterDynamicHelper to build the sort and filter controls. Only when that helper calls
 * setFilterFinish does onCreateContinue wire the click listeners, restore saved truck filter data,
 * attach the fragment and bind the presenter. Most filter getters delegate to the truck picker
 * helper that the filter callback supplies, so they depend on that callback having run first.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorViewGoodsActivity;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder;
import com.lorvonix.biz.cargomatch.common.list.list.filter.BaseTruckPickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.DynamicTruckLengthAndTypePicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterDynamicHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodDynamicPickerHelper;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper;
import com.lorvonix.biz.host.api.cargo.SubscribeId;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Also implements the filter interface itself, so the presenter bound in onCreateContinue pulls
 * route, truck, cargo and sort values straight from this activity.
 */
public class ViewGoodsCarpoolActivity extends YmmCompatActivity implements CargoFilterForViewGoods {

    private static final boolean DEBUG = true;
    private static final String TAG = "Cargoes";
    /**
     * Used as the analytics page name and also handed to the shortcut picker, the dynamic filter
     * helper and the fragment.
     */
    public static final String PAGE_NAME = "ltl_contractor_goods_list";
    private static final String KEY_TRUCK_LOAD_STYLE = "tLoadStyle";
    private static final String KEY_CARGO_TAGS = "cargo_tags";
    /**
     * Bundle key read in onCreateContinue to restore the dynamic truck filter list.
     */
    private static final String KEY_DYNAMIC_TRUCK = "dynamic_truck";
    private static final String KEY_LOADING_TIME = "loading_time";
    private static final String KEY_CARGO_TYPES = "cargo_types";
    private static final String KEY_CARGO_WEIGHT = "cargo_weight";
    private static final String KEY_TRUCK_TYPES = "tTypes";
    /**
     * These Intent extra keys are shared by buildIntent, which writes them, and onCreate, which
     * reads the route and subscription id back.
     */
    protected static final String ARG_TRUCK_TYPES = "tTypes";
    protected static final String ARG_TRUCK_LENGTHS = "tLengths";
    protected static final String ARG_STARTS = "starts";
    protected static final String ARG_ENDS = "ends";
    protected static final String ARG_SUBSCRIBE_ID = "subId";

    private static final String KEY_TRUCK_LENGTHS = "tLengths";
    private CargoShortcutPicker mShortcutPicker;
    /**
     * Compared against requestCode in onActivityResult to recognise the subscription control
     * result.
     */
    private int REQUEST_CODE_CONTROL_SUBSCRIBE = 0;

    private TruckStickTip tip;
    protected SubscribeId mSubscribeId;
    private SubscribeLine mSubscribeLine;

    /**
     * Both lists are final and only refilled in onCreate, so the presenter, buildTitleName and
     * getStarts/getEnds all see the same list objects.
     */
    protected final List<Integer> mStarts;
    protected final List<Integer> mEnds;

    /**
     * These helpers stay null until the FilterTypeListener callback in onCreate hands them over.
     */
    protected BaseTruckPickerHelper mTruckPickerHelper;
    protected OrderMethodPickerHelper mOrderFilterHelper;
    protected FilterDynamicHelper mFilterDynamicHelper;
    protected OrderMethodDynamicPickerHelper mOrderDynamicFilterHelper;
    protected ViewGoodsFragment fragment;
    private TextView mOrderFilterPicker;
    private TextView mTruckPicker;
    private RateAdHolder rateAdHolder;
    /**
     * Flips to true once the rate ad holder reports it was dismissed.
     */
    private boolean isDismissRateAd = false;
    private CargoFilterForViewGoods.Observer mFilterObserver;
    private CargoCommonTitleBar titleBar;

    /**
     * Returns whatever setFilterObserver last stored; null until then.
     */
    @Override
    public CargoFilterForViewGoods.Observer getFilterObserver() {
        return getCargoFilterObserver();
    }

    public ViewGoodsCarpoolActivity() {
        mStarts = new ArrayList<>();
        mEnds = new ArrayList<>();
    }

    /**
     * Each list goes into the Intent unchanged when it is already an ArrayList, otherwise it is
     * copied, because the extras only take ArrayList; for example a list from Arrays.asList(1, 2)
     * is copied into a new ArrayList. A null list is not an ArrayList, so it reaches the copy
     * constructor, which throws NullPointerException. The Intent targets
     * ConsignorViewGoodsActivity.
     */
    public static Intent buildIntent(Context context,
                                     List<Integer> starts,
                                     List<Integer> ends,
                                     List<Integer> truckTypes, List<TruckLengthOpt> truckLengths) {
        Intent intent = new Intent(context, ConsignorViewGoodsActivity.class);
        intent.putIntegerArrayListExtra(ARG_STARTS,
                starts instanceof ArrayList
                        ? (ArrayList<Integer>) starts
                        : new ArrayList<>(starts));
        intent.putIntegerArrayListExtra(ARG_ENDS,
                ends instanceof ArrayList
                        ? (ArrayList<Integer>) ends
                        : new ArrayList<>(ends));
        intent.putIntegerArrayListExtra(ARG_TRUCK_TYPES,
                truckTypes instanceof ArrayList
                        ? (ArrayList<Integer>) truckTypes : new ArrayList<>(truckTypes));
        intent.putParcelableArrayListExtra(ARG_TRUCK_LENGTHS,
                truckLengths instanceof ArrayList
                        ? (ArrayList<TruckLengthOpt>) truckLengths : new ArrayList<>(truckLengths));

        return intent;
    }

    /**
     * Same as the four-list overload, plus the subscription id that onCreate later reads into
     * mSubscribeId.
     */
    public static Intent buildIntent(Context context,
                                     List<Integer> starts,
                                     List<Integer> ends,
                                     List<Integer> truckTypes,
                                     List<TruckLengthOpt> truckLengths,
                                     SubscribeId subscribeId) {
        Intent intent = buildIntent(context, starts, ends, truckTypes, truckLengths);
        intent.putExtra(ARG_SUBSCRIBE_ID, subscribeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_carpool_find_goods);

        // Logs a page view event carrying the current user id.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pageview")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .view()
                .enqueue();
        final Intent intent = getIntent();
        if (intent != null) {
            // The lists are cleared and refilled rather than reassigned because they are final.
            // Both route extras must be present, since addAll throws on the null returned for an
            // absent extra.
            mStarts.clear();
            mStarts.addAll(intent.getIntegerArrayListExtra(ARG_STARTS));
            mEnds.clear();
            mEnds.addAll(intent.getIntegerArrayListExtra(ARG_ENDS));
            mSubscribeId = intent.getParcelableExtra(ARG_SUBSCRIBE_ID);
            // Neither buildIntent writes this key, so the line is null unless the caller put it
            // in; onActivityResult updates it.
            mSubscribeLine = getIntent().getParcelableExtra("extra_subscribe");
        }

        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setTitle("货源列表");
        titleBar.setSubTitle(buildTitleName(mStarts, mEnds));
        titleBar.setLeftBack(this);
        // The holder wraps the view found by this id and reports its dismissal to the listener
        // below.
        rateAdHolder = (RateAdHolder) RateAdHolder.GENERATOR.generate(findViewById(R.id.rl_scroll_message_rate));

        rateAdHolder.setOnHolderDismissListner(new RateAdHolder.OnHolderDismissListner() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                isDismissRateAd = true;
            }
        });

        // When opened with a valid subscription id, the title bar's right buttons are removed,
        // passing 16.
        if (mSubscribeId != null && mSubscribeId.isValid()) {
            titleBar.removeRightButtons(16);
        }

        mShortcutPicker = findViewById(R.id.shortcut_picker);
        mShortcutPicker.setPageName(PAGE_NAME);

        LinearLayout mFilterView = findViewById(R.id.filter_container);
        // The activity is passed both as the context and as the filter source the helper reads
        // from.
        mFilterDynamicHelper = new FilterDynamicHelper(this, this, PAGE_NAME, mShortcutPicker, true, true);
        // Builds the filter controls inside the container and reports each one by type. For "sort"
        // it supplies the order text view and dynamic order helper, for "filter" the truck picker
        // text view and helper; a helper is only replaced when the one passed in is non-null.
        mFilterDynamicHelper.getDynamicView(mFilterView, new FilterDynamicHelper.FilterTypeListener() {
            @Override
            public void setFilterView(boolean enable, String type, DrawableCenterTextView drawableCenterTextView, ImageView ivTypeImage, OrderMethodDynamicPickerHelper orderMethodDynamicPickerHelper, BaseTruckPickerHelper truckPickerHelper) {
                if ("sort".equals(type)) {
                    mOrderFilterPicker = drawableCenterTextView;
                    if (orderMethodDynamicPickerHelper != null) {
                        mOrderDynamicFilterHelper = orderMethodDynamicPickerHelper;
                    }

                } else if ("filter".equals(type)) {
                    mTruckPicker = drawableCenterTextView;
                    if (truckPickerHelper != null) {
                        mTruckPickerHelper = truckPickerHelper;
                    }
                }
            }

            @Override
            public void setFilterFinish() {
                onCreateContinue(savedInstanceState, intent);
            }
        });
    }


    protected void onCreateContinue(Bundle savedInstanceState, Intent intent) {
        // The sort tap is logged and the menu toggled only when a dynamic order helper was
        // supplied.
        mOrderFilterPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderDynamicFilterHelper != null) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("contractor_goods_list_sort")
                            .param("user_id",
                                    ApiManager.getImpl(AccountService.class).getUserId())
                            .tap()
                            .enqueue();
                    mOrderDynamicFilterHelper.toggle(mOrderFilterPicker);
                }

            }
        });

        mTruckPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTruckPickerHelper != null) {
                    // One location fix is requested purely for the tap event; the picker is
                    // toggled right away at 275 without waiting for it. Only a successful fix adds
                    // location_city to the event, while a failed or null result logs the same
                    // event without the city.
                    ApiManager.getImpl(LocationService.class).getLocationManager()
                            .locateOnce(ViewGoodsCarpoolActivity.this, "", new OnLocationResultListener() {
                                @Override
                                public void onGetLocationResult(LocationInfo locationInfo) {
                                    // 埋点用
                                    String city;
                                    if (locationInfo != null) {
                                        if (locationInfo.isSuccess()) {
                                            city = locationInfo.getCity();
                                            YmmLogger.commonLog()
                                                .page(PAGE_NAME)
                                                .elementId("ltl_contractor_goods_list_chosen")
                                                .param("user_id",
                                                        ApiManager.getImpl(AccountService.class).getUserId())
                                                .param("location_city", city)
                                                .tap()
                                                .enqueue();
                                        } else {
                                            YmmLogger.commonLog()
                                                .page(PAGE_NAME)
                                                .elementId("ltl_contractor_goods_list_chosen")
                                                .param("user_id",
                                                        ApiManager.getImpl(AccountService.class).getUserId())
                                                .tap()
                                                .enqueue();
                                        }
                                    } else {
                                        YmmLogger.commonLog()
                                            .page(PAGE_NAME)
                                            .elementId("ltl_contractor_goods_list_chosen")
                                            .param("user_id",
                                                    ApiManager.getImpl(AccountService.class).getUserId())
                                            .tap()
                                            .enqueue();
                                    }
                                }
                            });

                    mTruckPickerHelper.toggle(mTruckPicker);
                }
            }
        });


        // Both filter texts use the same colour selector, chosen by which app client is running.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mOrderFilterPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color));
            mTruckPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color));
        } else {
            mOrderFilterPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color_hcb));
            mTruckPicker.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_place_text_color_hcb));
        }
        List<ShortFilterResultInfo> truckDynamic = null;
        // Only a recreated activity has a saved bundle to read the dynamic truck filter list from;
        // on first launch truckDynamic stays null and this block is skipped.
        if (savedInstanceState != null) {
            truckDynamic = savedInstanceState.getParcelableArrayList(KEY_DYNAMIC_TRUCK);
            LogUtil.d(TAG, "restoring saved-instance-state: truckDynamic: " + truckDynamic);
        }

        // Restored data is pushed into the truck picker helper, and the picker's selected state
        // shows whether any restored entry is an active filter.
        if (CollectionUtil.isNotEmpty(truckDynamic)) {
            //恢复完数据，直接初始化动态化的控件
            mTruckPickerHelper.setDynamicData(truckDynamic);
            for (ShortFilterResultInfo shortFilterResponse : truckDynamic) {
                if (shortFilterResponse != null &&
                        DynamicTruckLengthAndTypePicker.TRUCK_LENGTH_GROUPID.equals(shortFilterResponse.groupId)) {
                    if (!TextUtils.isEmpty(shortFilterResponse.groupStringList)) {
                    }
                }
            }

            if (TruckLengthAndTypeUtils.isDynamicHaveFilter(truckDynamic)) {
                mTruckPicker.setSelected(true);
            } else {
                mTruckPicker.setSelected(false);
            }


        }

        // After a configuration change the fragment manager has already restored the fragment, so
        // it is looked up first; adding a new one unconditionally would stack a second fragment in
        // the container.
        fragment = (ViewGoodsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        // A new presenter is created on every run in non-simple mode. If it exposes a filter
        // observer, binding this activity lets it read filter values from the getters below.
        ViewGoodsContract.Presenter presenter = createPresenter(fragment, mStarts, mEnds, false, mSubscribeId);
        if (presenter.getFilterObserver() != null) {
            Ymmlog.i("ViewGoodsCarpoolActivity", "bindFilter");
            presenter.getFilterObserver().bindFilter(this);
        }
        fragment.setPresenter(presenter);
        // The helper holds the presenter only weakly, so it does not keep the presenter alive
        // beyond the fragment.
        mFilterDynamicHelper.setPref(new WeakReference<ViewGoodsContract.Presenter>(presenter));
    }

    /**
     * Joins the short names of the non-negative start ids with '/', then an arrow, then the end
     * names the same way. For starts [1, -1, 2] and ends [3], id -1 is skipped and the result is
     * "name1/name2 → name3". Empty lists give just " → " on that side.
     */
    protected String buildTitleName(List<Integer> starts, List<Integer> ends) {
        final StringBuilder builder = new StringBuilder();
        final PlaceManager placeManager = PlaceManager.getInstance(this);
        // The flag keeps '/' from appearing before the first kept name, and it is reset before the
        // end ids so they start fresh.
        boolean justStarted = true;
        for (Integer place : starts) {
            if (place < 0) {
                continue;
            }
            if (!justStarted) {
                builder.append('/');
            } else {
                justStarted = false;
            }
            builder.append(placeManager.getPlace(place).getShortName());
        }
        justStarted = true;
        builder.append(" \u2192 ");
        for (Integer place : ends) {
            if (place < 0) {
                continue;
            }
            if (!justStarted) {
                builder.append('/');
            } else {
                justStarted = false;
            }
            builder.append(placeManager.getPlace(place).getShortName());
        }
        return builder.toString();
    }

    /**
     * Subclasses can override this to supply a different fragment; this one has the page name and
     * a null second argument.
     */
    protected ViewGoodsFragment createFragment() {
        return ViewGoodsFragment.newInstance(PAGE_NAME, null);
    }

    /**
     * The response callback does nothing. The guide block callback shows the block as a hint on
     * the shortcut picker, or hides the hint when the block is null.
     */
    protected ViewGoodsContract.Presenter createPresenter(
            ViewGoodsContract.View view, List<Integer> starts,
            List<Integer> ends, boolean simpleMode, SubscribeId subscribeId) {
        ViewGoodsCarpoolPresenter goodsMultiLinePresenter = new ViewGoodsCarpoolPresenter(view, starts, ends, simpleMode, subscribeId);
        goodsMultiLinePresenter.setmOnResponseCallBack(new ViewGoodsPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(boolean isEmpty, CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
            }
        });
        goodsMultiLinePresenter.setGuideBlockCallback(new ViewGoodsPresenter.GuideBlockCallback() {
            @Override
            public void onGetGuideBlock(GuideBlock guideBlock) {
                if (mShortcutPicker != null) {
                    if (guideBlock != null) {
                        mShortcutPicker.setHint(guideBlock);
                    } else {
                        mShortcutPicker.hideHint();
                    }
                }
            }
        });
        return goodsMultiLinePresenter;
    }

    /**
     * Only the superclass state, including the fragment manager's state, is saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * These getters read from mTruckPickerHelper, which is assigned during the filter callback, so
     * calling them before that throws NullPointerException.
     */
    @Override
    public String getLoadingTime() {
        return mTruckPickerHelper.getLoadingTime();

    }

    @Override
    public String getCargoTypes() {
        return mTruckPickerHelper.getCargoTypes();
    }

    @Override
    public String getCargoWeight() {
        return mTruckPickerHelper.getCargoWeight();
    }

    /**
     * No volume value is offered on this page, so null is returned.
     */
    @Override
    public String getCargoVolume() {
        return null;
    }

    @Override
    public List<Integer> getStarts() {
        return mStarts;
    }

    @Override
    public List<Integer> getEnds() {
        return mEnds;
    }

    @Override
    public List<Integer> getTruckTypes() {
        return mTruckPickerHelper.getTruckType();
    }

    /**
     * No truck length object is offered here; null is returned.
     */
    @Override
    public TruckLength getTruckLengths() {
      return null;
    }

    @Override
    public String getOrderMethod() {
        // 判断是否展示货源筛选菜单
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return "";
        }
        if (mOrderFilterHelper != null) {
            return mOrderFilterHelper.getOrderMethod();
        }
        return "";
    }

    @Override
    public int getTruckLoadStyle() {
        return mTruckPickerHelper.getLcl();
    }


    @Override
    public String getCargoTags() {
        return mTruckPickerHelper.getCargoTags();
    }

    public CargoFilterForViewGoods.Observer getCargoFilterObserver() {
        return mFilterObserver;
    }

    /**
     * The observer is always stored, but it is forwarded to the dynamic filter helper only when
     * non-null, so passing null clears the field without touching the helper.
     */
    public void setFilterObserver(CargoFilterForViewGoods.Observer mFilterObserver) {
        this.mFilterObserver = mFilterObserver;

        if (mFilterObserver != null) {
            mFilterDynamicHelper.setFilterObserver(mFilterObserver);
        }
    }


    @Override
    public void updateFilterCargoTags(List<AttributeBean<Integer, String>> cargoTagList) {
        if (mTruckPickerHelper != null) {
            mTruckPickerHelper.setCargoTagSourceData(cargoTagList);
        }

        if (TruckLengthAndTypeUtils.isHaveFilter(
                mTruckPickerHelper.getTruckLength(),
                mTruckPickerHelper.getTruckType(),
                mTruckPickerHelper.getLcl(),
                mTruckPickerHelper.getCargoTags(),
                mTruckPickerHelper.getLoadingTime(),
                mTruckPickerHelper.getCargoTypes(),
                mTruckPickerHelper.getCargoWeight())) {
            mTruckPicker.setSelected(true);
        } else {
            mTruckPicker.setSelected(false);
        }
    }

    /**
     * Only RESULT_OK for the subscription request code is handled. A deleted subscription closes
     * this list; otherwise the push flag is copied into mSubscribeLine as 1 for true and 0 for
     * false, so extra_push_subscribe true gives 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CONTROL_SUBSCRIBE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getBooleanExtra("extra_is_deleted", false)) {
                    finish();
                } else {
                    final int isPush = data.getBooleanExtra("extra_push_subscribe", false) ? 1 : 0;
                    mSubscribeLine.setPushSubscribe(isPush);
                }
            }
        }
    }

    /**
     * Logs the stay duration event with the user id when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pageview_stay_duration")
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .view()
                .enqueue();
    }
}
