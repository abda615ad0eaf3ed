/*
 * Binds a cargo list item whose content comes from a named dynamic template. On each bind it sets
 * the swipe-delete, no-interest and close controls and picks a background. It rebuilds the row
 * views only when the template name changes, then fills them from the item's fill info and wires
 * click handlers by action code. After binding it may fetch a "similar cargo" message and render
 * it into a view loaded from DavinciService below the item. Call clicks pass through
 * authentication, login and several driver checks before choosing a phone call, a pre-dial lookup
 * or a call dialog. The view and action maps built with the rows are shared by filling, read
 * styling and action wiring, and reset clears them together with the row containers.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargo.impl.common.util.BizAuthHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.ListSwipeDeleteUtil;
import com.lorvonix.biz.cargo.impl.util.PopUtil;
import com.lorvonix.biz.cargo.impl.util.TraceFromUtil;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTemplateUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTextView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.WidgetEventListener;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.CargoCallDialogActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecord;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoDeleteRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicRow;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.model.Template;
import com.lorvonix.biz.cargomatch.common.list.list.model.TemplateFillInfo;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.DaVinciCargoHolder;
import com.lorvonix.biz.cargomatch.util.InterspersedHelper;
import com.lorvonix.biz.verify.UcService;
import com.lorvonix.biz.verify.privacy.callback.OnShowAuthenticationDialoaCallBack;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model.QuoteParams;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recycled list holder: the cached template name lets a rebind with the same template reuse the
 * built rows and only refill them. It also acts as the WidgetEventListener handed to
 * DynamicTemplateUtil.buildData, so timer events from template widgets come back to this holder.
 */
public class DynamicTemplateHolder extends CargoHolder implements WidgetEventListener {

    private boolean isInited = false;

    private LinearLayout mContainerHorizontalRowLl;
    private RelativeLayout mContainerVirtualRowRl;
    private RelativeLayout mContainerForegroundRl;
    private RelativeLayout mContainerForegroundLineRl;
    /**
     * Despite being an ImageView, it carries the item's background color or drawable; when
     * visible, its drawable is copied into mData.priorityTopDrawable at bind time.
     */
    private ImageView mContainerBackgroundColorRl;
    private RelativeLayout mContainerBackgroundRl;
    private TextView mNoInterestsTv;
    private TextView mInterweaveDismissTv;
    private View mViewItemSeparator;
    private SwipeMenuLayout mSwipeMenuLayout;
    private Button mDismissBtn;
    /**
     * Name of the template whose rows are currently built into the containers; bindData compares
     * it with the item's useTemplateName to decide whether to rebuild.
     */
    private String currentTemplateName;
    /**
     * Selects the accuracy layout in the constructor; bindData and the similar-cargo close action
     * read it to keep the item separator hidden and to use drawables instead of a flat color as
     * background.
     */
    private boolean mIsSubscribeAccuracyRecommend;

    /**
     * View key to built view, filled by DynamicTemplateUtil.buildRow and read by buildData and
     * setReadStatus; only valid for the template named in currentTemplateName.
     */
    private HashMap<String, View> viewTreeMap = new HashMap<>();
    /**
     * Built view to numeric action code, filled during row building and turned into click
     * listeners by rigisterAction after every data fill.
     */
    private HashMap<View, Integer> actionMap = new HashMap<>();
    /**
     * The separator key map and list below are only passed through to buildRow and buildData;
     * reset clears them with the other template state.
     */
    private HashMap<String,String> mViewKeyAndSeparatorKeyMap = new HashMap<>();
    private List<List<String>> mTotalSeparatorViewsKeyList = new ArrayList<>();

    /**
     * Host for the similar-cargo view; its own clicks reach onClick(View), which tags them as
     * similar-cargo clicks.
     */
    private FrameLayout ccContainer;

    /**
     * Inflates the default item layout through a context built from the parent's context and the
     * plugin package name; the accuracy flag keeps its default false here.
     */
    public DynamicTemplateHolder(ViewGroup parent) {
        super(LayoutInflater.from(ScaleDisplayUtils.createKeepScaledPluginContext(parent.getContext(), PluginUtil.getPackageName())).inflate(R.layout.item_template_dynamic, parent, false));
    }

    /**
     * Same inflation, but the layout is chosen by the flag; the flag is stored after the super
     * call and is read again by bindData on every bind.
     */
    public DynamicTemplateHolder(ViewGroup parent, boolean isSubscribeAccuracyRecommend) {
        super(LayoutInflater.from(ScaleDisplayUtils.createKeepScaledPluginContext(parent.getContext(), PluginUtil.getPackageName())).inflate(isSubscribeAccuracyRecommend? R.layout.item_template_dynamic_accuracy : R.layout.item_template_dynamic, parent, false));
        this.mIsSubscribeAccuracyRecommend = isSubscribeAccuracyRecommend;
    }

