/*
 * Renders the loading and unloading block of a cargo detail screen: title, distance figures, the
 * list of load and unload addresses, navigation buttons, a traffic-restriction tip and a
 * short-distance countdown or advert banner. initView caches the child views, and bindData then
 * reads one bean's moduleData and picks a layout from the ExtraInfoBean flags exposed by the
 * hosting context. A mileage request fills the transport distance when the bean has none.
 * Loading-distance figures arrive either from the host at bind time or later through a
 * LoadingDistanceEvent on EventBus while the view is attached. State shared across methods
 * includes view fields that bindData reassigns, a Handler that drives a one-second countdown, and
 * a flag that limits one exposure log to a single send. Attaching registers with EventBus;
 * detaching unregisters, drops request callbacks and cancels queued countdown ticks.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.consignor.QueryMileageRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Address;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Button;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.LoadingDistanceEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBLoadingInfoBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryMileageResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ILoadingDistance;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.Modifiable;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.request.RequestManager;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.AddressItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.RegularCustomerCountdownView;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.LoadingDistanceQuestionPopupWindow;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The same bean type parameterises both the base component and Modifiable. mContext, getLogger and
 * findViewById are inherited rather than declared here.
 */
public class MBLoadingInfoBizComponent extends MBComponent<MBLoadingInfoBizComponentBean> implements Modifiable<MBLoadingInfoBizComponentBean> {

    /**
     * Log tag for the Ymmlog calls in the click handler, bind and mileage response.
     */
    private static final String TAG = MBLoadingInfoBizComponent.class.getSimpleName();
    private static final int IMAGE_WIDTH = 12;
    private static final int ARROW_LENGTH = 10;
    private static final int MARGIN_TOP = 4;

    private TextView tvTitle;
    private TextView tvSubTitle;
    private LinearLayout container;
    private ImageView imgMedal;

    private View rlToLoad;
    private TextView tvLoadingDistance;
    private TextView tvLoadingDistanceLabel;
    private TextView tvLoadUnloadDistance;
    private TextView tvLoadUnloadDistanceLabel;
    private TextView tvNavigator;
    private LinearLayout containerNavigatorOldStyle;
    private TextView tvDriverToBtnInfo;

    private View suggestLoadTime;

    private LinearLayout llDistance;
    private TextView tvDistanceLabel;
    private TextView tvDistance;
    private RelativeLayout llLoad;
    private RelativeLayout llLoadUnload;
    private ImageView loadingDistanceQuestion;

    private LinearLayout trafficRestrictionContainer;
    private TextView trafficRestrictionText;
    private ImageView trafficRestrictionLog;

    private RelativeLayout toLoadLocationContainer;
    private TextView toLoadLocationText;
    private ImageView toLoadLocationImage;

    private LinearLayout newCheckLineContainer;
    private ImageView newCheckLineImage;
    private TextView newCheckLineText;

    private View toLoadView;
    private View toMapView;

    private TextView tvShortDistanceContent;
    private TextView tvShortDistanceContentTime;
    private TextView tvShortDistanceContentUnit;

    /**
     * Text colour for the banner's countdown and advert text. initTheme overwrites it, and each
     * later countdown tick or advert render re-applies the current value.
     */
    private int countTextColor = Color.parseColor("#FA871E");

    /**
     * Rebuilt on every bindData call. Each listener captures that call's bean, so the bubble text
     * and timeout follow the latest bind.
     */
    private AddressItem.OnTipsIconClickListener addressIconTipsLoadListener;
    private AddressItem.OnTipsIconClickListener addressIconTipsUnloadListener;
    /**
     * Created lazily by the first countdown with time left, and null before that. Its queued
     * messages are cleared on each new countdown render and on detach.
     */
    private Handler handler;
    /**
     * The regular navigation row, hidden when the short-distance layout is chosen and shown again
     * otherwise.
     */
    private View llNavi;

    /**
     * Set once mapPageView has logged its exposure event. It is never reset, so rebinding the same
     * instance does not log again.
     */
    private boolean hasUploaded;

    public MBLoadingInfoBizComponent(Context context) {
        super(context);
    }

    /**
     * Layout resource for this component; initView looks up its children by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_loading;
    }

    /**
     * Must run before bindData, which dereferences these fields. tvLoadingDistance,
     * tvLoadingDistanceLabel and the three to-load-location fields are only defaults here, because
     * bindData may point them at the copies inside rlToLoad.
     */
    @Override
    public void initView() {
        super.initView();
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        container = findViewById(R.id.container);
        imgMedal = findViewById(R.id.imgMedal);
        llNavi = findViewById(R.id.ll_navi);
        rlToLoad = findViewById(R.id.rl_to_load_place);
        tvLoadingDistance = findViewById(R.id.tvLoadingDistance);
        tvLoadingDistanceLabel = findViewById(R.id.tvLoadingDistanceLabel);
        tvLoadUnloadDistance = findViewById(R.id.tvLoadUnloadDistance);
        tvLoadUnloadDistanceLabel = findViewById(R.id.tvLoadUnloadDistanceLabel);
        tvNavigator = findViewById(R.id.tvNavigator);
        containerNavigatorOldStyle = findViewById(R.id.container_navigator_old_style);
        tvDriverToBtnInfo = findViewById(R.id.tvDriverToBtnInfo);

        suggestLoadTime = findViewById(R.id.suggestLoadTime);

        llDistance = findViewById(R.id.llDistance);
        tvDistanceLabel = findViewById(R.id.tvDistanceLabel);
        tvDistance = findViewById(R.id.tvDistance);
        llLoad = findViewById(R.id.llLoad);
        llLoadUnload = findViewById(R.id.llLoadUnload);
        loadingDistanceQuestion = findViewById(R.id.tvLoadingDistanceQuestion);

        trafficRestrictionContainer = findViewById(R.id.traffic_restriction_container);
        trafficRestrictionText = findViewById(R.id.traffic_restriction_text);
        trafficRestrictionLog = findViewById(R.id.traffic_log);

        toLoadLocationContainer = findViewById(R.id.to_load_location_container);
        toLoadLocationText = findViewById(R.id.to_load_location_text);
        toLoadLocationImage = findViewById(R.id.to_load_location_image);
        newCheckLineContainer = findViewById(R.id.new_check_line_container);
        newCheckLineImage = findViewById(R.id.new_check_line_image);
        newCheckLineText = findViewById(R.id.new_check_line_text);
        toLoadView = findViewById(R.id.to_load_view);
        toMapView = findViewById(R.id.to_map_view);
        tvShortDistanceContent = findViewById(R.id.tv_short_distance_content);
        tvShortDistanceContentTime = findViewById(R.id.tv_short_distance_content_time);
        tvShortDistanceContentUnit = findViewById(R.id.tv_short_distance_content_unit);
    }

