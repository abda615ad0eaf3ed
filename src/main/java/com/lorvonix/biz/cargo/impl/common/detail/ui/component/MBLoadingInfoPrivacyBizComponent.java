/*
 * Shows the loading and unloading part of a cargo detail page, driven by bindData from a bean. It
 * fills in an icon, subtitle and medal, the distance to the loading place and the estimated route
 * mileage, one row per load or unload address, the navigation and map entries, and a
 * traffic-restriction line. When the bean has no estimated mileage, it asks RequestManager for the
 * mileage between the first and last address. The loading distance can arrive later, either from
 * the host activity through ILoadingDistance or through an EventBus event filtered by page id,
 * with registration tied to window attach and detach. As the activity helper's subscribe-status
 * callback, it builds a follow button and posts the subscribe action over the network.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.consignor.QueryMileageRequest;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Address;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.Button;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.LoadingDistanceEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBLoadingInfoPrivacyBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryMileageResponse;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ILoadingDistance;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.Modifiable;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CallSuccessActionHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.request.RequestManager;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.AddressItem;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.LoadingDistanceQuestionPopupWindow;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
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
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View fields are looked up once in initView, and bindData dereferences them, so initView must run
 * first. The other fields hold per-instance state that survives repeated binds.
 */
public class MBLoadingInfoPrivacyBizComponent extends MBComponent<MBLoadingInfoPrivacyBizComponentBean> implements
        Modifiable<MBLoadingInfoPrivacyBizComponentBean>, CallSuccessActionHelper.SubscribeStatusCallBack {

    /**
     * Log tag used by the Ymmlog calls in this class.
     */
    private static final String TAG = MBLoadingInfoPrivacyBizComponent.class.getSimpleName();

    private ImageView imgLogo;
    private TextView title;
    private LinearLayout container;
    private ImageView imgMedal;
    private TextView tvLoadingDistance;
    private TextView tvLoadingDistanceLabel;
    private RelativeLayout llLoadUnload;
    private TextView tvLoadUnloadDistance;
    private TextView tvLoadUnloadDistanceLabel;
    private ImageView loadingDistanceQuestion;
    private TextView tvNavigator;
    /**
     * Set by mapPageView so the map/navi view event is logged at most once per instance, even when
     * bindData runs again.
     */
    private boolean hasUploaded;
    private RelativeLayout distanceLabelContainer;
    /**
     * These three constants are used unconverted as pixel offsets when the loading-distance tips
     * popup is shown in updateLoadingDistanceUI.
     */
    private final static int IMAGE_WIDTH = 12;
    private final static int ARROW_LENGTH = 10;
    private final static int MARGIN_TOP = 4;

    private LinearLayout trafficRestrictionContainer;
    private TextView trafficRestrictionText;
    private ImageView trafficRestrictionLog;

    private RelativeLayout toLoadLocationContainer;
    private TextView toLoadLocationText;
    private ImageView toLoadLocationImage;

    private LinearLayout newCheckLineContainer;
    private ImageView newCheckLineImage;
    private TextView newCheckLineText;

    /**
     * The follow button built by onSubscribeStatusChange. It is kept so a later status change can
     * remove it first, and so uploadSubscribe can restyle it after success.
     */
    private ViewGroup subscribeView;
    /**
     * Becomes true when the status is 1 or an upload succeeds. The button's click handler returns
     * early while it is true.
     */
    private boolean isSubscribe = false;
    private LinearLayout llSubRightcontainer;

    private FrameLayout flAddressContainer;

    /**
     * Only the most recently inflated address tip; showAddressPop removes it before adding a new
     * one.
     */
    private View popView;
    /**
     * Saved from the status bean so the network success callback can show the subscribed label
     * without holding the bean.
     */
    private String mSubscribedBtnText;
    private YmmLoadingDialog mLoading;
    private View toLoadView;
    private View toMapView;
    /**
     * Both listeners are recreated on every bindData, so they capture the latest bean.
     */
    private AddressItem.OnTipsIconClickListener addressIconTipsLoadListener;
    private AddressItem.OnTipsIconClickListener addressIconTipsUnloadListener;

    /**
     * Registration only happens when the context is a CargoDetailActivity with a non-null helper.
     * Otherwise onSubscribeStatusChange is never driven by that helper.
     */
    public MBLoadingInfoPrivacyBizComponent(Context context) {
        super(context);
        if (context instanceof CargoDetailActivity) {
            CargoDetailActivity detailActivity = (CargoDetailActivity) context;
            if (detailActivity.callSuccessActionHelper != null) {
                detailActivity.callSuccessActionHelper.registerSubscribeStatusCallBack(MBLoadingInfoPrivacyBizComponent.this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_loading_privacy;
    }

    /**
     * Resolves every view by id. The view with id llLoad is held as distanceLabelContainer, and it
     * receives the toast or tips-popup click listener.
     */
    @Override
    public void initView() {
        super.initView();

        imgLogo = (ImageView) findViewById(R.id.imgLogo);
        title = (TextView) findViewById(R.id.title);
        container = (LinearLayout) findViewById(R.id.container);
        imgMedal = (ImageView) findViewById(R.id.imgMedal);

        tvLoadingDistance = (TextView) findViewById(R.id.tvLoadingDistance);
        tvLoadingDistanceLabel = (TextView) findViewById(R.id.tvLoadingDistanceLabel);
        llLoadUnload = (RelativeLayout) findViewById(R.id.llLoadUnload);
        tvLoadUnloadDistance = (TextView) findViewById(R.id.tvLoadUnloadDistance);
        tvLoadUnloadDistanceLabel = (TextView) findViewById(R.id.tvLoadUnloadDistanceLabel);
        tvNavigator = (TextView) findViewById(R.id.tvNavigator);
        loadingDistanceQuestion = (ImageView) findViewById(R.id.tvLoadingDistanceQuestion);
        distanceLabelContainer = (RelativeLayout) findViewById(R.id.llLoad);

        trafficRestrictionContainer = (LinearLayout) findViewById(R.id.traffic_restriction_container);
        trafficRestrictionText = (TextView) findViewById(R.id.traffic_restriction_text);
        trafficRestrictionLog = (ImageView) findViewById(R.id.traffic_log);

        toLoadLocationContainer = (RelativeLayout) findViewById(R.id.to_load_location_container);
        toLoadLocationText = (TextView) findViewById(R.id.to_load_location_text);
        toLoadLocationImage = (ImageView) findViewById(R.id.to_load_location_image);

        newCheckLineContainer = (LinearLayout) findViewById(R.id.new_check_line_container);
        newCheckLineImage = (ImageView) findViewById(R.id.new_check_line_image);
        newCheckLineText = (TextView) findViewById(R.id.new_check_line_text);

        toLoadView = (View) findViewById(R.id.to_load_view);
        toMapView = (View) findViewById(R.id.to_map_view);
        llSubRightcontainer = findViewById(R.id.ll_sub_rightcontainer);
        flAddressContainer = findViewById(R.id.fl_address_container);
    }

    /**
     * Returns early, leaving earlier content in place, when the bean has no moduleData. Otherwise
     * each view block is refreshed in turn, the address rows are rebuilt, and a mileage query is
     * started if the bean lacks one.
     */
    @Override
    public void bindData(MBLoadingInfoPrivacyBizComponentBean moduleData) {
        super.bindData(moduleData);

        MBLoadingInfoPrivacyBizComponentBean.Data data = moduleData.moduleData;
        if (data == null) {
            return;
        }

        // The view event records the restriction tag and whether restriction button info exists,
        // before any view is touched.
        getLogger()
                .elementId("add_limit")
                .param("vehicle_limit", data.peccancyTag)
                .param("vehicle_limit_view", data.peccancyBtnInfo != null)
                .param("driver_id", ApiManager.getImpl(AccountService.class).getUserId())
                .view().enqueue();

        // Remote images go through ConfigUtil.getFileServerUrl, and an empty value hides the view
        // instead.
        if (!TextUtils.isEmpty(data.icon)) {
            imgLogo.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(data.icon))
                    .into(imgLogo);
        } else {
            imgLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.subTitle)) {
            title.setVisibility(View.VISIBLE);
            // The subtitle is parsed as HTML, so markup in the text is rendered as styling.
            title.setText(Html.fromHtml(data.subTitle));
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.cargoMedal)) {
            imgMedal.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(data.cargoMedal))
                    .into(imgMedal);
        } else {
            imgMedal.setVisibility(View.GONE);
        }

        // A location counts only if the last successful fix exists and both coordinates, after
        // NumberUtil.getDoubleWithSixDecimalPlaces, are above zero. A zero or negative coordinate
        // leaves hasLocation false.
        boolean hasLocation = false;
        LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
        if (locationInfo != null) {
            double latitude = NumberUtil.getDoubleWithSixDecimalPlaces(locationInfo.getLatitude());
            double longitude = NumberUtil.getDoubleWithSixDecimalPlaces(locationInfo.getLongitude());
            hasLocation = latitude > 0 && longitude > 0;
        }

        // Clears any listener from an earlier bind, either the no-position toast or the tips
        // popup, before deciding again.
        distanceLabelContainer.setOnClickListener(null);
        // A placeholder dash pair stands in until a distance is known. updateLoadingDistanceUI can
        // later replace it.
        tvLoadingDistance.setText(TextUtils.isEmpty(data.loadingNavigateDistance) ? "— —" : data.loadingNavigateDistance);
        // The toast is attached only when there is no usable location and the bean supplies tip
        // text. A later updateLoadingDistanceUI with tips enabled replaces this listener.
        if (!hasLocation && !TextUtils.isEmpty(data.noPositionTips)) {
            distanceLabelContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(mContext, data.noPositionTips);
                }
            });
        }
        // Each label falls back to a fixed default text when the bean leaves its prefix empty.
        tvLoadingDistanceLabel.setText(TextUtils.isEmpty(data.loadingNavigateDistancePrefix) ? "距装货地约" : data.loadingNavigateDistancePrefix);

        tvLoadUnloadDistance.setText(TextUtils.isEmpty(data.estimateDistance) ? "--" : data.estimateDistance);
        tvLoadUnloadDistanceLabel.setText(TextUtils.isEmpty(data.estimateDistancePrefix) ? "预估运输里程" : data.estimateDistancePrefix);

        // If the host activity already holds a queried loading distance, it is applied now.
        // Distances that arrive later come through onLoadingDistanceGetter.
        if (mContext instanceof ILoadingDistance) {
            ILoadingDistance loadingDistance = (ILoadingDistance) mContext;
            QueryDistanceInfo info = loadingDistance.getLoadingDistance();
            if (null != info) {
                updateLoadingDistanceUI(info);
            }
        }

        Button buttonData = data.btnInfo;
        if (null != buttonData && !TextUtils.isEmpty(buttonData.text)) {
            tvNavigator.setVisibility(View.VISIBLE);
            tvNavigator.setText(buttonData.text);
            // The text is set before mapPageView because isDisplayMap reads the navigator label to
            // choose the event id.
            mapPageView();

            // A remote icon is set as the right compound drawable once loaded; otherwise the
            // built-in navigation icon is used right away.
            if (!TextUtils.isEmpty(buttonData.icon)) {
                ImageLoader.with(mContext)
                        .load(ConfigUtil.getFileServerUrl(buttonData.icon))
                        .into(new Target<Drawable>(tvNavigator) {
                            @Override
                            public void onBitmapLoaded(Drawable resource) {
                                super.onBitmapLoaded(resource);
                                tvNavigator.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                            }
                        });
            } else {
                tvNavigator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_detail_nav, 0);
            }

            tvNavigator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ymmlog.i(TAG, " perform privacy navigator click");
                    // The element id depends on the label at click time, as in mapPageView.
                    getLogger().elementId(isDisplayMap() ? "map_click" : "navi_click").tap().enqueue();
                    getLogger("Manhattan_DriverCargoDetail")
                                .elementId("Manhattan_DriverCargoDetail_ClickMap")
                                .param("source", "2")
                                .tap()
                                .enqueue();
                    IntentUtil.startWithReferPage(mContext, buttonData.schema, "Manhattan_DriverCargoDetail");
                }
            });
        } else {
            tvNavigator.setVisibility(View.GONE);
        }

        // The tag stores when the tip should close: now plus addressTipsBubbleShowTime seconds.
        // For example, a value of 3 gives now + 3000 ms, and showAddressPop turns this into its
        // removal delay. This listener always shows the load tip text; its isLoad argument only
        // picks which pair of event ids to log.
        addressIconTipsLoadListener = new AddressItem.OnTipsIconClickListener() {
            @Override
            public void onClick(View setTagVew, boolean isLoad) {
                setTagVew.setTag(System.currentTimeMillis() + moduleData.moduleData.addressTipsBubbleShowTime * 1000);
                showAddressPop(setTagVew, moduleData, true);
                if (isLoad) {
                    getLogger().elementId("zhuanghuo1_click").tap().enqueue();
                    getLogger().elementId("zhuanghuo1toast_show").view().enqueue();
                } else {
                    getLogger().elementId("zhuanghuo2_click").tap().enqueue();
                    getLogger().elementId("zhuanghuo2toast_show").view().enqueue();
                }
            }
        };

        // Same timing as the load listener, but it always passes false, so the unload tip text is
        // shown. The isLoad argument again only chooses the event ids.
        addressIconTipsUnloadListener = new AddressItem.OnTipsIconClickListener() {
            @Override
            public void onClick(View setTagVew, boolean isLoad) {
                //多展示n秒
                setTagVew.setTag(System.currentTimeMillis() + moduleData.moduleData.addressTipsBubbleShowTime * 1000);
                showAddressPop(setTagVew, moduleData, false);
                if (isLoad) {
                    getLogger().elementId("xiehuo1_click").tap().enqueue();
                    getLogger().elementId("xiehuo1toast_show").view().enqueue();
                } else {
                    getLogger().elementId("xiehuo2_click").tap().enqueue();
                    getLogger().elementId("xiehuo2toast_show").view().enqueue();
                }
            }
        };

        // Rows are rebuilt from scratch on every bind, so repeated binds do not stack.
        container.removeAllViews();
        if (CollectionUtil.isNotEmpty(data.cargoStevedoreExtList)) {
            List<Address> loadAddresses = new ArrayList<>();
            List<Address> unloadAddresses = new ArrayList<>();

            // Type 0 means a load address and any other type means unload, and list order is kept
            // within each group. The configured tip icon URL is written onto each Address object
            // in the bean itself.
            for (Address address : data.cargoStevedoreExtList) {
                if (address.type == 0) {
                    loadAddresses.add(address);
                } else {
                    unloadAddresses.add(address);
                }
                if (!TextUtils.isEmpty(data.addressTipsIcon)) {
                    address.addressTipsUrl = data.addressTipsIcon;
                }
            }

            int size = loadAddresses.size();
            for (int i = 0; i < size; i++) {
                Address address = loadAddresses.get(i);

                // Exactly two addresses get distinct start and end icons; one address, or three or
                // more, all get the plain icon. For example, with size 2, index 0 gets the start
                // icon and index 1 the end icon, while with size 3 every row is plain.
                if (size == 1 || size > 2) {
                    address.resId = R.drawable.icon_detail_load;
                } else if (i == 0) {
                    address.resId = R.drawable.icon_detail_load_start;
                } else {
                    address.resId = R.drawable.icon_detail_load_end;
                }
                // Only the first load row is marked first, and no load row is marked last, because
                // unload rows follow. The index restarts at 0 in each group.
                address.isFirstItem = i == 0;
                address.isLastItem = false;
                address.index = i;

                AddressItem item = new AddressItem(mContext);
                item.bindData(address);
                // The tip click listener is attached only when a tip icon is configured, matching
                // the URL copied onto the addresses above.
                if (!TextUtils.isEmpty(data.addressTipsIcon)) {
                    item.setIconTipsClickListener(addressIconTipsLoadListener);
                }
                container.addView(item);
            }

            int unloadSize = unloadAddresses.size();
            for (int i = 0; i < unloadSize; i++) {
                Address address = unloadAddresses.get(i);

                // Same icon rule as the load group: start and end icons only when there are
                // exactly two unload addresses.
                if (unloadSize == 1 || unloadSize > 2) {
                    address.resId = R.drawable.icon_detail_unload;
                } else if (i == 0) {
                    address.resId = R.drawable.icon_detail_unload_start;
                } else {
                    address.resId = R.drawable.icon_detail_unload_end;
                }
                // Only the final unload row is marked last, which closes the combined list.
                address.isFirstItem = false;
                address.isLastItem = i == unloadSize - 1;
                address.index = i;

                AddressItem item = new AddressItem(mContext);
                item.bindData(address);
                if (!TextUtils.isEmpty(data.addressTipsIcon)) {
                    item.setIconTipsClickListener(addressIconTipsUnloadListener);
                }

                container.addView(item);
            }
        }

        // Mileage is queried only when the bean lacks it. The reply later overwrites the "--"
        // placeholder.
        if (TextUtils.isEmpty(data.estimateDistance)) {
            performRequest(moduleData);
        }

        // This branch hides the navigator and map entry and shows the to-load and check-line
        // entries instead. It reads driverToBtnInfo and newBtnInfo directly, so both must be
        // present when the switch is on.
        if (data.driverToNavigationSwitch) {
            tvNavigator.setVisibility(View.GONE);
            toMapView.setVisibility(View.GONE);
            toLoadView.setVisibility(View.VISIBLE);
            toLoadLocationContainer.setVisibility(View.VISIBLE);
            newCheckLineContainer.setVisibility(View.VISIBLE);
            getLogger().elementId("Navigation_view").view().enqueue();
            getLogger().elementId("map_view").view().enqueue();

            toLoadLocationContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLogger().elementId("Navigation_click").tap().enqueue();
                    jumpToSchema(data.driverToBtnInfo.schema);
                }
            });
            toLoadLocationText.setText(data.driverToBtnInfo.text);
            if (!TextUtils.isEmpty(data.driverToBtnInfo.icon)) {
                // Unlike the other images, these icon values are loaded as given, without
                // ConfigUtil.getFileServerUrl.
                ImageLoader.with(getContext())
                        .load(data.driverToBtnInfo.icon)
                        .into(toLoadLocationImage);
            }

            newCheckLineContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLogger().elementId("map_click").tap().enqueue();
                    jumpToSchema(data.newBtnInfo.schema);
                }
            });
            newCheckLineText.setText(data.newBtnInfo.text);
            if (!TextUtils.isEmpty(data.newBtnInfo.icon)) {
                ImageLoader.with(getContext())
                        .load(data.newBtnInfo.icon)
                        .into(newCheckLineImage);
            }

        } else {
            // The navigator and map entry come back only when btnInfo has text, matching the check
            // made earlier in this method.
            getLogger().elementId("map_view").view().enqueue();
            newCheckLineContainer.setVisibility(View.GONE);
            toLoadLocationContainer.setVisibility(View.GONE);
            toLoadView.setVisibility(View.GONE);
            if (null != data.btnInfo && !TextUtils.isEmpty(data.btnInfo.text)) {
                toMapView.setVisibility(View.VISIBLE);
                tvNavigator.setVisibility(View.VISIBLE);
            }
        }

        // The click does anything only when tips are enabled and button info exists. The
        // default-tips case set below is not clickable through this listener.
        trafficRestrictionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.showNavigationPeccancyTips && data.peccancyBtnInfo != null) {
                    getLogger().elementId("Trafficrestriction_click").param("restricted", "0").tap().enqueue();
                    jumpToSchema(data.peccancyBtnInfo.schema);
                }
            }
        });
        // The container and its logo are shown first, then narrowed to one of three cases:
        // icon-and-text tips, default text without the logo, or hidden.
        trafficRestrictionContainer.setVisibility(View.VISIBLE);
        trafficRestrictionLog.setVisibility(View.VISIBLE);
        if (data.showNavigationPeccancyTips && data.peccancyBtnInfo != null) {
            getLogger().elementId("Trafficrestriction_view").param("restricted", "0").view().enqueue();
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(data.peccancyBtnInfo.icon))
                    .into(new Target<Drawable>(trafficRestrictionText) {
                        @Override
                        public void onBitmapLoaded(Drawable resource) {
                            super.onBitmapLoaded(resource);
                            // Bounds must be set for the span to draw. Two spaces are prepended
                            // and the image span covers only the first one, so the icon sits
                            // before the text with one space between them. The text is set only
                            // inside this load callback.
                            resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                            SpannableStringBuilder builder = new SpannableStringBuilder(data.peccancyBtnInfo.text);
                            builder.insert(0, "  ");
                            builder.setSpan(new VerticalImageSpan(resource), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            trafficRestrictionText.setText(builder);
                        }
                    });
        } else {
            if (data.showNavigationPeccancyDefaultTips) {
                getLogger().elementId("Trafficrestriction_view").param("restricted", "1").view().enqueue();
                trafficRestrictionText.setText(data.navigationPeccancyDefaultTips);
                trafficRestrictionLog.setVisibility(View.GONE);
            } else {
                trafficRestrictionContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the previous tip, inflates a new one, lines its arrow up under the tapped view,
     * schedules its removal, caps its width, and adds it above the tapped view inside
     * flAddressContainer.
     */
    public void showAddressPop(View targetView, MBLoadingInfoPrivacyBizComponentBean data, Boolean isLoad) {
        if (popView != null && popView.getParent() != null) {
            flAddressContainer.removeView(popView);
        }
        popView = LinearLayout.inflate(getContext(), R.layout.layout_address_bottom_pop, null);
        String content = isLoad ? data.moduleData.loadAddressTips : data.moduleData.unloadAddressTips;
        ImageView imgArrow = popView.findViewById(R.id.img_arrow_icon);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgArrow.getLayoutParams();
        // The arrow's left margin is the target's x plus its parent's x, minus the target's width.
        // For example, x 200, parent x 40 and width 30 give 210.
        int marginLeft = (int) targetView.getX();
        if (targetView.getParent() instanceof View) {
            View parent = (View) targetView.getParent();
            marginLeft = marginLeft + (int) parent.getX();
        }
        layoutParams.leftMargin = marginLeft - targetView.getMeasuredWidth();
        imgArrow.setLayoutParams(layoutParams);
        TextView tvContent = popView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        // The delay is the tag's close time minus now, floored at 0. A missing or non-Long tag
        // throws inside the try, and the delay stays 0, so the tip is removed on the next message
        // loop pass.
        int delayTime = 0;
        try {
            delayTime = (int) ((long) (targetView.getTag()) - System.currentTimeMillis());
            if (delayTime < 0) {
                delayTime = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final View shownPop = popView;
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This removes only the popup created by this call, if it is still shown. A
                // later tap's popup is left to its own timer.
                if (shownPop.getParent() != null) {
                    flAddressContainer.removeView(shownPop);
                }
            }
        }, delayTime);

        // Width is capped at screen width minus 58 dp. The height spec uses the largest size a
        // MeasureSpec can hold, so it is effectively unbounded.
        int realWidth = ScreenUtils.widthPixels(getContext()) - ConvertUtil.dp2px(58);
        popView.measure(View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(popView.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is the target's summed y offset up to the container, minus the tip's
        // height, so the tip's bottom edge sits at the target's top. The left margin is fixed at
        // 29 dp.
        flParams.topMargin = getPopTopMarigin(targetView, (View) findViewById(R.id.fl_container_container)) - popView.getMeasuredHeight();
        flParams.leftMargin = ConvertUtil.dp2px(29);
        flAddressContainer.addView(popView, flParams);
    }

    /**
     * Walks from the target up through its parents, adding each one's y. The container's own y is
     * included, and the walk stops after it. If the container is not an ancestor, the walk runs
     * until the parent is no longer a View. For example, a target at y 20 in a row at y 100 in a
     * container at y 8 gives 128.
     */
    private int getPopTopMarigin(View targetView, View container) {
        Object target = targetView;
        int top = 0;
        while (target != null && target instanceof View) {
            View view = (View) target;
            top += (int) view.getY();
            ViewParent parent = view.getParent();
            target = parent;
            if (view == container) {
                break;
            }
        }
        return top;
    }

    /**
     * An empty schema does nothing. Otherwise XRouter resolves it to an intent, which is started
     * from the component's context.
     */
    private void jumpToSchema(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        Intent intent = XRouter.resolve(mContext, schema).route();
        mContext.startActivity(intent);
    }

    /**
     * Clears RequestManager callbacks kept for this context under 101, so a late mileage reply
     * does not reach detached views. It also undoes the EventBus registration made in
     * onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RequestManager.getInstance().cleanCallback(mContext, 101);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first address id is taken as the load id and the last as the unload id, whatever their
     * types. For example, [load 11, load 12, unload 30] queries 11 to 30. Errors are ignored, so
     * the placeholder stays.
     */
    @Override
    public void performRequest(final MBLoadingInfoPrivacyBizComponentBean moduleData) {
        Ymmlog.i(TAG, "无装卸货距离...加载接口查询距离");
        List<Address> cargoAddress = ((MBLoadingInfoPrivacyBizComponentBean.Data) moduleData.moduleData).cargoStevedoreExtList;
        if (CollectionUtil.isNotEmpty(cargoAddress)) {
            int loadId = cargoAddress.get(0).id;
            int unloadId = cargoAddress.get(cargoAddress.size() - 1).id;

            RequestManager.getInstance().request(mContext, moduleData.getViewType(), moduleData.getUniqueId(), Api.queryMileage(new QueryMileageRequest(loadId, unloadId)), new RequestManager.Callback<QueryMileageResponse>() {
                @Override
                public void onError(ErrorInfo error) {

                }

                @Override
                public void getResponse(QueryMileageResponse response) {
                    Ymmlog.d(TAG, JsonUtil.toJson(response));
                    if (!TextUtils.isEmpty(response.mileage)) {
                        // The mileage string gets "km" appended, so "356" shows as "356km". An
                        // empty mileage leaves the text unchanged.
                        tvLoadUnloadDistance.setText(new StringBuilder(response.mileage).append("km"));
                    }
                }
            });
        }
    }

    /**
     * True only when the navigator label equals one fixed string exactly.
     */
    private boolean isDisplayMap() {
        return TextUtils.equals(tvNavigator.getText(), "货车地图");
    }

    /**
     * Logs the map or navi view event once per instance; later binds skip it because of
     * hasUploaded.
     */
    private void mapPageView() {
        if (!hasUploaded) {
            getLogger().elementId(isDisplayMap() ? "map_view" : "navi_view").view().enqueue();
            hasUploaded = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events are received only while
        // attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Events are applied only when the host is an IRefer and the event's pageId matches its unique
     * id. Distances meant for other detail pages are ignored.
     */
    @Subscribe
    public void onLoadingDistanceGetter(LoadingDistanceEvent event) {
        if (mContext instanceof IRefer) {
            IRefer refer = (IRefer) mContext;
            if (TextUtils.equals(event.pageId, refer.getUniqueId())) {
                updateLoadingDistanceUI(event.info);
            }
        }
    }

    /**
     * Does nothing when the host context is not active. Only non-empty fields overwrite the
     * distance and label. The question icon is hidden first and reshown only when tips are on and
     * an icon URL exists.
     */
    private void updateLoadingDistanceUI(QueryDistanceInfo info) {
        if (LifecycleUtils.isActive(mContext)) {
            if (!TextUtils.isEmpty(info.loadDistance)) {
                tvLoadingDistance.setText(info.loadDistance);
            }
            if (!TextUtils.isEmpty(info.loadDistancePrefix)) {
                tvLoadingDistanceLabel.setText(info.loadDistancePrefix);
            }
            loadingDistanceQuestion.setVisibility(View.GONE);

            if (info.showLoadDistanceTips) {
                getLogger().elementId("Straightline_view").view().enqueue();
                if (!TextUtils.isEmpty(info.loadDistanceTipsIcon)) {
                    loadingDistanceQuestion.setVisibility(View.VISIBLE);
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(info.loadDistanceTipsIcon))
                            .into(loadingDistanceQuestion);
                }

                // This replaces any no-position toast listener set in bindData. The x offset is
                // the negative of (icon left + 5 - 6), using integer halves of the constants. For
                // example, a left of 100 gives -99 px, and the popup drops 4 px below the icon.
                distanceLabelContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getLogger().elementId("Straightline_click").tap().enqueue();

                        int measuredWidth = loadingDistanceQuestion.getLeft();
                        new LoadingDistanceQuestionPopupWindow(mContext, info.loadDistanceTips, measuredWidth)
                                .showAsDropDown(loadingDistanceQuestion, (measuredWidth + ARROW_LENGTH / 2 - IMAGE_WIDTH / 2) * (-1), MARGIN_TOP);
                    }
                });
            }
        }
    }

    /**
     * Removes any earlier button first, so repeated callbacks leave one button. Status -1 adds no
     * button and leaves isSubscribe as it was. The title container is returned in every case.
     */
    @Override
    public View onSubscribeStatusChange(CallSuccessActionHelper.Res.DataBean dataBean) {
        if (subscribeView != null) {
            llSubRightcontainer.removeView(subscribeView);
        }
        if (dataBean.subscribeStatus == -1) {
            return findViewById(R.id.ll_title_container);
        }

        // Reset before building, so a status other than 1 shows the clickable, unsubscribed style.
        isSubscribe = false;
        mSubscribedBtnText = dataBean.subscribedBtnText;
        LinearLayout parent = new LinearLayout(getContext());
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        parent.setPadding(ConvertUtil.dp2px(8), ConvertUtil.dp2px(4), ConvertUtil.dp2px(10), ConvertUtil.dp2px(4));
        parent.setBackground(getResources().getDrawable(R.drawable.bg_color_transparent_radius_12_stroke_80ff5b00));
        ImageView ivIcon = new ImageView(getContext());
        ivIcon.setImageResource(R.drawable.icon_plus_yellow);
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams iconLayParams = new LinearLayout.LayoutParams(ConvertUtil.dp2px(14), ConvertUtil.dp2px(14));
        iconLayParams.rightMargin = ConvertUtil.dp2px(2);
        parent.addView(ivIcon, iconLayParams);

        TextView tvText = new TextView(getContext());
        tvText.setText(dataBean.subscribeBtnText);
        tvText.setTextColor(getResources().getColor(R.color.color_FF5B00));
        tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvText.setTextSize(12);
        parent.addView(tvText);

        subscribeView = parent;
        llSubRightcontainer.addView(parent);
        // Child 0 is the plus icon and child 1 the text, which depends on the order they were
        // added above. Status 1 hides the icon and switches to the subscribed label and a lighter
        // color.
        if (dataBean.subscribeStatus == 1) {
            isSubscribe = true;
            try {
                parent.setBackgroundResource(R.drawable.bg_color_transparent_radius_12_stroke_66ff5b00);
                parent.getChildAt(0).setVisibility(View.GONE);
                ((TextView) parent.getChildAt(1)).setText(dataBean.subscribedBtnText);
                ((TextView) subscribeView.getChildAt(1)).setTextColor(Color.parseColor("#66ff5b00"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clicks are ignored once subscribed. Otherwise the subscribe action is posted and a click
        // event is logged.
        subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSubscribe) {
                    return;
                }
                uploadSubscribe();
                DetailLogger.get(mContext).elementId("busy_goods_focus_click").tap().enqueue();
            }
        });
        return findViewById(R.id.ll_title_container);
    }

    /**
     * cargoId stays 0 when the host is not an IRefer. The request asks for action type 1 with
     * same-route notice off, for the current user.
     */
    public void uploadSubscribe() {
        long cargoId = 0L;
        if (mContext instanceof IRefer) {
            IRefer refer = (IRefer) mContext;
            cargoId = refer.getExtraInfo().cargoId;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cargoId", cargoId);
        String userid = ApiManager.getImpl(AccountService.class).getUserId();
        params.put("userId", userid);
        params.put("turnSameRouteNotice", false);
        params.put("actionType", 1);
        // A new dialog is created for each call, and the field keeps only the latest one for the
        // callbacks to dismiss.
        mLoading = new YmmLoadingDialog(getContext());
        mLoading.show();
        ServiceManager.getService(CallSuccessActionHelper.Service.class)
                .notifyAction(params)
                .enqueue(getContext(), new YmmBizCallback<CallSuccessActionHelper.BotifyActionRes>(mContext) {
                    @Override
                    public void onBizSuccess(CallSuccessActionHelper.BotifyActionRes result) {
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        isSubscribe = true;

                        try {
                            subscribeView.setBackgroundResource(R.drawable.bg_color_transparent_radius_12_stroke_66ff5b00);
                            subscribeView.getChildAt(0).setVisibility(View.GONE);
                            ((TextView) subscribeView.getChildAt(1)).setText(mSubscribedBtnText);
                            ((TextView) subscribeView.getChildAt(1)).setTextColor(Color.parseColor("#66ff5b00"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null && !TextUtils.isEmpty(result.data)) {
                            ToastUtil.showToast(mContext, result.data);
                        } else {
                            ToastUtil.showToast(mContext, "可通话提醒功能已开启");
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                    }
                });
    }
}
