/*
 * Renders one cargo row in a RecyclerView list, either through a DaVinci template or, when that
 * template does not load into a ViewGroup with children, through a native fallback layout filled
 * from the same renderInfo JSON. The constructor picks the path once and records it in
 * daVinciSuccess; bindData then applies the shared state (visibility, swipe, read colours) and
 * branches to bindDataDaVinci or bindDataSafely. After binding, getSimilarInfo may fetch one
 * related cargo, store it on the item as ccMessage and render it into container2 with
 * addSimilarItem, which onItemView also calls. A tip popup built in the constructor is shared by
 * the freight tip handlers of both the main row and the similar row.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.share.ShareHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.ListSwipeDeleteUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoDeleteRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils;
import com.lorvonix.biz.cargomatch.util.InterspersedHelper;
import com.lorvonix.biz.cargomatch.util.LinkTextUtils;
import com.lorvonix.biz.share.callback.ShareResultCallback;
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
import com.lorvonix.lib.tracker.service.tracker.model.LogLevel;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.JsonUtils;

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

/**
 * Fields such as rootView, itemView, mData, pageName and tabName are not declared here, so they
 * come from CargoHolder. mData is the bound SubscribeMessage, and most handlers read it at tap
 * time rather than capturing it at bind time.
 */
public class DaVinciCargoHolder extends CargoHolder {
    /**
     * Set only when the template load reports success; it stays null on the fallback path.
     * bindDataDaVinci pushes renderInfo into it and registers the bottom button handlers on it.
     */
    protected IViewModel mViewModel;

    /**
     * Text of the swipe menu's delete action. It is found in initViews and its label is set in
     * bindDataCommon only when swiping is enabled.
     */
    TextView mTvDismiss;
    /**
     * bindDataCommon enables or disables swiping on this layout per item, so it must be found (in
     * initViews) before the first bind.
     */
    SwipeMenuLayout mSwipeLayout;

    /**
     * Template component views looked up by component id. Any of them may be null when the
     * template lacks that id, so each use is null-checked.
     */
    private View mBtnClose;
    private View mTip;
    private View mImgGrab;
    private View mItemContainer;
    private View mLLPriorityGrab;
    /**
     * Spacer under the row. It comes from the template or the fallback layout, is shown on every
     * bind and when the similar row is closed, and is hidden while a similar row is attached.
     */
    private View bottomspaceid;

    private static final String TAG = DaVinciCargoHolder.class.getSimpleName();
    /**
     * Tip popup for the extra freight remark. It is created in the constructor by
     * showTipPopWindow, so tap handlers may call isShowing() on it without a null check.
     */
    private PopupWindow mPopTipWindow;
    private TextView vTipTxt;

    /**
     * A scaled plugin context wrapping the parent's context. It is used for template loading,
     * inflation, the screen width and image loading, while getContext() is used for network
     * callbacks and navigation.
     */
    Context mContext;

    /**
     * Template component ids whose TextViews switch between their own colour and grey in
     * setReadStatus.
     */
    private final String[] textViewIds = {
            "tv_start_end",
            "tv_time",
            "tv_distance",
            "tv_estimate",
            "tv_truck_info",
            "tv_cargo_info",
            "tv_shipper_name",
            "tv_shipper_des",
            "tv_extfreight_desc",
    };
    /**
     * Filled only in the constructor, and only when the view model is non-null. On the pure
     * fallback path it stays empty, so setReadStatus then changes no colours.
     */
    private final List<TextView> textViewArrays = new ArrayList<>();

    /**
     * True only when the load succeeded and its root is a ViewGroup with at least one child. It
     * picks the bind path in bindData and the view returned by getClickView.
     */
    private boolean daVinciSuccess;

    /**
     * Numeric codes found in the "type" field of button JSON (bottomBtns and rightUpBtnInfo),
     * compared against Button.type.
     */
    public interface ActionEventType {
        int ACTION_DETAIL = 1;
        int ACTION_CALL = 2;
        int ACTION_NO_INTEREST = 3;
        int ACTION_CLOSE_INTERWEAVE = 4;
        int ACTION_TO_SHARE = 9;
    }