    @Override
    protected void initViews() {
        ccContainer = rootView.findViewById(R.id.container);
        ccContainer.setOnClickListener(this);
        mContainerHorizontalRowLl = (LinearLayout) rootView.findViewById(R.id.ll_container);
        mContainerVirtualRowRl = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        mContainerForegroundRl = (RelativeLayout) rootView.findViewById(R.id.rl_foreground);
        mContainerForegroundLineRl = (RelativeLayout) rootView.findViewById(R.id.rl_foreground_line);
        mContainerBackgroundColorRl = (ImageView) rootView.findViewById(R.id.rl_background_color);
        mContainerBackgroundRl = (RelativeLayout) rootView.findViewById(R.id.rl_background);
        this.mNoInterestsTv = rootView.findViewById(R.id.tv_no_interest);
        this.mInterweaveDismissTv = rootView.findViewById(R.id.tv_click_close);
        mViewItemSeparator = rootView.findViewById(R.id.view_item_separator);
        // The accuracy layout never shows the separator; bindData also skips re-showing it under
        // this flag.
        if (mIsSubscribeAccuracyRecommend) {
            View separator = rootView.findViewById(R.id.view_item_separator);
            separator.setVisibility(View.GONE);
        }
        this.mNoInterestsTv.setOnClickListener(new NoInterestsListener());
        this.mInterweaveDismissTv.setOnClickListener(new InterweaveDismissClickListener());
        rootView.findViewById(R.id.rl_item).setOnClickListener(this);
        mSwipeMenuLayout = rootView.findViewById(R.id.swipe_layout);
        mDismissBtn = rootView.findViewById(R.id.btn_dismiss);
        mDismissBtn.setOnClickListener(new DismissClickListener());
    }

