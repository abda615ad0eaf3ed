/*
 * Shows a dialog-style screen for pushed cargo notifications in one of two modes, chosen in
 * onCreate from the "notificationType" extra. Auction mode renders a single PushAuctionCargoInfo
 * card. List mode renders a RecommendCargoResponse as pages of RecommendCargoDetail with previous
 * and next buttons. The static buildIntent and show methods refuse to launch while the static
 * mIsShown flag is set or, in most cases, when CargoRecommendUtil has no current shown message;
 * onCreate sets the flag and onDestroy clears it and records the dismiss time. Clicks go through
 * onClick, which branches on mode and then on view id, logs tracking events, and reports pv, tap
 * or close to DialogManagerService when getPopupCode maps the type to a non-zero code. List
 * rendering runs through refreshData, which rebuilds the title, addresses, MessageAdapter rows and
 * either one confirm button or a row of action buttons for mCurrentPosition.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.CargoHelper;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargo.impl.util.UserIdUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.MaxHeightRecyclerView;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the click listener for the close, confirm, previous, next and auction
 * buttons, so every id it handles must be matched inside onClick.
 */
public class CargoRecommendDialogActivity extends YmmCompatActivity implements View.OnClickListener {
    private LinearLayout container;
    private TextView mTitleTv;
    private LinearLayout mLoadAddressContainerLl;
    private LinearLayout mUnLoadAddressContainerLl;
    private TextView mLoadAddressTv;
    private TextView mUnloadAddressTv;
    private TextView mDistanceTv;
    private LinearLayout mDistanceLl;
    private TextView mCargoDistanceTv;
    private View mDividerView;
    private TextView mConfirmTv;
    private View mCallIv;
    private TextView mPreviousTv, mNextTv, mPageTv;
    private ImageView mAvatorIv;
    private LinearLayout mConfirmLl;
    /**
     * Index into mData of the cargo on screen. It starts at 0 and only moves through the previous
     * and next branches of onClick, which keep it within 0..size-1 and re-render after each step.
     */
    private int mCurrentPosition = 0;
    /**
     * Filled only in list mode, from the intent's RecommendCargoResponse, and left null in auction
     * mode; onCreate closes the screen before this is set when the list is missing or empty.
     */
    private List<CargoRecommendModel.RecommendCargoDetail> mData;
    private MaxHeightRecyclerView mListMhrv;
    private static final String TAG = CargoRecommendDialogActivity.class.getSimpleName();

    /**
     * 跳转详情页
     */
    public static final int TYPE_ACTION_DETAIL = 2;

    /**
     * 向TA荐车
     */
    public static final int TYPE_ACTION_SHARE = 4;
    private LinearLayout mLlButtonContainer;
    private TextView mBottomHintTv;
    private String refer_page_name;

    /**
     * Shared by all instances. buildIntent returns null while it is true, so at most one instance
     * is launched through show at a time; onCreate sets it and onDestroy clears it.
     */
    private static boolean mIsShown = false;
    /**
     * Written when the activity pauses while finishing and again in onDestroy, then read by
     * callers through getLastDismissTime.
     */
    private static long mLastDismissTime = 0L;
    /**
     * Holds the one action-button tip popup; showTips dismisses any earlier one before replacing
     * this reference.
     */
    private PopupWindow mPopupWindow;
    public static final String PAGE_NAME = "cargo_popup";


    private LinearLayout mAuctionContainer;
    private TextView mAuctionTitleTv;
    private TextView mAuctionSubTitleTv;
    private ImageView mAuctionCloseIv;
    private TextView mAuctionAddressTv;
    private TextView mAuctionTruckTypeTv; 
    private TextView mAuctionCargoInfoTv;
    private ImageView mAuctionMatchInfoIv;
    private TextView mAuctionPriceInfoTv;
    private TextView mAuctionGrabOrdersTv;

