/*
 * Renders one cargo card in a RecyclerView through the DaVinci template engine, and can show an
 * interspersed "similar cargo" card in a second container under it. The constructor loads the main
 * template from a "group/name" string, looks up named components in its view model and builds a
 * tip popup. initViews sizes the layout and wires swipe dismissal. bindData pushes renderInfo JSON
 * into the view model, registers native click actions, and then shows or requests the similar
 * card. NewInterspersedPresenter fetches that card asynchronously and stores it on the bound
 * SubscribeMessage's ccMessage; addSimilarItem draws it only while the holder still shows that
 * message. Clicks go to CargoHolder.onClick with an R.id.similar_cargo tag that tells main-card
 * clicks from similar-card clicks.
 */
package com.lorvonix.standard_list.list.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.standard_list.R;
import com.lorvonix.standard_list.api.CMComponentApi;
import com.lorvonix.standard_list.clickStrategy.ClickStrategy;
import com.lorvonix.standard_list.clickStrategy.model.ClickStrategyBean;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.standard_list.constant.ListPageNameConstant;
import com.mb.cargomatch.common.list.list.model.ExposureInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoDeleteRequest;
import com.lorvonix.biz.cargomatch.model.CloseAlertReq;
import com.mb.cargomatch.common.list.itemrefresh.util.ListAheadReleaseHelper;
import com.mb.cargomatch.common.utils.InterspersedHelper;
import com.lorvonix.standard_list.similarCross.NewInterspersedPresenter;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.cargo.list.util.ColdPopLimitHelper;
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.ListSwipeDeleteUtil;
import com.mb.cargomatch.common.list.list.ListenV2SimilarExporse;
import com.mb.cargomatch.common.utils.PopUtil;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.standard_list.utils.TrackUtils;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.IActionEventProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通过DaVinci引擎绘制列表项
 */
public class DaVinciCargoHolder extends CargoHolder {

    private static final String TAG = DaVinciCargoHolder.class.getSimpleName();
    /**
     * View model of the main template. It stays null when the template string is empty or not two
     * parts, or when loading fails, so every use checks it first.
     */
    protected IViewModel mViewModel;
    //货源相似项的VM
    protected IViewModel mSimilarViewModel;

    SwipeMenuLayout mSwipeLayout;
    TextView mTvDismiss;
    /**
     * When true, a card that has been read is not switched to the gray state. An expired main card
     * is still grayed, because bindDataDaVinci checks expiry apart from this flag.
     */
    public boolean clickShouldIgnoreGray;
    /**
     * Scaled proxy of the parent context. Template loading, popup inflation and most routing use
     * it instead of getContext().
     */
    Context mContext;
    /**
     * Holds the similar-cargo card. Its click goes through onClick, where its id R.id.container2
     * selects the tag value 100.
     */
    FrameLayout ccContainer;
    private View mTip;
    private View contentView;
    private PopupWindow mPopTipWindow;
    private TextView vTipTxt;
    /**
     * Holds the main template view. It only gets a click listener while the cardClickPlanSwitch
     * config is on.
     */
    private FrameLayout mainContainer;
    /**
     * True only when the template loaded and its root is a ViewGroup with at least one child. When
     * it is false, bindData stops after the common binding and logs TYPE_5_3.
     */
    private boolean daVinciSuccess;
    /**
     * Looked up only while cardClickPlanSwitch is off. In that mode getClickView returns it and
     * bindDataDaVinci makes it the click target.
     */
    private View mItemContainer;
    private View mBtnClose;
    private View mImgGrab;
    private View mLLPriorityGrab;
    /**
     * Shown by default on every bind, and hidden by addSimilarItem once a similar card is
     * rendered. A successful close of that card shows it again.
     */
    private View bottomspaceid;
    private View recommendContainerView;
    View mRecommendMoreView;

    /**
     * Codes compared against the type of a Button parsed from renderInfo. The first entry of
     * bottomBtns uses 1, 2 and 9, and rightUpBtnInfo uses 3 and 4.
     */
    public interface ActionEventType {
        int ACTION_DETAIL = 1;//详细按钮点击
        int ACTION_CALL = 2;// 电话按钮点击
        int ACTION_NO_INTEREST = 3;//不感兴趣
        int ACTION_CLOSE_INTERWEAVE = 4;
        int ACTION_TO_SHARE = 9;
    }

    /**
     * Gson target for the entries of bottomBtns and for rightUpBtnInfo. Only type is read in this
     * file.
     */
    public static class Button {
        public int type;
        public String clickUrl;
        public String img;
    }

    /**
     * Partial Gson mirror of renderInfo. Gson fills the private fields by reflection, and bindData
     * only reads bottomBtns for the cold-chain call exposure.
     */
    private static class RenderInfo {
        private String backgroundColor;
        private Button rightUpBtnInfo;
        private String truckInfo;
        private String cargoInfo;
        private String addressInfo;
        private String distance;
        private CountDown countDown;
        private String time;
        private ShipperInfo shipperInfo;
        private List<Button> bottomBtns;
        private FreightInfo freightInfo;
        public ExposureInfo exposureInfo;
    }

    /**
     * Shape of renderInfo's countDown object. It is parsed along with RenderInfo, but this file
     * never reads it.
     */
    private static class CountDown {
        private PriorityCountDown priorityCargo;
    }

    private static class PriorityCountDown {
        private long time;
    }

    /**
     * Shape of renderInfo's shipperInfo object. It is parsed but not read in this file.
     */
    private static class ShipperInfo {
        private String des;
        private String headImg;
        private String name;
    }

    private static class FreightInfo {
        private String freight;
    }

    public void setNoInterestListener(NoInterestListener noInterestListener) {
        this.noInterestListener = noInterestListener;
    }

    /**
     * Must be set by the owner before a topInfos close can fire, since that action calls it
     * directly with the package cargo id.
     */
    protected NoInterestListener noInterestListener;

    public interface NoInterestListener {
        void onListRemoveGroup(String groupId);
    }

    /**
     * The current user's id is appended to this prefix, so each account keeps its own timestamped
     * no-interest record.
     */
    private static final String PACKAGE_NO_INTEREST_KEY = "package_no_interest_key";