    @Override
    protected void bindData() {
        // The holder is reused across items, so the previous item's similar-cargo view is dropped;
        // addSimilarItem adds it back when the current item has one.
        this.ccContainer.removeAllViews();
        // Restores the separator that addSimilarItem or a top-position item may have hidden during
        // an earlier bind.
        if (mViewItemSeparator != null && !mIsSubscribeAccuracyRecommend) {
            mViewItemSeparator.setVisibility(View.VISIBLE);
        }
        // The dismiss text is set only when swiping is enabled, since the button is reachable only
        // through the swipe menu.
        mSwipeMenuLayout.setSwipeEnable(mData.isSwipeEnable);
        if (mData.isSwipeEnable) {
            mDismissBtn.setText(CargoDynamicConfigDataSource.removeCargoShowContent());
        }
        boolean hasNoInterestsIcon = false;
        // fillInfo or templateFillInfo may be null, so the lookup is wrapped; any exception leaves
        // the flag false and the no-interest view hidden. The icon shows only when the key exists
        // with a non-empty value.
        try {
            hasNoInterestsIcon = mData.templateFillInfo.fillInfo.containsKey("hasNoInterestsIcon") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("hasNoInterestsIcon"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mNoInterestsTv.setVisibility(hasNoInterestsIcon ? View.VISIBLE : View.GONE);
        boolean rightTopClosedButton = false;
        try {
            // Same guarded check for the top-right close button, which leads to
            // InterweaveDismissClickListener.
            rightTopClosedButton = mData.templateFillInfo.fillInfo.containsKey("rightTopClosedButton") && !TextUtils.isEmpty(mData.templateFillInfo.fillInfo.get("rightTopClosedButton"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mInterweaveDismissTv.setVisibility(rightTopClosedButton ? View.VISIBLE : View.GONE);

        // Re-applies a hidden state saved in mData by an earlier hideItem, so a dismissed item
        // stays collapsed when rebound.
        setVisibility(mData.isShow);

        // Items without a dynamic layout stop here, after their controls and visibility have been
        // set.
        if (!mData.isUseTemplateDynamicLayout()) {
            return;
        }
        // Background choice: special driver grab modes first, then driver auction cargo, else the
        // default; e.g. a driver's auction cargo in the accuracy layout gets the auction drawable,
        // and in the normal layout the flat color.
        boolean isSpecialCargoBackgroundShow = isDriver() &&
                (mData.isDealRateGrabOrderMode() || mData.isGoodCargoFastTruckGrabOrderMode() || mData.isTrucoraGoodCargo);

        if (isSpecialCargoBackgroundShow) {
            if (mIsSubscribeAccuracyRecommend) {
                mContainerBackgroundColorRl.setImageResource(R.drawable.bg_broadcast_record_item_deal_rate);
            } else {
                mContainerBackgroundColorRl.setImageResource(R.color.color_fff9f2);
            }
            mContainerBackgroundColorRl.setVisibility(View.VISIBLE);
        } else if (isDriver() && mData.isAuctionCargo()) {
            if (mIsSubscribeAccuracyRecommend) {
                mContainerBackgroundColorRl.setImageResource(R.drawable.bg_broadcast_record_item_auction);
            } else {
                mContainerBackgroundColorRl.setImageResource(R.color.color_fff9f2);
            }
            mContainerBackgroundColorRl.setVisibility(View.VISIBLE);
        } else {
            if (mIsSubscribeAccuracyRecommend) {
                mContainerBackgroundColorRl.setVisibility(View.VISIBLE);
                mContainerBackgroundColorRl.setImageResource(R.drawable.bg_broadcast_record_item);
            } else {
                mContainerBackgroundColorRl.setVisibility(View.GONE);
            }

        }
        // A top-position flag of 1 overrides whichever background was picked above, makes rl_item
        // transparent and hides the separator.
        if (1 == mData.getTopPositionCargoFlag()) {
            mContainerBackgroundColorRl.setVisibility(View.VISIBLE);
            mContainerBackgroundColorRl.setImageResource(R.drawable.bg_color_fff9f2_radius_6);
            rootView.findViewById(R.id.rl_item).setBackgroundColor(Color.parseColor("#00000000"));
            rootView.findViewById(R.id.view_item_separator).setVisibility(View.GONE);
        }
        mContainerForegroundLineRl.setVisibility(View.GONE);
        //将优先位置的外部背景色储存下来，后续需要再次使用，此处，如果有返回背景图时，使用背景图，如果没有则使用背景色
        if (mContainerBackgroundColorRl.getVisibility() == View.VISIBLE) {
            // The drawable is stored on the item, not the holder, so it survives rebinding to
            // another holder.
            mData.priorityTopDrawable = mContainerBackgroundColorRl.getDrawable();
        } else {
            mData.priorityTopDrawable = null;
        }

        // If the named template is missing or unusable, the bind stops before any rebuild, fill or
        // action wiring.
        Template template = DynamicTemplateUtil.findTemplateByTemplateName(mData.templateFillInfo.useTemplateName);
        if (!DynamicTemplateUtil.isDynamicTemplateAvailable(template)) {
            return;
        }

        // Rebuild only on a template change: reset empties the maps and containers, and each row
        // is built into the container chosen by its row type.
        if (StringUtil.isEmpty(currentTemplateName) || !currentTemplateName.equals(mData.templateFillInfo.useTemplateName)) {
            currentTemplateName = mData.templateFillInfo.useTemplateName;
            reset();
            for (DynamicRow row : template.rowList) {
                // A null row ends the whole bind, not just the loop, so later rows, data filling,
                // actions and read styling are skipped for this call.
                if (row == null) {
                    return;
                }
                DynamicTemplateUtil.buildRow(getContext(), getParentViewByRowType(row), row, viewTreeMap, actionMap, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap);
            }
        }

        TemplateFillInfo templateFillInfo = mData.templateFillInfo;
        if (templateFillInfo == null) {
            return;
        }
        final Map<String, String> fillInfo = templateFillInfo.fillInfo;
        if (fillInfo != null) {
            // The flag is true only when both callIcon and numOfCalledDriversStr are non-empty,
            // e.g. an icon with an empty count gives false; with a null fillInfo the previous
            // value is kept.
            String callIcon = fillInfo.get("callIcon");
            String countTxt = fillInfo.get("numOfCalledDriversStr");
            if (!TextUtils.isEmpty(callIcon) && !TextUtils.isEmpty(countTxt)) {
                mData.showPriorityTopDrawable = true;
            } else {
                mData.showPriorityTopDrawable = false;
            }
        }

        /*
         * 为了展示倒计时,需要对优先抢的模板进行特殊处理,在优先抢的倒计时文字后面添加一些空格,避免覆盖掉挂靠标签
         */
        if (templateFillInfo.fillInfo != null && templateFillInfo.fillInfo.containsKey("priorityFindCargoCountDown") && !TextUtils.isEmpty(templateFillInfo.fillInfo.get("priorityFindCargoCountDown"))) {
            // The placeholder key is written in both branches whenever fillInfo exists, so the
            // template always finds a value: blank padding with a countdown, an empty string
            // without one.
            templateFillInfo.fillInfo.put("priorityFindCargoCountDownPlaceHolder", "                            ");
        } else if (templateFillInfo.fillInfo != null) {
            templateFillInfo.fillInfo.put("priorityFindCargoCountDownPlaceHolder", "");
        }

        dataPreprocessingBeforeBinding();

        // Fills the built views from the item; mMap comes from the superclass, and this holder
        // receives widget events.
        DynamicTemplateUtil.buildData(getContext(), viewTreeMap, mData, mTotalSeparatorViewsKeyList, mViewKeyAndSeparatorKeyMap, mMap, this);

        // Listeners are reattached after each fill; setOnClickListener replaces the previous
        // listener, so repeated binds do not stack handlers.
        rigisterAction();
        //自适应效果的背景图需要根据中间内容部分，获取完整高度后，刷新
        DynamicTemplateUtil.refreshViewGroup(mContainerHorizontalRowLl);
        // Before Lollipop, a one-shot layout listener copies the measured height of the horizontal
        // rows onto the virtual and background containers; it removes itself first so it runs once
        // per bind.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContainerHorizontalRowLl.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mContainerHorizontalRowLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int height = mContainerHorizontalRowLl.getMeasuredHeight();
                            mContainerVirtualRowRl.getLayoutParams().height = height;
                            mContainerVirtualRowRl.requestLayout();
                            mContainerBackgroundRl.getLayoutParams().height = height;
                            mContainerBackgroundRl.requestLayout();
                        }
                    });
        }

        // Expired items always get read styling; otherwise the styling follows the item's own read
        // flag.
        if(mData.isExpire()){
            setItemRead();
        } else {
            setRead(mData.isRead());
        }
        getSimilarInfo();
    }


    /**
     * Requests similar cargo only when a page name, a non-zero duration and at least one candidate
     * id exist. The item is captured in a final local because the holder may be rebound before the
     * response arrives.
     */
    private void getSimilarInfo() {
        if (pageName == null || mData.ccDuration == 0 || mData.ccCargoIds == null || mData.ccCargoIds.size() == 0) {
            return;
        }
        final SubscribeMessage data = mData;
        InterspersedHelper.InterspersedPresenter interspersedPresenter = new InterspersedHelper.InterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds, mData.ccDuration);
        interspersedPresenter.requestData(getContext(), new InterspersedHelper.InterspersedPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(List<ListElement> mServerNewDataList) {
                // Clearing the duration and ids on the item makes the request one-shot: a later
                // bind of the same item fails the precondition.
                data.ccDuration = 0;
                data.ccCargoIds = null;
                if (mServerNewDataList == null || mServerNewDataList.size() == 0) {
                    return;
                }
                // Only the first returned element is used, and only if it is a SubscribeMessage.
                if (mServerNewDataList.get(0) instanceof SubscribeMessage) {
                    data.ccMessage = (SubscribeMessage) mServerNewDataList.get(0);
                    // The view is updated only if this holder still shows the same item; otherwise
                    // the message stays on the item for a later bind or onItemView.
                    if (data == mData) {
                        addAnimator();
                        addSimilarItem();
                    }
                }
            }
        });
    }

    /**
     * Slides the container's children in from 200 px above over 500 ms with deceleration. The 1000
     * delay is a multiple of the animation duration between children, so the first child starts at
     * once and a second would wait 1000 × 500 ms.
     */
    private void addAnimator() {
        if (ccContainer == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -200, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        LayoutAnimationController animationController = new LayoutAnimationController(translateAnimation, 1000);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ccContainer.setLayoutAnimation(animationController);
    }

    /**
     * Loaded lazily once per holder and reused; its view is re-added to ccContainer on each
     * addSimilarItem call.
     */
    ILoadResult result;

    /**
     * Renders the item's similar-cargo message, if any, into ccContainer. It needs a non-null JSON
     * renderInfo, adds a "data" object built by InterspersedHelper when missing, and leaves the
     * container empty if the view load failed. Click actions are registered again on each call.
     */
    private void addSimilarItem() {
        if (mData.ccMessage == null || mData.ccMessage.renderInfo == null || mData.ccMessage.renderInfo.isJsonNull()) {
            return;
        }
        if (ccContainer == null) {
            return;
        }
        JsonObject asJsonObject = mData.ccMessage.renderInfo.getAsJsonObject();
        if (!asJsonObject.has("data")) {
            asJsonObject.add("data", InterspersedHelper.bindRequiredParameters(mData.ccMessage, pageName, ""));
        }
        if (result == null) {
            DavinciService mService = ApiManager.getImpl(DavinciService.class);
            result = mService.loadView(getContext(), "cargo_match", "item_cargo_common_ext");
        }
        ccContainer.removeAllViews();
        if (!result.isSuccess()) {
            return;
        }
        ccContainer.addView(result.getView());
        IViewModel viewModel = result.getViewModel();
        viewModel.registerNativeActionEvent("btn_close", ActionType.TYPE_CLICK, new IActionEventProxy() {

            // Close tracks the tap and posts a close-alert request; only on business success does
            // it drop the message, remove the view and re-show the separator. The tap is reported
            // handled even before the response.
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                CMModuleHelper.getTracker()
                        .tap(pageName, "uninterested")
                        .param("cargo_id", mData.ccMessage.cargoId)
                        .param("partnerTraceCode", mData.cargoId)
                        .track();

                CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
                cmApi.closeAlert(new CloseAlertReq("similarCargoEntrance"))
                        .enqueue(new BizSafeCallback<BaseResponse>(getContext()) {
                            @Override
                            public void onBizSuccess(BaseResponse response) {
                                mData.ccMessage = null;
                                ccContainer.removeAllViews();
                                if (mViewItemSeparator != null && !mIsSubscribeAccuracyRecommend) {
                                    mViewItemSeparator.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                return true;
            }
        });
        viewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                // Reads bottomBtns from the message; only a first button of type 1 is handled as a
                // similar-cargo click, and other cases return false so the tap is reported
                // unhandled.
                JsonObject asJsonObject1 = mData.ccMessage.renderInfo.getAsJsonObject();
                JsonElement btns = asJsonObject1.get("bottomBtns");
                if (btns != null && btns.isJsonArray()) {
                    Gson gson = new Gson();
                    List<DaVinciCargoHolder.Button> buttons = gson.fromJson(btns, new TypeToken<List<DaVinciCargoHolder.Button>>() {
                    }.getType());
                    if (CollectionUtil.isNotEmpty(buttons)) {
                        DaVinciCargoHolder.Button button = buttons.get(0);
                        if (button != null && button.type == 1) {
                            onClick(view, "similar");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Grab image and priority grab taps both count as clicks on the similar cargo.
        viewModel.registerNativeActionEvent("img_grab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                onClick(view, "similar");
                return true;
            }
        });

        viewModel.registerNativeActionEvent("priorityGrab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View view, Map<String, Object> map) {
                onClick(view, "similar");
                return true;
            }
        });
        viewModel.update(mData.ccMessage.renderInfo.getAsJsonObject());
        // The separator is hidden while the similar view is shown; the close action and the next
        // bind restore it.
        if (mViewItemSeparator != null) {
            mViewItemSeparator.setVisibility(View.GONE);
        }
        // Exposure is tracked once per message: setAsViewed marks it, so later renders skip the
        // event.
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
    public void onItemView() {
        super.onItemView();
        addSimilarItem();
    }

    private void getNeedRefreshData() {

    }


    private boolean isNeedNewData(SubscribeMessage mData) {
        return false;
    }

    /**
     * 需要在dataBindin之前处理的数据
     */

    private void dataPreprocessingBeforeBinding() {
        if (mData == null) {
            return;
        }
        //checkout 倒计时是否需要还原
        mData.recordCommissionCargoExpiredTimer();
    }

    /**
     * Maps a row to its container; checks run in this order, so a row matching several types goes
     * to the first match. Nested rows fall back to the horizontal container and unknown types
     * yield null.
     */
    private ViewGroup getParentViewByRowType(DynamicRow row) {
        if (row.isVirtualRow()) {
            return mContainerVirtualRowRl;
        } else if (row.isHorizontalRow()) {
            return mContainerHorizontalRowLl;
        } else if (row.isForegroundRow()) {
            return mContainerForegroundRl;
        } else if (row.isBackgroundRow()) {
            return mContainerBackgroundRl;
        } else if (row.isNestedRow()) {
            //todo 支持嵌套布局
            return mContainerHorizontalRowLl;
        }
        return null;
    }

    /**
     * Swipe-menu delete: hides the item locally, records its id as swiped and tracks the tap, with
     * no server request.
     */
    private class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            hideItem();
            CMModuleHelper.getTracker().tap(pageName, "delete_cargo")
                    .region("cargoList").param("cargo_id", mData.getId())
                    .track();
        }
    }

    /**
     * Used by the top-right close and by action code 8: hides the item, asks the server to delete
     * it with both response and failure ignored, then logs the close with cargo and driver ids.
     */
    private class InterweaveDismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            hideItem();
            CargoService mCargoService = ServiceManager.getService(CargoService.class);
            mCargoService.cargoDelete(new CargoDeleteRequest(mData.getId()))
                    .enqueue(getContext(), new Callback<com.lorvonix.lib.commonbusiness.network.BaseResponse>() {
                        @Override
                        public void onResponse(Call<com.lorvonix.lib.commonbusiness.network.BaseResponse> call, Response<com.lorvonix.lib.commonbusiness.network.BaseResponse> response) {

                        }

                        @Override
                        public void onFailure(Call<com.lorvonix.lib.commonbusiness.network.BaseResponse> call, Throwable t) {

                        }
                    });

            ((CommonLogBuilder) YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("cargo_close")
                    .param("cargo_id", mData.getId())
                    .param("driver_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap())
                    .enqueue();
        }
    }

    /**
     * Collapses the item and records its id through ListSwipeDeleteUtil.
     */
    private void hideItem() {
        //设置是否显示
        setVisibility(false);
        ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
    }

    /**
     * The state is kept on the item so bindData re-applies it. It only acts when the layout params
     * are RecyclerView params. A hidden first cargo keeps a 1 px, full-width row; any other hidden
     * item becomes 0 × 0.
     */
    public void setVisibility(boolean isShow) {
        mData.isShow = isShow;
        if (rootView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) rootView.getLayoutParams());
            if (isShow) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                rootView.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = mData.isFirstCargo ? 1 : 0;
                layoutParams.width = mData.isFirstCargo ? RecyclerView.LayoutParams.MATCH_PARENT : 0;
                rootView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Saves the cargo's prec key, e.g. id 42 with pRec "x" gives "42_prec_x", and the call scene,
     * plus a private-call scene for virtual-contact cargo. It then runs the living-authentication
     * check; the call only proceeds in onPass. getContext() is cast to Activity here.
     */
    public class CallListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "cargo_detail", "cargo_detail_prec", mData.getId() + "_prec_" + mData.getPRec());
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "CALL_SCENE", mData.scene);
            if (mData.isVirtualContactCargo()) {
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "PRIVATE_CALL_SCENE", mData.scene);
            }
            UcService ucService = ApiManager.getImpl(UcService.class);
            ucService.showLivingAuthenticationDialogIfNeed((Activity) getContext(), new OnShowAuthenticationDialoaCallBack() {
                @Override
                public void onPass() {
                    // centerY is the button's vertical position as a fraction of screen height
                    // minus the status bar: y 820, height 1920 and top 80 give (820 − 20) / 1840 ≈
                    // 0.435; it positions the later call dialog.
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    float height = PluginCargoContextUtil.get().getResources().getDisplayMetrics().heightPixels;
                    float centerY;
                    int statusBarHeight = 0;
                    if (getContext() instanceof Activity && ((Activity) getContext()).getWindow() != null) {
                        final View decorView = ((Activity) getContext()).getWindow().getDecorView();
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        statusBarHeight = rect.top;
                    }
                    float top = statusBarHeight;
                    centerY = (location[1] - 20) / (height - top);
                    onBtnCallClick(v, centerY);
                }

                @Override
                public void onInterrupted() {

                }
            });
        }
    }

    private class NoInterestsListener implements View.OnClickListener {

        /**
         * Double taps on the same view id are dropped; a null view skips that check. Only the
         * new-user page acts: a ColdPopLimitHelper listener hides the item in its hasNotShow
         * callback, then the no-interest schema is opened. Other pages just log.
         */
        @Override
        public void onClick(View v) {
            if (v != null) {
                int id = v.getId();
                // 防手抖
                if (FastClickUtil.isFastDoubleClick(id)) {
                    return;
                }
            }
            Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");
            if ("new_users_page".equals(pageName)) {
                ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage subscribeMessage) {
                        Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                        setVisibility(false);
                    }
                });
                PopUtil.jumpUrl(getContext(), PopUtil.getNewUserCargoNoInterestsSchema(mData, pageName));
            }
        }
    }

    /**
     * Opens sharing for this cargo and logs a share tap on the cargo list page.
     */
    public class ShareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ShareHelper.getInstance().shareDirection(v.getContext(), mData.getId(), 201, null);

            ((CommonLogBuilder) YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("share_click")
                    .param("cargo_id", mData.getId())
                    .tap())
                    .enqueue();
        }
    }

    private class QuoteGrabListener implements View.OnClickListener {

        /**
         * Logs the offer tap, then remindQuote routes it as a normal item click.
         */
        @Override
        public void onClick(View v) {
            ((CommonLogBuilder) YmmLogger.commonLog().
                    page(pageName).
                    elementId("offer").
                    tap().
                    param("cargo_id", mData.getId())).
                    enqueue();
            remindQuote();
        }
    }


    private class ChangeQuoteListener implements View.OnClickListener {

        /**
         * Logs the price-revision tap and starts a quote whose schema carries the cargo id and the
         * current user id as quoter. When QuoteOrderService is absent only a debug log is written.
         */
        @Override
        public void onClick(View v) {

            ((CommonLogBuilder) YmmLogger.commonLog().
                    page(pageName).
                    elementId("Pricerevision").
                    tap().
                    param("cargo_id", mData.getId())).
                    enqueue();


            QuoteParams quoteParams = new QuoteParams();
            quoteParams.cargoId = mData.getId();
            quoteParams.from = 1;
            quoteParams.quoteScene = 2;
            quoteParams.quoteSchema = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=quote&cargoid=" + mData.getId() + "&quoterid=" + ApiManager.getImpl(AccountService.class).getUserId();
            if (ApiManager.getImpl(QuoteOrderService.class) != null) {
                ApiManager.getImpl(QuoteOrderService.class).startQuote((Activity) getContext(), quoteParams);
            } else {
                Ymmlog.d("订单插件未启动", "QuoteOrderService==null");
            }

        }
    }

    /**
     * Read and unread styling reaches only DynamicTextView widgets among the built views.
     */
    @Override
    protected void setItemRead() {
        setReadStatus(true);
    }

    @Override
    protected void setItemUnread() {
        setReadStatus(false);
    }

    /**
     * Walks every built view; views of other types keep their look, and an empty map, as after
     * reset, changes nothing.
     */
    private void setReadStatus(boolean isRead) {
        for (String key : viewTreeMap.keySet()) {
            View view = viewTreeMap.get(key);
            if (view instanceof DynamicTextView) {
                ((DynamicTextView) view).setRead(isRead);
            }
        }
    }

    @Override
    protected void onBtnCallClick(View v, float centerY) {
        super.onBtnCallClick(v, centerY);
    }

    @Override
    protected void onBtnCallClickContinue(View v, float centerY) {
        // After the superclass step, a guest stops here if checkLogin fails, and the rest runs
        // only when userCenterInterrupt calls onNext.
        super.onBtnCallClickContinue(v, centerY);
        UiTools.delayEnable(v);
        if (!GuestTools.checkLogin(getContext())) return;
        userCenterInterrupt(new VehicleStatusCallback() {
            @Override
            public void onNext() {
                onBtnCallClickContinueNext(v, centerY);
            }
        });
    }

    /**
     * Gate order for drivers: an unfinished block window, then an auction interrupt, then the
     * truck-stick upload dialog on the two list pages; each shows its own UI and ends the call.
     */
    private void onBtnCallClickContinueNext(View v, float centerY) {

        if (isDriver() && mData.blockWindow != null && !mData.blockWindow.isBlockFinished()) {
            mData.blockWindow.blockAuctionCargo(getContext());
            return;
        }

        if (isDriver() && BizAuthHelper.auctionInterrupt(getContext())) {
            return;
        }

        if (isDriver() && TruckStickPopManager.getInstance().isShowTruckStickPopForList() && ("cargolist".equals(pageName) || "subscribe_cargolist".equals(pageName))) {
            TruckStickPopManager.getInstance().showTruckStickUploadDialog(v.getContext());
            return;
        }

        // The guide flag and HAS_CALL preference are updated only once all gates have passed.
        updateShowNewDriverGuide("should_show_newdriver_call_guide");
        if (isDriver()) {
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", true);
        }

        // Drivers calling virtual-contact cargo go through the virtual-number pre-contact flow and
        // never reach the direct-number paths below; a successful contact is saved to the call
        // log.
        if (isDriver() && mData.isVirtualContactCargo()) {
            if (TextUtils.equals(pageName, "cargo_trade_detail")) {
                YmmLogger.commonLog().
                        page("Manhattan_DriverCargoDetail").
                        elementId("Manhattan_DriverCargoDetail_ClickRecommendCall").
                        tap().
                        enqueue();
            }
            Ymmlog.i("traceFrom-call-shipper-isVirtualContactCargo", pageName + "--" + tabName);
            VirtualNumberAuthContext.getContextInstance().preContact(getContext(), UserIdUtil.dealUserId(mData.getUserId()), mData.getId(), "driverCommon", null,
                    TraceFromUtil.getTraceFrom(TraceFromUtil.preHandle(pageName, mData), tabName), new PrivateCallListener() {
                        @Override
                        public void onSuccess(String phoneNumber) {
                            if (isDriver()) {
                                GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNumber);
                            }
                        }
                    });
            return;
        }
        // The page source is "driverCommon" only for drivers on non-privacy cargo and null
        // otherwise, and it is forwarded to whichever call path runs next.
        String noPrivacyPageFrom = null;
        //非虚拟号码
        if (mData.isNotPrivacyCargo() && isDriver()) {
            noPrivacyPageFrom = "driverCommon";
        }
        // A known phone number is dialed at once; otherwise drivers on direct-call cargo get the
        // call-status lookup, and all remaining cases open the call dialog.
        if (!TextUtils.isEmpty(mData.getPhoneNum())) {
            Map<String, Object> logParams = new HashMap<>();
            logParams.put("pRec", getData().getPRec());
            CargoHelper.makeCall(getContext(), mData.getId(), mData.getPhoneNum(), logParams, new CargoHelper.MakeCallListener() {
                @Override
                public void onSuccess(String phoneNumber) {
                    if (isDriver()) {
                        GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNumber);
                    }
                }
            }, noPrivacyPageFrom, pageName, tabName);
        } else if (mData.isDirectCall() && isDriver()) {
            showDirectCall(noPrivacyPageFrom);
        } else {
            showCallAdDialog(v, centerY, noPrivacyPageFrom);
        }
    }

    /**
     * Builds a call request with the reporter's parameters, page and tab names and pRec, then asks
     * CargoDetailCallHelper for the cargo's call status. A non-null result places the call, logs
     * it for drivers, stores a read record and marks the item read once.
     */
    protected void showDirectCall(String noPrivacyPageFrom) {
        CargoDetailCallHelper callHelper = new CargoDetailCallHelper((Activity) getContext());
        ((CommonLogBuilder) YmmLogger.commonLog()
                .page("cargolist")
                .elementId("call")
                .tap())
                .enqueue();
        HashMap<String, Object> logParams = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            logParams.putAll(((ItemReporter) reporter.get()).getReportParams(this));
        }

        CargoCallRequest request = new CargoCallRequest();
        request.setCargoId(mData.getId());
        request.setUserId(new UserId(mData.getUserId()));
        request.setCityId(SubscribeCookies.getLastCityId());
        request.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        request.setReferPageName(pageName);
        request.setpRec(mData.getPRec());
        if (!TextUtils.isEmpty(tabName)) {
            request.setReferTabName(tabName);
        }
        request.setPageName("call_dialog");
        request.setLogParams(logParams);
        callHelper.getAdCargoStatus(getContext(), request, new CargoDetailCallHelper.CallListener() {
            @Override
            public void call(CargoCallResult callResult) {
                // A null result means no number was obtained, so nothing is dialed or recorded.
                if (callResult == null) {
                    return;
                }
                if (isDriver()) {
                    (ApiManager.getImpl(IChatDataSourceService.class)).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, callResult.getPhoneNum());
                }

                Map<String, Object> logParams = new HashMap<>();
                logParams.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), callResult.getPhoneNum(), mData.getId(), true, logParams, noPrivacyPageFrom, pageName, tabName);

                MessageReadRecord record = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), record);
                // The isRead check avoids redoing the read styling when the item is already read.
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }
            }

            @Override
            public void directCall() {

            }

            @Override
            public Map<String, Object> buildParams() {
                if (reporter != null && reporter.get() != null) {
                    return ((ItemReporter) reporter.get()).getReportParams(DynamicTemplateHolder.this);
                }
                return null;
            }
        });
    }

    /**
     * Opens the call dialog and keeps a listener that runs when the user dials. The dialog's
     * referrer fields are static, so they are set on every call; an empty tab name is written
     * explicitly so a previous holder's tab does not carry over.
     */
    protected void showCallAdDialog(View v, float centerY, String noPrivacyPageFrom) {
        CargoCallDialogActivity.CallDialogListener listener = new CargoCallDialogActivity.CallDialogListener() {
            @Override
            public void onMakeCall(String phoneNumber, CommonLogBuilder logBuilder) {
                if (isDriver()) {
                    (ApiManager.getImpl(IChatDataSourceService.class)).sendCallMessage(mData.getId(), mData.getUserId());
                    GoodsCallLogDao.getInstance().saveToCallLog(getContext(), mData, phoneNumber);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("pRec", getData().getPRec());
                CargoHelper.callAndReportCallLog(getContext(), phoneNumber, mData.getId(), true, data, noPrivacyPageFrom, pageName, tabName);

                MessageReadRecord record = new MessageReadRecord(mData.getId(), ApiManager.getImpl(AccountService.class).getUserIdAsLong(), System.currentTimeMillis());
                MessageReadRecordDao.getInstance().insertRecord(getContext(), record);
                if (!mData.isRead()) {
                    mData.setRead(true);
                    setRead(true);
                }

                // The dialog's log builder is enqueued only when a reporter is attached.
                if (reporter != null && reporter.get() != null) {
                    Map<String, Object> logParams = ((ItemReporter) reporter.get()).getReportParams(DynamicTemplateHolder.this);
                    logBuilder.param(logParams).enqueue();
                }
            }
        };

        HashMap<String, Object> logParams = new HashMap<>();
        if (reporter != null && reporter.get() != null) {
            logParams.putAll(((ItemReporter) reporter.get()).getReportParams(this));
        }

        CargoCallDialogActivity.setReferPageName(pageName);
        CargoCallDialogActivity.setFileUrl(ConfigUtil.getFileUrl());
        if (!TextUtils.isEmpty(tabName)) {
            CargoCallDialogActivity.setReferTabName(tabName);
        } else {
            CargoCallDialogActivity.setReferTabName("");
        }

        long adCallDialogId;
        if (isDriver()) {
            ((CommonLogBuilder) YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("call")
                    .tap())
                    .enqueue();
            // The dialog type depends on mIsGrayForDialWindow and AppClientUtil.isHCBApp(); e.g. a
            // driver with the flag off gets 112, a non-driver 204. Drivers also use the driver
            // dialog class.
            int dialogType = mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2218 : 163) : 112;
            adCallDialogId = DriverCargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), centerY, dialogType, logParams);
        } else {
            int dialogType = mIsGrayForDialWindow ? (AppClientUtil.isHCBApp() ? 2013 : 228) : 204;
            adCallDialogId = CargoCallDialogActivity.show(getContext(), mData, SubscribeCookies.getLastCityId(), centerY, dialogType, logParams);
        }
        // The listener is tied to the id returned by show, so it is registered after the dialog is
        // created.
        CargoCallDialogActivity.setMakeCallListener(adCallDialogId, listener);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
    }

    @Override
    public void onViewDettached() {
        super.onViewDettached();
    }

    /**
     * Turns each built view's action code into a click listener; codes without a case are ignored.
     * Code 200 also tracks a share exposure on every bind. Codes 17 and 18 log a cashback tap, tag
     * the view "no_share" or "share", then route through this holder's onClick.
     */
    private void rigisterAction() {
        for (View view : actionMap.keySet()) {
            int actionType = actionMap.get(view);
            switch (actionType) {
                case 5:
                    Ymmlog.i(pageName + "NoInterestsListener", "NoInterestsListener");
                    view.setOnClickListener(new NoInterestsListener());
                    break;
                case 1:
                    view.setOnClickListener(new CallListener());
                    break;
                case 200:
                    CMModuleHelper.getTracker()
                            .exposure("cargolist", "share_exposure")
                            .region("cargoList")
                            .param("cargo_id", mData.getId()).track();
                    view.setOnClickListener(new ShareListener());
                    break;
                case 8:
                    view.setOnClickListener(new InterweaveDismissClickListener());
                    break;
                case 18:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CommonLogBuilder) YmmLogger.commonLog()
                                    .page("cashback_cargolist")
                                    .elementId("share_cashback_click")
                                    .param("cargo_id", mData.getId())
                                    .param("IsShareCashBack", true)
                                    .tap())
                                    .enqueue();
                            v.setTag(R.id.dynamic_holder_tag_id, "share");
                            DynamicTemplateHolder.this.onClick(v);
                        }
                    });
                    break;
                case 17:
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((CommonLogBuilder) YmmLogger.commonLog()
                                    .page("cashback_cargolist")
                                    .elementId("grab_cashback_click")
                                    .param("cargo_id", mData.getId())
                                    .param("IsShareCashBack", true)
                                    .tap())
                                    .enqueue();
                            v.setTag(R.id.dynamic_holder_tag_id, "no_share");
                            DynamicTemplateHolder.this.onClick(v);
                        }
                    });
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Clears all four template collections and the four row containers so a new template starts
     * from empty.
     */
    private void reset() {
        viewTreeMap.clear();
        actionMap.clear();
        mTotalSeparatorViewsKeyList.clear();
        mViewKeyAndSeparatorKeyMap.clear();
        mContainerHorizontalRowLl.removeAllViews();
        mContainerVirtualRowRl.removeAllViews();
        mContainerForegroundRl.removeAllViews();
        mContainerBackgroundRl.removeAllViews();
    }

    /**
     * Container clicks are tracked as similar-cargo clicks and tagged 100; every other click is
     * tagged 0. The tag is written on every click, so a reused view never keeps a stale value
     * before the superclass reads it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container) {
            CMModuleHelper.getTracker()
                    .tap(pageName, "similar_cargo_detail")
                    .param("cargo_id", mData.ccMessage.cargoId)
                    .param("partnerTraceCode", mData.cargoId)
                    .track();
            v.setTag(R.id.similar_cargo, 100);
        } else {
            v.setTag(R.id.similar_cargo, 0);
        }
        super.onClick(v);
    }

    /**
     * The string is not read; every call is tracked and tagged as a similar-cargo click before the
     * superclass handles it.
     */
    public void onClick(View v, String string) {
        CMModuleHelper.getTracker()
                .tap(pageName, "similar_cargo_detail")
                .param("cargo_id", mData.ccMessage.cargoId)
                .param("partnerTraceCode", mData.cargoId)
                .track();
        v.setTag(R.id.similar_cargo, 100);
        super.onClick(v);
    }

    public void remindQuote() {
        // Goes through onClick(View) so the similar-cargo tag is set before the superclass handles
        // the item click.
        onClick(itemView);
    }

    @Override
    public void countDownTimerComplete() {
        // When the template countdown ends, the item becomes grabbable.
        mData.allowGrab = true;
    }

    @Override
    public void quoteTimerComplete() {
    }

    @Override
    public void onItemViewClick() {
        // Item-view clicks are routed through onClick(View), like remindQuote.
        onClick(itemView);
    }
}