    /**
     * Builds the whole block from one bean in a fixed order: title, distance section, medal,
     * old-style navigator, address rows, mileage request, suggested load time, navigation style,
     * traffic restriction, banner and theme. Later steps change visibility set by earlier ones, so
     * reordering them changes what is shown.
     */
    @Override
    public void bindData(final MBLoadingInfoBizComponentBean data) {
        super.bindData(data);
        MBLoadingInfoBizComponentBean.Data moduleData = data.moduleData;
        // A bean without moduleData leaves the views as the previous bind left them.
        if (moduleData == null) {
            return;
        }
        // Exposure log for the restriction tip, recording its tag and whether a restriction button
        // exists.
        getLogger().elementId("add_limit")
                .param("vehicle_limit", moduleData.peccancyTag)
                .param("vehicle_limit_view", moduleData.peccancyBtnInfo != null)
                .param("driver_id", ApiManager.getImpl(AccountService.class).getUserId())
                .view().enqueue();

        if (TextUtils.isEmpty(moduleData.title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(moduleData.title);
        }

        // Set even when null or empty, which clears any previous subtitle.
        tvSubTitle.setText(moduleData.subTitle);

        // When the host context is not an IRefer, the distance section keeps whatever state it had
        // before.
        if (mContext instanceof IRefer) {
            ExtraInfoBean extraInfoBean = ((IRefer) mContext).getExtraInfo();
            // Shared-truck or bus cargo shows a single transport-distance row instead of the
            // separate load and load-to-unload rows.
            if (extraInfoBean.isLtlShareTruck() || extraInfoBean.isltlBusTruck()) {
                llDistance.setVisibility(VISIBLE);
                llLoad.setVisibility(GONE);
                llLoadUnload.setVisibility(GONE);
                // A fixed dash placeholder is shown until the estimate or the mileage request
                // fills it in.
                tvDistance.setText(TextUtils.isEmpty(moduleData.estimateDistance) ? "--" : moduleData.estimateDistance);
                tvDistanceLabel.setText(TextUtils.isEmpty(moduleData.estimateDistancePrefix) ? "预估运输里程" : moduleData.estimateDistancePrefix);

            } else {
                // In the short-distance layout, the loading-distance fields are rebound to the
                // views inside rlToLoad. Every later write in this method and in
                // updateLoadingDistanceUI then targets that block. The normal layout points them
                // back at the default views.
                if (extraInfoBean.isShortDistanceCargo() && TextUtils.isEmpty(moduleData.estimateDistance) && TextUtils.isEmpty(moduleData.estimateDistancePrefix)) {
                    llNavi.setVisibility(GONE);
                    rlToLoad.setVisibility(VISIBLE);
                    tvLoadingDistance = rlToLoad.findViewById(R.id.tvToLoad);
                    tvLoadingDistanceLabel = rlToLoad.findViewById(R.id.tvToLoadLabel);

                    // The location-button fields are rebound together with the distance fields, so
                    // the navigation-style block near the end of bindData works on the same copy.
                    toLoadLocationContainer = rlToLoad.findViewById(R.id.to_load_location_container);
                    toLoadLocationText = toLoadLocationContainer.findViewById(R.id.to_load_location_text);
                    toLoadLocationImage = toLoadLocationContainer.findViewById(R.id.to_load_location_image);
                } else {
                    rlToLoad.setVisibility(GONE);
                    llNavi.setVisibility(VISIBLE);
                    // Points the fields back at the default views. Without this, a normal bind
                    // after a short-distance bind would keep writing into the hidden rlToLoad
                    // block.
                    tvLoadingDistance = findViewById(R.id.tvLoadingDistance);
                    tvLoadingDistanceLabel = findViewById(R.id.tvLoadingDistanceLabel);
                    toLoadLocationContainer = findViewById(R.id.to_load_location_container);
                    toLoadLocationText = findViewById(R.id.to_load_location_text);
                    toLoadLocationImage = findViewById(R.id.to_load_location_image);

                    llDistance.setVisibility(GONE);
                    llLoad.setVisibility(VISIBLE);
                    llLoadUnload.setVisibility(VISIBLE);
                }

                // The location counts only when both coordinates, rounded to six decimals, are
                // above zero. For example 31.2/121.5 sets hasLocation, while 0.0 latitude or any
                // negative coordinate leaves it false.
                boolean hasLocation = false;
                LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
                if (locationInfo != null) {
                    double lat = NumberUtil.getDoubleWithSixDecimalPlaces(locationInfo.getLatitude());
                    double lon = NumberUtil.getDoubleWithSixDecimalPlaces(locationInfo.getLongitude());
                    if (lat > 0 && lon > 0) {
                        hasLocation = true;
                    }
                }
                // Drops any listener from an earlier bind. The no-position toast below or the tips
                // popup set in updateLoadingDistanceUI may install a new one.
                llLoad.setOnClickListener(null);
                tvLoadingDistance.setText(TextUtils.isEmpty(moduleData.loadingNavigateDistance) ? "— —" : moduleData.loadingNavigateDistance);
                // The toast is wired only when there is no usable location and the server sent a
                // message to show.
                if (!hasLocation && !TextUtils.isEmpty(moduleData.noPositionTips)) {
                    llLoad.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast(mContext, moduleData.noPositionTips);
                        }
                    });
                }
                // An empty prefix falls back to a fixed default label; the two rows below use the
                // same rule.
                tvLoadingDistanceLabel.setText(TextUtils.isEmpty(moduleData.loadingNavigateDistancePrefix) ? "距装货地约" : moduleData.loadingNavigateDistancePrefix);
                tvLoadUnloadDistance.setText(TextUtils.isEmpty(moduleData.estimateDistance) ? "--" : moduleData.estimateDistance);
                tvLoadUnloadDistanceLabel.setText(TextUtils.isEmpty(moduleData.estimateDistancePrefix) ? "预估运输里程" : moduleData.estimateDistancePrefix);

                // Covers a distance the host already fetched before this bind. Results that arrive
                // later come through onLoadingDistanceGetter instead.
                if (mContext instanceof ILoadingDistance) {
                    QueryDistanceInfo loadingDistance = ((ILoadingDistance) mContext).getLoadingDistance();
                    if (loadingDistance != null) {
                        updateLoadingDistanceUI(loadingDistance);
                    }
                }
            }
        }

        // The medal image is loaded from the URL as given, while the button icons below go through
        // ConfigUtil.getFileServerUrl first.
        if (!TextUtils.isEmpty(moduleData.cargoMedal)) {
            imgMedal.setVisibility(VISIBLE);
            ImageLoader.with(mContext).load(moduleData.cargoMedal).into(imgMedal);
        } else {
            imgMedal.setVisibility(GONE);
        }

        final Button button = moduleData.btnInfo;
        // Hidden up front and shown only when the button has text. showDriverToBtnInfo or the
        // navigation-style block may show it again later in this method.
        containerNavigatorOldStyle.setVisibility(GONE);
        if (button == null || TextUtils.isEmpty(button.text)) {
            tvNavigator.setVisibility(GONE);
        } else {
            containerNavigatorOldStyle.setVisibility(VISIBLE);
            tvNavigator.setVisibility(VISIBLE);
            tvNavigator.setText(button.text);

            // mapPageView chooses its event from tvNavigator's text, so it must run after setText.
            mapPageView();

            // A server icon is loaded asynchronously and drawn on the right. Without one, the
            // bundled navigation icon is used immediately.
            if (button != null && !TextUtils.isEmpty(button.icon)) {
                ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(button.icon)).into(new Target<Drawable>(tvNavigator) {
                    @Override
                    public void onBitmapLoaded(Drawable drawable) {
                        super.onBitmapLoaded(drawable);
                        tvNavigator.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                });
            } else {
                tvNavigator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_detail_nav, 0);
            }
            tvNavigator.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ymmlog.i(TAG, " perform navigator click");
                    // The element id follows the button label: one fixed label logs a map click,
                    // any other a navigation click.
                    getLogger().elementId(isDisplayMap() ? "map_click" : "navi_click").tap().enqueue();
                    if (MBLoadingInfoBizComponent.this.mContext instanceof IRefer) {
                        ExtraInfoBean extraInfoBean = ((IRefer) MBLoadingInfoBizComponent.this.mContext).getExtraInfo();
                        if (extraInfoBean != null && extraInfoBean.isShortDistanceCargo()) {
                            getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_Map_btn").tap().enqueue();
                        }
                    }
                    // Passes a null schema through when the button is missing; the page tag
                    // identifies this detail screen as the referrer.
                    IntentUtil.startWithReferPage(mContext, null != button ? button.schema : null, "cargo_detail_new");

                    ExtraInfoBean extraInfoBean = ((IRefer) MBLoadingInfoBizComponent.this.mContext).getExtraInfo();
                    if (extraInfoBean != null && extraInfoBean.isLtlShareTruck()) {
                        getLogger("ltl_driver_goodsdetail").elementId("driver_goodsdetails_map").tap().enqueue();
                    }
                }
            });
        }
        // The tag stores an absolute expiry time in milliseconds, which showAddressPop turns back
        // into a remaining delay. With a show time of 3 the tag is now + 3000.
        addressIconTipsLoadListener = new AddressItem.OnTipsIconClickListener() {
            @Override
            public void onClick(View v, boolean showOrigin) {
                v.setTag(System.currentTimeMillis() + data.moduleData.addressTipsBubbleShowTime * 1000);
                // true selects loadAddressTips for the bubble text; the unload listener passes
                // false for unloadAddressTips.
                showAddressPop(v, data, true);
                if (showOrigin) {
                    getLogger().elementId("zhuanghuo1_click").tap().enqueue();
                    getLogger().elementId("zhuanghuo1toast_show").view().enqueue();
                } else {
                    getLogger().elementId("zhuanghuo2_click").tap().enqueue();
                    getLogger().elementId("zhuanghuo2toast_show").view().enqueue();
                }
            }
        };
        addressIconTipsUnloadListener = new AddressItem.OnTipsIconClickListener() {
            @Override
            public void onClick(View v, boolean showOrigin) {
                v.setTag(System.currentTimeMillis() + data.moduleData.addressTipsBubbleShowTime * 1000);
                showAddressPop(v, data, false);
                if (showOrigin) {
                    getLogger().elementId("xiehuo1_click").tap().enqueue();
                    getLogger().elementId("xiehuo1toast_show").view().enqueue();
                } else {
                    getLogger().elementId("xiehuo2_click").tap().enqueue();
                    getLogger().elementId("xiehuo2toast_show").view().enqueue();
                }
            }
        };
        // Clears rows from a previous bind so rebinding does not duplicate addresses.
        container.removeAllViews();
        if (CollectionUtil.isNotEmpty(moduleData.cargoStevedoreExtList)) {
            // With neither title nor subtitle, the container's top padding is removed so the
            // address list starts at the top edge.
            if (TextUtils.isEmpty(moduleData.title) && TextUtils.isEmpty(moduleData.subTitle)) {
                RelativeLayout rl = findViewById(R.id.rl_address_container_parent);
                rl.setPadding(rl.getPaddingLeft(), 0, rl.getPaddingRight(), rl.getPaddingBottom());
            }
            List<Address> startList = new ArrayList<>();
            List<Address> endList = new ArrayList<>();
            // Type 0 goes to the start (load) list and every other type to the end (unload) list,
            // each keeping the server's order.
            for (Address address : moduleData.cargoStevedoreExtList) {
                if (address.type == 0) {
                    startList.add(address);
                } else {
                    endList.add(address);
                }
                // Writes the shared tips icon into each Address object of the bean, not into a
                // copy.
                if (!TextUtils.isEmpty(moduleData.addressTipsIcon)) {
                    address.addressTipsUrl = moduleData.addressTipsIcon;
                }
            }

            int startSize = startList.size();
            for (int i = 0; i < startSize; i++) {
                Address item = startList.get(i);
                if (moduleData.ifTricycle) {
                    item.resId = R.drawable.bg_color_0154fe_radius_6;
                } else {
                    // Exactly two load points get distinct first and second icons, while one or
                    // three and more all use the plain load icon. Sizes 1, 2 and 3 give: load;
                    // start, end; load, load, load.
                    if (startSize == 1 || startSize > 2) {
                        item.resId = R.drawable.icon_detail_load;
                    } else {
                        if (i == 0) {
                            item.resId = R.drawable.icon_detail_load_start;
                        } else {
                            item.resId = R.drawable.icon_detail_load_end;

                        }
                    }
                }
                // Only the first load row shows the load date text.
                if (i == 0 && !TextUtils.isEmpty(moduleData.loadDateTimeStr)) {
                    item.time = moduleData.loadDateTimeStr;
                }
                // Only the first load row is marked first, and no load row is marked last; the
                // last unload row carries that flag.
                item.isFirstItem = i == 0;
                item.isLastItem = false;
                if (mContext instanceof IRefer) {
                    ExtraInfoBean extraInfoBean = ((IRefer) mContext).getExtraInfo();
                    item.lightTime = extraInfoBean.isDirectConsignorCargo();
                }
                AddressItem addressItem = new AddressItem(mContext);
                addressItem.isSolidLine = moduleData.ifTricycle;
                addressItem.bindData(item);
                if (!TextUtils.isEmpty(moduleData.addressTipsIcon)) {
                    addressItem.setIconTipsClickListener(addressIconTipsLoadListener);
                }
                // The first load row is wrapped together with the familiar-guests countdown when
                // that data exists; other rows are added directly.
                if (i == 0 && moduleData.myFamiliarGuests != null) {
                    container.addView(renderMyFamiliarGuests(addressItem, moduleData.myFamiliarGuests));
                } else {
                    container.addView(addressItem);
                }
            }
            int endSize = endList.size();
            for (int i = 0; i < endSize; i++) {
                Address item = endList.get(i);
                if (moduleData.ifTricycle) {
                    item.resId = R.drawable.bg_color_ff5b00_radius_6;
                } else {
                    if (endSize == 1 || endSize > 2) {
                        item.resId = R.drawable.icon_detail_unload;
                    } else if (i == 0) {
                        item.resId = R.drawable.icon_detail_unload_start;
                    } else {
                        item.resId = R.drawable.icon_detail_unload_end;
                    }
                }
                if (i == 0 && !TextUtils.isEmpty(moduleData.unloadingDateTimeStr)) {
                    item.time = moduleData.unloadingDateTimeStr;
                }

                item.isFirstItem = false;
                // The last unload row is flagged last. With no unload addresses, no row has the
                // flag.
                item.isLastItem = i == endSize - 1;
                AddressItem addressItem = new AddressItem(mContext);
                addressItem.isSolidLine = moduleData.ifTricycle;
                addressItem.bindData(item);
                if (!TextUtils.isEmpty(moduleData.addressTipsIcon)) {
                    addressItem.setIconTipsClickListener(addressIconTipsUnloadListener);
                }
                container.addView(addressItem);
            }
        }
        Ymmlog.d(TAG, "接口bind");
        // The mileage request runs only when the server sent no estimate, and its response
        // overwrites the dash placeholders.
        if (TextUtils.isEmpty(data.moduleData.estimateDistance)) {
            performRequest(data);
        }

        // Suggested load time appears only when both icon and text are present.
        if (TextUtils.isEmpty(moduleData.cargoUserTimeIcon) || TextUtils.isEmpty(moduleData.cargoUserTimeText)) {
            suggestLoadTime.setVisibility(GONE);
        } else {
            suggestLoadTime.setVisibility(VISIBLE);
            ImageLoader.with(mContext).load(moduleData.cargoUserTimeIcon).into((ImageView) suggestLoadTime.findViewById(R.id.img));
            ((TextView) suggestLoadTime.findViewById(R.id.text)).setText(moduleData.cargoUserTimeText);
        }

        //调整导航样式+
        if (moduleData.driverToNavigationSwitch) {
            // When the switch is on, the old navigator is replaced by two buttons: go to the load
            // location and view the route. This branch relies on driverToBtnInfo and newBtnInfo
            // being non-null whenever the switch is on.
            getLogger().elementId("Navigation_view").view().enqueue();
            getLogger().elementId("map_view").view().enqueue();
            // Overrides the navigator visibility set in the button block above.
            tvNavigator.setVisibility(GONE);
            toMapView.setVisibility(GONE);
            toLoadView.setVisibility(VISIBLE);
            toLoadLocationContainer.setVisibility(VISIBLE);
            newCheckLineContainer.setVisibility(VISIBLE);
            // toLoadLocationContainer is either the rlToLoad copy or the default view, depending
            // on the layout branch chosen earlier.
            toLoadLocationContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLogger().elementId("Navigation_click").tap().enqueue();
                    if (getExtraInfoBean() != null && getExtraInfoBean().isShortDistanceCargo()) {
                        getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_tostart")
                                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                                .tap()
                                .enqueue();
                    }
                    // jumpToSchema ignores an empty schema, so a button without one does nothing
                    // on tap.
                    jumpToSchema(moduleData.driverToBtnInfo.schema);
                }
            });
            toLoadLocationText.setText(moduleData.driverToBtnInfo.text);
            if (!TextUtils.isEmpty(moduleData.driverToBtnInfo.icon)) {
                ImageLoader.with(getContext()).load(moduleData.driverToBtnInfo.icon).into(toLoadLocationImage);
            }

            newCheckLineContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLogger().elementId("map_click").tap().enqueue();
                    if (getExtraInfoBean() != null && getExtraInfoBean().isShortDistanceCargo()) {
                        getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_startTodestination")
                                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                                .tap()
                                .enqueue();
                    }
                    jumpToSchema(moduleData.newBtnInfo.schema);
                }
            });
            newCheckLineText.setText(moduleData.newBtnInfo.text);
            if (!TextUtils.isEmpty(moduleData.newBtnInfo.icon)) {
                ImageLoader.with(getContext()).load(moduleData.newBtnInfo.icon).into(newCheckLineImage);
            }

        } else {
            // With the switch off, the two new buttons are hidden and the old-style navigator is
            // shown whenever btnInfo has text.
            getLogger().elementId("map_view").view().enqueue();
            newCheckLineContainer.setVisibility(GONE);
            toLoadLocationContainer.setVisibility(GONE);
            toLoadView.setVisibility(GONE);
            if (moduleData.btnInfo != null && !TextUtils.isEmpty(moduleData.btnInfo.text)) {
                toMapView.setVisibility(VISIBLE);
                tvNavigator.setVisibility(VISIBLE);
                containerNavigatorOldStyle.setVisibility(VISIBLE);
            }
            // Adds the driver-to button beside the navigator; it appears only for shared-truck
            // cargo.
            showDriverToBtnInfo(moduleData);
        }
        //调整导航样式-

        trafficRestrictionContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moduleData.showNavigationPeccancyTips && moduleData.peccancyBtnInfo != null) {
                    getLogger().elementId("Trafficrestriction_click").param("restricted", "0").tap().enqueue();
                    jumpToSchema(moduleData.peccancyBtnInfo.schema);
                }
            }
        });
        // Reset to visible first, then one of three cases decides: a custom tip with an icon, a
        // default text tip without the logo, or hiding the whole row.
        trafficRestrictionContainer.setVisibility(VISIBLE);
        trafficRestrictionLog.setVisibility(VISIBLE);
        if (moduleData.showNavigationPeccancyTips && moduleData.peccancyBtnInfo != null) {
            getLogger().elementId("Trafficrestriction_view").param("restricted", "0").view().enqueue();
            // The tip text is set only once the icon loads, since the icon and text are placed
            // together in one spanned string.
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(moduleData.peccancyBtnInfo.icon)).into(new Target<Drawable>(trafficRestrictionText) {
                @Override
                public void onBitmapLoaded(Drawable drawable) {
                    super.onBitmapLoaded(drawable);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(moduleData.peccancyBtnInfo.text);
                    // Two leading spaces are inserted. The span covers index 0 to 1, so the image
                    // replaces the first space and the second space remains as a gap before the
                    // text.
                    spannableStringBuilder.insert(0, "  ");
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
                    spannableStringBuilder.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    trafficRestrictionText.setText(spannableStringBuilder);
                }
            });
        } else if (moduleData.showNavigationPeccancyDefaultTips) {
            getLogger().elementId("Trafficrestriction_view").param("restricted", "1").view().enqueue();
            trafficRestrictionText.setText(moduleData.navigationPeccancyDefaultTips);
            trafficRestrictionLog.setVisibility(GONE);
        } else {
            trafficRestrictionContainer.setVisibility(GONE);
        }

        // firstShow takes priority over the advert. When pullNewNotice itself is null, the
        // banner's visibility is left as it was.
        if (moduleData.pullNewNotice != null) {
            if (moduleData.pullNewNotice.firstShow != null) {
                renderShortDistanceCountDown(moduleData.pullNewNotice.firstShow);
                findViewById(R.id.short_distance_countdown).setVisibility(VISIBLE);
                getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_TakeFirst_View")
                        .param("ShortD_TakeFirst", getShortDLogParamsTake(moduleData.pullNewNotice.firstShow))
                        .view()
                        .enqueue();
            } else if (moduleData.pullNewNotice.pullNewAdvert != null) {
                renderPullNewAdvert(moduleData.pullNewNotice.pullNewAdvert);
                findViewById(R.id.short_distance_countdown).setVisibility(VISIBLE);
                getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_Non_TakeFirst_newView").view().enqueue();
            } else {
                findViewById(R.id.short_distance_countdown).setVisibility(GONE);
            }
        }
        // Runs last so theme colours apply on top of the colours just set by the banner renderers.
        initTheme();
    }

    /**
     * Adds a tip bubble above the tapped icon inside the address container's RelativeLayout,
     * points its arrow at the icon, and posts its removal after the time left in the icon's tag.
     */
    public void showAddressPop(View v, MBLoadingInfoBizComponentBean item, Boolean isLoadType) {
        View popView = LinearLayout.inflate(getContext(), R.layout.layout_address_bottom_pop, null);
        String addressTips = isLoadType ? item.moduleData.loadAddressTips : item.moduleData.unloadAddressTips;
        ImageView ivTipsIcon = (ImageView) popView.findViewById(R.id.img_arrow_icon);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTipsIcon.getLayoutParams();
        // The arrow offset is the icon's x plus its parent's x, minus the icon width. Icon x 40,
        // parent x 100 and width 24 give a left margin of 116.
        int marginLeft = (int) v.getX();
        if (v.getParent() instanceof View) {
            marginLeft += (int) ((View) v.getParent()).getX();
        }
        layoutParams.leftMargin = marginLeft - v.getMeasuredWidth();
        ivTipsIcon.setLayoutParams(layoutParams);
        ((TextView) popView.findViewById(R.id.tv_content)).setText(addressTips);
        // Remaining time is the tag's expiry minus now, clamped at zero. A tag that is missing or
        // not a Long throws in the cast, is caught, and leaves the delay at 0.
        int showTimeLong = 0;
        try {
            long l = (long) v.getTag();
            showTimeLong = (int) (l - System.currentTimeMillis());
            if (showTimeLong < 0) {
                showTimeLong = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted before addView, but it runs later on the main thread, so the removal always
        // follows the add below.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((RelativeLayout) findViewById(R.id.rl_address_container_parent)).removeView(popView);
            }
        }, showTimeLong);
        // Width is capped at the screen width minus 58dp. Height uses the largest size a
        // MeasureSpec can hold, so the bubble takes the height its text needs.
        popView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.widthPixels(getContext()) - ConvertUtil.dp2px(58), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        RelativeLayout.LayoutParams popParams = new RelativeLayout.LayoutParams(popView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the bubble's bottom 18dp above the icon's top, using the icon's vertical offset
        // inside the container.
        popParams.topMargin = getPopTopMarigin(v, findViewById(R.id.rl_address_container_parent)) - popView.getMeasuredHeight() - ConvertUtil.dp2px(18);
        popParams.leftMargin = ConvertUtil.dp2px(16);
        ((RelativeLayout) findViewById(R.id.rl_address_container_parent)).addView(popView, popParams);
    }

    /**
     * Adds up getY of the child and of each ancestor below parent. A child at y 10 inside a row at
     * y 50 gives 60. If parent is not an ancestor, the sum runs until getParent returns something
     * that is not a View.
     */
    private int getPopTopMarigin(View child, View parent) {
        Object viewParent = child;
        int h = 0;
        while (viewParent != null && viewParent instanceof View) {
            if (viewParent == parent) {
                break;
            }
            h += (int) ((View) viewParent).getY();
            viewParent = ((View) viewParent).getParent();
        }
        return h;
    }

    /**
     * Hidden first, then shown only when driverToBtnInfo exists and the host reports shared-truck
     * cargo. Any other case leaves it hidden.
     */
    private void showDriverToBtnInfo(MBLoadingInfoBizComponentBean.Data moduleData) {
        tvDriverToBtnInfo.setVisibility(GONE);
        if (moduleData == null || moduleData.driverToBtnInfo == null) {
            return;
        }

        if (getExtraInfoBean() == null || !getExtraInfoBean().isLtlShareTruck()) {
            return;
        }
        containerNavigatorOldStyle.setVisibility(VISIBLE);
        final Button button = moduleData.driverToBtnInfo;
        tvDriverToBtnInfo.setVisibility(VISIBLE);
        tvDriverToBtnInfo.setText(button.text);
        // Logs the map or navigation exposure at most once per instance, labelled from
        // tvNavigator's current text.
        mapPageView();

        if (button != null && !TextUtils.isEmpty(button.icon)) {
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(button.icon)).into(new Target<Drawable>(tvDriverToBtnInfo) {
                @Override
                public void onBitmapLoaded(Drawable drawable) {
                    super.onBitmapLoaded(drawable);
                    tvDriverToBtnInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            });
        } else {
            tvDriverToBtnInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_detail_nav, 0);
        }
        tvDriverToBtnInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startWithReferPage(mContext, null != button ? button.schema : null, "cargo_detail_new");
            }
        });

    }

    /**
     * A null or default theme name skips styling. Otherwise the callback recolours the banner and
     * its countdown; bad or missing colour strings make Color.parseColor throw, which is caught,
     * and the default look stays.
     */
    private void initTheme() {
        if (mContext instanceof ICargoDetailView) {
            String stupidTheme = ((ICargoDetailView) mContext).getStupidTheme();
            if (stupidTheme == null || "default".equals(stupidTheme)) {
                return;
            }
            ThemeManager.getThemeConfig(stupidTheme, "cargoDetail_driver_view_mBLoadingInfoBizComponentPullNewNotice", new ThemeManager.IThemeCallBack() {
                @Override
                public void callBack(ThemeStyle themeConfig) {
                    try {
                        findViewById(R.id.short_distance_countdown).setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2), Color.parseColor(themeConfig.backgroundColor), Color.parseColor(themeConfig.borderColor), ConvertUtil.dp2px(1)));
                        // Stored so later countdown ticks and advert renders reuse the themed
                        // colour.
                        countTextColor = Color.parseColor(themeConfig.textColor);
                        tvShortDistanceContentUnit.setTextColor(countTextColor);
                        tvShortDistanceContentTime.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(2), countTextColor, true, 0));
                        tvShortDistanceContent.setTextColor(countTextColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Lays out the address row and the regular-customer countdown side by side. Weight 1 lets the
     * row take the width the countdown leaves.
     */
    private View renderMyFamiliarGuests(AddressItem item, MBLoadingInfoBizComponentBean.MyFamiliarGuests info) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.weight = 1;
        linearLayout.addView(item, params);

        RegularCustomerCountdownView regularCustomerCountdownView = new RegularCustomerCountdownView(getContext());
        regularCustomerCountdownView.bindData(info);
        LinearLayout.LayoutParams regularParams = (LinearLayout.LayoutParams) regularCustomerCountdownView.getLayoutParams();
        if (regularParams == null) {
            regularParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        regularParams.topMargin = ConvertUtil.dp2px(13);
        regularParams.leftMargin = ConvertUtil.dp2px(5);
        linearLayout.addView(regularCustomerCountdownView, regularParams);
        return linearLayout;
    }

    /**
     * Fills the shared banner with an advert instead of a countdown: optional left icon, optional
     * arrow, tip text, and a click-through when a URL exists.
     */
    private void renderPullNewAdvert(final MBLoadingInfoBizComponentBean.PullNewNotice.PullNewAdvertBean pullNewAdvertBean) {
        ImageView ivLeftIcon = (ImageView) findViewById(R.id.img_short_distance_left_icon);
        ImageView ivRightIcon = findViewById(R.id.img_short_distance_right_icon);

        if (!TextUtils.isEmpty(pullNewAdvertBean.spreadIcon)) {
            ivLeftIcon.setVisibility(VISIBLE);
            // The 28dp height and 6dp/9dp margins give the left icon a fixed size in the advert
            // style. Margins apply only when the params are LinearLayout params.
            ivLeftIcon.getLayoutParams().height = ConvertUtil.dp2px(28);
            if (ivLeftIcon.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivLeftIcon.getLayoutParams();
                layoutParams.leftMargin = ConvertUtil.dp2px(9);
                layoutParams.rightMargin = ConvertUtil.dp2px(9);
                layoutParams.topMargin = ConvertUtil.dp2px(6);
                layoutParams.bottomMargin = ConvertUtil.dp2px(6);
            }
            ImageLoader.with(getContext()).load(pullNewAdvertBean.spreadIcon).into(ivLeftIcon);
        } else {
            ivLeftIcon.setVisibility(GONE);
        }
        // The arrow shows only when both its icon and a jump target exist, so it never appears
        // without an action.
        if (!TextUtils.isEmpty(pullNewAdvertBean.arrowIcon) && !TextUtils.isEmpty(pullNewAdvertBean.jumpUrl)) {
            ivRightIcon.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(pullNewAdvertBean.arrowIcon).into(ivRightIcon);
        } else {
            ivRightIcon.setVisibility(GONE);
        }

        // The advert style has no countdown, so the number and unit views are hidden.
        tvShortDistanceContentTime.setVisibility(GONE);
        tvShortDistanceContentUnit.setVisibility(GONE);
        if (!TextUtils.isEmpty(pullNewAdvertBean.spreadIcon)) {
            // The plain-text variant wins when present; either one is parsed as HTML.
            if (TextUtils.isEmpty(pullNewAdvertBean.unspreadDriverTipsPlainText)) {
                tvShortDistanceContent.setText(Html.fromHtml(pullNewAdvertBean.unspreadDriverTips));
            } else {
                tvShortDistanceContent.setText(Html.fromHtml(pullNewAdvertBean.unspreadDriverTipsPlainText));
            }
            tvShortDistanceContent.setTextColor(countTextColor);
            tvShortDistanceContent.setTextSize(12);
            if (tvShortDistanceContent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvShortDistanceContent.getLayoutParams();
                layoutParams.leftMargin = ConvertUtil.dp2px(0);
            }

        } else {
            // Without a left icon, the advert shows no text.
            tvShortDistanceContent.setText("");
        }
        if (!TextUtils.isEmpty(pullNewAdvertBean.jumpUrl)) {
            findViewById(R.id.short_distance_countdown).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.start(pullNewAdvertBean.jumpUrl);
                    getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetailNon_TakeFirst_newBtn").tap().enqueue();
                }
            });
        }
    }

    /**
     * Renders the priority-grab countdown into the shared banner: text and ticking through
     * renderShortDistanceCountDownText, plus icons and a click-through.
     */
    private void renderShortDistanceCountDown(final MBLoadingInfoBizComponentBean.PullNewNotice.FirstShowBean firstShow) {
        ImageView ivLeftIcon = (ImageView) findViewById(R.id.img_short_distance_left_icon);
        ImageView ivRightIcon = findViewById(R.id.img_short_distance_right_icon);
        renderShortDistanceCountDownText(firstShow);
        if (!TextUtils.isEmpty(firstShow.spreadIcon)) {
            ivLeftIcon.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(firstShow.spreadIcon).into(ivLeftIcon);
        } else {
            ivLeftIcon.setVisibility(GONE);
        }
        // As in the advert, the arrow appears only when there is also a URL to open.
        if (!TextUtils.isEmpty(firstShow.arrowIcon) && !TextUtils.isEmpty(firstShow.arrowJumpUrl)) {
            ivRightIcon.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(firstShow.arrowIcon).into(ivRightIcon);
        } else {
            ivRightIcon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(firstShow.arrowJumpUrl)) {
            findViewById(R.id.short_distance_countdown).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.start(firstShow.arrowJumpUrl);
                    getLogger("ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_TakeFisrt_btn")
                            .param("ShortD_TakeFirst", getShortDLogParamsTake(firstShow))
                            .tap().enqueue();
                }
            });
        }
    }

    /**
     * Returns one of two fixed labels, depending on whether showEndTime is still in the future by
     * the same clock the countdown uses. A null argument returns an empty string.
     */
    private String getShortDLogParamsTake(MBLoadingInfoBizComponentBean.PullNewNotice.FirstShowBean firstShow) {
        if (firstShow == null) {
            return "";
        }
        long currentTime = AdjustTime.get();
        return (firstShow.showEndTime - currentTime) > 0 ? "优先抢倒计时" : "优先抢结束";
    }

    /**
     * Shows whole seconds left and reschedules itself every second with the same bean, until the
     * time runs out and the end text is shown. A gap of 5400ms shows 5; a gap of 999ms gives 0 and
     * ends the countdown.
     */
    private void renderShortDistanceCountDownText(final MBLoadingInfoBizComponentBean.PullNewNotice.FirstShowBean firstShow) {
        long currentTime = AdjustTime.get();
        // Clears any queued tick first so a rebind or re-render never leaves two chains updating
        // the same views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        int leftTime = (int) ((firstShow.showEndTime - currentTime) / 1000);
        if (leftTime > 0) {
            tvShortDistanceContentTime.setVisibility(VISIBLE);
            tvShortDistanceContentUnit.setVisibility(VISIBLE);
            tvShortDistanceContent.setText(firstShow.countDownText);
            tvShortDistanceContentTime.setText(leftTime + "");
            tvShortDistanceContent.setTextColor(countTextColor);
            // The handler is created once, and its handleMessage re-renders the firstShow carried
            // by each message.
            if (handler == null) {
                // refreshes the countdown once per second
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        renderShortDistanceCountDownText((MBLoadingInfoBizComponentBean.PullNewNotice.FirstShowBean) msg.obj);
                    }
                };
            }
            handler.sendMessageDelayed(handler.obtainMessage(0, firstShow), 1000);
        } else {
            tvShortDistanceContentTime.setVisibility(GONE);
            tvShortDistanceContentUnit.setVisibility(GONE);
            tvShortDistanceContent.setText(firstShow.countDownEndText);
        }
    }

    /**
     * Casts mContext without checking, so callers must only run where the host implements IRefer.
     */
    private ExtraInfoBean getExtraInfoBean() {
        ExtraInfoBean extraInfoBean = ((IRefer) mContext).getExtraInfo();
        return extraInfoBean;
    }


    /**
     * Empty schemas are ignored; others are resolved by XRouter into an Intent and started from
     * mContext.
     */
    private void jumpToSchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        Intent intent = XRouter.resolve(mContext, schema).route();
        mContext.startActivity(intent);
    }

    /**
     * Undoes what attach and bindData set up: pending request callbacks for this context, the
     * EventBus subscription and queued countdown ticks, so nothing updates these views after
     * detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RequestManager.getInstance().cleanCallback(mContext, 101);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Asks for mileage between the first and the last entry of the address list, whatever their
     * types. A non-empty result gets a km suffix and goes into both distance views. Errors and
     * empty results leave the placeholders, and an empty list sends no request.
     */
    public void performRequest(MBLoadingInfoBizComponentBean bean) {
        List<Address> list = bean.moduleData.cargoStevedoreExtList;
        if (CollectionUtil.isNotEmpty(list)) {
            int upAddressId = list.get(0).id;
            int downAddressId = list.get(list.size() - 1).id;
            QueryMileageRequest request = new QueryMileageRequest(upAddressId, downAddressId);
            RequestManager.Callback callback = new RequestManager.Callback<QueryMileageResponse>() {
                @Override
                public void getResponse(QueryMileageResponse response) {
                    Ymmlog.d(TAG, JsonUtil.toJson(response));
                    if (!TextUtils.isEmpty(response.mileage)) {
                        StringBuilder text = new StringBuilder(response.mileage);
                        text.append("km");
                        tvLoadUnloadDistance.setText(text);
                        tvDistance.setText(text);
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {

                }
            };
            RequestManager.getInstance().request(mContext, bean.getViewType(), bean.getUniqueId(),
                    Api.queryMileage(request),
                    callback);
        }
    }

    /**
     * Tells map mode from navigation mode only by comparing the navigator's label with a fixed
     * text.
     */
    private boolean isDisplayMap() {
        return TextUtils.equals(tvNavigator.getText(), "货车地图");
    }

    private void mapPageView() {
        if (!hasUploaded) {
            getLogger().elementId(isDisplayMap() ? "map_view" : "navi_view").view().enqueue();
            hasUploaded = true;
        }
    }

    /**
     * Paired with the unregister in onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers every LoadingDistanceEvent here. Only events whose pageId matches the
     * host's unique id are applied, so other detail pages' results are ignored.
     */
    @Subscribe
    public void onLoadingDistanceGetter(LoadingDistanceEvent event) {
        if (mContext instanceof IRefer) {
            IRefer iRefer = (IRefer) mContext;
            if (TextUtils.equals(event.pageId, iRefer.getUniqueId())) {
                updateLoadingDistanceUI(event.info);
            }
        }
    }

    /**
     * Does nothing while the host is not active. Only non-empty values overwrite the distance and
     * label, so partial results keep what bindData set.
     */
    private void updateLoadingDistanceUI(QueryDistanceInfo info) {
        if (LifecycleUtils.isActive(mContext)) {
            if (!TextUtils.isEmpty(info.loadDistance)) {
                tvLoadingDistance.setText(info.loadDistance);
            }
            if (!TextUtils.isEmpty(info.loadDistancePrefix)) {
                tvLoadingDistanceLabel.setText(info.loadDistancePrefix);
            }

            // Hidden by default and shown only when the server asks for tips and sends an icon.
            loadingDistanceQuestion.setVisibility(GONE);
            if (info.showLoadDistanceTips) {
                getLogger().elementId("Straightline_view").view().enqueue();
                if (!TextUtils.isEmpty(info.loadDistanceTipsIcon)) {
                    loadingDistanceQuestion.setVisibility(VISIBLE);
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(info.loadDistanceTipsIcon))
                            .into(loadingDistanceQuestion);
                }
                // Replaces any no-position toast listener set in bindData whenever tips are
                // enabled.
                llLoad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getLogger().elementId("Straightline_click").tap().enqueue();
                        int width = loadingDistanceQuestion.getLeft();
                        LoadingDistanceQuestionPopupWindow popupWindow = new LoadingDistanceQuestionPopupWindow(mContext, info.loadDistanceTips, width);
                        // The x offset is 1 minus the icon's left position; with left at 200 it is
                        // -199, moving the popup back toward the container's left edge, with a 4px
                        // drop.
                        popupWindow.showAsDropDown(loadingDistanceQuestion, (5 + width - 6) * -1, 4);
                    }
                });
            }
        }
    }
}