    /**
     * The "" default is overwritten in onCreate by getStringExtra, which returns null when the
     * extra is absent; getAuctionScene and getPopupCode both accept null.
     */
    private String mNotificationType = "";
    /**
     * Chooses which half of onClick runs; set once in onCreate and never changed afterwards.
     */
    private boolean mIsAuctionPop;
    /**
     * Auction payload read from the "DATA" extra; the same key holds a RecommendCargoResponse in
     * list mode, and the notification type decides which cast is applied.
     */
    private CargoRecommendModel.PushAuctionCargoInfo mAuctionData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cargo_recommend);
        // Set before the payload is checked, so even an instance that closes at once blocks
        // buildIntent until its onDestroy clears the flag.
        mIsShown = true; 
        mNotificationType = getIntent().getStringExtra("notificationType");
        // 竞拍类型的通知
        if ("cargoinfo-pop-auction".equals(mNotificationType) || "cargoinfo-pop-auction-priceMarkup".equals(mNotificationType)
         || "cargoinfo-pop-auction-netFreightMarkup".equals(mNotificationType) || "pop-auction-familiarCar".equals(mNotificationType)) {
            // Reached for any of the four auction notification strings. Note that only
            // "cargoinfo-pop-auction" among them has a non-zero popup code, so the others send no
            // DialogManagerService tracking.
            mIsAuctionPop = true; 
            mAuctionData = (CargoRecommendModel.PushAuctionCargoInfo) getIntent().getSerializableExtra("DATA");
            refer_page_name = getIntent().getStringExtra("refer_page_name");             
			// onBackPressed finishes the screen, but execution carries on into initAuctionViews;
			// refreshAuctionData then returns at its null check and leaves the card views
			// unfilled.
			if (mAuctionData == null) {
                 onBackPressed();
            }
            initAuctionViews();
        } else {
            mIsAuctionPop = false;
            CargoRecommendModel.RecommendCargoResponse response = (CargoRecommendModel.RecommendCargoResponse) getIntent().getSerializableExtra("DATA");
            // A missing response or an empty cargo list closes the screen and returns before any
            // view is bound, so refreshData and buildTrack never run on an empty mData.
            if (response == null || CollectionUtil.isEmpty(response.cargoes)) {
                onBackPressed();
                return;
            }
            mData = response.cargoes;
            refer_page_name = getIntent().getStringExtra("refer_page_name");
            // Logged before initViews while mCurrentPosition is 0, so cargo_id and cargo_index
            // describe the first cargo; a null refer page name is sent as "".
            buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview")).param("refer_page_name", StringUtil.isEmpty(refer_page_name) ? "" : refer_page_name).view().enqueue();
            initViews(); 
        }
        // getPopupCode returns 0 for unmatched types, so only the three mapped notification types
        // report a popup pv.
        if (getPopupCode(mNotificationType) != 0) {
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(getPopupCode(mNotificationType));
        }
    }

    /**
     * 初始化竞拍视图
     */
    private void initAuctionViews() {
        // Both modes share one layout; auction mode hides the list container and shows its own,
        // the reverse of what initViews does.
        findViewById(R.id.container).setVisibility(View.GONE);
        mAuctionContainer = findViewById(R.id.ll_auction_container);
        mAuctionContainer.setVisibility(View.VISIBLE); 
        mAuctionTitleTv = findViewById(R.id.tv_auction_title);
        mAuctionSubTitleTv = findViewById(R.id.tv_auction_subtitle);
        mAuctionCloseIv = findViewById(R.id.iv_auction_close);
        mAuctionCloseIv.setOnClickListener(this);
        mAuctionAddressTv = findViewById(R.id.tv_auction_address);
        mAuctionTruckTypeTv = findViewById(R.id.tv_auction_truck_type);
        mAuctionCargoInfoTv = findViewById(R.id.tv_auction_cargo_info);
        mAuctionMatchInfoIv = findViewById(R.id.iv_auction_match_info);
        mAuctionPriceInfoTv = findViewById(R.id.tv_auction_price_info); 
        mAuctionGrabOrdersTv = findViewById(R.id.tv_auction_grab_orders);

        // The grab-orders button background depends on which client app hosts the plugin, as
        // reported by AppClientUtil.isYMMApp.
        mAuctionGrabOrdersTv.setBackgroundResource(
            AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ?
            R.drawable.bg_color_fa871e_radius_4 : R.drawable.bg_color_358ff3_radius_4);
        mAuctionGrabOrdersTv.setOnClickListener(this);
        refreshAuctionData();
    }

    /**
     * 刷新竞拍显示数据
     */
    private void refreshAuctionData() {
        if (mAuctionData == null) return;
        // Logs under refer_page_name rather than PAGE_NAME, with the scene from getAuctionScene
        // (1, 2 or -1). Every text field below goes through getHtmlString, so null fields show as
        // empty text.
        YmmLogger.commonLog().page(refer_page_name).elementId("popup_auct_REC").param("auct_REC_scene", getAuctionScene(mNotificationType))
        .param("notificaficationtype", mNotificationType).elementPageView().view().enqueue();
        mAuctionTitleTv.setText(getHtmlString(mAuctionData.title));
        mAuctionSubTitleTv.setText(getHtmlString(mAuctionData.subTitle));
        // The subtitle view collapses entirely when the subtitle is empty, rather than only
        // showing blank text.
        mAuctionSubTitleTv.setVisibility(TextUtils.isEmpty(mAuctionData.subTitle) ? View.GONE : View.VISIBLE);
        mAuctionAddressTv.setText(getHtmlString(mAuctionData.route));
        mAuctionTruckTypeTv.setText(getHtmlString(mAuctionData.truckInfo));
        mAuctionCargoInfoTv.setText(getHtmlString(mAuctionData.cargoInfo));
        mAuctionPriceInfoTv.setText(getHtmlString(mAuctionData.freightTag));
        mAuctionGrabOrdersTv.setText(getHtmlString(mAuctionData.buttonImg));
        // The tag image is shown only when cargoTagInfo exists and has a non-empty image URL,
        // which is resolved through UrlReaderAdapter; otherwise the view is hidden.
        if (mAuctionData.cargoTagInfo != null &&  !TextUtils.isEmpty(mAuctionData.cargoTagInfo.getImgUrl())) { 
            mAuctionMatchInfoIv.setVisibility(View.VISIBLE);
            ImageLoader.with(this).centerCrop().load(UrlReaderAdapter.get().getImageUrl(mAuctionData.cargoTagInfo.getImgUrl())).into(mAuctionMatchInfoIv);
        } else {
            mAuctionMatchInfoIv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns parsed HTML using HtmlSizeLable as the tag handler. Null or empty content, or an
     * exception while parsing, yields an empty SpannableString, so callers never pass null to
     * setText.
     */
    private Spanned getHtmlString(String content) {
        if (!TextUtils.isEmpty(content)) { 
            try {
                return Html.fromHtml(content, null, new HtmlSizeLable());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new SpannableString(""); 
    }

    @Override
    protected void onPause() {
        // Passing zero for both animations turns off the transition when this screen is paused or
        // leaves.
        overridePendingTransition(0, 0);
        super.onPause();
        // isFinishing separates closing from being covered. Opening the detail page from a
        // multi-cargo list pauses this screen without finishing it, so the dismiss time is not
        // updated then.
        if (isFinishing()) {
            mLastDismissTime = AdjustTime.get();
        }
    }

    @Override
    protected void onDestroy() {
        // Any tip popup is dismissed before super.onDestroy, while its anchor window still exists.
        hideTips();
        super.onDestroy();
        mIsShown = false;
        mLastDismissTime = AdjustTime.get();
        // Tells CargoRecommendUtil the dialog is gone after the flag and the time are updated.
        CargoRecommendUtil.getInstance().dialogDismiss();
    }

    /**
     * Launches nothing when buildIntent returns null, so callers get no signal that the dialog was
     * refused.
     */
    public static void show(Context context, CargoRecommendModel.RecommendCargoResponse response, String referPageName, String notificationType) {
        Intent intent = buildIntent(context, response, referPageName, notificationType);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 单竞拍
     */
    public static void show(Context context, CargoRecommendModel.PushAuctionCargoInfo response, String referPageName, String notificationType) {
        Intent intent = buildIntent(context, response, referPageName, notificationType);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Same as the five-argument form with callByUser false, which requires a current shown
     * message.
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.RecommendCargoResponse response, String referPageName, String notificationType) {
        return buildIntent(context, response, referPageName, notificationType, false);
    }

    /**
     * Returns null in three cases: another instance is shown, the response has no cargoes, or no
     * current shown message exists and callByUser is false. For example, callByUser true with
     * three cargoes and no current message still yields an intent.
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.RecommendCargoResponse response, String referPageName, String notificationType, boolean callByUser) {
        if (mIsShown) {
            return null;
        }

        Intent intent = new Intent(context, CargoRecommendDialogActivity.class);
        intent.putExtra("DATA", response);
        intent.putExtra("refer_page_name", referPageName);
        intent.putExtra("notificationType", notificationType);
        intent.putExtra("callByUser", callByUser);
        if (response == null || CollectionUtil.isEmpty(response.cargoes)) {
            return null;
        } else {
            if (CargoRecommendUtil.getInstance().getCurrentShownMessage() == null && !callByUser) {
                return null;
            }
        }
        return intent;
    }

    /**
     * 单竞拍
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.PushAuctionCargoInfo response, String referPageName, String notificationType) {
        return buildIntent(context, response, referPageName, notificationType, false);
    }

    /**
     * Auction variant of buildIntent. It has no cargo-list check and writes no callByUser extra,
     * and it always requires a current shown message from CargoRecommendUtil.
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.PushAuctionCargoInfo response, String referPageName, String notificationType, boolean callByUser) {
        if (mIsShown) {
            return null;
        }

        Intent intent = new Intent(context, CargoRecommendDialogActivity.class);
        intent.putExtra("DATA", response);
        intent.putExtra("refer_page_name", referPageName);
        intent.putExtra("notificationType", notificationType);
        if (response == null) {
            return null;
        } else {
            if (CargoRecommendUtil.getInstance().getCurrentShownMessage() == null) {
                return null;
            }
        }
        return intent;
    }

    public static boolean isShown() {
        return mIsShown;
    }

    public static long getLastDismissTime() {
        return mLastDismissTime;
    }

    /**
     * Adds common tracking fields to the builder and returns it. user_id is added when an account
     * id exists, cargo_id when the current entry is non-null, and push fields when a message is
     * shown. For example, the second of three cargoes gives cargo_index 1 and cargo_cnt 3.
     */
    private CommonLogBuilder buildTrack(CommonLogBuilder builder) {
        if (ApiManager.getImpl(AccountService.class) != null && !StringUtil.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            builder.param("user_id", ApiManager.getImpl(AccountService.class).getUserId());
        }
        if (CollectionUtil.isNotEmpty(mData) && mData.get(mCurrentPosition) != null) {
            builder.param("cargo_id", mData.get(mCurrentPosition).cargoId);
        }
        CargoRecommendModel.PushedMessage message = CargoRecommendUtil.getInstance().getCurrentShownMessage();
        if (message != null) {
            // Reads mData.size() whenever a message exists. Every call to buildTrack in this class
            // is on a list-mode path, where mData is non-empty.
            builder.param("push_id", message.pushId).param("pRec", message.pRec).param("channel", message.channel).param("cargo_cnt", mData.size());
        }
        builder.param("cargo_index", mCurrentPosition).param("notification_type", mNotificationType);
        return builder;
    }

    /**
     * Binds the list-mode views, hides the auction container and wires the listeners, then draws
     * the first page through refreshData.
     */
    private void initViews() {
        container = findViewById(R.id.container);
        container.setVisibility(View.VISIBLE); 

        findViewById(R.id.ll_auction_container).setVisibility(View.GONE);

        mTitleTv = findViewById(R.id.tv_title);
        mLoadAddressContainerLl = findViewById(R.id.ll_load_address_container);
        mUnLoadAddressContainerLl = findViewById(R.id.ll_unload_address_container);
        mLoadAddressTv = findViewById(R.id.tv_load_address);
        mUnloadAddressTv = findViewById(R.id.tv_unload_address);
        mDistanceTv = findViewById(R.id.tv_distance);
        mDistanceLl = findViewById(R.id.ll_distance);
        mCargoDistanceTv = findViewById(R.id.tv_cargo_distance);
        mDividerView = findViewById(R.id.view_divider);
        mConfirmTv = findViewById(R.id.tv_confirm);
        mCallIv = findViewById(R.id.iv_call);
        mPreviousTv = findViewById(R.id.tv_previous);
        mAvatorIv = findViewById(R.id.iv_avator);
        mConfirmLl = findViewById(R.id.ll_confirm);
        mConfirmLl.setOnClickListener(this);
        mNextTv = findViewById(R.id.tv_next);
        mPageTv = findViewById(R.id.tv_page);
        mPreviousTv.setText("< 上一条");
        mNextTv.setText("下一条 >");
        // Each pager button gets its own GradientDrawable from getRoundBackground rather than one
        // shared instance.
        mPreviousTv.setBackground(getRoundBackground());
        mNextTv.setBackground(getRoundBackground());
        mPreviousTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mListMhrv = findViewById(R.id.mhrv_list);
        mListMhrv.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_close).setOnClickListener(this);
        mLlButtonContainer = findViewById(R.id.llButtonContainer);
        mBottomHintTv = findViewById(R.id.tv_bottom_hint);
        refreshData();
    }

    /**
     * Redraws the whole card for mCurrentPosition. It runs once from initViews and again after
     * every page change, so every view it touches must be reset here rather than only set once.
     */
    private void refreshData() {
        if (!CollectionUtil.isEmpty(mData) && mData.get(mCurrentPosition) != null) {
            container.setVisibility(View.VISIBLE); 
            final CargoRecommendModel.RecommendCargoDetail recommendDetail = mData.get(mCurrentPosition);
            // Sent on each render, so paging back and forth logs one cargo_view_popup for every
            // page shown.
            buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("cargo_view_popup")).view().enqueue();
            refreshBottomTextStatus();
            // A titleType of "text" shows plain text, and "url" shows a remote image as the top
            // compound drawable. Any other type leaves the title exactly as the previous page left
            // it. Without a popTitleConfig, titleTag is shown.
            if (recommendDetail.popTitleConfig != null) {
                String titleType = recommendDetail.popTitleConfig.titleType;
                if (TextUtils.equals(titleType, "text")) {
                    mTitleTv.setText(recommendDetail.popTitleConfig.titleContext);
                    mTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mTitleTv.setPadding(0, 0, 0, ConvertUtil.dp2px(20f));
                } else if (TextUtils.equals(titleType, "url")) {
                    ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(recommendDetail.popTitleConfig.titleContext)).into(new Target<Drawable>(mTitleTv) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            super.onBitmapLoaded(drawable);

                            // The width is fixed at 200 dp and the height follows the image's
                            // aspect ratio. For example, a 400x100 intrinsic image gives
                            // 1.0*100/400*200 = 50, so the bounds are dp2px(200) by dp2px(50).
                            int maxWidth = 200;

                            int height = (int) ( 1.0 * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * maxWidth);
                            drawable.setBounds(0, 0, ConvertUtil.dp2px(maxWidth), ConvertUtil.dp2px(height));
                            mTitleTv.setCompoundDrawables(null, drawable, null, null);
                        }
                    });
                    // Text and padding are cleared right after the load starts, so the title area
                    // stays empty until onBitmapLoaded sets the drawable.
                    mTitleTv.setText(null);
                    mTitleTv.setPadding(0, 0, 0, 0);
                }
            } else {
                mTitleTv.setText(recommendDetail.titleTag);
                mTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mTitleTv.setPadding(0, 0, 0, ConvertUtil.dp2px(20f));
            }
            mLoadAddressContainerLl.setVisibility(StringUtil.isEmpty(recommendDetail.loadAddress) ? View.GONE : View.VISIBLE);
            mUnLoadAddressContainerLl.setVisibility(StringUtil.isEmpty(recommendDetail.unloadingAddress) ? View.GONE : View.VISIBLE);
            mLoadAddressTv.setText(recommendDetail.loadAddress);
            mUnloadAddressTv.setText(recommendDetail.unloadingAddress);
            // For example, a distance of "3km" with an empty cargoDistance gives "装货地 3km", hides
            // the divider and keeps mDistanceLl visible. The row hides only when both values are
            // empty.
            mDistanceTv.setText(StringUtil.isEmpty(recommendDetail.distance) ? null : "装货地 " + recommendDetail.distance);
            mDividerView.setVisibility(!StringUtil.isEmpty(recommendDetail.distance) && !StringUtil.isEmpty(recommendDetail.cargoDistance) ? View.VISIBLE : View.GONE);
            mCargoDistanceTv.setText(StringUtil.isEmpty(recommendDetail.cargoDistance) ? null : "总里程约 " + recommendDetail.cargoDistance);
            mDistanceLl.setVisibility(StringUtil.isEmpty(recommendDetail.distance) && StringUtil.isEmpty( recommendDetail.cargoDistance) ? View.GONE : View.VISIBLE);
            // Rebuilds the detail rows with a new MessageAdapter for the current page.
            refreshDetailContainer();
            mBottomHintTv.setText(recommendDetail.bottomTextMsg);
            mBottomHintTv.setVisibility(TextUtils.isEmpty(recommendDetail.bottomTextMsg) ? View.GONE : View.VISIBLE);
            // Removes the tip left by the previous page before buttons for this page are built and
            // may post a new one.
            hideTips();
            if (TextUtils.isEmpty(recommendDetail.avatar)) {
                mAvatorIv.setVisibility(View.GONE);
            } else {
                mAvatorIv.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(UrlReaderAdapter.get().getImageUrl(recommendDetail.avatar))
                        .centerCrop().errorPlaceHolder(R.drawable.default_avatar_placeholder).into(mAvatorIv);
            }
            // 渲染确认按钮
            if (CollectionUtil.isNotEmpty(recommendDetail.actionButtons)) {
                // 多按钮
                mConfirmLl.setVisibility(View.GONE);
                // removeAllViews is needed because refreshData runs on every page change; without
                // it, the buttons from earlier pages would pile up in the container.
                mLlButtonContainer.setVisibility(View.VISIBLE);
                mLlButtonContainer.removeAllViews();
                // Null entries are skipped, and a divider goes before every entry whose index is
                // above 0.
                for (int i = 0, size = recommendDetail.actionButtons.size(); i < size; i++) {
                    final CargoRecommendModel.ConfirmButton button = recommendDetail.actionButtons.get(i);
                    if (button == null) {
                        continue;
                    }
                    if (i > 0) {
                        // 分割线
                        View line = View.inflate(this, R.layout.item_cargo_recommend_button_line, null);
                        // The divider is 1 px wide and fills the row height, inset by 10 dp above
                        // and below.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.topMargin = ConvertUtil.dp2px(10);
                        params.bottomMargin = ConvertUtil.dp2px(10);
                        mLlButtonContainer.addView(line, params);
                    }
                    final View buttonView = View.inflate(this, R.layout.item_cargo_recommend_button, null);
                    TextView text = buttonView.findViewById(R.id.text);
                    if (!TextUtils.isEmpty(button.confirmTitle)) {
                        text.setText(Html.fromHtml(button.confirmTitle, null, new HtmlSizeLable()));
                    } else {
                        text.setText(null);
                    }
                    // Color.parseColor throws on unrecognised strings. The catch keeps the
                    // inflated layout's own background, so a bad color never breaks rendering.
                    if (!TextUtils.isEmpty(button.color)) {
                        try {
                            GradientDrawable d = new GradientDrawable();
                            d.setColor(Color.parseColor(button.color));
                            buttonView.setBackgroundDrawable(d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Share exposure is logged each time the button is rendered, so revisiting a
                    // page logs it again.
                    if (button.confirmActionType == TYPE_ACTION_SHARE) {
                        buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("MBchoice_share_exposure")).view().enqueue();
                    }
                    buttonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ConfigableFastClickUtil gates repeated taps. handleJumpToDetailClick
                            // runs the same check again inside.
                            if (!ConfigableFastClickUtil.isCanClick()) {
                                return;
                            }
                            if (button.confirmActionType == TYPE_ACTION_DETAIL) {
                                handleJumpToDetailClick();
                            } else if (button.confirmActionType == TYPE_ACTION_SHARE) {
                                // 向TA荐车
                                buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("MBchoice_share_click")).tap().enqueue();
                                // The card is made invisible rather than gone while the share
                                // sheet is up; both share callbacks then close this screen.
                                container.setVisibility(View.INVISIBLE);
                                hideTips();
                                ShareHelper.getInstance().shareDirection(CargoRecommendDialogActivity.this, recommendDetail.cargoId, 201, new ShareResultCallback() {
                                    @Override
                                    public void onShareFinish() {
                                        onBackPressed();
                                    }
                                    @Override
                                    public void onShareFail() {
                                        onBackPressed();
                                    }

                                });
                            }
                            // Any action button click reports close with 2; the close icon and
                            // background taps report 1.
                            if (getPopupCode(mNotificationType) != 0) {
                                ApiManager.getImpl(DialogManagerService.class).tracker().close(getPopupCode(mNotificationType), 2);
                            }
                        }
                    });
                    // A weight of 1 for each button makes them split the row width evenly.
                    mLlButtonContainer.addView(buttonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    if (!TextUtils.isEmpty(button.tipImage)) {
                        // The tip is posted 200 ms after the button is added, so the anchor has
                        // been laid out before showTips reads its measured width and screen
                        // position.
                        buttonView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showTips(buttonView, button.tipImage);
                            }
                        }, 200);
                    }
                }
            } else {
                // 单按钮
                mConfirmLl.setVisibility(View.VISIBLE);
                // Single-button mode. The call icon shows only for action type 1, which onClick
                // maps to handleCallPhone; a null confirmButton leaves the text and icon as the
                // previous page set them.
                mLlButtonContainer.setVisibility(View.GONE);
                if (recommendDetail.confirmButton != null) {
                    mCallIv.setVisibility(recommendDetail.confirmButton.confirmActionType == 1 ? View.VISIBLE : View.GONE);
                    mConfirmTv.setText(getHtmlString(recommendDetail.confirmButton.confirmTitle));
                    if (!TextUtils.isEmpty(recommendDetail.confirmButton.color)) {
                        try {
                            GradientDrawable d = new GradientDrawable();
                            d.setColor(Color.parseColor(recommendDetail.confirmButton.color));
                            // Unlike the multi-button backgrounds, this one gets 4 dp rounded
                            // corners.
                            d.setCornerRadius(DensityUtil.dip2px(PluginCargoContextUtil.get(), 4));
                            mConfirmLl.setBackgroundDrawable(d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips the popup when the activity is no longer active, which can happen because the call
     * arrives from a delayed runnable. The tip image is loaded with OSS resizing to 51x17 dp.
     */
    private void showTips(View anchorView, String tipPath) {
        if (LifecycleUtils.isActive(this) && !TextUtils.isEmpty(tipPath)) {
            View view = View.inflate(this, R.layout.layout_cargo_recommend_tips, null);
            ImageView image = view.findViewById(R.id.image);
            ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(tipPath))
                    .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(this, 51), DensityUtil.dip2px(this, 17)))
                    .centerCrop().into(image);
            // (1 << 30) - 1 is the largest size a MeasureSpec can carry, since its top two bits
            // hold the mode, so AT_MOST lets the tip take its natural wrap size for the popup
            // dimensions.
            view.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            // Dismisses any earlier popup before the field is overwritten, so the old window can
            // still be closed.
            hideTips();
            mPopupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight());
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(false);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // With NO_GRAVITY, the popup's top-left corner goes to the anchor's horizontal center
            // at the anchor's top edge on screen.
            mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] + anchorView.getMeasuredWidth() / 2, location[1]);
        }
    }

    /**
     * Does nothing when no popup was ever created or the current one is already dismissed, so it
     * can be called freely on page change, share and destroy.
     */
    private void hideTips() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds rows in a fixed order (time, cargo, vehicle, remark, price), skipping empty fields,
     * and hides the list when none remain. For example, only cargoDescription and expectFreight
     * with an empty freightTitle gives the two rows "货物" and "价格".
     */
    private void refreshDetailContainer() {
        CargoRecommendModel.RecommendCargoDetail recommendDetail = mData.get(mCurrentPosition);
        List<Map.Entry<String, String>> details = new ArrayList<>();
        if (!StringUtil.isEmpty(recommendDetail.startLoadDateTime)) {
            details.add(getEntry("时间", recommendDetail.startLoadDateTime));
        }
        if (!StringUtil.isEmpty(recommendDetail.cargoDescription)) {
            details.add(getEntry("货物", recommendDetail.cargoDescription));
        }
        if (!StringUtil.isEmpty(recommendDetail.truckDescription)) {
            details.add(getEntry("车辆", recommendDetail.truckDescription));
        }
        if (!StringUtil.isEmpty(recommendDetail.remark)) {
            details.add(getEntry("备注", recommendDetail.remark));
        }
        if (!StringUtil.isEmpty(recommendDetail.expectFreight)) {
            details.add(getEntry(TextUtils.isEmpty(recommendDetail.freightTitle) ? "价格" : recommendDetail.freightTitle, recommendDetail.expectFreight));
        }
        if (CollectionUtil.isEmpty(details)) {
            mListMhrv.setVisibility(View.GONE);
        } else {
            mListMhrv.setVisibility(View.VISIBLE);
        }
        mListMhrv.setAdapter(new MessageAdapter(details));
    }

    /**
     * Returns a read-only entry: setValue ignores its argument and returns null, and the anonymous
     * class keeps Object's identity equals and hashCode.
     */
    private Map.Entry<String, String> getEntry(final String key, final String value) {
        return new Map.Entry<String, String>() {
            @Override
            public String getKey() {
                return key;
            }

            @Override
            public String getValue() {
                return value;
            }

            @Override
            public String setValue(String value) {
                return null;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Auction mode handles only its own ids and then returns, so the list-mode branches below
        // are never reached there.
        if (mIsAuctionPop) {
            if (v.getId() == R.id.iv_auction_close) {
                YmmLogger.commonLog().page(refer_page_name).elementId("popup_auct_REC_close").param("auct_REC_scene",getAuctionScene(mNotificationType)).param("notificaficationtype", mNotificationType).tap().enqueue();
                onBackPressed();
                if (getPopupCode(mNotificationType) != 0) {
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(getPopupCode(mNotificationType), 1);
                }
            } else if (v.getId() == R.id.tv_auction_grab_orders) {
                YmmLogger.commonLog().page(refer_page_name).elementId("auct_OrderGrabbing").param("auct_REC_scene",getAuctionScene(mNotificationType)).param("notificaficationtype", mNotificationType).tap().enqueue();
                handleJumpToAuctionDetail();
                if (getPopupCode(mNotificationType) != 0) {
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(getPopupCode(mNotificationType), 2);
                }
            } else if (v.getId() == R.id.root_view) {
                onBackPressed();
                if (getPopupCode(mNotificationType) != 0) {
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(getPopupCode(mNotificationType), 1);
                }
            }
            return;
        }
        if (v.getId() == R.id.iv_close) {
            buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("cargo_popup_turnOff_click")).tap().enqueue();
            onBackPressed();
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class).tracker().close(getPopupCode(mNotificationType), 1);
            }
        } else if (v.getId() == R.id.root_view) {
            onBackPressed();
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class).tracker().close(getPopupCode(mNotificationType), 1);
            }
        } else if (CollectionUtil.isNotEmpty(mData) && v.getId() == R.id.ll_confirm) {
            // Action type 1 places a call; anything else, including a null confirmButton, opens
            // the detail page. After a call goes through, handleCallPhone sets the type to 2, so
            // the next tap opens the detail page.
            if (mData.get(mCurrentPosition).confirmButton != null && mData.get(mCurrentPosition).confirmButton.confirmActionType == 1) {
                handleCallPhone();
            } else {
                handleJumpToDetailClick();
            }
            if (getPopupCode(mNotificationType) != 0) {
                // Confirm and paging clicks report a tap, while the close icon and background
                // report close.
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(getPopupCode(mNotificationType));
            }
        } else if (CollectionUtil.isNotEmpty(mData) && v.getId() == R.id.tv_previous) {
            // At the first entry a toast is shown and the position stays 0, which keeps the index
            // in range; the tap is still reported to the tracker.
            if (mCurrentPosition == 0) {
                ToastUtil.showToast(this, "已经是第一条啦");
            } else {
                buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("last_cargo")).tap().enqueue();
                mCurrentPosition--;
                refreshData();
            }
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(getPopupCode(mNotificationType));
            }
        } else if (CollectionUtil.isNotEmpty(mData) && v.getId() == R.id.tv_next) {
            // Mirror of the previous-button branch: at index size-1 a toast is shown and the
            // position is not advanced.
            if (mCurrentPosition == mData.size() - 1) {
                ToastUtil.showToast(this, "已经是最后一条啦");
            } else {
                buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("next_cargo")).tap().enqueue();
                mCurrentPosition++;
                refreshData();
            }
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(getPopupCode(mNotificationType));
            }
        }
    }

    /**
     * 跳转&埋点处理
     */
    private void handleJumpToAuctionDetail() {
        // Checks login, then auth, then cargoId. A failed login or auth check returns and leaves
        // the dialog open, while a missing or non-positive cargoId closes it. A successful jump
        // leaves the dialog open behind the detail page.
        if (!GuestTools.checkLogin(this)) {
            Ymmlog.d(TAG, " user not login ");
            return;
        }

        if (!ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(this, 2,
                true, getIntent().getStringExtra("refer_page_name"))) {
            Ymmlog.d(TAG, " user not auth ");
            return;
        }

        if (mAuctionData == null || mAuctionData.cargoId <= 0) {
            onBackPressed();
            return;
        }

        Intent intent = CargoIntentAdapter.get().cargo(this, mAuctionData.cargoId, null, "cargo_popup");
        // 补充其他推荐参数
        CargoRecommendModel.PushedMessage currentShownMessage = CargoRecommendUtil.getInstance().getCurrentShownMessage();
        if (currentShownMessage != null) {
            intent.putExtra("pRec", currentShownMessage.pRec);
            intent.putExtra("ext", currentShownMessage.ext);
        }
        intent.putExtra("traceFrom", PAGE_NAME);
        startActivity(intent);

    }

    /**
     * Four checks run in order: login, auth, vehicle status (only when interruptableCargoType is
     * 1) and the "ContactShipper" membership right. Any failure returns before the UI or the data
     * is changed.
     */
    private void handleCallPhone() {
        if (!GuestTools.checkLogin(this)) {
            return;
        }
        final CargoRecommendModel.RecommendCargoDetail recommendDetail = mData.get(mCurrentPosition);

        AuthCheckerService dataService = ApiManager.getImpl(AuthCheckerService.class);
        if (!dataService.checkAllStatus(this, 2, true)) {
            return;
        }
        if (recommendDetail.interruptableCargoType == 1) {
            if (!ApiManager.getImpl(AuthCheckerService.class).checkVehicleStatus(this, false, null, "cargo_popup")) {
                return;
            }
        }

        if (!ApiManager.getImpl(MembershipStoreService.class).checkRights(this, "ContactShipper")) {
            return;
        }

        // Mutates the cargo in mData itself, so paging away and back still shows "查看详情" without
        // the call icon. confirmButton is non-null here because onClick only calls this for action
        // type 1.
        mCallIv.setVisibility(View.GONE);
        mData.get(mCurrentPosition).confirmButton.confirmActionType = 2;
        mData.get(mCurrentPosition).confirmButton.confirmTitle = "查看详情";
        mConfirmTv.setText(Html.fromHtml(mData.get(mCurrentPosition).confirmButton.confirmTitle, null, new HtmlSizeLable()));

        // virtualContactCargo 1 takes the virtual number path; any other value asks the server for
        // a number through showCallAdDialog.
        if (recommendDetail.virtualContactCargo == 1) {
            virtualCall(this);
        } else {
            showCallAdDialog(PAGE_NAME, "");
        }

        // call_dialog_type is 1 for the virtual path and 2 otherwise, matching the branch taken
        // above.
        buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("cargo_popup_call")).param("call_dialog_type", recommendDetail.virtualContactCargo == 1 ? 1 : 2).tap().enqueue();
        buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("track_call")).param("traceFrom", PAGE_NAME).tap().enqueue();
    }

    /**
     * The detail tap is logged before the login check, so it is recorded even when the user then
     * turns out to be logged out.
     */
    private void handleJumpToDetailClick() {
        if (!ConfigableFastClickUtil.isCanClick()) {
            return;
        }
        buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("cargo_popup_detail")).tap().enqueue();
        if (!GuestTools.checkLogin(this)) {
            Ymmlog.d(TAG, " user not login ");
            return;
        }

        if (!ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(this, 2,
                true, getIntent().getStringExtra("refer_page_name"))) {
            Ymmlog.d(TAG, " user not auth ");
            return;
        }

        hideTips();
        // With a single cargo the dialog finishes as the detail page opens; with several it stays
        // behind so the user can come back and keep paging.
        if (mData.size() == 1) {
            onBackPressed();
        }
        Intent intent   = getIntent();
        boolean isAssign = false;
        if (intent != null) {
            // isAssign defaults to false when the launching intent lacks it; when true, the detail
            // page gets notificationType "assignDriverGuideShare".
            isAssign = intent.getBooleanExtra("isAssign", false);
        }
        Intent cargoIntent = CargoIntentAdapter.get().cargo(this, mData.get(mCurrentPosition).cargoId, null, "cargo_popup");
        // 补充其他推荐参数
        CargoRecommendModel.PushedMessage currentShownMessage = CargoRecommendUtil.getInstance().getCurrentShownMessage();
        if (currentShownMessage != null) {
            cargoIntent.putExtra("pRec", currentShownMessage.pRec);
            cargoIntent.putExtra("ext", currentShownMessage.ext);
        }
        if (isAssign) {
            cargoIntent.putExtra("notificationType", "assignDriverGuideShare");
        }
        cargoIntent.putExtra("traceFrom", PAGE_NAME);
        startActivity(cargoIntent);
    }

    /**
     * Builds a CargoCallRequest for the current cargo and lets CargoDetailCallHelper resolve a
     * number. AccountService's getUserId must be a decimal string, because Long.valueOf throws
     * NumberFormatException otherwise.
     */
    private void showCallAdDialog(final String pageName, final String tabName) {
        final CargoRecommendModel.RecommendCargoDetail recommendCargoDetail = mData.get(mCurrentPosition);
        CargoDetailCallHelper adCallHelper = new CargoDetailCallHelper(this);
        if (ApiManager.getImpl(AccountService.class) == null) {
            return;
        }
        CargoCallRequest adCallRequest = new CargoCallRequest();
        adCallRequest.setCargoId(recommendCargoDetail.cargoId);
        adCallRequest.setUserId(new UserId(Long.valueOf(ApiManager.getImpl(AccountService.class).getUserId()), recommendCargoDetail.calledUserId));
        adCallRequest.setCityId(SubscribeCookies.getLastCityId());
        adCallRequest.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        adCallRequest.setReferPageName(pageName);
        if (!TextUtils.isEmpty(tabName)) {
            adCallRequest.setReferTabName(tabName);
        }
        adCallRequest.setPageName("call_dialog");

        // Only the call callback acts. It dials and reports the call log through CargoHelper, then
        // adds a call-history entry; directCall does nothing and buildParams supplies no extra
        // parameters.
        adCallHelper.getAdCargoStatus(this, adCallRequest, new CargoDetailCallHelper.CallListener() {
            @Override
            public void call(CargoCallResult cargoCallResult) {
                CargoHelper.callAndReportCallLog(CargoRecommendDialogActivity.this,  cargoCallResult.getPhoneNum(), recommendCargoDetail.cargoId, true, null, null, pageName, tabName);
                // 增加通话记录展示
                CallLogBiz.addCallHistoryLog(CargoRecommendDialogActivity.this, recommendCargoDetail.cargoId, HistoryListSceneRequest.CALL_HISTORY);
            }

            @Override
            public void directCall() {
            }

            @Override
            public Map<String, Object> buildParams() {
                return null;
            }
        });
    }

    /**
     * Starts the virtual-number flow for the current cargo with the called user id passed through
     * UserIdUtil.dealUserId; on success it only logs virtual_call with an empty page name.
     */
    private void virtualCall(Context context) {
        final CargoRecommendModel.RecommendCargoDetail recommendCargoDetail = mData.get(mCurrentPosition);
        VirtualNumberAuthContext.getContextInstance().preContact(context,
                UserIdUtil.dealUserId(recommendCargoDetail.calledUserId), recommendCargoDetail.cargoId,
                "driverCommon","cargo_popup","cargo_popup",
                new PrivateCallListener() {
                    @Override
                    public void onSuccess(String phoneNumber) {
                        YmmLogger.commonLog().page("").elementId("virtual_call")
                                .param("notificationType", mNotificationType)
                                .tap()
                                .enqueue();

                    }
                });
    }

    /**
     * With a single cargo the pager row and its divider are hidden. The page text is 1-based:
     * position 0 of 3 gives "1/3", a grey 0xFFCCCCCC previous button and a darker 0xFF666666 next
     * button.
     */
    private void refreshBottomTextStatus() {
        if (CollectionUtil.isEmpty(mData)) {
            return;
        }
        if (mData.size() == 1) {
            findViewById(R.id.view_bottom_divider).setVisibility(View.GONE);
            findViewById(R.id.ll_bottom_container).setVisibility(View.GONE);
        }
        mPageTv.setText((mCurrentPosition + 1) + "/" + mData.size());
        mPreviousTv.setTextColor(mCurrentPosition == 0 ? 0xFFCCCCCC : 0xFF666666);
        mNextTv.setTextColor(mCurrentPosition == mData.size() - 1 ? 0xFFCCCCCC : 0xFF666666);
    }

    /**
     * The stroke width of 1 is in raw pixels, while the 15 corner radius is converted from dp.
     */
    private Drawable getRoundBackground() {
        GradientDrawable background = new GradientDrawable();

        // 设置边框颜色和宽度
        background.setStroke(1, 0xFFE9E9E9);

        // 设置矩形的四个角的圆角半径
        background.setCornerRadius(DensityUtil.dip2px(this, 15));
        return background;
    }

    /**
     * Shows label/value rows built entirely in code. Each row is a horizontal LinearLayout whose
     * first child is the label and whose second, with weight 1, is the value.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
        private List<Map.Entry<String, String>> data;
        private int mItemTopBottomPadding;
        private int mItemLeftRightPadding;

        public MessageAdapter(List<Map.Entry<String, String>> data) {
            mItemLeftRightPadding = DensityUtil.dip2px(CargoRecommendDialogActivity.this, 10);
            mItemTopBottomPadding = DensityUtil.dip2px(CargoRecommendDialogActivity.this, 7);
            this.data = data;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout container = new LinearLayout(CargoRecommendDialogActivity.this);
            container.setPadding(mItemLeftRightPadding, mItemTopBottomPadding, mItemLeftRightPadding, mItemTopBottomPadding);
            container.setOrientation(LinearLayout.HORIZONTAL);
            TextView title = new TextView(CargoRecommendDialogActivity.this);
            title.setTextColor(0xFF999999);
            title.setPadding(0, 0, DensityUtil.dip2px(CargoRecommendDialogActivity.this, 16), 0);
            title.setTextSize(14);
            container.addView(title);
            TextView detail = new TextView(CargoRecommendDialogActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            detail.setLayoutParams(params);
            detail.setPadding(0, 0, 0, 0);
            detail.setTextColor(0xFF333333);
            detail.setTextSize(14);
            detail.setEllipsize(TextUtils.TruncateAt.END);
            container.addView(detail);
            return new MyHolder(container);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.title.setText(data.get(position).getKey());
            String s = data.get(position).getValue();
            // A value is parsed as HTML only if it contains both "<font" and ">"; anything else,
            // such as "a<b", is shown literally.
            if (!StringUtil.isEmpty(s) && s.contains("<font") && s.contains(">")) {
                holder.detail.setText(Html.fromHtml(data.get(position).getValue(), null, new HtmlSizeLable()));
            } else {
                holder.detail.setText(data.get(position).getValue());
            }
            // Remarks can wrap to three lines; every other row is a single line, ellipsized at the
            // end.
            holder.detail.setMaxLines("备注".equals(data.get(position).getKey()) ? 3 : 1);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, though refreshDetailContainer always passes a
            // non-null list.
            return data == null ? 0 : data.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            private TextView detail;
            private TextView title;

            /**
             * Looks children up by index rather than id, relying on the order set in
             * onCreateViewHolder.
             */
            public MyHolder(View itemView) {
                super(itemView);
                ViewGroup container = (ViewGroup) itemView;
                title = (TextView) container.getChildAt(0);
                detail = (TextView) container.getChildAt(1);
            }
        }
    }


    /**
     * 竞拍场景值
     */
    private int getAuctionScene(String notificationType){
        // "cargoinfo-pop-auction-priceMarkup" maps to 1 and
        // "cargoinfo-pop-auction-netFreightMarkup" to 2. Every other type, including plain
        // "cargoinfo-pop-auction" and "pop-auction-familiarCar", gives -1.
        if ("cargoinfo-pop-auction-priceMarkup".equals(notificationType)) {
            return 1;
        } else if ("cargoinfo-pop-auction-netFreightMarkup".equals(notificationType)) {
            return 2;
        }  
        return -1; 
    }

    /**
     * 弹窗 code，未匹配的通知类型返回 0
     * 200401	cargonotify-cargoinfo-pop
     * 200406	cargoinfo-pop-auction
     * 200408	pop-userFeed-oneKM
     */
    private int getPopupCode(String notificationType) {
        // For example, "cargoinfo-pop-auction-priceMarkup" matches no case and returns 0, so every
        // tracker call guarded by this method is skipped for it.
        int code = 0;
        // A switch on a String calls hashCode on it, so a null notificationType is switched as "".
        switch(notificationType == null ? "" : notificationType) {
            case "cargonotify-cargoinfo-pop":
                code = 200401;
                break;
            case "cargoinfo-pop-auction":
                code = 200406;
                break;
            case "pop-userFeed-oneKM":
                code = 200408;
                break;
            default:
                break;
        }
        return code;
    }
}
