/*
 * Renders one cargo list item from a server-supplied render JSON. It prefers a template view
 * loaded through DavinciService and falls back to a native layout when the template fails or
 * yields an empty ViewGroup. The constructor picks the path and caches views; bindData then
 * updates the item's render JSON, wires click handlers and tracking, and may request an
 * interspersed "similar" cargo that is drawn into ccContainer below the main card. Card taps, grab
 * buttons and interspersed-card taps reach CargoHolder.onClick after tagging the view with
 * R.id.similar_cargo (0 or 100) and setting InterspersedUtil's cross flag. Network callbacks
 * compare mData with the captured item, so a recycled holder does not draw another item's
 * interspersed card.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mb.cargomatch.R;
import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargomatch.util.LinkTextUtils;
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.mb.cargomatch.common.cargo.list.util.ColdPopLimitHelper;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.mb.cargomatch.common.deviceml.biz.resort.interfaces.IDeviceMLBaseHelper;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.mb.cargomatch.common.list.itemrefresh.util.ListAheadReleaseHelper;
import com.mb.cargomatch.common.list.list.CargoHolder;
import com.mb.cargomatch.common.list.list.ClickStrategy;
import com.mb.cargomatch.common.list.list.ListenV2SimilarExporse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoDeleteRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.mb.cargomatch.common.list.list.model.ExposureInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.RenderExtParam;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.presenter.ListenV2InterspersedPresenter;
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.mb.cargomatch.common.model.RecommendIntersperseEvent;
import com.mb.cargomatch.common.model.RefreshCityStrategyBottomEvent;
import com.mb.cargomatch.common.network.CMApi;
import com.mb.cargomatch.common.share.ShareHelper;
import com.mb.cargomatch.common.utils.ConfigDataHelper;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils;
import com.mb.cargomatch.common.utils.InterspersedHelper;
import com.mb.cargomatch.common.utils.InterspersedUtil;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.ListSwipeDeleteUtil;
import com.lorvonix.standard_list.similarCross.NewInterspersedPresenter;
import com.mb.cargomatch.common.utils.PopUtil;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.tracker.service.tracker.model.LogLevel;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class DaVinciCargoHolder extends CargoHolder {

    /**
     * Prefix for the storage key written when a package header's close button is tapped; the
     * current user id is appended to it, so each account gets its own timestamped entry.
     */
    private static final String PACKAGE_NO_INTEREST_KEY = "package_no_interest_key";

    private static final String TAG = DaVinciCargoHolder.class.getSimpleName();

    /**
     * Value looked for in mData.specialCargoTags. When present, swipe-dismiss goes through
     * quickDelete and tapping the card does not ask for an interspersed cargo.
     */
    private static final String FAST_GRAB = "fastGrab";

    /**
     * Tag in specialCargoTags that disables swipe, blocks the interspersed request in
     * getSimilarInfo, stops addSimilarItem from drawing, and clears the cross flag on card click.
     */
    private static final String CAN_CALL_CARGO = "canCallCargo";

    /**
     * Receives the package cargo id when the close button in a package header's topInfos child
     * model is tapped, so the list can drop the whole group.
     */
    public interface NoInterestListener {
        /**
         * Called with mData.ext.getCommon().getPackageCargoId(), not with this item's own cargo
         * id.
         */
        void onListRemoveGroup(String cargoid);
    }

    /**
     * Named codes that match the Button.type values the click handlers below test: 1 grab, 2 call,
     * 3 no-interest popup, 4 close interweave, 9 share.
     */
    public interface ActionEventType {
        int ACTION_DETAIL = 1;
        int ACTION_CALL = 2;
        int ACTION_NO_INTEREST = 3;
        int ACTION_CLOSE_INTERWEAVE = 4;
        int ACTION_TO_SHARE = 9;
    }

    /**
     * Gson target for entries of the bottomBtns array and for the rightUpBtnInfo object. Fields
     * are filled by reflection, so their names must match the JSON keys.
     */
    public static class Button {
        public String img;
        public String clickUrl;
        /**
         * Besides the values listed here, actionEvent also treats 9 as share.
         */
        public int type; //1表示抢单 2表示拨打 3:不感兴趣弹窗 4:关闭交织
    }

    /**
     * Typed copy of renderInfo, made by serialising the JsonElement and parsing it back. Only the
     * native fallback and the cold-page call-button exposure read it; unknown JSON keys are
     * dropped.
     */
    private static class RenderInfo {
        private String backgroundColor;
        private String addressInfo;
        private String truckInfo;
        private String cargoInfo;
        private String distance;
        private String time;
        /**
         * Only freightInfo.freight is read; the native fallback hides the expected-freight text
         * when it is null or empty.
         */
        private FreightInfo freightInfo;
        private ShipperInfo shipperInfo;
        /**
         * In the fallback, a non-null countDown.priorityCargo hides the bottom button image even
         * when bottomBtns has entries.
         */
        private CountDown countDown;
        private List<Button> bottomBtns;
        private Button rightUpBtnInfo;
        //曝光信息 {"pageName":"recommend_cargolist","elementId":"delete_cargo","region":"cargoList","cargo_id":"123123"} 目前只用了这些信息
        public ExposureInfo exposureInfo;
    }

    private static class FreightInfo {
        private String freight;
    }

    private static class ShipperInfo {
        private String headImg;
        private String name;
        private String des;
    }

    private static class CountDown {
        private PriorityCountDown priorityCargo;
    }

    private static class PriorityCountDown {
        private long time;
    }

    public CountDownTimerUtils mCountDownTimer;

    /**
     * Template view model for the main card. It stays null when the template could not be loaded,
     * and bindDataDaVinci then skips every template update and action registration.
     */
    protected IViewModel mViewModel;

    /**
     * View model of the interspersed card. addSimilarItem replaces it on each successful load, and
     * setDaviciGray grays it together with the main card.
     */
    protected IViewModel mSimilarViewModel;

    /**
     * Assigned in initViews and used by bindDataCommon, the dismiss button and the
     * City_guide_single height probe.
     */
    SwipeMenuLayout mSwipeLayout;

    /**
     * Scaled context proxy built from the parent's context. Template loading, inflation and image
     * loading use it, while routing and network callbacks mostly use getContext().
     */
    Context mContext;

    TextView mTvDismiss;

    private View recommendContainerView;

    private View mBtnClose;

    private View mItemContainer;

    private View mTip;

    private View mImgGrab;

    private View mLLPriorityGrab;

    /**
     * Holds the interspersed cargo card. bindData clears it first, so a recycled holder does not
     * keep the previous item's card.
     */
    FrameLayout ccContainer;

    /**
     * 根布局
     */
    private FrameLayout mainContainer;

    /**
     * 交织贴底间隔View
     */
    private View bottomspaceid;

    /**
     * The template's "view more" entry. Its click opens the URL read by getRecommendMoreClickUrl,
     * and taps do nothing when that URL is empty.
     */
    View mRecommendMoreView;

    /**
     * Template component ids whose TextViews are grayed or restored by setReadStatus. Ids the
     * template does not contain are skipped, so templates may hold any subset of them.
     */
    private final String[] textViewIds = new String[]{"tv_time", "tv_distance",
            "tv_estimate", "tv_extfreight_desc", "tv_start_end", "tv_start", "tv_end", "tv_cargo_info", "tv_truck_info", "tv_remark",
            "left_price", "left_address", "left_track_info", "left_cargo_info",
            "right_price", "right_address", "right_cargo_info", "right_truck_info",
            "double_start_address", "double_end_address", "double_truck_info", "double_cargo_info",
            "double_price", "left_name", "left_info", "right_name", "right_info", "double_distance", "double_info"
    };

    /**
     * Filled once in the constructor and only on the template path. In the native fallback it
     * stays empty, so setReadStatus changes no colors there.
     */
    private final List<TextView> textViewArrays = new ArrayList<>();

    protected NoInterestListener noInterestListener;

    /**
     * One popup shared by the main card's tip icon and the interspersed card's tip icon;
     * showTipPopWindow creates it in the constructor.
     */
    private PopupWindow mPopTipWindow;

    private View contentView;

    private TextView vTipTxt;

    /**
     * When true, read/gray styling is skipped everywhere: setReadStatus returns early, and both
     * view models receive plain update instead of updateWithState(..., 1).
     */
    public boolean clickShouldIgnoreGray = false;

    public void setNoInterestListener(NoInterestListener noInterestListener) {
        this.noInterestListener = noInterestListener;
    }

    /**
     * True only when the template loaded and its root is a ViewGroup with at least one child. It
     * chooses between bindDataDaVinci and bindDataSafely and decides what getClickView returns.
     */
    private boolean daVinciSuccess;

    public DaVinciCargoHolder(ViewGroup parent, String davinciName) {
        // A radio of -1 is not above zero, so the card is laid out at full width and initViews
        // leaves the container widths unchanged; no ML helper is attached.
        this(parent, davinciName, -1, null);
    }

    public DaVinciCargoHolder(ViewGroup parent, String davinciName, float radio, IDeviceMLBaseHelper warmStartHelper) {
        this(R.layout.item_cargo_davinci_common, parent, davinciName, radio, warmStartHelper);
    }

    public DaVinciCargoHolder(int layoutId, ViewGroup parent, String davinciName, float radio, IDeviceMLBaseHelper warmStartHelper) {
        // The item is inflated without attaching to the parent; RecyclerView attaches it later.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), radio);
        mContext = ScaleDisplayUtils.createScaledPluginContextProxy(
                parent.getContext(), "com.solnorix.phantom.plugin.ymm.cargo");

        ccContainer = rootView.findViewById(R.id.container2);
        ccContainer.setOnClickListener(this);

        mainContainer = rootView.findViewById(R.id.container);
        // cardClickPlanSwitch defaults to true. When it is on, the whole main container takes
        // clicks; when off, the template's item_container gets the listener in bindDataDaVinci
        // instead.
        boolean animationSwitch = (boolean) ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true);
        if (animationSwitch) {
            mainContainer.setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(davinciName)) {
            // davinciName must look like "module/template". For example "a/b" splits into ["a",
            // "b"] and loads template b of module a; "b" or "a/b/c" skip the template and end in
            // the native fallback.
            String[] tplParams = davinciName.split(File.separator);
            if (tplParams.length == 2) {
                //再分页模板货源不能点击
                if ("item_cold_cargo_header".equals(tplParams[1])) {
                    // The cold-page header template is display-only, so both containers drop their
                    // clickable state even though listeners were set above.
                    ccContainer.setClickable(false);
                    mainContainer.setClickable(false);
                }
                //开始加载达芬奇
                DavinciService service = ApiManager.getImpl(DavinciService.class);
                ILoadResult loadResult = service.loadView(mContext, tplParams[0], tplParams[1]);
                if (loadResult.isSuccess()) {
                    // A successful load with an empty or non-group view still counts as failure
                    // here, so the native fallback below is inflated.
                    daVinciSuccess = loadResult.getView() instanceof ViewGroup &&
                            ((ViewGroup) loadResult.getView()).getChildCount() > 0;

                    mViewModel = loadResult.getViewModel();
                    if (mWidthRadio > 0) {
                        // Width is a fraction of the screen width. For example a 1080 px screen
                        // with radio 0.8 gives (int)(1080 * 0.8) = 864 px; otherwise the view
                        // matches the parent's width.
                        int width = (int) (DeviceUtils.getScreenWidth(mContext) * mWidthRadio);
                        mainContainer.addView(loadResult.getView(), width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        mainContainer.addView(loadResult.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    if (mViewModel != null) {
                        for (String textViewId : textViewIds) {
                            final View view = mViewModel.findViewByComponentId(textViewId);
                            if (view != null && view instanceof TextView) {
                                final TextView textView = (TextView) view;
                                ColorStateList colorStateList = textView.getTextColors();
                                // The original text colors are stored on the view under tag_first,
                                // so setReadStatus can restore them after graying to 0xFF999999.
                                textView.setTag(R.id.tag_first, colorStateList);
                                textViewArrays.add(textView);
                            }
                        }

                        setStartAndEndBoldWeight(tplParams[1], mViewModel.findViewByComponentId("price"));

                        // Reads the same config as the constructor did above; when off,
                        // item_container becomes the click target.
                        boolean canClick = (boolean) ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true);
                        if (!canClick) {
                            mItemContainer = mViewModel.findViewByComponentId("item_container");
                        }

                        recommendContainerView = mViewModel.findViewByComponentId("container");
                        if (recommendContainerView != null) {
                            // The template's "container" forwards to this holder's onClick, which
                            // tags the view 0 and reports the item click.
                            recommendContainerView.setOnClickListener(this);
                        }

                        mBtnClose = mViewModel.findViewByComponentId("btn_close");
                        mTip = mViewModel.findViewByComponentId("tv_question_circle");
                        mImgGrab = mViewModel.findViewByComponentId("img_grab");
                        mLLPriorityGrab = mViewModel.findViewByComponentId("priorityGrab");
                        //交织贴底间隔View初始化
                        bottomspaceid = mViewModel.findViewByComponentId("bottomspaceid");
                        mRecommendMoreView = mViewModel.findViewByComponentId("recommendMore");
                        //查看更多热门货源
                        if (mRecommendMoreView != null) {
                            mRecommendMoreView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickRecommendMore();
                                }
                            });
                        }
                    }
                }
            }
        }

        //达芬奇模板加载失败时降级为native布局
        if (daVinciSuccess == false) {
            // Native layout used when the template path failed. bindDataSafely fills the views
            // found here from a parsed RenderInfo.
            View fallBackView = View.inflate(mContext, R.layout.item_cargo_davinci_default, null);
            mainContainer.addView(fallBackView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llContent = fallBackView.findViewById(R.id.ll_content);

            tvStartEnd = fallBackView.findViewById(R.id.tv_start_end);
            tvTruckInfo = fallBackView.findViewById(R.id.tv_truck_info);
            tvCargoInfo = fallBackView.findViewById(R.id.tv_cargo_info);
            tvExpectFreight = fallBackView.findViewById(R.id.tv_expect_freight);
            llShipper = fallBackView.findViewById(R.id.ll_shipper);
            imgHead = fallBackView.findViewById(R.id.img_head);
            tvShipperName = fallBackView.findViewById(R.id.tv_shipper_name);
            tvShipperDes = fallBackView.findViewById(R.id.tv_shipper_des);
            tvTime = fallBackView.findViewById(R.id.tv_time);
            tvDistance = fallBackView.findViewById(R.id.tv_distance);
            imgBottom = fallBackView.findViewById(R.id.img_bottom);
            bottomspaceid = fallBackView.findViewById(R.id.bottomspaceid);
        }
        //初始化tip透传文本
        showTipPopWindow();
        this.mlHelper = warmStartHelper;
    }

    /**
     * 指定模板的价格文字设置字重500
     */
    void setStartAndEndBoldWeight(String type, View viewById) {
        // Sets weight 500 on the price TextView, but only for item_cargo_common_new and
        // item_cargo_common_ext_new, and only on API 28+, where Typeface.create(family, weight,
        // italic) exists. A null type or a non-TextView view returns at once.
        if (TextUtils.isEmpty(type)
                || !(viewById instanceof TextView)) {
            return;
        }

        if ("item_cargo_common_new".equals(type) ||
                "item_cargo_common_ext_new".equals(type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TextView tvPrice = (TextView) viewById;
                tvPrice.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 500, false));
            }
        }

    }

    //用户点击查看全部热门货源
    void onClickRecommendMore() {
        // Nothing happens, not even tracking, when the item has no pendant jump URL.
        String clickUrl = getRecommendMoreClickUrl();

        if (TextUtils.isEmpty(clickUrl)) {
            return;
        }

        //埋点
        CMModuleHelper.getTracker()
                .tap(pageName, "view_more")
                .region("Main")
                .track();

        // Adds the referring spm built from pageName, region "Main" and element "view_more", plus
        // the page name, as query parameters before routing.
        Uri.Builder builder = Uri.parse(clickUrl).buildUpon()
                .appendQueryParameter("amh-refer-spm", SpmUtil.spm(pageName, "Main", "view_more"))
                .appendQueryParameter("amh-rpn", pageName);

        //构建跳转URL
        Uri uri = builder.build();
        XRouter.resolve(itemView.getContext(), uri).start(itemView.getContext());
    }

    /**
     * Reads renderStyle.defaultStyle.pendantComponent.jumpUrl. Any missing key, wrong JSON type or
     * null throws inside the try and yields null, which callers treat as "no view-more entry".
     */
    String getRecommendMoreClickUrl() {
        String clickUrl = null;
        if (mData != null && mData.renderStyle != null && mData.renderStyle.getDefaultStyle() != null) {
            try {
                clickUrl = mData.renderStyle.getDefaultStyle().getAsJsonObject().get("pendantComponent").getAsJsonObject()
                        .get("jumpUrl").getAsString();
            } catch (Exception e) {

            }
        }
        return clickUrl;
    }

    @Override
    protected void initViews() {
        // Sizes the nested containers for partial-width cards and wires the swipe-menu dismiss
        // button.
        Ymmlog.i("initViews-mWidthRadio-" + pageName, "" + mWidthRadio);
        if (mWidthRadio > 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = (int) (dm.widthPixels * mWidthRadio);

            // All four nested containers get the same pixel width, so the swipe layout and its
            // contents stay aligned. For example radio 0.5 on a 1080 px display sets each to 540.
            rootView.findViewById(R.id.swipe_layout).getLayoutParams().width = screenWidth;
            rootView.findViewById(R.id.ll_container).getLayoutParams().width = screenWidth;
            rootView.findViewById(R.id.container2).getLayoutParams().width = screenWidth;
            rootView.findViewById(R.id.container).getLayoutParams().width = screenWidth;
        }

        mSwipeLayout = rootView.findViewById(R.id.swipe_layout);
        mTvDismiss = rootView.findViewById(R.id.dismiss);
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss button has three outcomes. On recommend and countdown pages it opens
                // the no-interest reasons page and closes the swipe menu after 1000 ms. Items
                // tagged fastGrab post the no-interest event and close at once. All other items
                // are collapsed locally and recorded as swiped.
                if (TextUtils.equals(pageName, "recommend_cargolist") || TextUtils.equals(pageName, "countdown_cargolist")) {
                    performNoInterest();
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    // Fields from the item's trackInfo are merged into the tap event's parameters
                    // next to cargo_id.
                    ListItemTrackHelper.INSTANCE.appendJson2Map(map, getData().trackInfo);
                    CMModuleHelper.getTracker()
                            .tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", getData().cargoId)
                            .param(map)
                            .track();
                    mSwipeLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeLayout.quickClose();
                        }
                    }, 1000);
                } else if (mData != null & CollectionUtil.isNotEmpty(mData.specialCargoTags) && mData.specialCargoTags.contains(FAST_GRAB)) {
                    // Does not hide the row here; it only posts the event built in quickDelete.
                    quickDelete();
                    mSwipeLayout.quickClose();
                    //记录被左滑删除的货源
                    ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
                    CMModuleHelper.getTracker()
                            .tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", mData.getId())
                            .track();
                } else {
                    // Collapses the row to zero size (1 px high for the first cargo) and stores
                    // isShow = false on the item, so a rebind keeps it hidden.
                    setVisibility(false);
                    mSwipeLayout.quickClose();
                    //记录被左滑删除的货源
                    ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
                    CMModuleHelper.getTracker()
                            .tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", mData.getId())
                            .track();
                }
            }
        });
    }

    /**
     * 不感兴趣
     */
    private void quickDelete() {
        // Posts a JSONObject on the default EventBus naming the no-interest reasons list, the page
        // and the cargo id; subscribers receive it by the JSONObject type. Any error while
        // building or posting is swallowed.
        try {
            JSONObject object = new JSONObject();
            object.put("eventName", "YMMCargoTypeBackResultPostNotiName");
            JSONObject params = new JSONObject();
            params.put("biztype", "nointerestedreasonslist");
            params.put("pageName", pageName);
            params.put("cargoid", String.valueOf(mData.cargoId));
            object.put("data", params);
            EventBus.getDefault().post(object);
        } catch (Throwable e) {

        }

    }

    @Override
    protected void bindData() {
        // Clearing first matters because the holder is recycled: without it a previous item's
        // interspersed card would stay visible until addSimilarItem redraws.
        ccContainer.removeAllViews();
        if (bottomspaceid != null) {
            bottomspaceid.setVisibility(View.VISIBLE);
        }

        // Items without renderInfo bind nothing else: visibility, swipe state, read state and
        // interspersed content all keep their previous values.
        if (mData.renderInfo == null) {
            return;
        }

        //renderInfo 添加埋点数据
        if (TextUtils.equals(pageName, "recommend_cargolist") || TextUtils.equals(pageName, "countdown_cargolist")) {
            // On recommend and countdown pages, exposure data is written into the item's own
            // renderInfo under "exposureInfo", so the template can read it. JsonObject.add
            // replaces the key, so repeated binds do not pile up entries.
            ExposureInfo exposureInfo = new ExposureInfo();
            exposureInfo.pageName = pageName;
            exposureInfo.elementId = "delete_cargo";
            exposureInfo.region = "cargoList";
            exposureInfo.cargo_id = mData.cargoId;
            mData.renderInfo.getAsJsonObject().add("exposureInfo", JsonParser.parseString(JsonUtils.toJson(exposureInfo)));
        }
        // Runs before the template update, so visibility, swipe state and read colors are set
        // first.
        bindDataCommon();
        if (!daVinciSuccess) {
            //降级样式 需要打印日志
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_3).build();
            bindDataSafely();
        } else {
            //达芬奇
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_1).build();
            bindDataDaVinci();
        }
        /**
         * 曝光查看更多
         */
        if (!TextUtils.isEmpty(getRecommendMoreClickUrl())) {
            CMModuleHelper.getTracker().exposure(pageName, "view_more").region("Main").track();
        }

        /**
         * 再分页打电话按钮曝光上报
         */
        if (ListPageNameConstant.isColdCargoPage(pageName) && mData.isColdChainCargo()) {
            // Only on cold pages for cold-chain items: the render JSON is parsed to see whether
            // the first bottom button is a call button (type 2). A parse failure is logged as 5_4
            // and skips the exposure.
            RenderInfo renderInfo = null;
            try {
                renderInfo = JsonUtils.fromJson(JsonUtils.toJson(mData.renderInfo),
                        RenderInfo.class);
            } catch (Exception e) {
                CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_4).build();
            }

            if (renderInfo != null &&
                    CollectionUtil.isNotEmpty(renderInfo.bottomBtns) &&
                    renderInfo.bottomBtns.get(0) != null &&
                    renderInfo.bottomBtns.get(0).type == 2
            ) {
                CMModuleHelper.getTracker()
                        .exposure("cold_storage_cargo_list",
                                "exposure_call_cargo")
                        .param("distance", mData.getDistance())
                        .param("track_info", mData.trackInfo)
                        .track();
            }
        }
        // Draws an interspersed card the item already holds, for example one fetched during an
        // earlier bind.
        addSimilarItem();
        // May start a request for a new interspersed cargo; its callback draws the result only if
        // this holder still shows the same item.
        getSimilarInfo();

        // On City_guide_single, the card's height is measured once after the first layout and
        // stored in MMKV under SINGLE_CARGO_HEIGHT. The read default is -1, so the probe runs
        // until a value of zero or more has been saved.
        if ("City_guide_single".equals(pageName) &&
                MMKV.defaultMMKV().getInt("SINGLE_CARGO_HEIGHT", -1) < 0) {
            mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new
                    ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on the first layout pass, so it stores
                            // the height once and posts one RefreshCityStrategyBottomEvent.
                            mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int bottomHeight = mSwipeLayout.getHeight();
                            MMKV.defaultMMKV().putInt("SINGLE_CARGO_HEIGHT",
                                    bottomHeight);
                            Ymmlog.e(TAG + "-bottomHeight: ", "" + bottomHeight);
                            int bottomMeasuredHeight = mSwipeLayout.getMeasuredHeight();
                            Ymmlog.e(TAG + "-bottomMeasuredHeight: ", "" + bottomMeasuredHeight);

                            RefreshCityStrategyBottomEvent refreshBottomHeightEvent = new
                                    RefreshCityStrategyBottomEvent();
                            EventBus.getDefault().post(refreshBottomHeightEvent);
                        }
                    });
        }
    }

    //获取相似货源
    private void getSimilarInfo() {
        // Requests an interspersed cargo only when the item has a non-zero ccDuration and at least
        // one ccCargoIds entry, is not part of a package, and is not tagged canCallCargo.
        if (pageName == null) {
            return;
        }
        // crossPresenter callbacks reset ccDuration to 0 and ccCargoIds to null, so this check
        // stops a second request for the same item on later binds.
        if (mData.ccDuration == 0 || mData.ccCargoIds == null || mData.ccCargoIds.size() == 0) {
            return;
        }

        if (mData.ext != null
                && mData.ext.getCommon() != null
                && !TextUtils.isEmpty(mData.ext.getCommon().getPackageCargoId())) {
            return;
        }
        if (mData != null
                && mData.specialCargoTags != null
                && mData.specialCargoTags.contains(CAN_CALL_CARGO)) {
            return;
        }
        crossPresenter();
    }

    /**
     * Pages that always use the newer interspersed platform, whatever the config scene list says.
     */
    private boolean isAllMCList() {
        return "subscribe_cargolist".equals(pageName) ||
                "surround_cargolist".equals(pageName);
    }

    /**
     * 交织货源请求
     */
    private void crossPresenter() {
        // Captured so the async callbacks update this item's data even if the holder has been
        // rebound to another item by the time they run.
        final SubscribeMessage item = mData;

        // The legacy path is used when the page is not subscribe or surround and the configured
        // scene list is empty or lacks this page's business party name. Otherwise
        // NewInterspersedPresenter handles the request.
        if (!isAllMCList() && (!CollectionUtil.isNotEmpty(ConfigDataHelper.INSTANCE.getMBStandardListConfigAccessScene())
                || !ConfigDataHelper.INSTANCE.getMBStandardListConfigAccessScene().contains(ListPageNameConstant.getBusinessPartyNameForBffSearch(pageName)))) {
            // Only the recommend page uses the ListenV2 presenter, and only when
            // ConfigableFastClickUtil.isCanClick() allows it; other pages use InterspersedHelper.
            if (TextUtils.equals(pageName, "recommend_cargolist") && ConfigableFastClickUtil.isCanClick()) {
                //ListenV2 交织
                List excludeCargoIds = new ArrayList<>();
                // Excludes ids reported after this item's position. For example 10 reported ids
                // and itemPosition 3 give subList(4, 10), six ids. With 3 or fewer reported ids
                // the list stays empty.
                if (HomeV2Helper.INSTANCE.getMReportItemCargoId().size() >= itemPosition + 1) {
                    excludeCargoIds = HomeV2Helper.INSTANCE.getMReportItemCargoId()
                            .subList(itemPosition + 1, HomeV2Helper.INSTANCE.getMReportItemCargoId().size());
                }
                List listExaminationCargoIds = new ArrayList<>();
                // Passes the ids the current list holds beyond the reported ones. For example 15
                // current ids and 10 reported give subList(10, 15), five ids. It is empty when the
                // current list is shorter or this position is past the reported range.
                if (itemPosition + 1 <= HomeV2Helper.INSTANCE.getMReportItemCargoId().size() &&
                        HomeV2Helper.INSTANCE.getCurListCargoId().size() >=
                                HomeV2Helper.INSTANCE.getMReportItemCargoId().size()) {
                    listExaminationCargoIds = HomeV2Helper.INSTANCE.getCurListCargoId()
                            .subList(HomeV2Helper.INSTANCE.getMReportItemCargoId().size(),
                                    HomeV2Helper.INSTANCE.getCurListCargoId()
                                            .size());
                }
                new ListenV2InterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds,
                        mData.ccDuration, excludeCargoIds, listExaminationCargoIds)
                        .requestData(getContext(), new ListenV2InterspersedPresenter.OnResponseCallBack() {
                            @Override
                            public void onGetResponse(List<? extends ListElement> listElements, JsonElement cargoExtra) {
                                // Cleared before any result check, so even an empty response stops
                                // getSimilarInfo from asking again for this item.
                                item.ccDuration = 0;
                                item.ccCargoIds = null;
                                if (listElements == null || listElements.size() == 0) {
                                    return;
                                }
                                SubscribeMessage similarInfoMessage = (SubscribeMessage) listElements.get(0);
                                // Three outcomes from the first element. Without cargoInfo or
                                // render ext params, or without the recommendSimilarPendant flag,
                                // the elements are posted for insertion into the list. With the
                                // flag, the first element becomes this item's ccMessage and is
                                // drawn under the card.
                                if (similarInfoMessage.cargoInfo == null || similarInfoMessage.cargoInfo.getRenderExtParam().isEmpty()) {
                                    //非描述类交织
                                    recommendInsert(listElements, cargoExtra);
                                } else {
                                    final RenderExtParam renderExtParam = JsonUtils.fromJson(similarInfoMessage.cargoInfo.getRenderExtParam(), RenderExtParam.class);
                                    if (renderExtParam == null || !renderExtParam.getRecommendSimilarPendant()) {
                                        //描述类交织
                                        recommendInsert(listElements, cargoExtra);
                                    } else if (listElements.get(0) instanceof SubscribeMessage) {
                                        //中标交织
                                        item.ccMessage = (SubscribeMessage) listElements.get(0);
                                        // Animation and drawing only happen if the holder still
                                        // shows the item that made the request; otherwise the
                                        // ccMessage is kept and drawn on that item's next bind.
                                        if (mData == item) {
                                            addAnimator();
                                            addSimilarItem();
                                        }
                                        List<SubscribeMessage> messages = new ArrayList<>();
                                        messages.add(item.ccMessage);
                                        // Starts ListAheadReleaseHelper's countdown for the new
                                        // interspersed cargo, whether or not it is drawn right
                                        // now.
                                        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, messages);
                                    }
                                }
                            }
                        });
            } else {
                new InterspersedHelper.InterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds, mData.ccDuration)
                        .requestData(getContext(), new InterspersedHelper.InterspersedPresenter.OnResponseCallBack() {
                            @Override
                            public void onGetResponse(List<ListElement> listElements) {
                                item.ccDuration = 0;
                                item.ccCargoIds = null;
                                if (listElements == null || listElements.size() == 0) {
                                    return;
                                }

                                // The legacy and new platforms never post list insertions; they
                                // only attach the first element as ccMessage when it is a
                                // SubscribeMessage.
                                if (listElements.get(0) instanceof SubscribeMessage) {
                                    //中标交织
                                    item.ccMessage = (SubscribeMessage) listElements.get(0);
                                    if (mData == item) {
                                        addAnimator();
                                        addSimilarItem();
                                    }
                                    List<SubscribeMessage> messages = new ArrayList<>();
                                    messages.add(item.ccMessage);
                                    ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, messages);
                                }
                            }
                        });
            }
        } else {
            // App新交织平台
            NewInterspersedPresenter presenter = new NewInterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds, mData.ccDuration);
            presenter.requestData(getContext(), new NewInterspersedPresenter.OnResponseCallBack() {
                @Override
                public void onGetResponse(List<? extends ListElement> listElements) {
                    item.ccDuration = 0;
                    item.ccCargoIds = null;
                    if (listElements == null || listElements.size() == 0) {
                        return;
                    }
                    if (listElements.get(0) instanceof SubscribeMessage) {
                        //中标列表支持交织
                        item.ccMessage = (SubscribeMessage) listElements.get(0);
                        if (mData == item) {
                            addAnimator();
                            addSimilarItem();
                        }
                        List<SubscribeMessage> messages = new ArrayList<>();
                        messages.add(item.ccMessage);
                        ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, messages);
                    }
                }
            });

        }
    }

    /**
     * Asks the list via EventBus to insert the returned elements. It is skipped when the current
     * item was itself inserted by ListenV2 (isListenV2Insert), and it reads mData rather than the
     * captured item.
     */
    private void recommendInsert(List<? extends ListElement> listElements, JsonElement cargoExtra) {
        if (!mData.isListenV2Insert) {
            EventBus.getDefault().post(new RecommendIntersperseEvent(listElements, cargoExtra));
        }
    }


    /**
     * Sets a layout animation on ccContainer that slides children down from -200 px to 0 over 500
     * ms with deceleration. It runs on the container's next layout, so it must be set before
     * addSimilarItem adds the view.
     */
    private void addAnimator() {
        if (ccContainer == null) {
            return;
        }
        final TranslateAnimation mShowAction = new TranslateAnimation(0.0f, 0.0f, -200f, 0.0f);
        mShowAction.setDuration(500);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        // The delay is a fraction of the animation's duration per child: child n starts at n *
        // 1000 * 500 ms. The single interspersed card is child 0, so it starts at once.
        LayoutAnimationController controller = new LayoutAnimationController(mShowAction, 1000);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ccContainer.setLayoutAnimation(controller);
    }


    //添加其他货源信息-交织
    public void addSimilarItem() {
        // Draws nothing when there is no interspersed message or its renderInfo is missing or JSON
        // null, when the item belongs to a package, or when it is tagged canCallCargo. The earlier
        // ccContainer contents are then kept.
        if (mData.ccMessage == null || mData.ccMessage.renderInfo == null || mData.ccMessage.renderInfo.isJsonNull()) {
            return;
        }

        if (mData != null
                && mData.ext != null
                && mData.ext.getCommon() != null
                && !TextUtils.isEmpty(mData.ext.getCommon().getPackageCargoId())) {
            return;
        }

        if (mData != null
                && mData.specialCargoTags != null
                && mData.specialCargoTags.contains(CAN_CALL_CARGO)) {
            return;
        }

        if (ccContainer == null) {
            return;
        }
        ccContainer.removeAllViews();

        JsonObject object = mData.ccMessage.renderInfo.getAsJsonObject();
        // Binding parameters are added to the message's render JSON once; because the object is
        // changed in place, later redraws find "data" already present.
        if (!object.has("data")) {
            JsonElement dataElement = InterspersedHelper.bindRequiredParameters(mData.ccMessage, pageName, "");
            object.add("data", dataElement);
        }

        ILoadResult loadResult = null;
        String type = null;
        // The template name comes from the message as "module/template". A missing, null or
        // malformed value falls back to the item_cargo_common_ext template of cargo_match; type
        // then stays null, so no price weight is set.
        if (object.has("template")
                && !object.get("template").isJsonNull()) {
            String[] tplParams = object.get("template").getAsString().split(File.separator);
            if (tplParams != null && tplParams.length == 2) {
                type = tplParams[1];
                //开始加载达芬奇
                DavinciService service = ApiManager.getImpl(DavinciService.class);
                loadResult = service.loadView(mContext, tplParams[0], tplParams[1]);
            }
        }

        if (loadResult == null) {
            //开始加载达芬奇
            DavinciService service = ApiManager.getImpl(DavinciService.class);
            loadResult = service.loadView(mContext, "cargo_match", "item_cargo_common_ext");
        }

        ccContainer.removeAllViews();

        // On a failed load the container stays empty and the spacer stays visible.
        if (!loadResult.isSuccess()) {
            return;
        }
        // Tracking type 5_1 with a data label marks a template render of the interspersed card.
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_1).
                setData("穿插相似货源").build();
        ccContainer.addView(loadResult.getView());
        mSimilarViewModel = loadResult.getViewModel();
        //设置字体加粗weight
        setStartAndEndBoldWeight(type, mSimilarViewModel.findViewByComponentId("price"));

        // Closing the interspersed card reports "uninterested", then calls closeAlert with a scene
        // chosen by page (cold-storage or general similar-cargo entrance). The card disappears
        // only after the server reports success.
        mSimilarViewModel.registerNativeActionEvent("btn_close", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                CMModuleHelper.getTracker()
                        .tap(pageName, "uninterested")
                        .param("cargo_id", mData.ccMessage.cargoId)
                        .param("partnerTraceCode", mData.cargoId)
                        .track();
                CloseAlertReq req;
                if (ListPageNameConstant.isColdCargoPage(pageName)) {
                    req = new CloseAlertReq("coldStorageSimilarCargoEntrance");
                } else {
                    req = new CloseAlertReq("similarCargoEntrance");
                }
                final SubscribeMessage item = mData;
                CMModuleHelper.getNetwork().getService(CMApi.class)
                        .closeAlert(req).enqueue(new BizSafeCallback<BaseResponse>(getContext()) {
                            @Override
                            public void onBizSuccess(BaseResponse response) {
                                // The message is dropped from the captured item even if the holder
                                // now shows another item; the view is removed only when it still
                                // shows that item.
                                item.ccMessage = null;
                                if (mData != item) {
                                    return;
                                }
                                ccContainer.removeAllViews();
                                if (bottomspaceid != null) {
                                    bottomspaceid.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                return true;
            }
        });

        // Two button formats are accepted. A "buttons" object with a non-null grabOrder, or a
        // "bottomBtns" array whose first entry has type 1, opens the interspersed cargo via
        // onClick(view, "similar"). Any other case returns false, so the template's own action
        // runs.
        mSimilarViewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                if ((mData.ccMessage.renderInfo.getAsJsonObject() != null
                        && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()
                        && mData.ccMessage.renderInfo.getAsJsonObject().has("buttons"))) {
                    JsonElement buttons = mData.ccMessage.renderInfo.getAsJsonObject().get("buttons");
                    if (buttons != null && buttons.isJsonObject()) {
                        //有抢单按钮 直接跳转到货源详情
                        JsonElement element = buttons.getAsJsonObject().get("grabOrder");
                        if (element != null && !element.isJsonNull()) {
                            onClick(view, "similar");
                            return true;
                        }
                    }
                } else if ((mData.ccMessage.renderInfo.getAsJsonObject() != null
                        && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()
                        && mData.ccMessage.renderInfo.getAsJsonObject().has("bottomBtns"))) {
                    JsonElement buttons = mData.ccMessage.renderInfo.getAsJsonObject().get("bottomBtns");
                    if (buttons != null && buttons.isJsonArray()) {
                        List<Button> bottomBtns = new Gson().fromJson(buttons, new TypeToken<List<Button>>() {
                        }.getType());
                        if (!CollectionUtil.isNotEmpty(bottomBtns)) {
                            return false;
                        }
                        Button button = bottomBtns.get(0);
                        if (button != null
                                && button.type == 1) {
                            onClick(view, "similar");
                            return true;
                        }
                    }

                }
                return false;
            }
        });
        mSimilarViewModel.registerNativeActionEvent("img_grab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                onClick(view, "similar");
                //自己消费事件 不能让其他事件执行
                return true;
            }
        });
        mSimilarViewModel.registerNativeActionEvent("priorityGrab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                onClick(view, "similar");
                //自己消费事件 不能让其他事件执行
                return true;
            }
        });
        mSimilarViewModel.registerNativeActionEvent("container", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                onClick(view, "similar");
                //自己消费事件 不能让其他事件执行
                return true;
            }
        });
        // Captured once per draw; the popup is anchored to the tip icon of the interspersed card
        // that was just created.
        final View tipView = mSimilarViewModel.findViewByComponentId("tv_question_circle");
        mSimilarViewModel.registerNativeActionEvent("tv_question_circle", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                // The remark text comes from the main item's
                // renderInfo.freightInfo.extFreightInfo, not from the interspersed message. The
                // popup is placed left of the icon by a twelfth of its width and above it by its
                // full height. For example icon (600, 1200) and popup 240x60 give (580, 1140).
                if (!mPopTipWindow.isShowing()) {
                    if (mData != null && mData.renderInfo != null
                            && mData.renderInfo.getAsJsonObject() != null
                            && mData.renderInfo.getAsJsonObject().has("freightInfo")) {
                        JsonElement freightInfo = mData.renderInfo.getAsJsonObject().get("freightInfo");
                        if (freightInfo != null && freightInfo.getAsJsonObject() != null
                                && freightInfo.getAsJsonObject().has("extFreightInfo")) {
                            JsonElement extFreightInfo = freightInfo.getAsJsonObject().get("extFreightInfo");
                            if (extFreightInfo != null && extFreightInfo.getAsJsonObject() != null
                                    && extFreightInfo.getAsJsonObject().has("remark")) {
                                vTipTxt.setText(extFreightInfo.getAsJsonObject().get("remark").getAsString());
                            }
                        }
                    }
                    int[] location = new int[2];
                    tipView.getLocationOnScreen(location);
                    mPopTipWindow.showAtLocation(tipView, Gravity.NO_GRAVITY,
                            location[0] - contentView.getMeasuredWidth() / 12, location[1] - contentView.getMeasuredHeight());
                }
                //自己消费事件 不能让其他事件执行
                return true;
            }
        });
        // When the interspersed message has topInfos, an exposure is sent once per draw. The main
        // cargo id is taken from the mainCargoId query parameter of the URL-decoded first jumpUrl,
        // and is null when that URL is absent.
        if (mData.ccMessage.renderInfo.getAsJsonObject() != null
                && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()
                && mData.ccMessage.renderInfo.getAsJsonObject().has("topInfos")) {
            JsonElement topInfos = mData.ccMessage.renderInfo.getAsJsonObject().get("topInfos");
            if (topInfos != null && topInfos.isJsonArray() && topInfos.getAsJsonArray().size() > 0) {
                JsonElement url = topInfos.getAsJsonArray().get(0).getAsJsonObject().get("jumpUrl");
                CMModuleHelper.getTracker()
                        .exposure(pageName, "similar_goods_pendant")
                        .param("show_goods_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                        .param("if_show_goods", true)
                        .param("cargo_id", url == null || url.isJsonNull() ? null : Uri.parse(Uri.decode(url.getAsString())).getQueryParameter("mainCargoId"))
                        .region("cargoList")
                        .track();
            }
        }

        // Tapping the top info routes to the first topInfos jumpUrl and reports the same element
        // as a tap. Without a usable URL, the event is still consumed and nothing happens.
        mSimilarViewModel.registerNativeActionEvent("similar_top_info", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                if (mData.ccMessage.renderInfo.getAsJsonObject() != null
                        && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()
                        && mData.ccMessage.renderInfo.getAsJsonObject().has("topInfos")) {
                    JsonElement topInfos = mData.ccMessage.renderInfo.getAsJsonObject().get("topInfos");
                    if (topInfos != null && topInfos.isJsonArray() && topInfos.getAsJsonArray().size() > 0) {
                        JsonElement url = topInfos.getAsJsonArray().get(0).getAsJsonObject().get("jumpUrl");
                        if (url != null && !url.isJsonNull()) {
                            XRouter.resolve(getContext(), url.getAsString()).start(getContext());

                            CMModuleHelper.getTracker()
                                    .tap(pageName, "similar_goods_pendant")
                                    .param("show_goods_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                                    .param("if_show_goods", true)
                                    .param("cargo_id", Uri.parse(Uri.decode(url.getAsString())).getQueryParameter("mainCargoId"))
                                    .region("cargoList")
                                    .track();
                        }
                    }
                }
                //自己消费事件 不能让其他事件执行
                return true;
            }
        });

        // A read interspersed cargo is drawn in state 1 (the gray state), unless
        // clickShouldIgnoreGray is set.
        if (mData.ccMessage.isRead() && !clickShouldIgnoreGray) {
            mSimilarViewModel.updateWithState(mData.ccMessage.renderInfo.getAsJsonObject(), (byte) 1);
        } else {
            mSimilarViewModel.update(mData.ccMessage.renderInfo.getAsJsonObject());
        }
        if (bottomspaceid != null) {
            // The spacer is hidden while an interspersed card sits under the item.
            bottomspaceid.setVisibility(View.GONE);
        }
        // The similar_cargo_view exposure is sent once per message: setAsViewed marks it, and
        // redraws from onItemView or a rebind return here.
        if (mData.ccMessage.isViewed()) {
            return;
        }
        CMModuleHelper.getTracker().exposure(pageName, "similar_cargo_view")
                .param("cargo_id", mData.ccMessage.cargoId)
                .param("partnerTraceCode", mData.cargoId)
                .track();
        mData.ccMessage.setAsViewed();
    }

    @Override
    public void onClick(View v) {
        // A tap on ccContainer is a tap on the interspersed card: it is tagged 100 and the cross
        // flag is cleared before the shared click handling in CargoHolder.
        if (v.getId() == R.id.container2) {
            InterspersedUtil.INSTANCE.setNeedCross(false);
            CMModuleHelper.getTracker()
                    .tap(pageName, "similar_cargo_detail")
                    .param("cargo_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                    .param("partnerTraceCode", mData.cargoId)
                    .region("cargoList")
                    .track();
            v.setTag(R.id.similar_cargo, 100);
        } else {
            // Any other tap is a main-card tap tagged 0. A new interspersed request is wanted
            // unless the item is tagged canCallCargo or fastGrab.
            InterspersedUtil.INSTANCE.setNeedCross(!(mData != null && mData.specialCargoTags != null && (mData.specialCargoTags.contains(CAN_CALL_CARGO) || mData.specialCargoTags.contains(FAST_GRAB))));
            v.setTag(R.id.similar_cargo, 0);
            // The ML helper is told about the click only when getType() returns 2.
            if (mlHelper != null && getData().getType() == 2) {
                mlHelper.clickItem(getContext(), getData());
            }
        }

        super.onClick(v);
    }

    //交织货源点击上报，并去详情页
    public void onClick(View v, String type) {
        CMModuleHelper.getTracker()
                .tap(pageName, "similar_cargo_detail")
                .param("cargo_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                .param("partnerTraceCode", mData.cargoId)
                .track();
        v.setTag(R.id.similar_cargo, 100);
        InterspersedUtil.INSTANCE.setNeedCross(false);
        super.onClick(v);
    }

    @Override
    public void onItemView() {
        // Redraws the interspersed card whenever the item becomes visible; addSimilarItem's viewed
        // flag keeps the exposure to one report.
        super.onItemView();
        addSimilarItem();
    }

    private void bindDataCommon() {
        // Reapplies the stored visibility, so an item hidden by swipe or dismiss stays collapsed
        // after rebinding.
        setVisibility(mData.isShow);

        // Package items and canCallCargo items cannot be swiped. Other items follow
        // canSwipeDelete.
        if (mData != null && mData.ext != null
                && mData.ext.getCommon() != null
                && !TextUtils.isEmpty(mData.ext.getCommon().getPackageCargoId())
                || (mData != null
                && mData.specialCargoTags != null
                && mData.specialCargoTags.contains(CAN_CALL_CARGO))) {
            //打包显示数量列表样式不支持滑动
            mSwipeLayout.setSwipeEnable(false);
        } else {
            mSwipeLayout.setSwipeEnable(canSwipeDelete());
        }
        if (canSwipeDelete()) {
            mTvDismiss.setText(CommonListHelper.INSTANCE.swipeNoAttentionTxt());
        }
        // Expired items are always drawn as read. Others follow isRead(); setRead lives in
        // CargoHolder and reaches setItemRead or setItemUnread here.
        if (mData.isExpire() || mData.isExpired) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
    }

    /**
     * mIsSwipeDeleteEnable is used as three states: 1 forces swipe on, a negative value defers to
     * CommonListHelper's per-page setting, and 0 or any other positive value turns it off.
     */
    private boolean canSwipeDelete() {
        if (mIsSwipeDeleteEnable == 1) {
            return true;
        }
        if (mIsSwipeDeleteEnable < 0) {
            return CommonListHelper.INSTANCE.canSwipe(pageName);
        }
        return false;
    }

    /**
     * Optional device-ML helper from the constructor; onClick passes it main-card clicks whose
     * data type is 2.
     */
    IDeviceMLBaseHelper mlHelper;

    /**
     * native降级代码，按native模式开发
     */
    private LinearLayout llContent;
    private TextView tvStartEnd;
    private TextView tvTruckInfo;
    private TextView tvCargoInfo;
    private TextView tvExpectFreight;
    private LinearLayout llShipper;
    private ImageView imgHead;
    private TextView tvShipperName;
    private TextView tvShipperDes;
    private TextView tvTime;
    private TextView tvDistance;
    private ImageView imgBottom;

    /**
     * Fills the native fallback from a typed RenderInfo. A parse failure logs 5_4 and returns
     * before any view is touched, so views keep the values of the previous item.
     */
    private void bindDataSafely() {
        Ymmlog.i(TAG, " bindDataSafely ---> daVinci加载失败，调用native实现 ");
        CMModuleHelper.getTracker().log(LogLevel.WARNING, "  daVinci加载失败，调用native实现 ").track();

        RenderInfo renderInfo = null;
        try {
            renderInfo = JsonUtils.fromJson(JsonUtils.toJson(mData.renderInfo), RenderInfo.class);
        } catch (Exception e) {
            //降级样式 需要打印日志
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_4).build();
        }

        if (renderInfo == null) return;

        // White is the default, and it is kept when backgroundColor is empty or not a color
        // Color.parseColor accepts (it throws IllegalArgumentException, swallowed here).
        int color = Color.WHITE;
        try {
            if (!TextUtils.isEmpty(renderInfo.backgroundColor)) {
                color = Color.parseColor(renderInfo.backgroundColor);
            }
        } catch (Exception e) {

        }

        llContent.setBackgroundColor(color);
        // The fallback content view forwards taps to this holder's onClick, the same path as the
        // template container.
        llContent.setOnClickListener(this);

        // Address, truck, cargo and freight strings go through LinkTextUtils as HTML-capable text;
        // truck and cargo rows collapse when empty.
        LinkTextUtils.setTextHtmlClick(tvStartEnd, null, renderInfo.addressInfo, null);

        LinkTextUtils.setTextHtmlClick(tvTruckInfo, null, renderInfo.truckInfo, null);
        tvTruckInfo.setVisibility(TextUtils.isEmpty(renderInfo.truckInfo) ? View.GONE : View.VISIBLE);

        LinkTextUtils.setTextHtmlClick(tvCargoInfo, null, renderInfo.cargoInfo, null);
        tvCargoInfo.setVisibility(TextUtils.isEmpty(renderInfo.cargoInfo) ? View.GONE : View.VISIBLE);

        if (renderInfo.freightInfo != null && !TextUtils.isEmpty(renderInfo.freightInfo.freight)) {
            tvExpectFreight.setVisibility(View.VISIBLE);
            LinkTextUtils.setTextHtmlClick(tvExpectFreight, null, renderInfo.freightInfo.freight, null);
        } else {
            tvExpectFreight.setVisibility(View.GONE);
        }

        // A missing shipperInfo hides the whole shipper row; otherwise the avatar is loaded at
        // 28x28 dp, center-cropped with radius 2 and a placeholder.
        if (renderInfo.shipperInfo != null) {
            llShipper.setVisibility(View.VISIBLE);
            tvShipperName.setText(renderInfo.shipperInfo.name);
            LinkTextUtils.setTextHtmlClick(tvShipperDes, null, renderInfo.shipperInfo.des, null);
            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(renderInfo.shipperInfo.headImg))
                    .centerCrop()
                    .round(2)
                    .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(mContext, 28), DensityUtil.dip2px(mContext, 28)))
                    .placeHolder(R.drawable.default_avatar_placeholder)
                    .into(imgHead);
        } else {
            llShipper.setVisibility(View.GONE);
        }

        tvTime.setVisibility(TextUtils.isEmpty(renderInfo.time) ? View.GONE : View.VISIBLE);
        tvTime.setText(renderInfo.time);

        tvDistance.setVisibility(TextUtils.isEmpty(renderInfo.distance) ? View.GONE : View.VISIBLE);
        tvDistance.setText(renderInfo.distance);

        // The bottom image shows only for a non-null first button when there is no priority
        // countdown. The first button drives both its image (70x32 dp) and its action.
        if (CollectionUtil.isNotEmpty(renderInfo.bottomBtns)
                && renderInfo.bottomBtns.get(0) != null
                && (renderInfo.countDown == null || renderInfo.countDown.priorityCargo == null)) {

            final Button button = renderInfo.bottomBtns.get(0);

            imgBottom.setVisibility(View.VISIBLE);

            ImageLoader.with(mContext)
                    .load(ConfigUtil.getFileServerUrl(button.img))
                    .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(mContext, 70), DensityUtil.dip2px(mContext, 32)))
                    .into(imgBottom);

            imgBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 places a call through the native bridge with module, method, business
                    // and params. Page and tab names are set on mData first so they are serialised
                    // into params.
                    if (button.type == 2) {
                        //拨打 需要唤起native
                        reportCallTap();
                        Map<String, Object> linkedHashMap = new HashMap<>(4);
                        linkedHashMap.put("module", CMModuleHelper.getModuleName());
                        linkedHashMap.put("method", "call");
                        linkedHashMap.put("business", "cargo-item");
                        mData.setPageName(pageName);
                        mData.setTabName(tabName);
                        linkedHashMap.put("params",
                                JsonUtils.fromJson(JsonUtils.toJson(mData), JsonObject.class));
                        ApiManager.getImpl(INativeInvokeBridgeService.class)
                                .invoke(getContext(), linkedHashMap, null);
                    } else if (button.type == 1) {
                        //抢单, 统一转成点击item事件
                        DaVinciCargoHolder.this.onClick(imgBottom);
                    }
                }
            });

        } else {
            imgBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for the template's btn_bottom and tv_bottom. The old "buttons" format grabs
     * when grabOrder is present; the new "bottomBtns" format grabs on type 1 and shares on type 9.
     * Type 2 only reports the call tap and returns false, so the template's own call action still
     * runs.
     */
    IActionEventProxy actionEvent = new IActionEventProxy() {
        @Override
        public boolean execute(View view, Map<String, Object> map) {
            // renderInfo is read without a null check; bindData returns early for a null
            // renderInfo, so templates are only bound with one present.
            if ((mData.renderInfo.getAsJsonObject().has("buttons"))) {
                JsonElement buttons = mData.renderInfo.getAsJsonObject().get("buttons");
                if (buttons != null && buttons.isJsonObject()) {
                    JsonElement element = buttons.getAsJsonObject().get("grabOrder");
                    if (element != null && !element.isJsonNull()) {
                        //老样式
                        onClick(view);
                        return true;
                    }
                }
            } else if (mData.renderInfo.getAsJsonObject().get("bottomBtns") != null
                    && !mData.renderInfo.getAsJsonObject().get("bottomBtns").isJsonNull()) {
                //新样式
                JsonElement buttons = mData.renderInfo.getAsJsonObject().get("bottomBtns");
                if (buttons != null && buttons.isJsonArray()) {
                    List<Button> bottomBtns = new Gson().fromJson(buttons, new TypeToken<List<Button>>() {
                    }.getType());
                    if (!CollectionUtil.isNotEmpty(bottomBtns)) {
                        return false;
                    }
                    Button button = bottomBtns.get(0);
                    if (button == null) return false;
                    if (button.type == 1) {
                        //抢单, 统一转成点击item事件
                        onClick(view);
                        return true;
                    } else if (button.type == 9) {
                        //分享 需要弹出分享面板
                        CMModuleHelper.getTracker()
                                .tap("share_cargolist", "cargo_share")
                                .param("cargo_id", mData.cargoId)
                                .track();
                        toShare();
                        return true;
                    } else if (button.type == 2) {
                        reportCallTap();
                    }
                }
            }
            return false;
        }

    };

    /**
     * Updates the template with the item's render JSON, then wires native listeners and template
     * actions. Read items use updateWithState(..., 1) unless clickShouldIgnoreGray is set.
     */
    private void bindDataDaVinci() {
        if (mViewModel != null) {
            if (mData != null && mData.renderInfo != null) {
                if (mData.isRead() && !clickShouldIgnoreGray) {
                    mViewModel.updateWithState(mData.renderInfo.getAsJsonObject(), (byte) 1);
                } else {
                    mViewModel.update(mData.renderInfo.getAsJsonObject());
                }
            }
        }

        boolean canClick = (boolean) ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true);
        // Mirrors the constructor: only with the click switch off does item_container become the
        // tap target.
        if (!canClick && mItemContainer != null) {
            mItemContainer.setOnClickListener(this);
        }
        if (mImgGrab != null) {
            mImgGrab.setOnClickListener(this);
        }
        if (mLLPriorityGrab != null) {
            mLLPriorityGrab.setOnClickListener(this);
        }

        // rightUpBtnInfo chooses the close button's action: type 3 opens the no-interest popup and
        // type 4 hides the item and deletes it on the server.
        if (mBtnClose != null && mData.renderInfo.getAsJsonObject().has("rightUpBtnInfo")) {
            JsonElement rightUpBtnInfo = mData.renderInfo.getAsJsonObject().get("rightUpBtnInfo");
            if (rightUpBtnInfo != null && rightUpBtnInfo.isJsonObject()) {
                Button rightUpBtn = JsonUtils.fromJson(JsonUtils.toJson(rightUpBtnInfo.getAsJsonObject()), Button.class);
                if (rightUpBtn == null) {
                    // A null parse returns from the whole method, so the bottom actions, tip,
                    // remove, pendant and topInfos handlers below are not registered on this bind.
                    return;
                }
                if (rightUpBtn.type == 3) {
                    mBtnClose.setOnClickListener(new NoInterestsListener());
                } else if (rightUpBtn.type == 4) {
                    mBtnClose.setOnClickListener(new InterweaveDismissClickListener());
                }
            }
        }

        // A non-null "buttons.uninterested" entry sets the no-interest listener after the block
        // above, so it replaces a type 4 listener set there.
        if (mBtnClose != null && mData.renderInfo.getAsJsonObject().has("buttons")) {
            JsonElement buttons = mData.renderInfo.getAsJsonObject().get("buttons");
            if (buttons != null && buttons.isJsonObject()) {
                JsonElement element = buttons.getAsJsonObject().get("uninterested");
                if (element != null && !element.isJsonNull()) {
                    mBtnClose.setOnClickListener(new NoInterestsListener());
                }
            }
        }

        if (mViewModel != null) {
            mViewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, actionEvent);
            mViewModel.registerNativeActionEvent("tv_bottom", ActionType.TYPE_CLICK, actionEvent);
        }

        if (mTip != null) {
            mTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same popup logic as the interspersed card's tip: the remark is set only when
                    // the freight JSON carries it; otherwise the popup shows whatever text it had
                    // before.
                    if (!mPopTipWindow.isShowing()) {
                        if (mData != null && mData.renderInfo != null
                                && mData.renderInfo.getAsJsonObject() != null
                                && mData.renderInfo.getAsJsonObject().has("freightInfo")) {
                            JsonElement freightInfo = mData.renderInfo.getAsJsonObject().get("freightInfo");
                            if (freightInfo != null && freightInfo.getAsJsonObject() != null
                                    && freightInfo.getAsJsonObject().has("extFreightInfo")) {
                                JsonElement extFreightInfo = freightInfo.getAsJsonObject().get("extFreightInfo");
                                if (extFreightInfo != null && extFreightInfo.getAsJsonObject() != null
                                        && extFreightInfo.getAsJsonObject().has("remark")) {
                                    vTipTxt.setText(extFreightInfo.getAsJsonObject().get("remark").getAsString());
                                }
                            }
                        }
                        int[] location = new int[2];
                        mTip.getLocationOnScreen(location);
                        mPopTipWindow.showAtLocation(mTip, Gravity.NO_GRAVITY,
                                location[0] - contentView.getMeasuredWidth() / 12, location[1] - contentView.getMeasuredHeight());
                    }
                }
            });
        }

        if (contentView != null) {
            // Tapping the popup's own content closes it; setOutsideTouchable also lets outside
            // taps close it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopTipWindow.isShowing()) {
                        mPopTipWindow.dismiss();
                    }
                }
            });
        }

        if (mViewModel != null) {
            // The template's "remove" action opens the no-interest reasons page and reports
            // delete_cargo with the item's trackInfo fields merged in.
            mViewModel.registerNativeActionEvent("remove", ActionType.TYPE_CLICK,
                    new IActionEventProxy() {
                @Override
                public boolean execute(View view, Map<String, Object> map) {
                    performNoInterest();
                    ArrayMap<String, Object> dataMap = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(dataMap, getData().trackInfo);
                    CMModuleHelper.getTracker()
                            .tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", getData().cargoId)
                            .param(dataMap)
                            .track();

                    return true;
                }
            });

            //组货相似货源 注册点击事件
            IViewModel pendantModel = mViewModel.findChildViewModelByComponentId("pendantComponent", 0);
            if (pendantModel != null) {
                //相似货源曝光
                ListenV2SimilarExporse.INSTANCE.setExporse(mData, pageName);
                //查看更多相似货源
                pendantModel.registerNativeActionEvent("more_similar_container", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View view, Map<String, Object> map) {
                        if (mData != null && mData.renderInfo != null
                                && mData.renderInfo.getAsJsonObject() != null
                                && mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement pendantComponents = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (pendantComponents != null) {
                                // pendantComponents is cast to JsonArray, so a non-array value
                                // throws ClassCastException inside the action.
                                JsonArray jsonArray = (JsonArray) pendantComponents;
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null
                                        && jsonArray.get(0).getAsJsonObject().has("jumpUrl")) {
                                    // Taps on "more similar" route to the first pendant's jumpUrl
                                    // and report it with the main cargo id under zhucargo_id.
                                    JsonElement jumpUrl = jsonArray.get(0).getAsJsonObject().get("jumpUrl");
                                    if (jumpUrl != null) {
                                        XRouter.resolve(mContext, jumpUrl.getAsString()).start(mContext);
                                        CMModuleHelper.getTracker()
                                                .tap(pageName, "click_spsimilarcargo_morelist")
                                                .region("List")
                                                .param("zhucargo_id", mData.cargoId)
                                                .track();
                                    }
                                }
                            }
                        }
                        return true;
                    }
                });
                // lineone, linetwo and linethird map to indexes 0, 1 and 2 of
                // similarCargoRenderResults. Each checks the array is long enough, so a pendant
                // with two results ignores linethird.
                pendantModel.registerNativeActionEvent("lineone", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View view, Map<String, Object> map) {
                        if (mData != null && mData.renderInfo != null
                                && mData.renderInfo.getAsJsonObject() != null
                                && mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement pendantComponents = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (pendantComponents != null) {
                                JsonArray jsonArray = (JsonArray) pendantComponents;
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null
                                        && jsonArray.get(0).getAsJsonObject().has("similarCargoRenderResults")) {
                                    JsonArray similarCargoRenderResults = (JsonArray) jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults");
                                    if (similarCargoRenderResults.size() > 0) {
                                        setCheck(similarCargoRenderResults.get(0).getAsJsonObject().get("cargoId").getAsLong());
                                    }
                                }
                            }
                        }
                        return true;
                    }
                });
                pendantModel.registerNativeActionEvent("linetwo", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View view, Map<String, Object> map) {
                        if (mData != null && mData.renderInfo != null
                                && mData.renderInfo.getAsJsonObject() != null
                                && mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement pendantComponents = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (pendantComponents != null) {
                                JsonArray jsonArray = (JsonArray) pendantComponents;
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null
                                        && jsonArray.get(0).getAsJsonObject().has("similarCargoRenderResults")) {
                                    JsonArray similarCargoRenderResults = (JsonArray) jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults");
                                    if (similarCargoRenderResults.size() > 1) {
                                        setCheck(similarCargoRenderResults.get(1).getAsJsonObject().get("cargoId").getAsLong());
                                    }
                                }
                            }
                        }
                        return true;
                    }
                });
                pendantModel.registerNativeActionEvent("linethird", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View view, Map<String, Object> map) {
                        if (mData != null && mData.renderInfo != null
                                && mData.renderInfo.getAsJsonObject() != null
                                && mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement pendantComponents = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (pendantComponents != null) {
                                JsonArray jsonArray = (JsonArray) pendantComponents;
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null
                                        && jsonArray.get(0).getAsJsonObject().has("similarCargoRenderResults")) {
                                    JsonArray similarCargoRenderResults = (JsonArray) jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults");
                                    if (similarCargoRenderResults.size() > 2) {
                                        setCheck(similarCargoRenderResults.get(2).getAsJsonObject().get("cargoId").getAsLong());
                                    }
                                }
                            }
                        }
                        return true;
                    }
                });
            }

            // The topInfos child model is present when the item heads a package; its "close"
            // action removes the whole package.
            IViewModel topInfos = mViewModel.findChildViewModelByComponentId("topInfos", 0);
            //作为组货包的头 展示一个X按钮 点击取消组货
            if (topInfos != null) {
                topInfos.registerNativeActionEvent("close", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View view, Map<String, Object> map) {
                        if (mData != null
                                && mData.ext != null
                                && mData.ext.getCommon() != null
                                && mData.ext.getCommon().getPackageCargoId() != null) {
                            // noInterestListener is used without a null check, so it must be set
                            // with setNoInterestListener before a package header can be closed.
                            noInterestListener.onListRemoveGroup(mData.ext.getCommon().getPackageCargoId());
                            // Stores "0" with a timestamp under PACKAGE_NO_INTEREST_KEY plus the
                            // user id, so the close can be tied to this account.
                            SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(PACKAGE_NO_INTEREST_KEY + ApiManager.getImpl(AccountService.class).getUserId(), "0");
                            CMModuleHelper.getTracker()
                                    .tap(pageName, "close_dbh")
                                    .region("Contents")
                                    .track();
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    protected void setItemUnread() {
        setReadStatus(false);
    }

    @Override
    protected void setItemRead() {
        setReadStatus(true);
    }

    /**
     * Read items are grayed to 0xFF999999. Unread items get their cached original colors back; a
     * TextView without a cached color stays gray even when unread.
     */
    private void setReadStatus(boolean read) {
        if (clickShouldIgnoreGray) {
            return;
        }
        for (TextView textView : textViewArrays) {
            if (textView == null) {
                continue;
            }
            final ColorStateList colorStateList = (ColorStateList) textView.getTag(R.id.tag_first);
            if (!read && colorStateList != null) {
                textView.setTextColor(colorStateList);
            } else {
                textView.setTextColor(0xFF999999);
            }
        }
    }

    public void setVisibility(boolean visible) {
        mData.isShow = visible;
        // rootView's layout params are assumed to be RecyclerView.LayoutParams, which holds while
        // the holder is attached to a RecyclerView.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (visible) {
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            // A hidden first cargo keeps 1 px of height and full width while other items shrink to
            // 0x0. Visibility is GONE either way.
            param.height = mData.isFirstCargo ? 1 : 0;
            param.width = mData.isFirstCargo ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            rootView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(param);
    }

    private void toShare() {
        // Opens the share panel for this cargo with scene 1001 and channel 4 or 5, chosen by
        // AppClientUtil.isYMMApp(); the callbacks take no action.
        ShareHelper.getInstance().share(mContext, mData.cargoId, 1001, AppClientUtil.isYMMApp() ? 4 : 5,
                new ShareResultCallback() {
                    @Override
                    public void onShareFinish() {
                    }

                    @Override
                    public void onShareFail() {
                    }
                });
    }

    private void showTipPopWindow() {
        // Inflated with the scaled context and no parent, so the popup owns the view.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_cargolist_tip_view, null);
        vTipTxt = (TextView) contentView.findViewById(R.id.tip_text);
        mPopTipWindow = new PopupWindow(contentView);
        mPopTipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopTipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measured once here with unspecified specs, so getMeasuredWidth and getMeasuredHeight are
        // ready for positioning. Later text changes do not remeasure, so the offsets keep these
        // first values.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mPopTipWindow.setTouchable(true);
        mPopTipWindow.setOutsideTouchable(true);
    }

    /**
     * Returns the fallback's llContent when the template failed. Otherwise it returns
     * mainContainer or item_container depending on cardClickPlanSwitch, matching the view that got
     * the click listener.
     */
    public View getClickView() {
        boolean canClick = (boolean) ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true);
        View view = canClick ? mainContainer : mItemContainer;

        if (!daVinciSuccess) {
            return llContent;
        } else {
            return view;
        }
    }

    public IViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Reports the call tap only on cold pages for cold-chain cargo, with the item's distance and
     * trackInfo; other pages send nothing.
     */
    private void reportCallTap() {
        final SubscribeMessage data = getData();
        if (ListPageNameConstant.isColdCargoPage(pageName) && data != null && data.isColdChainCargo()) {
            CMModuleHelper.getTracker()
                    .tap("cold_storage_cargo_list",
                            "click_call_cargo")
                    .param("distance", data.getDistance())
                    .param("track_info", data.trackInfo)
                    .track();
        }
    }

    //跳转不感兴趣原因页
    private void performNoInterest() {
        // Opens the no-interest reasons page with the page name, the cargo id and the
        // recommended-entrance scene as query parameters; the item is not hidden here.
        final SubscribeMessage data = getData();

        Uri builder = Uri.parse("ymm://rn.cargomatch/nointerestedreasonslist?theme=2")
                .buildUpon()
                .appendQueryParameter("mbPageName", pageName)
                .appendQueryParameter("cargoid", String.valueOf(data.cargoId))
                .appendQueryParameter("bizScene", "scene_recommendedEntrance")
                .build();

        XRouter.resolve(mContext, builder).start(mContext);

    }

    @Override
    public void setDaviciGray() {
        if (mSimilarViewModel != null && !clickShouldIgnoreGray
                && mData != null && mData.ccMessage != null && mData.ccMessage.renderInfo != null && mData.ccMessage.renderInfo.isJsonObject()) {
            mSimilarViewModel.updateWithState(mData.ccMessage.renderInfo.getAsJsonObject(), (byte) 1);
        }

        if (mViewModel != null && !clickShouldIgnoreGray && mData != null && mData.renderInfo != null
                && mData.renderInfo.isJsonObject()) {
            mViewModel.updateWithState(mData.renderInfo.getAsJsonObject(), (byte) 1);
        }
    }


    //相似货源点击未登录 先登录
    private void setCheck(final long cargoId) {
        // A minimal message carrying only the cargo id is built for the click check, so
        // ClickStrategy sees no other fields of the similar cargo.
        SubscribeMessage item = new SubscribeMessage();
        item.setCargoId(cargoId);

        ClickStrategy.INSTANCE.checkClick(null, mContext, item, pageName, new ClickCallback() {
            @Override
            public void extraAction(int code) {
                // Result code 10002 opens the cargo detail route for this id with the list as
                // trace source and the current page as referrer; other codes do nothing here.
                if (code == 10002) {
                    Uri.Builder uriBuilder = Uri.parse("ymm://view/cargo")
                            .buildUpon()
                            .appendQueryParameter("cargoId", String.valueOf(cargoId))
                            .appendQueryParameter("traceFrom", "cargolist")
                            .appendQueryParameter("referPageName", pageName);

                    final Uri uri = uriBuilder.build();
                    XRouter.resolve(mContext, uri.toString()).start(mContext);
                }
            }
        });
    }

    //关闭交织: 隐藏货源并通知服务端删除
    private class InterweaveDismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The item is hidden and recorded locally before the server delete; the delete
            // callbacks take no action, so a failed request does not bring the item back.
            setVisibility(false);
            ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
            ServiceManager.getService(CargoService.class)
                    .cargoDelete(new CargoDeleteRequest(mData.getId()))
                    .enqueue(getContext(), new Callback<com.lorvonix.lib.commonbusiness.network.BaseResponse>() {
                        @Override
                        public void onFailure(Call<com.lorvonix.lib.commonbusiness.network.BaseResponse> call, Throwable e) {
                        }

                        @Override
                        public void onResponse(Call<com.lorvonix.lib.commonbusiness.network.BaseResponse> call,
                                               Response<com.lorvonix.lib.commonbusiness.network.BaseResponse> response) {
                        }
                    });
            // Reported on the fixed page name "cargolist" rather than pageName.
            CMModuleHelper.getTracker()
                    .tap("cargolist", "cargo_close")
                    .param("cargo_id", mData.getId())
                    .track();
        }
    }

    //不感兴趣弹窗
    private class NoInterestsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps on the same view id in quick succession are dropped by
            // FastClickUtil.isFastDoubleClick.
            if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");
            // Only the exact_main_cargolist page acts. It registers a listener that hides the row
            // when the popup is not shown, then routes to the popup schema built for this cargo.
            if ("exact_main_cargolist".equals(pageName)) {
                Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");
                ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage message) {
                        Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                        DaVinciCargoHolder.this.setVisibility(false);
                    }
                });
                PopUtil.jumpUrl(getContext(), PopUtil.getGoodCargoNoInterestsSchema(mData, pageName));
            }
        }
    }

}