    /**
     * Shared handler for the template's btn_bottom and tv_bottom taps. On each tap it re-parses
     * renderInfo.bottomBtns and acts only on the first entry: detail opens the item, share tracks
     * and shares, call only reports the tap. For example, bottomBtns [{"type":9}] tracks
     * share_cargolist and opens the share sheet, then returns true; a call button or any unlisted
     * type returns false.
     */
    IActionEventProxy actionEvent = new IActionEventProxy() {
        @Override
        public boolean execute(View view, Map<String, Object> map) {
            AppMethodBeat.i(238195);
            // getAsJsonObject throws if renderInfo is not a JSON object, so this relies on the
            // server sending an object.
            JsonElement element = mData.renderInfo.getAsJsonObject().get("bottomBtns");
            if (element != null && element.isJsonArray()) {
                List<Button> btnList =
                        new Gson().fromJson(element, new TypeToken<List<Button>>() {
                        }.getType());
                if (CollectionUtil.isNotEmpty(btnList)) {
                    // Only the first button is considered, and a null first entry returns false.
                    Button entity = btnList.get(0);
                    if (entity == null) {
                        AppMethodBeat.o(238195);
                        return false;
                    }
                    if (entity.type == ActionEventType.ACTION_DETAIL) {
                        onClick(view);
                        AppMethodBeat.o(238195);
                        return true;
                    } else if (entity.type == ActionEventType.ACTION_TO_SHARE) {
                        CMModuleHelper.getTracker()
                                .tap("share_cargolist", "cargo_share")
                                .param("cargo_id", mData.cargoId)
                                .track();
                        toShare();
                        AppMethodBeat.o(238195);
                        return true;
                    } else if (entity.type == ActionEventType.ACTION_CALL) {
                        // A call button only reports the tap here and returns false, the same
                        // result as an unmatched type.
                        reportCallTap();
                        AppMethodBeat.o(238195);
                        return false;
                    }
                }
            }
            AppMethodBeat.o(238195);
            return false;
        }
    };

    FrameLayout ccContainer;