    /**
     * The template string has the form "group/name" and is split on File.separator. For example,
     * "cargo_match/item_cargo_common_new" loads group "cargo_match" and template
     * "item_cargo_common_new". Any other number of parts leaves mViewModel null and the card
     * empty.
     */
    public DaVinciCargoHolder(ViewGroup parentView, String template, float widthRadio) {
        super(LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_cargo_davinci_common, parentView, false), widthRadio);
        // The template engine, the tip popup and routing all use this proxy, so views are inflated
        // against the named plugin's scaled resources.
        mContext = ScaleDisplayUtils.createScaledPluginContextProxy(parentView.getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        ccContainer = rootView.findViewById(R.id.container2);
        ccContainer.setOnClickListener(this);
        mainContainer = rootView.findViewById(R.id.container);
        // The config defaults to true. While it is on, the whole main container takes card clicks.
        // While it is off, the template's item_container component takes them instead.
        if (ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true)) {
            mainContainer.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(template)) {
            String[] templateInfo = template.split(File.separator);
            if (templateInfo.length == 2) {
                // The cold-chain header template is a header, not a card, so both containers lose
                // clickability and tapping it opens nothing.
                if ("item_cold_cargo_header".equals(templateInfo[1])) {
                    ccContainer.setClickable(false);
                    mainContainer.setClickable(false);
                }
                ILoadResult result = ApiManager.getImpl(DavinciService.class).loadView(mContext, templateInfo[0], templateInfo[1]);
                if (result.isSuccess()) {
                    // A load can succeed yet produce an empty view, so a view with no children is
                    // treated as a failure for binding.
                    daVinciSuccess = result.getView() instanceof ViewGroup && ((ViewGroup) result.getView()).getChildCount() > 0;
                    mViewModel = result.getViewModel();
                    // A positive ratio fixes the card width to a share of the screen. For example,
                    // a 1080 px screen with ratio 0.8 gives 864 px. Otherwise the view uses
                    // MATCH_PARENT (-1) by WRAP_CONTENT (-2).
                    if (mWidthRadio > 0) {
                        int width = (int) (DeviceUtils.getScreenWidth(mContext) * mWidthRadio);
                        mainContainer.addView(result.getView(), width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        mainContainer.addView(result.getView(), -1, -2);
                    }
                    if (mViewModel != null) {
                        setStartAndEndBoldWeight(templateInfo[1], mViewModel.findViewByComponentId("price"));
                        if (!ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true)) {
                            mItemContainer = mViewModel.findViewByComponentId("item_container");
                        }
                        // The template's own "container" component sends clicks to onClick. Its id
                        // is not container2, so these clicks are tagged 0 as main-card clicks.
                        recommendContainerView = mViewModel.findViewByComponentId("container");
                        if (recommendContainerView != null) {
                            recommendContainerView.setOnClickListener(this);
                        }
                        // Each lookup may return null when the template has no such component.
                        // Every later use of these fields checks for null first.
                        mBtnClose = mViewModel.findViewByComponentId("btn_close");
                        mTip = mViewModel.findViewByComponentId("tv_question_circle");
                        mImgGrab = mViewModel.findViewByComponentId("img_grab");
                        mLLPriorityGrab = mViewModel.findViewByComponentId("priorityGrab");
                        bottomspaceid = mViewModel.findViewByComponentId("bottomspaceid");
                        // The "view more" entry opens the URL from getRecommendMoreClickUrl, and
                        // does nothing when that URL is absent.
                        mRecommendMoreView = mViewModel.findViewByComponentId("recommendMore");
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
        // The popup is built even when the template failed, so the tip click handlers can count on
        // mPopTipWindow, vTipTxt and contentView being set.
        showTipPopWindow();
    }

    /**
     * Applies weight 500 to the price text only for the two named templates and only on API 28 or
     * higher, where Typeface.create with a weight exists. Any other case keeps the template's
     * typeface.
     */
    void setStartAndEndBoldWeight(String templateInfo, View view) {
        if (!TextUtils.isEmpty(templateInfo) && view instanceof TextView && ("item_cargo_common_new".equals(templateInfo) || "item_cargo_common_ext_new".equals(templateInfo))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TextView) view).setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 500, false));
            }
        }
    }

    /**
     * Reads the jump URL, records the tap, adds the referring spm and page name as query
     * parameters, and routes from the item view's context.
     */
    void onClickRecommendMore() {
        String jumpUrl = getRecommendMoreClickUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        CMModuleHelper.getTracker().tap(pageName, "view_more")
                .region("Main")
                .track();
        // Existing query parameters are kept. amh-refer-spm and amh-rpn are added, so the target
        // page can tell that it was opened from this list's "view more" entry.
        Uri uri = Uri.parse(jumpUrl).buildUpon()
                .appendQueryParameter("amh-refer-spm", SpmUtil.spm(pageName, "Main", "view_more")).
                        appendQueryParameter("amh-rpn", pageName)
                .build();
        XRouter.resolve(itemView.getContext(), uri).start(itemView.getContext());
    }

    /**
     * Follows renderStyle.defaultStyle.pendantComponent.jumpUrl. A missing key or a value of the
     * wrong type throws inside the try block, and the method then returns null instead of failing
     * the bind.
     */
    String getRecommendMoreClickUrl() {
        if (mData == null || mData.renderStyle == null || mData.renderStyle.getDefaultStyle() == null) {
            return null;
        }
        try {
            JsonObject pendantComponent = mData.renderStyle.getDefaultStyle().getAsJsonObject().get("pendantComponent").getAsJsonObject();
            return pendantComponent.get("jumpUrl").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void initViews() {
        // Runs before the width check and logs the ratio under a tag that includes the page name.
        Ymmlog.i("initViews-mWidthRadio-" + pageName, "" + mWidthRadio);
        // Requires getContext() to be an Activity, because the cast is needed to reach its
        // WindowManager for display metrics.
        if (mWidthRadio > 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = (int) (displayMetrics.widthPixels * mWidthRadio);
            // All four nested containers get the same width, so the swipe menu, the content and
            // both card containers stay aligned. For example, 1080 px at ratio 0.9 gives 972 px
            // each.
            rootView.findViewById(R.id.swipe_layout).getLayoutParams().width = width;
            rootView.findViewById(R.id.ll_container).getLayoutParams().width = width;
            rootView.findViewById(R.id.container2).getLayoutParams().width = width;
            rootView.findViewById(R.id.container).getLayoutParams().width = width;
        }
        mSwipeLayout = rootView.findViewById(R.id.swipe_layout);
        mTvDismiss = rootView.findViewById(R.id.dismiss);
        // On recommend_cargolist the dismiss button opens the no-interest reasons page and leaves
        // the item in place. On any other page it hides the item at once, closes the swipe menu
        // and records the cargo id as swiped.
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(pageName, "recommend_cargolist")) {
                    performNoInterest();
                    ArrayMap<String, Object> params = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(params, getData().trackInfo);
                    CMModuleHelper.getTracker().tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", getData().cargoId)
                            .param(params)
                            .track();
                } else {
                    setVisibility(false);
                    mSwipeLayout.quickClose();
                    // Records the id through ListSwipeDeleteUtil, which is also used by the
                    // close-interweave button, so both ways of dismissing register the same cargo.
                    ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
                    CMModuleHelper.getTracker().tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", mData.getId())
                            .track();
                }
            }
        });
    }

    @Override
    protected void bindData() {
        // Clears the similar card first, so a recycled holder never shows the previous item's
        // card. addSimilarItem fills it again when the new item has one.
        ccContainer.removeAllViews();
        if (bottomspaceid != null) {
            bottomspaceid.setVisibility(View.VISIBLE);
        }
        // Without renderInfo the bind stops here. Visibility and swipe state from the last bind
        // are then left unchanged.
        if (mData.renderInfo == null) {
            return;
        }
        // Runs before the template check, so visibility and swipe settings apply even when the
        // template failed to load.
        bindDataCommon();
        if (!daVinciSuccess) {
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_3).build();
            return;
        }
        // TYPE_5_1 marks a successful template bind, and TYPE_5_3 marks the failure path above.
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_1).build();
        bindDataDaVinci();
        if (!TextUtils.isEmpty(getRecommendMoreClickUrl())) {
            CMModuleHelper.getTracker().exposure(pageName, "view_more")
                    .region("Main")
                    .track();
        }
        //冷链探勘曝光
        if (ListPageNameConstant.isColdCargoPage(pageName) && mData.isColdChainCargo()) {
            RenderInfo mRenderInfo = null;
            try {
                mRenderInfo = JsonUtils.fromJson(JsonUtils.toJson(mData.renderInfo), RenderInfo.class);
            } catch (Exception e) {
                CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_4).build();
            }
            if (mRenderInfo != null &&
                    CollectionUtil.isNotEmpty(mRenderInfo.bottomBtns) &&
                    mRenderInfo.bottomBtns.get(0) != null &&
                    mRenderInfo.bottomBtns.get(0).type == ActionEventType.ACTION_CALL) {
                CMModuleHelper.getTracker().exposure("cold_storage_cargo_list",
                        "exposure_call_cargo")
                        .param("distance", mData.getDistance())
                        .param("track_info", mData.trackInfo)
                        .track();
            }
        }
        // addSimilarItem draws a similar card already stored on the message. getSimilarInfo
        // requests one when the message still carries candidate ids.
        addSimilarItem();
        getSimilarInfo();
    }

    @Override
    public void setDaviciGray() {
        if (mSimilarViewModel != null && !clickShouldIgnoreGray) {
            if (mData != null && mData.ccMessage != null) {
                if (mData.ccMessage.renderInfo != null && mData.ccMessage.renderInfo.isJsonObject()) {
                    mSimilarViewModel.updateWithState(mData.ccMessage.renderInfo.getAsJsonObject(), (byte) 1);
                }
            }
        }
        if (mViewModel != null && !clickShouldIgnoreGray) {
            if (mData != null && mData.renderInfo != null) {
                if (mData.renderInfo.isJsonObject()) {
                    mViewModel.updateWithState(mData.renderInfo.getAsJsonObject(), (byte) 1);
                }
            }
        }
    }

    private void getSimilarInfo() {
        // A request needs a page name, a non-zero ccDuration and at least one candidate id.
        // crossPresenter clears both fields, so each message requests at most once.
        if (pageName == null || mData.ccDuration == 0 || mData.ccCargoIds == null || mData.ccCargoIds.size() == 0) {
            return;
        }
        // Package (grouped) cargo never shows an interspersed card, so no request is made for it.
        if (mData != null && mData.ext != null && mData.ext.getCommon() != null && !TextUtils.isEmpty(mData.ext.getCommon().getPackageCargoId())) {
            return;
        }
        crossPresenter();
    }

    private void crossPresenter() {
        // The message is captured so the async callback updates the message that started the
        // request, even if the holder has been rebound to another one.
        final SubscribeMessage item = mData;
        new NewInterspersedPresenter(pageName, mData.cargoId, mData.ccCargoIds, mData.ccDuration).requestData(getContext(), new NewInterspersedPresenter.OnResponseCallBack() {
            @Override
            public void onGetResponse(List<? extends ListElement> resultList) {
                // The request fields are cleared before the result is checked, so an empty or
                // unusable response still stops later binds from asking again.
                item.ccDuration = 0;
                item.ccCargoIds = null;
                if (resultList == null || resultList.size() == 0) {
                    return;
                }
                // Only a SubscribeMessage in the first position is used. Any further elements of
                // the list are ignored.
                if (!(resultList.get(0) instanceof SubscribeMessage)) {
                    return;
                }
                item.ccMessage = (SubscribeMessage) resultList.get(0);
                // Draws now only if the holder still shows this message. Otherwise the stored
                // ccMessage is drawn when that message is bound again, through addSimilarItem in
                // bindData.
                if (mData == item) {
                    addAnimator();
                    addSimilarItem();
                }
                // Starts the early-release countdown for the new similar message alone, in its own
                // list.
                List results = new ArrayList();
                results.add(item.ccMessage);
                ListAheadReleaseHelper.INSTANCE.startCountDown(pageName, results);

            }
        }, mConfig.getApiConfig().getSimilarCrossApi());
    }

    /**
     * Slides newly added children of ccContainer down from 200 px above over 500 ms, slowing
     * toward the end. The 1000 factor delays each later child by 1000 × 500 ms, but the single
     * view that addSimilarItem adds is first and starts at once.
     */
    private void addAnimator() {
        if (ccContainer == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, -200.0F, 0.0F);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(translateAnimation, 1000);
        layoutAnimationController.setOrder(0);
        // A layout animation applies to children laid out after it is set. addSimilarItem, called
        // right after, adds the view that it animates.
        ccContainer.setLayoutAnimation(layoutAnimationController);
    }

    public void addSimilarItem() {
        // Needs a stored similar message with non-null renderInfo. Without one the container keeps
        // whatever bindData left, which is empty.
        if (mData.ccMessage == null || mData.ccMessage.renderInfo == null || mData.ccMessage.renderInfo.isJsonNull()) {
            return;
        }
        if (mData != null && mData.ext != null && mData.ext.getCommon() != null && !TextUtils.isEmpty(mData.ext.getCommon().getPackageCargoId())) {
            return;
        }

        ILoadResult result = null;
        String templateName = null;

        if (ccContainer == null) {
            return;
        }
        ccContainer.removeAllViews();
        JsonObject renderInfo = mData.ccMessage.renderInfo.getAsJsonObject();

        // Adds the required "data" block when it is missing. This changes ccMessage's renderInfo
        // in place, so later binds find it present and skip this step.
        if (!renderInfo.has("data")) {
            renderInfo.add("data", InterspersedHelper.bindRequiredParameters(mData.ccMessage, pageName, ""));
        }

        // The template name follows the same "group/name" rule as the main card. A missing or
        // malformed value falls back to cargo_match/item_cargo_common_ext, and templateName then
        // stays null, so no bold weight is applied.
        if (renderInfo.has("template") && !renderInfo.get("template").isJsonNull()) {
            String[] templateInfo = renderInfo.get("template").getAsString().split(File.separator);
            if (templateInfo != null && templateInfo.length == 2) {
                templateName = templateInfo[1];
                result = ApiManager.getImpl(DavinciService.class).loadView(mContext, templateInfo[0], templateInfo[1]);
            }
        }

        if (result == null) {
            result = ApiManager.getImpl(DavinciService.class).loadView(mContext, "cargo_match", "item_cargo_common_ext");
        }
        ccContainer.removeAllViews();
        if (!result.isSuccess()) {
            return;
        }
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_1).setData("穿插相似货源").build();

        ccContainer.addView(result.getView());
        mSimilarViewModel = result.getViewModel();
        setStartAndEndBoldWeight(templateName, mSimilarViewModel.findViewByComponentId("price"));
        // Closing the similar card records the tap and sends a close-alert request, using a
        // cold-storage entrance key on cold-chain pages. On success the captured message drops its
        // ccMessage, and the container is emptied only if the holder still shows that message.
        mSimilarViewModel.registerNativeActionEvent("btn_close", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {
                CMModuleHelper.getTracker().tap(pageName, "uninterested")
                        .param("cargo_id", mData.ccMessage.cargoId)
                        .param("partnerTraceCode", mData.cargoId)
                        .track();
                CloseAlertReq req;
                // 冷链
                if (ListPageNameConstant.isColdCargoPage(pageName)) {
                    req = new CloseAlertReq("coldStorageSimilarCargoEntrance");
                } else {
                    req = new CloseAlertReq("similarCargoEntrance");
                }
                final SubscribeMessage item = mData;
                CMModuleHelper.getNetwork().getService(CMComponentApi.class).closeAlert(req).enqueue(new BizSafeCallback<BaseResponse>(getContext()) {
                    @Override
                    public void onBizSuccess(BaseResponse result) {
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
        // The bottom button counts as a detail click when buttons.grabOrder is present. When there
        // is no "buttons" key, it counts when the first bottomBtns entry has type 1. For example,
        // [{"type":2}] gives false, and the proxy then returns false without handling the event.
        mSimilarViewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, new IActionEventProxy() {
            boolean isGrid() {
                if (mData.ccMessage.renderInfo.getAsJsonObject() != null && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()
                        && mData.ccMessage.renderInfo.getAsJsonObject().has("buttons")) {
                    JsonElement buttonsInfo = mData.ccMessage.renderInfo.getAsJsonObject().get("buttons");
                    if (buttonsInfo != null && buttonsInfo.isJsonObject()) {
                        JsonElement grabOrder = buttonsInfo.getAsJsonObject().get("grabOrder");
                        if (grabOrder != null && !grabOrder.isJsonNull()) {
                            return true;
                        }
                    }
                } else if (mData.ccMessage.renderInfo.getAsJsonObject() != null && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()
                        && mData.ccMessage.renderInfo.getAsJsonObject().has("bottomBtns")) {
                    JsonElement bottomBtnsInfo = mData.ccMessage.renderInfo.getAsJsonObject().get("bottomBtns");
                    if (bottomBtnsInfo != null && bottomBtnsInfo.isJsonArray()) {
                        List<DaVinciCargoHolder.Button> bottomBtns = new Gson().fromJson(bottomBtnsInfo, new TypeToken<List<DaVinciCargoHolder.Button>>() {
                        }.getType());
                        if (CollectionUtil.isNotEmpty(bottomBtns)) {
                            DaVinciCargoHolder.Button bottomInfo = bottomBtns.get(0);
                            return bottomInfo != null && bottomInfo.type == ActionEventType.ACTION_DETAIL;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean execute(View v, Map<String, Object> params) {
                if (isGrid()) {
                    onClick(v, "similar");
                    return true;
                }
                return false;
            }
        });
        // Taps on the grab image, the priority grab area and the card body all go to the
        // similar-card click, tagged 100.
        mSimilarViewModel.registerNativeActionEvent("img_grab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {
                onClick(v, "similar");
                return true;
            }
        });
        mSimilarViewModel.registerNativeActionEvent("priorityGrab", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {
                onClick(v, "similar");
                return true;
            }
        });
        mSimilarViewModel.registerNativeActionEvent("container", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {
                onClick(v, "similar");
                return true;
            }
        });
        // The tip's remark text comes from freightInfo.extFreightInfo.remark in the bound main
        // message's renderInfo. When any level is missing, the text set earlier is kept.
        View mTip1 = mSimilarViewModel.findViewByComponentId("tv_question_circle");
        mSimilarViewModel.registerNativeActionEvent("tv_question_circle", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {
                if (!mPopTipWindow.isShowing()) {
                    if (mData != null && mData.renderInfo != null && mData.renderInfo.getAsJsonObject() != null) {
                        if (mData.renderInfo.getAsJsonObject().has("freightInfo")) {
                            JsonElement elementFreightInfo = mData.renderInfo.getAsJsonObject().get("freightInfo");
                            if (elementFreightInfo != null && elementFreightInfo.getAsJsonObject() != null) {
                                if (elementFreightInfo.getAsJsonObject().has("extFreightInfo")) {
                                    JsonElement elementExtFreightInfo = elementFreightInfo.getAsJsonObject().get("extFreightInfo");
                                    if (elementExtFreightInfo != null && elementExtFreightInfo.getAsJsonObject() != null) {
                                        if (elementExtFreightInfo.getAsJsonObject().has("remark")) {
                                            vTipTxt.setText(elementExtFreightInfo.getAsJsonObject().get("remark").getAsString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    int[] loc = new int[2];
                    mTip1.getLocationOnScreen(loc);
                    // Places the popup above the icon and a little to its left. With the icon at
                    // (300, 900) and a popup of 240 × 60, it opens at (280, 840). The sizes come
                    // from the measure in showTipPopWindow.
                    mPopTipWindow.showAtLocation(mTip1, Gravity.NO_GRAVITY, loc[0] - contentView.getMeasuredWidth() / 12, loc[1] - contentView.getMeasuredHeight());
                }
                return true;
            }
        });

        // When topInfos has entries, records the pendant exposure. The parent cargo id is the
        // mainCargoId query parameter of the first entry's decoded jumpUrl, or null when there is
        // no URL or no such parameter.
        if (mData.ccMessage.renderInfo.getAsJsonObject() != null && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()) {
            if (mData.ccMessage.renderInfo.getAsJsonObject().has("topInfos")) {
                JsonElement element = mData.ccMessage.renderInfo.getAsJsonObject().get("topInfos");
                if (element != null && element.isJsonArray() && element.getAsJsonArray().size() > 0) {
                    JsonElement jumpUrlElement = element.getAsJsonArray().get(0).getAsJsonObject().get("jumpUrl");
                    String parentCargoId = null;
                    if (jumpUrlElement != null && !jumpUrlElement.isJsonNull()) {
                        Uri uri = Uri.parse(Uri.decode(jumpUrlElement.getAsString()));
                        parentCargoId = uri.getQueryParameter("mainCargoId");
                    }

                    CMModuleHelper.getTracker().exposure(pageName, "similar_goods_pendant")
                            .param("show_goods_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                            .param("if_show_goods", true)
                            .param("cargo_id", parentCargoId)
                            .region("cargoList")
                            .track();
                }
            }
        }
        // Tapping the top info routes to the first entry's jumpUrl and then records the tap, with
        // the parent cargo id taken from the same URL.
        mSimilarViewModel.registerNativeActionEvent("similar_top_info", ActionType.TYPE_CLICK, new IActionEventProxy() {
            @Override
            public boolean execute(View v, Map<String, Object> params) {

                if (mData.ccMessage.renderInfo.getAsJsonObject() != null && mData.ccMessage.renderInfo.getAsJsonObject().isJsonObject()) {
                    if (mData.ccMessage.renderInfo.getAsJsonObject().has("topInfos")) {
                        JsonElement element = mData.ccMessage.renderInfo.getAsJsonObject().get("topInfos");
                        if (element != null && element.isJsonArray() && element.getAsJsonArray().size() > 0) {
                            JsonElement jumpUrlElement = element.getAsJsonArray().get(0).getAsJsonObject().get("jumpUrl");
                            if (jumpUrlElement != null && !jumpUrlElement.isJsonNull()) {
                                XRouter.resolve(getContext(), jumpUrlElement.getAsString()).start(getContext());

                                Uri uri = Uri.parse(Uri.decode(jumpUrlElement.getAsString()));
                                String parentCargoId = uri.getQueryParameter("mainCargoId");

                                CMModuleHelper.getTracker().tap(pageName, "similar_goods_pendant")
                                        .param("show_goods_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                                        .param("if_show_goods", true)
                                        .param("cargo_id", parentCargoId)
                                        .region("cargoList")
                                        .track();
                            }
                        }
                    }
                }
                return true;
            }
        });


        // A read similar card is drawn in state 1 unless clickShouldIgnoreGray is set. Otherwise
        // it is drawn normally.
        if (mData.ccMessage.isRead() && !clickShouldIgnoreGray) {
            mSimilarViewModel.updateWithState(mData.ccMessage.renderInfo.getAsJsonObject(), (byte) 1);
        } else {
            mSimilarViewModel.update(mData.ccMessage.renderInfo.getAsJsonObject());
        }

        if (bottomspaceid != null) {
            bottomspaceid.setVisibility(View.GONE);
        }


        // addSimilarItem runs on every bind and on every onItemView, so the viewed flag on
        // ccMessage limits the exposure to once per similar message.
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
        if (v.getId() == R.id.container2) {
            CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                    .param("cargo_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                    .region("cargoList")
                    .param("partnerTraceCode", mData.cargoId)
                    .track();
            v.setTag(R.id.similar_cargo, 100);
        } else {
            v.setTag(R.id.similar_cargo, 0);
        }
        super.onClick(v);
    }

    /**
     * Used by the similar card's native actions. It always records the similar-card tap and tags
     * the view 100, whatever nodeName is.
     */
    public void onClick(View v, String nodeName) {
        CMModuleHelper.getTracker().tap(pageName, "similar_cargo_detail")
                .param("cargo_id", mData.ccMessage != null ? mData.ccMessage.cargoId : 0)
                .param("partnerTraceCode", mData.cargoId)
                .track();
        v.setTag(R.id.similar_cargo, 100);
        super.onClick(v);
    }

    @Override
    public void onItemView() {
        super.onItemView();
        addSimilarItem();
    }

    private void bindDataCommon() {
        // Applies the stored isShow flag, so an item hidden earlier stays collapsed when the
        // holder binds it again.
        setVisibility(mData.isShow);
        // Package cargo can never be swiped. Other items follow canSwipeDelete.
        if (mData != null && mData.ext != null && mData.ext.getCommon() != null
                && !TextUtils.isEmpty(mData.ext.getCommon().getPackageCargoId())) {
            mSwipeLayout.setSwipeEnable(false);
        } else {
            mSwipeLayout.setSwipeEnable(canSwipeDelete());
        }
        if (canSwipeDelete()) {
            mTvDismiss.setText(CommonListHelper.INSTANCE.swipeNoAttentionTxt());
        }
    }

    /**
     * A setting of 1 always allows swiping. A negative setting defers to the page rule in
     * CommonListHelper. Zero, or any value above 1, disables it.
     */
    private boolean canSwipeDelete() {
        if (mIsSwipeDeleteEnable == 1) {
            return true;
        } else if (mIsSwipeDeleteEnable < 0) {
            return CommonListHelper.INSTANCE.canSwipe(pageName);
        }

        return false;
    }

    private void bindDataDaVinci() {
        if (mViewModel != null && mData != null && mData.renderInfo != null) {
            // State 1 is used for a card that was read (unless clickShouldIgnoreGray is set) or
            // that is expired by either flag. Otherwise the card is drawn normally.
            if ((mData.isRead() && !clickShouldIgnoreGray) || mData.isExpire() || mData.isExpired) {
                mViewModel.updateWithState(mData.renderInfo.getAsJsonObject(), (byte) 1);
            } else {
                mViewModel.update(mData.renderInfo.getAsJsonObject());
            }
        }

        if (!ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true)) {
            if (mItemContainer != null) {
                mItemContainer.setOnClickListener(this);
            }
        }

        if (mImgGrab != null) {
            mImgGrab.setOnClickListener(this);
        }
        if (mLLPriorityGrab != null) {
            mLLPriorityGrab.setOnClickListener(this);
        }

        // rightUpBtnInfo type 3 sets the no-interest handler and type 4 the close-interweave
        // handler. Other types leave the close button as it was. A parse result of null returns
        // early and skips all binding below.
        if (mBtnClose != null && mData.renderInfo.getAsJsonObject().has("rightUpBtnInfo")) {
            JsonElement jsonElement = mData.renderInfo.getAsJsonObject().get("rightUpBtnInfo");
            if (jsonElement != null && jsonElement.isJsonObject()) {
                DaVinciCargoHolder.Button rightUpBtnInfo = JsonUtils.fromJson(JsonUtils.toJson(jsonElement.getAsJsonObject()), DaVinciCargoHolder.Button.class);
                if (rightUpBtnInfo == null) {
                    return;
                }
                if (rightUpBtnInfo.type == ActionEventType.ACTION_NO_INTEREST) {
                    mBtnClose.setOnClickListener(new NoInterestsListener());
                } else if (rightUpBtnInfo.type == ActionEventType.ACTION_CLOSE_INTERWEAVE) {
                    mBtnClose.setOnClickListener(new InterweaveDismissClickListener());
                }
            }
        }

        // Runs after the rightUpBtnInfo check. A non-null buttons.uninterested therefore sets the
        // no-interest handler even when rightUpBtnInfo chose another one.
        if (mBtnClose != null && mData.renderInfo.getAsJsonObject().has("buttons")) {
            JsonElement buttonsInfo = mData.renderInfo.getAsJsonObject().get("buttons");
            if (buttonsInfo != null && buttonsInfo.isJsonObject()) {
                JsonElement uninterested = buttonsInfo.getAsJsonObject().get("uninterested");
                if (uninterested != null && !uninterested.isJsonNull()) {
                    mBtnClose.setOnClickListener(new NoInterestsListener());
                }
            }
        }


        // The bottom button and the bottom text share one handler, so both follow the same
        // button-type rules.
        if (mViewModel != null) {
            mViewModel.registerNativeActionEvent("btn_bottom", ActionType.TYPE_CLICK, actionEvent);
            mViewModel.registerNativeActionEvent("tv_bottom", ActionType.TYPE_CLICK, actionEvent);
        }

        // The main card's tip reads the remark from the same path as the similar card's tip, and
        // opens only when the popup is not already showing.
        if (mTip != null) {
            mTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mPopTipWindow.isShowing()) {
                        if (mData != null && mData.renderInfo != null && mData.renderInfo.getAsJsonObject() != null) {
                            if (mData.renderInfo.getAsJsonObject().has("freightInfo")) {
                                JsonElement elementFreightInfo = mData.renderInfo.getAsJsonObject().get("freightInfo");
                                if (elementFreightInfo != null && elementFreightInfo.getAsJsonObject() != null) {
                                    if (elementFreightInfo.getAsJsonObject().has("extFreightInfo")) {
                                        JsonElement elementExtFreightInfo = elementFreightInfo.getAsJsonObject().get("extFreightInfo");
                                        if (elementExtFreightInfo != null && elementExtFreightInfo.getAsJsonObject() != null) {
                                            if (elementExtFreightInfo.getAsJsonObject().has("remark")) {
                                                vTipTxt.setText(elementExtFreightInfo.getAsJsonObject().get("remark").getAsString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        int[] loc = new int[2];
                        mTip.getLocationOnScreen(loc);
                        mPopTipWindow.showAtLocation(mTip, Gravity.NO_GRAVITY, loc[0] - contentView.getMeasuredWidth() / 12, loc[1] - contentView.getMeasuredHeight());
                    }
                }
            });
        }


        // Tapping the popup's content closes it.
        if (contentView != null) {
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
            // The template's remove action opens the no-interest reasons page and records a delete
            // tap with the item's track info. It returns true to mark the event as handled.
            mViewModel.registerNativeActionEvent("remove", ActionType.TYPE_CLICK, new IActionEventProxy() {
                @Override
                public boolean execute(View v, Map<String, Object> params) {

                    performNoInterest();
                    ArrayMap<String, Object> args = new ArrayMap<>();
                    ListItemTrackHelper.INSTANCE.appendJson2Map(args, getData().trackInfo);
                    CMModuleHelper.getTracker().tap(pageName, "delete_cargo")
                            .region("cargoList")
                            .param("cargo_id", getData().cargoId)
                            .param(args)
                            .track();
                    return true;
                }
            });
            // Looks up the first pendant child view model. When it exists, records the
            // similar-cargo pendant exposure and wires its "more" entry and its three similar
            // lines.
            IViewModel iViewModelPendant = mViewModel.findChildViewModelByComponentId("pendantComponent", 0);
            if (iViewModelPendant != null) {
                ListenV2SimilarExporse.INSTANCE.setExporse(mData, pageName);
                //更多相似货源
                iViewModelPendant.registerNativeActionEvent("more_similar_container", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View v, Map<String, Object> params) {
                        if (mData == null || mData.renderInfo == null || mData.renderInfo.getAsJsonObject() == null) {
                            return true;
                        }
                        if (mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement jsonElement = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (jsonElement != null) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null) {
                                    if (jsonArray.get(0).getAsJsonObject().has("jumpUrl")) {
                                        JsonElement jsonElement1 = jsonArray.get(0).getAsJsonObject().get("jumpUrl");
                                        if (jsonElement1 != null) {
                                            XRouter.resolve(mContext, jsonElement1.getAsString()).start(mContext);
                                        } else {
                                            return true;
                                        }
                                        CMModuleHelper.getTracker().tap(pageName, "click_spsimilarcargo_morelist")
                                                .region("List")
                                                .param("zhucargo_id", mData.cargoId)
                                                .track();
                                    }
                                } else {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                        return true;
                    }
                });
                // The three lines map to the cargoId of similarCargoRenderResults entries 0, 1 and
                // 2. Each runs the click check only when the array is long enough, so with 2
                // results linethird does nothing.
                iViewModelPendant.registerNativeActionEvent("lineone", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View v, Map<String, Object> params) {
                        if (mData == null || mData.renderInfo == null || mData.renderInfo.getAsJsonObject() == null) {
                            return true;
                        }
                        if (mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement jsonElement = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (jsonElement != null) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null) {
                                    if (jsonArray.get(0).getAsJsonObject().has("similarCargoRenderResults")) {
                                        JsonElement jsonElement1 = jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults");
                                        if (jsonElement1 != null) {
                                            JsonArray jsonArray1 = jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults").getAsJsonArray();
                                            if (jsonArray1.size() > 0) {
                                                setCheck(jsonArray1.get(0).getAsJsonObject().get("cargoId").getAsLong());
                                            }
                                        } else {
                                            return true;
                                        }
                                    }
                                } else {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                        return true;
                    }
                });
                iViewModelPendant.registerNativeActionEvent("linetwo", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View v, Map<String, Object> params) {
                        if (mData == null || mData.renderInfo == null || mData.renderInfo.getAsJsonObject() == null) {
                            return true;
                        }
                        if (mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement jsonElement = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (jsonElement != null) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null) {
                                    if (jsonArray.get(0).getAsJsonObject().has("similarCargoRenderResults")) {
                                        JsonElement jsonElement1 = jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults");
                                        if (jsonElement1 != null) {
                                            JsonArray jsonArray1 = jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults").getAsJsonArray();
                                            if (jsonArray1.size() > 1) {
                                                setCheck(jsonArray1.get(1).getAsJsonObject().get("cargoId").getAsLong());
                                            }
                                        } else {
                                            return true;
                                        }
                                    }
                                } else {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                        return true;
                    }
                });
                iViewModelPendant.registerNativeActionEvent("linethird", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View v, Map<String, Object> params) {
                        if (mData == null || mData.renderInfo == null || mData.renderInfo.getAsJsonObject() == null) {
                            return true;
                        }
                        if (mData.renderInfo.getAsJsonObject().has("pendantComponents")) {
                            JsonElement jsonElement = mData.renderInfo.getAsJsonObject().get("pendantComponents");
                            if (jsonElement != null) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                if (jsonArray.get(0) != null && jsonArray.get(0).getAsJsonObject() != null) {
                                    if (jsonArray.get(0).getAsJsonObject().has("similarCargoRenderResults")) {
                                        JsonElement jsonElement1 = jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults");
                                        if (jsonElement1 != null) {
                                            JsonArray jsonArray1 = jsonArray.get(0).getAsJsonObject().get("similarCargoRenderResults").getAsJsonArray();
                                            if (jsonArray1.size() > 2) {
                                                setCheck(jsonArray1.get(2).getAsJsonObject().get("cargoId").getAsLong());
                                            }
                                        } else {
                                            return true;
                                        }
                                    }
                                } else {
                                    return true;
                                }
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                        return true;
                    }
                });
            }
            //相似货源提示
            IViewModel similarViewModelPendant = mViewModel.findChildViewModelByComponentId("topInfos", 0);
            // Closing the top-info notice asks the owner to remove the whole package group by its
            // package cargo id. It then stores a timestamped record under the per-user key.
            // Nothing happens when the item has no package id.
            if (similarViewModelPendant != null) {
                similarViewModelPendant.registerNativeActionEvent("close", ActionType.TYPE_CLICK, new IActionEventProxy() {
                    @Override
                    public boolean execute(View v, Map<String, Object> params) {
                        if (mData == null || mData.ext == null || mData.ext.getCommon() == null || mData.ext.getCommon().getPackageCargoId() == null) {
                            return true;
                        }
                        noInterestListener.onListRemoveGroup(mData.ext.getCommon().getPackageCargoId());
                        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(PACKAGE_NO_INTEREST_KEY + ApiManager.getImpl(AccountService.class).getUserId(), "0");
                        return true;
                    }
                });
            }
        }
    }


    /**
     * The flag is stored on the data, so later binds keep the state. When hidden, the first cargo
     * keeps a full-width row 1 px high, and any other item collapses to 0 × 0.
     */
    public void setVisibility(boolean isVisibility) {
        mData.isShow = isVisibility;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (isVisibility) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = mData.isFirstCargo ? 1 : 0;
            layoutParams.width = mData.isFirstCargo ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            rootView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(layoutParams);
    }


    /**
     * measure(0, 0) measures the content with unspecified bounds, so its measured width and height
     * are known before the first show, when the tip handlers use them to place the popup.
     */
    private void showTipPopWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_cargolist_tip_view, null);
        vTipTxt = contentView.findViewById(R.id.tip_text);
        mPopTipWindow = new PopupWindow(contentView);
        mPopTipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopTipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.measure(0, 0);
        mPopTipWindow.setTouchable(true);
        mPopTipWindow.setOutsideTouchable(true);
    }


    /**
     * Returns the view that takes card clicks under the current cardClickPlanSwitch value. While
     * the switch is off this is mItemContainer, which is null when the template has no
     * item_container.
     */
    public View getClickView() {
        if (ApiManager.getImpl(MBConfigService.class).getConfig("cargo", "cardClickPlanSwitch", true)) {
            return mainContainer;
        } else {
            return mItemContainer;
        }
    }

    public IViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * 电话按钮点击上报冷链打点
     */
    private void reportCallTap() {
        // Records the call tap only for cold-chain cargo on a cold-chain page, under the
        // cold-storage list's page name.
        SubscribeMessage data = getData();
        if (ListPageNameConstant.isColdCargoPage(pageName) &&
                data != null && data.isColdChainCargo()) {
            CMModuleHelper.getTracker().tap("cold_storage_cargo_list",
                    "click_call_cargo")
                    .param("distance", data.getDistance())
                    .param("track_info", data.trackInfo)
                    .track();
        }
    }

    /**
     * 详情按钮点击
     */
    IActionEventProxy actionEvent = new IActionEventProxy() {
        @Override
        public boolean execute(View v, Map<String, Object> params) {
            if (mData.renderInfo.getAsJsonObject().has("buttons")) {
                JsonElement buttonsInfo = mData.renderInfo.getAsJsonObject().get("buttons");
                if (buttonsInfo != null && buttonsInfo.isJsonObject()) {
                    JsonElement grabOrder = buttonsInfo.getAsJsonObject().get("grabOrder");
                    if (grabOrder != null && !grabOrder.isJsonNull()) {
                        onClick(v);
                        return true;
                    }
                }
            } else {
                //old 是type == 1 时需要执行点击事件
                if (mData.renderInfo.getAsJsonObject().get("bottomBtns") != null && !mData.renderInfo.getAsJsonObject().get("bottomBtns").isJsonNull()) {
                    JsonElement btnsElement = mData.renderInfo.getAsJsonObject().get("bottomBtns");
                    if (btnsElement != null && btnsElement.isJsonArray()) {
                        List<Button> bottomBtns = new Gson().fromJson(btnsElement, new TypeToken<List<Button>>() {
                        }.getType());
                        if (CollectionUtil.isNotEmpty(bottomBtns)) {
                            Button pendantSimilarInfo = bottomBtns.get(0);
                            if (pendantSimilarInfo == null) {
                                return false;
                            }
                            if (pendantSimilarInfo.type == ActionEventType.ACTION_DETAIL) {

                                onClick(v);
                                return true;
                            }
                            if (pendantSimilarInfo.type == ActionEventType.ACTION_TO_SHARE) {
                                //分享货源
                                CMModuleHelper.getTracker().tap("share_cargolist", "cargo_share")
                                        .param("cargo_id", mData.cargoId)
                                        .track();
                                toShare();
                                return true;
                            }
                            if (pendantSimilarInfo.type == ActionEventType.ACTION_CALL) {
                                // 电话按钮点击打点
                                reportCallTap();
                            }
                        }
                    }
                }
            }
            return false;
        }
    };

    private class NoInterestsListener implements View.OnClickListener {

        NoInterestsListener() {
        }

        @Override
        public void onClick(View v) {
            // Double taps on the same view id within the fast-click window are ignored.
            if (v != null && FastClickUtil.isFastDoubleClick(v.getId()))
                return;
            Ymmlog.i(pageName + "-NoInterestsListener-onClick", "-NoInterestsListener-onClick");
            // Only the carcaptain_cargo page acts. It registers a hide callback that runs when the
            // cold pop has not been shown, opens the no-interest schema and records the tap. On
            // other pages the click does nothing.
            if ("carcaptain_cargo".equals(pageName)) {

                ColdPopLimitHelper.registerListener(mData, new ColdPopLimitHelper.ColdPopShowListener() {
                    @Override
                    public void hasNotShow(SubscribeMessage data) {
                        Ymmlog.i(pageName + "-NoInterestsListener-hide", "-NoInterestsListener-hide" + mData.getId());
                        setVisibility(false);
                    }
                });

                PopUtil.jumpUrl(getContext(), PopUtil.getColdCaptainNoInterestsSchema(mData, pageName));
                CMModuleHelper.getTracker().tap("carcaptain_cargo", "no_interest")
                        .param("cargo_id", mData.getId())
                        .track();
            }
        }
    }

    private class InterweaveDismissClickListener implements View.OnClickListener {
        InterweaveDismissClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Hides the card and records it as swiped before the delete request returns. The
            // request's response is not used, and the card stays hidden whatever the result.
            setVisibility(false);
            ListSwipeDeleteUtil.recordSwipedCargo(mData.getId());
            CargoDeleteRequest cargoDeleteRequest = new CargoDeleteRequest(mData.getId());
            CMModuleHelper.getNetwork().getService(CMComponentApi.class).cargoDelete(cargoDeleteRequest).enqueue(new BizSafeCallback<com.lorvonix.lib.commonbusiness.network.BaseResponse>(mContext) {
                @Override
                public void onBizSuccess(com.lorvonix.lib.commonbusiness.network.BaseResponse result) {
                }
            });
            CMModuleHelper.getTracker().tap("cargolist", "cargo_close")
                    .param("cargo_id", mData.getId())
                    .track();
        }
    }

    private void performNoInterest() {
        SubscribeMessage data = getData();
        // Opens the no-interest reasons page with the page name, the cargo id and the
        // recommended-entrance scene as query parameters.
        Uri uri = Uri.parse("ymm://rn.cargomatch/nointerestedreasonslist?theme=2").buildUpon()
                .appendQueryParameter("mbPageName", pageName)
                .appendQueryParameter("cargoid", String.valueOf(data.cargoId))
                .appendQueryParameter("bizScene", "scene_recommendedEntrance")
                .build();
        XRouter.resolve(mContext, uri).start(mContext);
    }

    private void setCheck(long cargoId) {
        ClickStrategyBean clickStrategyBean = new ClickStrategyBean();
        clickStrategyBean.setCargoId(cargoId);
        // Runs the click strategy for the given cargo id against the page's interrupt API. When
        // the callback reports code 10002, it opens the cargo detail route with the id, a
        // cargolist trace source and this page as the referrer.
        ClickStrategy.INSTANCE.checkClick(null, mContext, clickStrategyBean, pageName, new ClickCallback() {
            @Override
            public void extraAction(int code) {
                if (code == 10002) {
                    Uri.Builder uri = Uri.parse("ymm://view/cargo").buildUpon()
                            .appendQueryParameter("cargoId", String.valueOf(cargoId))
                            .appendQueryParameter("traceFrom", "cargolist")
                            .appendQueryParameter("referPageName", pageName);
                    XRouter.resolve(mContext, uri.build().toString()).start(mContext);
                }
            }
        }, mConfig.getApiConfig().getInterruptApi());
    }
    private void toShare(){};
}