    /**
     * moduleAndTemplate must be "module" and "template" joined by File.separator, which is "/" on
     * Android. For example "m/t" loads template t from module m, while "m", "a/b/c", null or ""
     * skip loading and fall back to the native layout.
     */
    public DaVinciCargoHolder(ViewGroup parent, String moduleAndTemplate) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_davinci_common, parent, false));
        AppMethodBeat.i(238211);
        mContext = ScaleDisplayUtils.createScaledPluginContextProxy(parent.getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        // container2 hosts the similar-cargo row. Its clicks reach onClick, which tags them as
        // similar before delegating.
        ccContainer = rootView.findViewById(R.id.container2);
        ccContainer.setOnClickListener(this);
        FrameLayout container = rootView.findViewById(R.id.container);
        // 开始使用达芬奇框架
        if (!TextUtils.isEmpty(moduleAndTemplate)) {
            String[] moduleAndName = moduleAndTemplate.split(File.separator);
            if (moduleAndName.length == 2) {
                DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
                ILoadResult result = davinciService.loadView(mContext, moduleAndName[0], moduleAndName[1]);
                // If the load succeeds but the root is not a non-empty ViewGroup, the view model
                // and component lookups below still run. The fallback layout is then added to the
                // same container after the template view.
                if (result.isSuccess()) {
                    // 模版加载结果判断
                    daVinciSuccess = result.getView() instanceof ViewGroup
                            && ((ViewGroup) result.getView()).getChildCount() > 0;
                    mViewModel = result.getViewModel();
                    // The template view gets a fixed width equal to the screen width of mContext
                    // in pixels, and its height wraps its content.
                    container.addView(result.getView(), DeviceUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (mViewModel != null) {

                        for (String id : textViewIds) {
                            View view = mViewModel.findViewByComponentId(id);
                            if (view == null || !(view instanceof TextView)) {
                                continue;
                            }
                            TextView textView = (TextView) view;
                            // Each view's original colours are saved under tag_first so
                            // setReadStatus can restore them when the item is shown unread.
                            ColorStateList textColor = textView.getTextColors();
                            view.setTag(R.id.tag_first, textColor);
                            textViewArrays.add(textView);
                        }

                        mItemContainer = mViewModel.findViewByComponentId("item_container");
                        mBtnClose = mViewModel.findViewByComponentId("btn_close");
                        mTip = mViewModel.findViewByComponentId("tv_question_circle");
                        mImgGrab = mViewModel.findViewByComponentId("img_grab");
                        mLLPriorityGrab = mViewModel.findViewByComponentId("priorityGrab");
                        bottomspaceid = mViewModel.findViewByComponentId("bottomspaceid");
                    }
                }
            }
        }
        // Native fallback: inflate the default layout and bind the fields that bindDataSafely
        // fills. This also replaces any bottomspaceid found in the template.
        if (!daVinciSuccess) {
            View itemHolderView = View.inflate(mContext, R.layout.item_cargo_davinci_default, null);
            container.addView(itemHolderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llContent = itemHolderView.findViewById(R.id.ll_content);
            tvStartEnd = itemHolderView.findViewById(R.id.tv_start_end);
            tvTruckInfo = itemHolderView.findViewById(R.id.tv_truck_info);
            tvCargoInfo = itemHolderView.findViewById(R.id.tv_cargo_info);
            tvExpectFreight = itemHolderView.findViewById(R.id.tv_expect_freight);
            llShipper = itemHolderView.findViewById(R.id.ll_shipper);
            imgHead = itemHolderView.findViewById(R.id.img_head);
            tvShipperName = itemHolderView.findViewById(R.id.tv_shipper_name);
            tvShipperDes = itemHolderView.findViewById(R.id.tv_shipper_des);
            tvTime = itemHolderView.findViewById(R.id.tv_time);
            tvDistance = itemHolderView.findViewById(R.id.tv_distance);
            imgBottom = itemHolderView.findViewById(R.id.img_bottom);
            bottomspaceid = itemHolderView.findViewById(R.id.bottomspaceid);
        }
        // Despite its name, this only builds the popup. It must run in the constructor because the
        // tip handlers call mPopTipWindow directly and read contentView's measured size.
        showTipPopWindow();
        AppMethodBeat.o(238211);
    }

    @Override
    protected void initViews() {
        AppMethodBeat.i(238212);
        mSwipeLayout = rootView.findViewById(R.id.swipe_layout);
        mTvDismiss = rootView.findViewById(R.id.dismiss);
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238193);
                setVisibility(false);
                ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
                CMModuleHelper.getTracker().tap(pageName, "delete_cargo").region("cargoList")
                        .param("cargo_id", mData.getId()).track();
                AppMethodBeat.o(238193);
            }
        });
        AppMethodBeat.o(238212);
    }

    @Override
    protected void bindData() {
        AppMethodBeat.i(238213);
        ccContainer.removeAllViews();
        if (bottomspaceid != null) {
            bottomspaceid.setVisibility(View.VISIBLE);
        }
        if (mData.renderInfo == null) {
            AppMethodBeat.o(238213);
            return;
        }
        bindDataCommon();
        if (!daVinciSuccess) {
            bindDataSafely();
        } else {
            bindDataDaVinci();
        }
        // The call-button exposure is tracked only on the cold storage page, only for cold chain
        // cargo, and only when the first bottom button has the call type (2). The toJson/fromJson
        // round trip turns the JsonElement into the typed RenderInfo.
        if ("cold_storage_cargo_list".equals(pageName) && mData.isColdChainCargo()) {
            RenderInfo renderInfo = JsonUtils.fromJson(JsonUtils.toJson(mData.renderInfo), RenderInfo.class);
            if (renderInfo != null && CollectionUtil.isNotEmpty(renderInfo.bottomBtns) && renderInfo.bottomBtns.get(0) != null
                    && renderInfo.bottomBtns.get(0).type == ActionEventType.ACTION_CALL) {
                CMModuleHelper.getTracker()
                        .exposure("cold_storage_cargo_list", "exposure_call_cargo")
                        .param("distance", mData.getDistance())
                        .track();
            }
        }
        // The request only runs when the item still carries ccDuration and ccCargoIds. The
        // response clears both, so rebinding the same item does not ask again.
        getSimilarInfo();
        AppMethodBeat.o(238213);
    }

    private void getSimilarInfo() {
        // The request runs only if pageName is set, ccDuration is non-zero and ccCargoIds is
        // non-empty. The item is captured as item so the callback can tell whether this holder has
        // since been rebound to another item.
        AppMethodBeat.i(238214);
        if (null != pageName
                && 0 != mData.ccDuration
                && null != mData.ccCargoIds
                && 0 != mData.ccCargoIds.size()) {
            final SubscribeMessage item = mData;
            new InterspersedHelper.InterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds,
                    mData.ccDuration).requestData(getContext(), new InterspersedHelper.InterspersedPresenter.OnResponseCallBack() {
                @Override
                public void onGetResponse(List<ListElement> data) {
                    AppMethodBeat.i(238196);
                    // 停留时长内只请求一次
                    item.ccDuration = 0;
                    item.ccCargoIds = null;
                    if (data == null || data.size() == 0) {
                        AppMethodBeat.o(238196);
                        return;
                    }
                    // Only the first element is used, and only if it is a SubscribeMessage. It is
                    // always stored on the captured item, but rendered only if this holder still
                    // shows that item; otherwise a later onItemView for that item renders it.
                    if (data.get(0) instanceof SubscribeMessage) {
                        item.ccMessage = (SubscribeMessage) data.get(0);
                        if (mData == item) {
                            addAnimator();
                            addSimilarItem();
                        }
                    }
                    AppMethodBeat.o(238196);
                }
            });
            AppMethodBeat.o(238214);
        } else {
            AppMethodBeat.o(238214);
        }
    }

    /**
     * The loaded similar-cargo template, cached per holder and reused for every later similar
     * item. A failed result is cached as well, so later calls return early without loading again.
     */
    ILoadResult result;

    /**
     * Sets a layout animation on container2 that slides children down from 200 px above to their
     * place over 500 ms, decelerating. The delay 1000 is a multiple of the duration per child
     * index, and addSimilarItem leaves a single child at index 0, so that child starts
     * immediately.
     */
    private void addAnimator() {
        AppMethodBeat.i(238215);
        if (this.ccContainer == null) {
            AppMethodBeat.o(238215);
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, -200, 0);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());

        LayoutAnimationController lac = new LayoutAnimationController(animation, 1000);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        this.ccContainer.setLayoutAnimation(lac);
        AppMethodBeat.o(238215);
    }

    /**
     * Renders mData.ccMessage into container2. The call returns early when there is no message, no
     * object renderInfo, no container, or a failed template load. Because the template result is
     * cached, each call re-registers the handlers on the same view model before updating it.
     */
    public void addSimilarItem() {
        AppMethodBeat.i(238216);
        if (mData.ccMessage == null || mData.ccMessage.renderInfo == null
                || mData.ccMessage.renderInfo.isJsonNull()) {
            AppMethodBeat.o(238216);
            return;
        }
        if (this.ccContainer == null) {
            AppMethodBeat.o(238216);
            return;
        }
        JsonObject jsonObject = mData.ccMessage.renderInfo.getAsJsonObject();
        // Adds the "data" object only when it is missing. It is added to the message's own JSON,
        // so later calls find it and skip this step.
        if(!jsonObject.has("data")){
            jsonObject.add("data", InterspersedHelper.bindRequiredParameters(mData.ccMessage,pageName,""));
        }
        if (result == null) {
            // 开始使用达芬奇框加载库
            DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
            result = davinciService.loadView(mContext, "cargo_match", "item_cargo_common_ext");
        }
        // Removing all views first detaches the cached template view, which is required before
        // adding it again because a View can have only one parent.
        this.ccContainer.removeAllViews();
        if (!result.isSuccess()) {
            AppMethodBeat.o(238216);
            return;
        }
        this.ccContainer.addView(result.getView());
        IViewModel viewModel = result.getViewModel();
        // Close on the similar row: tracks uninterested and posts closeAlert with a scene name
        // that depends on the page. On success it drops ccMessage from the captured item and, if
        // the holder still shows that item, removes the row and shows the spacer again. A failed
        // request leaves the row in place.
        viewModel.registerNativeActionEvent("btn_close", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                AppMethodBeat.i(238199);
                CMModuleHelper.getTracker().tap(pageName, "uninterested")
                        .param("cargo_id", mData.ccMessage.cargoId)
                        .param("partnerTraceCode", mData.cargoId).track();
                CloseAlertReq req;
                if ("cold_storage_cargo_list".equals(pageName)) {
                    req = new CloseAlertReq("coldStorageSimilarCargoEntrance");
                } else {
                    req = new CloseAlertReq("similarCargoEntrance");
                }

                final SubscribeMessage item = mData;
                CMModuleHelper.getNetwork().getService(CMApi.class).closeAlert(req)
                        .enqueue(new BizSafeCallback<BaseResponse>(getContext()) {
                            @Override
                            public void onBizSuccess(BaseResponse response) {
                                AppMethodBeat.i(238197);
                                item.ccMessage = null;
                                if (mData != item) {
                                    AppMethodBeat.o(238197);
                                    return;
                                }
                                ccContainer.removeAllViews();
                                if (bottomspaceid != null) {
                                    bottomspaceid.setVisibility(View.VISIBLE);
                                }
                                AppMethodBeat.o(238197);
                            }
                        });
                AppMethodBeat.o(238199);
                return true;
            }
        });
        // The similar row's bottom button opens detail only when its first bottomBtns entry has
        // the detail type (1). Every other case returns false.
        viewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                AppMethodBeat.i(238200);
                JsonElement element = mData.ccMessage.renderInfo.getAsJsonObject().get("bottomBtns");
                if (element != null && element.isJsonArray()) {
                    List<Button> btnList =
                            new Gson().fromJson(element, new TypeToken<List<Button>>() {
                            }.getType());
                    if (CollectionUtil.isNotEmpty(btnList)) {
                        Button entity = btnList.get(0);
                        if (entity == null) {
                            AppMethodBeat.o(238200);
                            return false;
                        }
                        if (entity.type == ActionEventType.ACTION_DETAIL) {
                            onClick(view, "similar");
                            AppMethodBeat.o(238200);
                            return true;
                        }
                    }
                }
                AppMethodBeat.o(238200);
                return false;
            }
        });

        // Both grab components open the similar cargo's detail through the two-argument onClick.
        viewModel.registerNativeActionEvent("img_grab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                AppMethodBeat.i(238201);
                onClick(view, "similar");
                AppMethodBeat.o(238201);
                return true;
            }
        });

        viewModel.registerNativeActionEvent("priorityGrab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                AppMethodBeat.i(238202);
                onClick(view, "similar");
                AppMethodBeat.o(238202);
                return true;
            }
        });

        View tv_question_circle = viewModel.findViewByComponentId("tv_question_circle");
        // Fills the tip text from mData.renderInfo at freightInfo.extFreightInfo.remark when that
        // path exists; otherwise the previous text stays. The popup is then placed above the icon.
        // For example, icon at (600, 900) and popup measured 240x60 gives x = 600 - 240/12 = 580
        // and y = 900 - 60 = 840.
        viewModel.registerNativeActionEvent("tv_question_circle", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                AppMethodBeat.i(238203);
                if (!mPopTipWindow.isShowing()) {
                    if (mData != null && mData.renderInfo != null && mData.renderInfo.getAsJsonObject() != null
                            && mData.renderInfo.getAsJsonObject().has("freightInfo")) {
                        JsonElement freightInfoElment = mData.renderInfo.getAsJsonObject().get("freightInfo");
                        if (freightInfoElment != null && freightInfoElment.getAsJsonObject() != null
                                && freightInfoElment.getAsJsonObject().has("extFreightInfo")) {
                            JsonElement extFreightInfoElment = freightInfoElment.getAsJsonObject().get("extFreightInfo");
                            if (extFreightInfoElment != null && extFreightInfoElment.getAsJsonObject() != null
                                    && extFreightInfoElment.getAsJsonObject().has("remark")) {
                                vTipTxt.setText(extFreightInfoElment.getAsJsonObject().get("remark").getAsString());
                            }
                        }
                    }
                    int[] location = new int[2];
                    tv_question_circle.getLocationOnScreen(location);
                    mPopTipWindow.showAtLocation(tv_question_circle, Gravity.NO_GRAVITY,
                            location[0] - contentView.getMeasuredWidth() / 12,
                            location[1] - contentView.getMeasuredHeight());
                }
                AppMethodBeat.o(238203);
                return true;
            }
        });
        // The view model is updated after the handlers are registered, so the rendered row already
        // responds to taps.
        viewModel.update(mData.ccMessage.renderInfo.getAsJsonObject());
        if (bottomspaceid != null) {
            bottomspaceid.setVisibility(View.GONE);
        }
        // The similar_cargo_view exposure is sent once per similar message. After that,
        // setAsViewed marks it, and later renders of the same message skip tracking.
        if (mData.ccMessage.isViewed()) {
            AppMethodBeat.o(238216);
            return;
        }
        CMModuleHelper.getTracker().exposure(pageName, "similar_cargo_view")
                .param("cargo_id", mData.ccMessage.cargoId)
                .param("partnerTraceCode", mData.cargoId).track();
        mData.ccMessage.setAsViewed();

        AppMethodBeat.o(238216);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(238217);
        if (view.getId() == R.id.container2) {
            CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                    .param("cargo_id", mData.ccMessage.cargoId)
                    .param("partnerTraceCode", mData.cargoId).track();
            view.setTag(R.id.similar_cargo, 100);
        } else {
            view.setTag(R.id.similar_cargo, 0);
        }
        super.onClick(view);
        AppMethodBeat.o(238217);
    }

    /**
     * Used by the similar row's components. It always tracks similar_cargo_detail and tags the
     * view 100 before the base click handling, and it needs mData.ccMessage to be non-null.
     */
    public void onClick(View view, String source) {
        AppMethodBeat.i(238218);
        CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                .param("cargo_id", mData.ccMessage.cargoId)
                .param("partnerTraceCode", mData.cargoId).track();
        view.setTag(R.id.similar_cargo, 100);
        super.onClick(view);
        AppMethodBeat.o(238218);
    }

    @Override
    public void onItemView() {
        AppMethodBeat.i(238219);
        super.onItemView();
        addSimilarItem();
        AppMethodBeat.o(238219);
    }

    /**
     * Typed view of renderInfo for the native path and the cold-storage check, filled by Gson
     * through JsonUtils. Field names must match the JSON keys, and keys missing from the JSON
     * leave fields null.
     */
    private static class RenderInfo {
        private String cargoInfo;
        private String addressInfo;
        private String truckInfo;
        private String time;
        private String distance;
        private String backgroundColor;
        private FreightInfo freightInfo;
        private Button rightUpBtnInfo;
        private ShipperInfo shipperInfo;
        private List<Button> bottomBtns;
        private CountDown countDown;
    }

    /**
     * Button JSON shape, where type is compared with ActionEventType. It is public because the
     * template tap handlers also deserialize lists of it.
     */
    public static class Button {
        public int type;
        public String clickUrl;
        public String img;
    }

    private static class FreightInfo {
        private String freight;
    }

    private static class ShipperInfo {
        private String name;
        private String headImg;
        private String des;
    }

    /**
     * In bindDataSafely, the presence of countDown.priorityCargo hides the bottom button image
     * even when bottomBtns has entries.
     */
    private static class CountDown {
        private PriorityCountDown priorityCargo;
    }

    private static class PriorityCountDown {
        private long time;
    }

    /**
     * Applies state kept on the item itself, so recycled holders reflect it: isShow, swipe
     * permission, and the read colours. Expired items are always drawn as read, whatever isRead
     * says.
     */
    private void bindDataCommon() {
        AppMethodBeat.i(238220);
        setVisibility(mData.isShow);
        mSwipeLayout.setSwipeEnable(mData.isSwipeEnable);
        if (mData.isSwipeEnable) {
            mTvDismiss.setText(CargoDynamicConfigDataSource.removeCargoShowContent());
        }

        if (mData.isExpire()) {
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
        AppMethodBeat.o(238220);
    }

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
    private LinearLayout llContent;
    private ImageView imgBottom;

    /**
     * Native fallback binding. It logs and tracks a warning on every bind, parses renderInfo into
     * RenderInfo and returns with the views untouched if that parse yields null.
     */
    private void bindDataSafely() {
        AppMethodBeat.i(238221);
        Ymmlog.i(TAG, " bindDataSafely ---> daVinci加载失败，调用native实现 ");
        CMModuleHelper.getTracker().log(LogLevel.WARNING, "  daVinci加载失败，调用native实现 ").track();
        RenderInfo renderInfo = JsonUtils.fromJson(JsonUtils.toJson(mData.renderInfo), RenderInfo.class);
        if (renderInfo == null) {
            AppMethodBeat.o(238221);
            return;
        }

        // -1 is opaque white (0xFFFFFFFF). It stays white when backgroundColor is empty or
        // Color.parseColor throws, because the exception is swallowed; for example "#F5F5F5"
        // parses, while "abc" falls back to white.
        int backgroundColor = -1;
        try {
            if (!TextUtils.isEmpty(renderInfo.backgroundColor)) {
                backgroundColor = Color.parseColor(renderInfo.backgroundColor);
            }
        } catch (Exception e) {
        }
        llContent.setBackgroundColor(backgroundColor);
        llContent.setOnClickListener(this);
        LinkTextUtils.setTextHtmlClick(tvStartEnd, null, renderInfo.addressInfo, null);

        LinkTextUtils.setTextHtmlClick(tvTruckInfo, null, renderInfo.truckInfo, null);
        // Truck and cargo lines, the freight line and the time and distance texts are hidden when
        // their strings are empty; the start-end line is always shown.
        tvTruckInfo.setVisibility(TextUtils.isEmpty(renderInfo.truckInfo) ? View.GONE : View.VISIBLE);

        LinkTextUtils.setTextHtmlClick(tvCargoInfo, null, renderInfo.cargoInfo, null);
        tvCargoInfo.setVisibility(TextUtils.isEmpty(renderInfo.cargoInfo) ? View.GONE : View.VISIBLE);

        if (renderInfo.freightInfo == null || TextUtils.isEmpty(renderInfo.freightInfo.freight)) {
            tvExpectFreight.setVisibility(View.GONE);
        } else {
            tvExpectFreight.setVisibility(View.VISIBLE);
            LinkTextUtils.setTextHtmlClick(tvExpectFreight, null, renderInfo.freightInfo.freight, null);
        }
        if (renderInfo.shipperInfo != null) {
            llShipper.setVisibility(View.VISIBLE);
            tvShipperName.setText(renderInfo.shipperInfo.name);
            LinkTextUtils.setTextHtmlClick(tvShipperDes, null, renderInfo.shipperInfo.des, null);
            // The avatar is loaded from the file server URL built by ConfigUtil, requested at
            // 28x28 dp converted to pixels, with a placeholder shown while it loads.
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
        // The bottom image is hidden when there are no buttons, when the first button is null, or
        // when a priority countdown is present. In every other case the first button drives the
        // image and its click.
        if (!CollectionUtil.isNotEmpty(renderInfo.bottomBtns) || renderInfo.bottomBtns.get(0) == null
                || (renderInfo.countDown != null && renderInfo.countDown.priorityCargo != null)) {
            imgBottom.setVisibility(View.GONE);
            AppMethodBeat.o(238221);
            return;
        }
        final Button btn = renderInfo.bottomBtns.get(0);
        imgBottom.setVisibility(View.VISIBLE);
        ImageLoader.with(mContext)
                .load(ConfigUtil.getFileServerUrl(btn.img))
                .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(mContext, 70), DensityUtil.dip2px(mContext, 32)))
                .into(imgBottom);
        // A call button reports the tap and invokes the native bridge with module, method "call",
        // business "cargo-item" and the whole item serialized to JSON. The page and tab names are
        // set on the item first so they are part of that JSON. A detail button routes to onClick
        // with imgBottom, which is tagged 0, and any other type does nothing.
        imgBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238204);
                if (btn.type == ActionEventType.ACTION_CALL) {
                    reportCallTap();
                    Map<String, Object> params = new HashMap<>(4);
                    params.put("module", CMModuleHelper.getModuleName());
                    params.put("method", "call");
                    params.put("business", "cargo-item");
                    mData.setPageName(pageName);
                    mData.setTabName(tabName);
                    params.put("params", JsonUtils.fromJson(JsonUtils.toJson(mData), JsonObject.class));
                    ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(getContext(), params, null);
                } else if (btn.type == ActionEventType.ACTION_DETAIL) {
                    DaVinciCargoHolder.this.onClick(imgBottom);
                }
                AppMethodBeat.o(238204);
            }
        });
        AppMethodBeat.o(238221);
    }

    /**
     * Template binding: it pushes renderInfo into the view model, then wires the clickable
     * components. The close button listener is chosen from rightUpBtnInfo.type, where 3 means
     * no-interest and 4 means dismiss-and-delete. For any other type, or a missing rightUpBtnInfo,
     * the button keeps whatever listener an earlier bind set.
     */
    private void bindDataDaVinci() {
        AppMethodBeat.i(238222);
        if (mViewModel != null) {
            mViewModel.update(mData.renderInfo.getAsJsonObject());
        }

        if (mItemContainer != null) {
            mItemContainer.setOnClickListener(this);
        }

        if (mImgGrab != null) {
            mImgGrab.setOnClickListener(this);
        }
        if (mLLPriorityGrab != null) {
            mLLPriorityGrab.setOnClickListener(this);
        }

        if (mBtnClose != null) {
            if (mData.renderInfo.getAsJsonObject().has("rightUpBtnInfo")) {
                JsonElement element = mData.renderInfo.getAsJsonObject().get("rightUpBtnInfo");
                if (element != null && element.isJsonObject()) {
                    Button entity = JsonUtils.fromJson(JsonUtils.toJson(element.getAsJsonObject()), Button.class);
                    // A null entity returns here, so the bottom button, tip and popup listeners
                    // are not registered in this bind.
                    if (entity == null) {
                        AppMethodBeat.o(238222);
                        return;
                    }
                    if (entity.type == ActionEventType.ACTION_NO_INTEREST) {
                        mBtnClose.setOnClickListener(new NoInterestsListener());
                    } else if (entity.type == ActionEventType.ACTION_CLOSE_INTERWEAVE) {
                        mBtnClose.setOnClickListener(new InterweaveDismissClickListener());
                    }
                }
            }
        }

        if (mViewModel != null) {
            // Both bottom components share actionEvent, which reads mData at tap time and so
            // follows the currently bound item.
            mViewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, actionEvent);
            mViewModel.registerNativeActionEvent("tv_bottom", ActionType.TYPE_CLICK, actionEvent);
        }

        if (mTip != null) {
            // Same tip logic as the similar row's tip. The remark is read from this item's
            // freightInfo.extFreightInfo.remark, and the popup sits above mTip, shifted left by
            // one twelfth of its measured width.
            mTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(238205);
                    if (!mPopTipWindow.isShowing()) {
                        if (mData != null && mData.renderInfo != null && mData.renderInfo.getAsJsonObject() != null
                                && mData.renderInfo.getAsJsonObject().has("freightInfo")) {
                            JsonElement freightInfoElment = mData.renderInfo.getAsJsonObject().get("freightInfo");
                            if (freightInfoElment != null && freightInfoElment.getAsJsonObject() != null
                                    && freightInfoElment.getAsJsonObject().has("extFreightInfo")) {
                                JsonElement extFreightInfoElment = freightInfoElment.getAsJsonObject().get("extFreightInfo");
                                if (extFreightInfoElment != null && extFreightInfoElment.getAsJsonObject() != null
                                        && extFreightInfoElment.getAsJsonObject().has("remark")) {
                                    vTipTxt.setText(extFreightInfoElment.getAsJsonObject().get("remark").getAsString());
                                }
                            }
                        }
                        int[] location = new int[2];
                        mTip.getLocationOnScreen(location);
                        mPopTipWindow.showAtLocation(mTip, Gravity.NO_GRAVITY,
                                location[0] - contentView.getMeasuredWidth() / 12,
                                location[1] - contentView.getMeasuredHeight());
                    }
                    AppMethodBeat.o(238205);
                }
            });
        }

        if (contentView != null) {
            // Tapping the popup's own content dismisses it.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(238194);
                    if (mPopTipWindow.isShowing()) {
                        mPopTipWindow.dismiss();
                    }
                    AppMethodBeat.o(238194);
                }
            });
        }
        AppMethodBeat.o(238222);
    }

    @Override
    protected void setItemUnread() {
        AppMethodBeat.i(238223);
        setReadStatus(false);
        AppMethodBeat.o(238223);
    }

    @Override
    protected void setItemRead() {
        AppMethodBeat.i(238224);
        setReadStatus(true);
        AppMethodBeat.o(238224);
    }

    /**
     * Read items turn grey (#999999). Unread items get back the colours saved in the constructor,
     * or grey when a view has no saved colour. Only the template TextViews collected in
     * textViewArrays are affected.
     */
    private void setReadStatus(boolean isRead) {
        AppMethodBeat.i(238225);
        for (TextView textView : textViewArrays) {
            if (textView != null) {
                ColorStateList textColor = (ColorStateList) textView.getTag(R.id.tag_first);
                if (!isRead && textColor != null) {
                    textView.setTextColor(textColor);
                } else {
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
        AppMethodBeat.o(238225);
    }

    public void setVisibility(boolean isVisibility) {
        AppMethodBeat.i(238226);
        // Writing isShow to the item lets bindDataCommon reapply the same visibility when the
        // holder is recycled.
        mData.isShow = isVisibility;

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (isVisibility) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            rootView.setVisibility(View.VISIBLE);
        } else {
            // A hidden row collapses to 0x0, except the first cargo, which keeps a 1 px tall,
            // full-width slot.
            params.height = mData.isFirstCargo ? 1 : 0;
            params.width = mData.isFirstCargo ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            rootView.setVisibility(View.GONE);
        }
        // The params read from rootView are cast to RecyclerView.LayoutParams, which requires
        // rootView to be attached through RecyclerView params.
        itemView.setLayoutParams(params);
        AppMethodBeat.o(238226);
    }

    /**
     * No-interest close: repeated taps on the same view id are dropped by FastClickUtil. On the
     * three listed pages it registers a ColdPopLimitHelper listener that hides this row when
     * hasNotShow fires, then opens the page-specific schema URL. On any other page the tap does
     * nothing.
     */
    private class NoInterestsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AppMethodBeat.i(238210);
            if (view != null && FastClickUtil.isFastDoubleClick(view.getId())) {
                AppMethodBeat.o(238210);
                return;
            }
            Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");
            if ("new_users_page".equals(pageName)) {
                // The listener is registered before navigating, so it is already in place when the
                // opened page reports back.
                ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage message) {
                        AppMethodBeat.i(238207);
                        Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                        setVisibility(false);
                        AppMethodBeat.o(238207);
                    }
                });
                PopUtil.jumpUrl(getContext(), PopUtil.getNewUserCargoNoInterestsSchema(mData, pageName));
            } else if ("carcaptain_cargo".equals(pageName)) {
                ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage message) {
                        AppMethodBeat.i(238208);
                        Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                        setVisibility(false);
                        AppMethodBeat.o(238208);
                    }
                });
                PopUtil.jumpUrl(getContext(), PopUtil.getColdCaptainNoInterestsSchema(mData, pageName));
                CMModuleHelper.getTracker().tap("carcaptain_cargo", "no_interest")
                        .param("cargo_id", mData.getId())
                        .track();
            } else if ("exact_main_cargolist".equals(pageName)) {
                Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");
                ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage message) {
                        AppMethodBeat.i(238209);
                        Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                        setVisibility(false);
                        AppMethodBeat.o(238209);
                    }
                });
                PopUtil.jumpUrl(getContext(), PopUtil.getGoodCargoNoInterestsSchema(mData, pageName));
            }
            AppMethodBeat.o(238210);
        }
    }

    /**
     * Hides the row and records the id as swiped before the delete request is sent, so the row
     * disappears without waiting for the network. The request's response and failure are both
     * ignored.
     */
    private class InterweaveDismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            AppMethodBeat.i(238206);
            setVisibility(false);
            ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
            ServiceManager.getService(CargoService.class).cargoDelete(new CargoDeleteRequest(mData.getId()))
                    .enqueue(getContext(), new Callback<com.lorvonix.lib.commonbusiness.network.BaseResponse>() {
                        @Override
                        public void onResponse(Call<com.lorvonix.lib.commonbusiness.network.BaseResponse> call,
                                               Response<com.lorvonix.lib.commonbusiness.network.BaseResponse> response) {

                        }

                        @Override
                        public void onFailure(Call<com.lorvonix.lib.commonbusiness.network.BaseResponse> call, Throwable t) {

                        }
                    });
            CMModuleHelper.getTracker().tap("cargolist", "cargo_close").param("cargo_id", mData.getId()).track();
            AppMethodBeat.o(238206);
        }
    }

    /**
     * Shares this cargo through ShareHelper with mContext and the cargo id. The last numeric
     * argument is 4 when AppClientUtil.isYMMApp() is true and 5 otherwise, and both share
     * callbacks are empty.
     */
    private void toShare() {
        AppMethodBeat.i(238227);
        ShareHelper.getInstance().share(mContext, mData.cargoId, 1001, AppClientUtil.isYMMApp() ? 4 : 5, new ShareResultCallback() {
            @Override
            public void onShareFail() {

            }

            public void onShareFinish() {

            }
        });
        AppMethodBeat.o(238227);
    }

    /**
     * 初始化tip浮层
     */
    private void showTipPopWindow() {
        AppMethodBeat.i(238228);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_cargolist_tip_view, null);
        vTipTxt = contentView.findViewById(R.id.tip_text);
        mPopTipWindow = new PopupWindow(contentView);
        mPopTipWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopTipWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Measuring with 0 specs (UNSPECIFIED) gives the content its natural size before it is
        // ever shown. The tip handlers use that size for the popup offset.
        contentView.measure(0, 0);
        // The popup accepts touches so tapping its content can dismiss it through the listener set
        // in bindDataDaVinci.
        mPopTipWindow.setTouchable(true);
        mPopTipWindow.setOutsideTouchable(true);
        AppMethodBeat.o(238228);
    }

    public CountDownTimerUtils mCountDownTimer;
    /**
     * Popup content inflated in showTipPopWindow. The tip handlers read its measured width and
     * height, and bindDataDaVinci attaches the dismiss listener to it.
     */
    private View contentView;

    /**
     * Returns the template's item_container on the template path and the fallback llContent
     * otherwise. Either may be null if that view was not found.
     */
    public View getClickView() {
        return daVinciSuccess ? mItemContainer : llContent;
    }

    public IViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The local mData comes from getData() and shadows the field. The tap is tracked only on the
     * cold storage page and only for cold chain cargo; otherwise nothing is sent.
     */
    private void reportCallTap() {
        AppMethodBeat.i(238229);
        SubscribeMessage mData = getData();
        if ("cold_storage_cargo_list".equals(pageName) && mData != null && mData.isColdChainCargo()) {
            CMModuleHelper.getTracker()
                    .tap("cold_storage_cargo_list", "click_call_cargo")
                    .param("distance", mData.getDistance())
                    .track();
        }
        AppMethodBeat.o(238229);
    }
}
