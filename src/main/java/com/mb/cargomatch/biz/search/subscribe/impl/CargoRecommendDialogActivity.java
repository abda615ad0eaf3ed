/*
 * Shows a recommended-cargo popup as an activity in one of two modes, chosen from the
 * notificationType extra: an auction layout filled from a single PushAuctionCargoInfo, or a paged
 * card that steps through a RecommendCargoResponse's cargo list with previous and next buttons.
 * The static show and buildIntent methods build the launch intent and refuse while the static
 * mIsShown flag is set; onCreate sets that flag and onDestroy clears it, and the two also keep
 * mLastDismissTime. In paged mode, mCurrentPosition indexes mData, refreshData redraws the card
 * for that index, and buildTrack adds the current cargo and push fields to log events. Clicks lead
 * to a detail page, a share or a call flow behind login, auth and membership checks, and user
 * actions are also reported to the dialog manager tracker when the notification type has a popup
 * code.
 */
package com.mb.cargomatch.biz.search.subscribe.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.mb.cargomatch.biz.search.subscribe.impl.utils.CargoRecommendUtil;
import com.mb.cargomatch.biz.search.subscribe.impl.widget.MaxHeightRecyclerView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.mb.cargomatch.common.list.CargoDetailCallHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoCallResult;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomHelper;
import com.mb.cargomatch.old.interfaceforbottom.Top2BottomService;
import com.mb.lib.dialog.manager.service.DialogManagerService;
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
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A single onClick serves the close, confirm, previous, next and auction views; the action buttons
 * that refreshData inflates get their own anonymous listeners instead.
 */
public class CargoRecommendDialogActivity extends YmmCompatActivity implements View.OnClickListener {

    private static final String TAG = CargoRecommendDialogActivity.class.getSimpleName();
    /**
     * confirmActionType value that makes an action button share the cargo, and that also logs a
     * share exposure event each time such a button is rendered.
     */
    public static final int TYPE_ACTION_SHARE = 4;
    public static final String KEY_NOTIFICATION_TYPE = "notificationType";
    public static final String PAGE_NAME = "cargo_popup";
    public static final String KEY_TRACE_FROM = "traceFrom";

    /**
     * Static, so it is shared across every instance in the process: true from onCreate until
     * onDestroy, and while it is true both buildIntent variants return null, so show starts
     * nothing.
     */
    private static boolean mIsShown;

    /**
     * AdjustTime timestamp of the last close, written in onPause when finishing and again in
     * onDestroy; stays 0 until the first popup goes away and is read through getLastDismissTime.
     */
    private static long mLastDismissTime = 0;

    /**
     * Index into mData of the cargo on screen; the previous and next handlers keep it within 0 to
     * size minus 1, and buildTrack logs it as cargo_index.
     */
    private int mCurrentPosition = 0;

    private TextView mTitleTv;
    private TextView mLoadAddressTv;
    private TextView mUnloadAddressTv;
    private TextView mDistanceTv;
    private TextView mCargoDistanceTv;

    private TextView mConfirmTv;
    private View mDividerView;
    private LinearLayout mConfirmLl;
    private TextView mPreviousTv;
    private TextView mNextTv;
    private TextView mPageTv;
    private MaxHeightRecyclerView mListMhrv;
    private ImageView mAvatorIv;
    private View mCallIv;

    /**
     * confirmActionType value that opens the cargo detail page; after a call from the single
     * confirm button, onClick rewrites that button's type to this value so the next tap opens the
     * detail.
     */
    public static final int TYPE_ACTION_DETAIL = 2;
    /**
     * Cargo list taken from the launch intent in paged mode; it is never assigned in auction mode,
     * so it stays null there.
     */
    private List<CargoRecommendModel.RecommendCargoDetail> mData;
    /**
     * Holds only the most recently created tip popup; hideTips dismisses it and showTips replaces
     * it.
     */
    private PopupWindow mPopupWindow;
    private LinearLayout mLlButtonContainer;
    private TextView mBottomHintTv;
    private LinearLayout mLoadAddressContainerLl;
    private LinearLayout mUnLoadAddressContainerLl;
    private LinearLayout container;
    private LinearLayout mDistanceLl;

    /*弹窗拍卖样式相关view字段*/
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
     * Decided once in onCreate; onClick tests it first and returns after the auction branch, so
     * the paged-mode handlers never run for an auction popup.
     */
    private boolean mIsAuctionPop;
    /**
     * Read from the KEY_NOTIFICATION_TYPE extra; it selects the mode, the auction scene number and
     * the popup code, and is sent with most log events.
     */
    private String mNotificationType = "";
    private CargoRecommendModel.PushAuctionCargoInfo mAuctionData;
    /**
     * Page name passed by the caller; auction log events use it as their page, and the paged
     * pageview event sends it as the refer_page_name parameter.
     */
    private String refer_page_name;
    private static final String KEY_AUCTION_SCENE = "auct_REC_scene";
    private static final String KEY_NOTIFICATION_ID = "notificaficationtype";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both layouts live in dialog_cargo_recommend; initViews and initAuctionViews pick one by
        // toggling the visibility of the two containers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cargo_recommend);
        // Set before any data check, so even a popup that closes at once blocks new intents until
        // its onDestroy clears the flag.
        mIsShown = true;
        mNotificationType = getIntent().getStringExtra(KEY_NOTIFICATION_TYPE);
        // Any of these four types selects the auction layout; every other type, including a null
        // extra, since equals on null is false, goes to the paged list.
        if ("cargoinfo-pop-auction".equals(mNotificationType)
                || "cargoinfo-pop-auction-priceMarkup".equals(mNotificationType)
                || "cargoinfo-pop-auction-netFreightMarkup".equals(mNotificationType)
                || "pop-auction-familiarCar".equals(mNotificationType)
        ) {//是否是拍卖push
            mIsAuctionPop = true;
            mAuctionData = (CargoRecommendModel.PushAuctionCargoInfo) getIntent().getSerializableExtra("DATA");
            refer_page_name = getIntent().getStringExtra("refer_page_name");
            if (mAuctionData == null) {
                onBackPressed();
            }
            initAuctionViews();
        } else {
            mIsAuctionPop = false;
            // The DATA extra is cast to the type of the current mode, so the caller must have used
            // the matching buildIntent overload.
            CargoRecommendModel.RecommendCargoResponse data = (CargoRecommendModel.RecommendCargoResponse) getIntent().getSerializableExtra("DATA");
            // A missing response or an empty cargo list closes the popup and returns before any
            // view is bound.
            if (data == null || CollectionUtil.isEmpty(data.cargoes)) {
                onBackPressed();
                return;
            }
            mData = data.cargoes;
            refer_page_name = getIntent().getStringExtra("refer_page_name");
            // Page view for the paged mode; an empty refer page name is sent as "" rather than
            // left out.
            buildTrack(YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview"))
                    .param("refer_page_name", StringUtil.isEmpty(refer_page_name) ? "" : refer_page_name)
                    .view()
                    .enqueue();

            initViews();
        }
        // A code of 0 means the notification type has no dialog-manager entry, so nothing is
        // reported; otherwise one page view is reported per creation.
        int popupCode = getPopupCode(mNotificationType);
        if (popupCode != 0) {
            ApiManager.getImpl(DialogManagerService.class)
                    .tracker()
                    .pv(popupCode);
        }

    }

    /**
     * Hides the paged container, shows the auction container, binds its views and click listeners,
     * then fills them through refreshAuctionData.
     */
    private void initAuctionViews() {
        findViewById(R.id.container).setVisibility(View.GONE);
        mAuctionContainer = findViewById(R.id.ll_auction_container);
        mAuctionContainer.setVisibility(View.VISIBLE);
        // title_tag 标题
        mAuctionTitleTv = findViewById(R.id.tv_auction_title);
        // sub_title 副标题
        mAuctionSubTitleTv = findViewById(R.id.tv_auction_subtitle);
        // 关闭按钮
        mAuctionCloseIv = findViewById(R.id.iv_auction_close);
        mAuctionCloseIv.setOnClickListener(CargoRecommendDialogActivity.this);
        // 线路信息
        mAuctionAddressTv = findViewById(R.id.tv_auction_address);
        // 车型
        mAuctionTruckTypeTv = findViewById(R.id.tv_auction_truck_type);
        // 货源信息
        mAuctionCargoInfoTv = findViewById(R.id.tv_auction_cargo_info);
        //货源tag
        mAuctionMatchInfoIv = findViewById(R.id.iv_auction_match_info);
        // 价格信息
        mAuctionPriceInfoTv = findViewById(R.id.tv_auction_price_info);
        // 抢单按钮
        mAuctionGrabOrdersTv = findViewById(R.id.tv_auction_grab_orders);
        // The grab button background depends on which app client the plugin context reports,
        // through AppClientUtil.isYMMApp.
        mAuctionGrabOrdersTv.setBackgroundResource(AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? R.drawable.bg_color_fa871e_radius_4 : R.drawable.bg_color_358ff3_radius_4);
        mAuctionGrabOrdersTv.setOnClickListener(CargoRecommendDialogActivity.this);
        // 刷新view
        refreshAuctionData();

    }

    /**
     * Logs an exposure event on every call, then fills each text through getHtmlString, so a null
     * or empty field shows as empty text rather than failing.
     */
    private void refreshAuctionData() {
        if (mAuctionData == null) {
            return;
        }
        //弹窗曝光
        YmmLogger.commonLog().page(refer_page_name).elementId("popup_auct_REC")
                .param(KEY_AUCTION_SCENE, getAuctionScene(mNotificationType))
                .param(KEY_NOTIFICATION_ID, mNotificationType)
                .elementPageView()
                .view().enqueue();
        mAuctionTitleTv.setText(getHtmlString(mAuctionData.title));
        mAuctionSubTitleTv.setText(getHtmlString(mAuctionData.subTitle));
        // The subtitle row is removed from layout when its source text is empty, so the route
        // moves up.
        mAuctionSubTitleTv.setVisibility(TextUtils.isEmpty(mAuctionData.subTitle) ? View.GONE : View.VISIBLE);
        mAuctionAddressTv.setText(getHtmlString(mAuctionData.route));
        mAuctionTruckTypeTv.setText(getHtmlString(mAuctionData.truckInfo));
        mAuctionCargoInfoTv.setText(getHtmlString(mAuctionData.cargoInfo));
        mAuctionPriceInfoTv.setText(getHtmlString(mAuctionData.freightTag));
        // The grab button label comes from the buttonImg field parsed as HTML.
        mAuctionGrabOrdersTv.setText(getHtmlString(mAuctionData.buttonImg));
        // The tag image is shown only when cargoTagInfo exists and carries a non-empty image URL;
        // otherwise the view is hidden so no previous image lingers.
        if (mAuctionData.cargoTagInfo != null && !TextUtils.isEmpty(mAuctionData.cargoTagInfo.getImgUrl())) {
            mAuctionMatchInfoIv.setVisibility(View.VISIBLE);
            ImageLoader.with(this).centerCrop().
                    load(UrlReaderAdapter.get().getImageUrl(mAuctionData.cargoTagInfo.getImgUrl())).into(mAuctionMatchInfoIv);
        } else {
            mAuctionMatchInfoIv.setVisibility(View.GONE);
        }

    }


    /**
     * Parses non-empty input with Html.fromHtml and the HtmlSizeLable tag handler; null, empty
     * input or any exception while parsing yields an empty SpannableString, so callers never
     * receive null.
     */
    private Spanned getHtmlString(String charSequence) {
        try {
            if (!TextUtils.isEmpty(charSequence)) {
                return Html.fromHtml(charSequence, null, new HtmlSizeLable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString("");
    }


    @Override
    protected void onPause() {
        // Clearing the transition before super.onPause removes the exit animation of the popup.
        overridePendingTransition(0, 0);
        super.onPause();
        // isFinishing tells a close apart from the activity merely going to the background, so
        // only real dismissals update the timestamp here.
        if (isFinishing()) {
            mLastDismissTime = AdjustTime.get();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any tip popup still attached to this window before the activity goes away,
        // then releases the shown flag so a new popup can be built.
        super.onDestroy();
        hideTips();
        mIsShown = false;
        mLastDismissTime = AdjustTime.get();
        // Tells CargoRecommendUtil that the popup is gone.
        CargoRecommendUtil.getInstance().dialogDismiss();
    }

    /**
     * Starts the activity only when buildIntent returns an intent; a null intent, meaning already
     * shown or preconditions not met, makes this a silent no-op.
     */
    public static void show(Context context, CargoRecommendModel.RecommendCargoResponse response, String referPageName, String notificationType) {
        Intent intent = buildIntent(context, response, referPageName, notificationType);

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /*展示拍卖弹窗*/
    public static void show(Context context, CargoRecommendModel.PushAuctionCargoInfo response, String referPageName, String notificationType) {
        Intent intent = buildIntent(context, response, referPageName, notificationType);

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Overload with clickBySubscribe false, so the intent is only built while CargoRecommendUtil
     * has a current shown message.
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.RecommendCargoResponse subscribeResponse, String referPageName, String notificationType) {
        return buildIntent(context, subscribeResponse, referPageName, notificationType, false);
    }

    /**
     * clickBySubscribe 是否知我处点击触发的
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.RecommendCargoResponse subscribeResponse, String referPageName, String notificationType, boolean clickBySubscribe) {
        // Returns null in three cases: a popup is already shown, the response is null or has no
        // cargoes, or there is neither a current shown message nor clickBySubscribe. Example:
        // three cargoes and no current message give an intent when clickBySubscribe is true and
        // null when it is false.
        if (isShown()) {
            return null;
        }
        Intent intent = new Intent(context, CargoRecommendDialogActivity.class);
        intent.putExtra("DATA", subscribeResponse);
        intent.putExtra("refer_page_name", referPageName);
        intent.putExtra(KEY_NOTIFICATION_TYPE, notificationType);
        intent.putExtra("callByUser", clickBySubscribe);
        if (subscribeResponse != null && !CollectionUtil.isEmpty(subscribeResponse.cargoes)) {
            if (CargoRecommendUtil.getInstance().getCurrentShownMessage() != null || clickBySubscribe) {
                return intent;
            }
        }
        return null;
    }

    /**
     * 生成push结果的拍卖类弹窗的intent
     */
    public static Intent buildIntent(Context context, CargoRecommendModel.PushAuctionCargoInfo bean, String referPageName, String notificationType) {
        return buildIntent(context, bean, referPageName, notificationType, false);
    }


    public static Intent buildIntent(Context context, CargoRecommendModel.PushAuctionCargoInfo data, String referPageName, String notificationType, boolean clickBySubscribe) {
        // Returns an intent only when no popup is shown, the data is non-null and
        // CargoRecommendUtil has a current shown message; otherwise null.
        if (isShown()) {
            return null;
        }
        Intent intent = new Intent(context, CargoRecommendDialogActivity.class);
        intent.putExtra("DATA", data);
        intent.putExtra("refer_page_name", referPageName);
        intent.putExtra(KEY_NOTIFICATION_TYPE, notificationType);
        if (data != null) {
            if (CargoRecommendUtil.getInstance().getCurrentShownMessage() != null) {
                return intent;
            }
        }
        return null;
    }

    public static boolean isShown() {
        return mIsShown;
    }

    public static long getLastDismissTime() {
        return mLastDismissTime;
    }

    /**
     * Decorates the given builder and returns it so callers can chain view or tap and enqueue:
     * user_id when the account service gives a non-empty id, cargo_id of the current item, push
     * fields when a message is being shown, and always cargo_index and notification_type.
     */
    private CommonLogBuilder buildTrack(CommonLogBuilder track) {
        if (ApiManager.getImpl(AccountService.class) != null && !StringUtil.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            track.param("user_id", ApiManager.getImpl(AccountService.class).getUserId());
        }

        if (CollectionUtil.isNotEmpty(mData)) {
            if (mData.get(mCurrentPosition) != null)
                track.param("cargo_id", mData.get(mCurrentPosition).cargoId);
        }

        CargoRecommendModel.PushedMessage currentShownMessage = CargoRecommendUtil.getInstance().getCurrentShownMessage();
        if (currentShownMessage != null) {
            track.param("push_id", currentShownMessage.pushId)
                    .param("pRec", currentShownMessage.pRec)
                    .param("channel", currentShownMessage.channel)
                    .param("cargo_cnt", mData.size());
        }

        track.param("cargo_index", mCurrentPosition)
                .param("notification_type", mNotificationType);
        return track;
    }

    /**
     * Binds the paged-mode views, sets their click listeners and paging labels, then draws the
     * first cargo through refreshData.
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

        // getRoundBackground builds a new GradientDrawable on each call, so the two paging buttons
        // get separate background objects.
        mPreviousTv.setBackground(getRoundBackground());
        mNextTv.setBackground(getRoundBackground());

        mPreviousTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);


        mListMhrv = findViewById(R.id.mhrv_list);
        // Vertical list for the label and value rows built by refreshDetailContainer.
        mListMhrv.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.iv_close).setOnClickListener(this);

        mLlButtonContainer = findViewById(R.id.llButtonContainer);

        mBottomHintTv = findViewById(R.id.tv_bottom_hint);

        refreshData();
    }

    /**
     * Redraws the card for mCurrentPosition; it runs on start and after every previous or next
     * move, and returns early when the list is empty or the entry at that index is null.
     */
    private void refreshData() {
        if (CollectionUtil.isEmpty(mData) || mData.get(mCurrentPosition) == null) {
            return;
        }

        container.setVisibility(View.VISIBLE);

        final CargoRecommendModel.RecommendCargoDetail model = mData.get(mCurrentPosition);
        // Logs a card exposure for each cargo drawn, so paging back and forth logs each visit
        // again.
        buildTrack(YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("cargo_view_popup"))
                .view()
                .enqueue();
        refreshBottomTextStatus();
        // Title source: popTitleConfig of type "text" gives plain text with 20dp bottom padding,
        // type "url" loads an image as a top drawable and clears the text, any other type leaves
        // the title as it was, and without a config titleTag is used.
        if (model.popTitleConfig != null) {
            String titleType = model.popTitleConfig.titleType;
            if (TextUtils.equals(titleType, "text")) {
                mTitleTv.setText(model.popTitleConfig.titleContext);
                mTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mTitleTv.setPadding(0, 0, 0, ConvertUtil.dp2px(20));
            } else if (TextUtils.equals(titleType, "url")) {
                ImageLoader.with(this)
                        .load(ConfigUtil.getFileServerUrl(model.popTitleConfig.titleContext))
                        .into(new Target<Drawable>(mTitleTv) {
                            @Override
                            public void onBitmapLoaded(Drawable resource) {
                                super.onBitmapLoaded(resource);
                                // Keeps the image's aspect ratio at a 200dp width: scale is height
                                // over width times 200. Example: a 400 by 100 image gives 50, so
                                // the bounds become 200dp by 50dp.
                                int scale = (int) (resource.getIntrinsicHeight() * 1.0 / resource.getIntrinsicWidth() * 200.0);
                                resource.setBounds(0, 0, ConvertUtil.dp2px(200), ConvertUtil.dp2px(scale));
                                mTitleTv.setCompoundDrawables(null, resource, null, null);
                            }
                        });
                // Text and padding are cleared right away, before the image arrives, so the
                // previous cargo's title does not stay visible.
                mTitleTv.setText(null);
                mTitleTv.setPadding(0, 0, 0, 0);
            }
        } else {
            mTitleTv.setText(model.titleTag);
            mTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTitleTv.setPadding(0, 0, 0, ConvertUtil.dp2px(20));
        }

        // Each address row is removed when its address is empty.
        mLoadAddressContainerLl.setVisibility(StringUtil.isEmpty(model.loadAddress) ? View.GONE : View.VISIBLE);
        mUnLoadAddressContainerLl.setVisibility(StringUtil.isEmpty(model.unloadingAddress) ? View.GONE : View.VISIBLE);
        mLoadAddressTv.setText(model.loadAddress);
        mUnloadAddressTv.setText(model.unloadingAddress);
        mDistanceTv.setText(StringUtil.isEmpty(model.distance) ? null : "装货地 " + model.distance);
        // The divider appears only when both distances are present, while the whole row hides only
        // when both are empty. Example: distance "12km" with no cargo distance shows the row
        // without a divider.
        mDividerView.setVisibility(StringUtil.isEmpty(model.distance) || StringUtil.isEmpty(model.cargoDistance) ? View.GONE : View.VISIBLE);

        mCargoDistanceTv.setText(StringUtil.isEmpty(model.cargoDistance) ? null : "总里程约 " + model.cargoDistance);
        mDistanceLl.setVisibility(StringUtil.isEmpty(model.distance) && StringUtil.isEmpty(model.cargoDistance) ? View.GONE : View.VISIBLE);

        // Rebuilds the detail list for the current cargo.
        refreshDetailContainer();


        // The hint text row is hidden when the cargo has no bottom message.
        mBottomHintTv.setText(model.bottomTextMsg);
        mBottomHintTv.setVisibility(TextUtils.isEmpty(model.bottomTextMsg) ? View.GONE : View.VISIBLE);

        // Dismisses a tip left from the previous cargo before the new buttons may post their own.
        hideTips();

        // The avatar is hidden when no URL is given, otherwise loaded with a placeholder shown on
        // error.
        if (TextUtils.isEmpty(model.avatar)) {
            mAvatorIv.setVisibility(View.GONE);
        } else {
            mAvatorIv.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(UrlReaderAdapter.get().getImageUrl(model.avatar)).centerCrop().errorPlaceHolder(R.drawable.default_avatar_placeholder).into(mAvatorIv);
        }


        // A non-empty actionButtons list replaces the single confirm button with a row of buttons;
        // the row is cleared first so paging does not pile up buttons from earlier cargoes.
        if (CollectionUtil.isNotEmpty(model.actionButtons)) {
            mConfirmLl.setVisibility(View.GONE);
            mLlButtonContainer.setVisibility(View.VISIBLE);
            mLlButtonContainer.removeAllViews();

            int len = model.actionButtons.size();
            for (int i = 0; i < len; i++) {
                final CargoRecommendModel.ConfirmButton button = model.actionButtons.get(i);

                // Null entries are skipped, but the divider test below uses the list index, not
                // the count of buttons added, so a button after a skipped entry still gets a
                // divider before it.
                if (button == null) {
                    continue;
                }
                if (i > 0) {
                    View buttonLine = View.inflate(this, R.layout.item_cargo_recommend_button_line, null);
                    // A 1 pixel wide, full-height divider with 10dp top and bottom margins.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = ConvertUtil.dp2px(10);
                    layoutParams.bottomMargin = ConvertUtil.dp2px(10);

                    mLlButtonContainer.addView(buttonLine, layoutParams);
                }

                final View buttonView = View.inflate(this, R.layout.item_cargo_recommend_button, null);
                TextView textView = buttonView.findViewById(R.id.text);

                // The label is parsed as HTML with HtmlSizeLable; an empty title clears the text
                // of the inflated view.
                if (!TextUtils.isEmpty(button.confirmTitle)) {
                    textView.setText(Html.fromHtml(button.confirmTitle, null, new HtmlSizeLable()));
                } else {
                    textView.setText(null);
                }


                // Color.parseColor throws IllegalArgumentException for an unknown color string; it
                // is caught and the button keeps the background of its layout.
                if (!TextUtils.isEmpty(button.color)) {
                    try {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(button.color));
                        buttonView.setBackgroundDrawable(bg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Logged when the button is rendered, so every refreshData that shows a share
                // button logs another exposure.
                if (button.confirmActionType == TYPE_ACTION_SHARE) {
                    //分享曝光点埋点
                    buildTrack(
                            YmmLogger.commonLog()
                                    .page(PAGE_NAME)
                                    .elementId("MBchoice_share_exposure"))
                            .view()
                            .enqueue();
                }

                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops taps that come too close together, as ConfigableFastClickUtil
                        // decides.
                        if (!ConfigableFastClickUtil.isCanClick()) {
                            return;
                        }
                        // Detail and share are handled here; a button of any other type only
                        // triggers the tracker close below.
                        if (button.confirmActionType == TYPE_ACTION_DETAIL) {
                            handleJumpToDetailClick();

                        } else if (button.confirmActionType == TYPE_ACTION_SHARE) {
                            buildTrack(
                                    YmmLogger.commonLog()
                                            .page("cargo_popup")
                                            .elementId("MBchoice_share_click"))
                                    .tap()
                                    .enqueue();
                            //点击topItem分享
                            container.setVisibility(View.INVISIBLE);
                            // The card is hidden and the tip dismissed while sharing; both share
                            // callbacks then close the popup.
                            hideTips();
                            ShareHelper.getInstance().shareDirection(CargoRecommendDialogActivity.this, model.cargoId, 201, new ShareResultCallback() {
                                public void onShareFinish() {
                                    CargoRecommendDialogActivity.this.onBackPressed();
                                }

                                @Override
                                public void onShareFail() {
                                    CargoRecommendDialogActivity.this.onBackPressed();
                                }
                            });
                        }
                        // Any action button tap reports a close with 2 when the type has a popup
                        // code.
                        if (getPopupCode(mNotificationType) != 0) {
                            ApiManager.getImpl(DialogManagerService.class)
                                    .tracker()
                                    .close(getPopupCode(mNotificationType), 2);
                        }
                    }
                });
                // Weight 1 with match-parent width makes the buttons share the row width equally.
                mLlButtonContainer.addView(buttonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

                if (!TextUtils.isEmpty(button.tipImage)) {
                    // Delayed by 200ms so the button has been laid out and its screen position and
                    // measured width are ready when showTips reads them.
                    buttonView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTips(buttonView, button.tipImage);
                        }
                    }, 200);
                }
            }
        } else {
            // Single confirm button path: the button row is hidden and the confirm layout is
            // shown.
            mConfirmLl.setVisibility(View.VISIBLE);
            mLlButtonContainer.setVisibility(View.GONE);

            if (model.confirmButton != null) {
                // The phone icon is shown only for action type 1, which onClick treats as a call.
                mCallIv.setVisibility(model.confirmButton.confirmActionType == 1 ? View.VISIBLE : View.GONE);
                mConfirmTv.setText(getHtmlString(model.confirmButton.confirmTitle));

                // A custom color is applied with 4dp corners; an unparseable color is caught and
                // the default background stays.
                if (!TextUtils.isEmpty(model.confirmButton.color)) {
                    try {
                        GradientDrawable bg = new GradientDrawable();
                        bg.setColor(Color.parseColor(model.confirmButton.color));
                        bg.setCornerRadius(DensityUtil.dip2px(PluginCargoContextUtil.get(), 4));
                        mConfirmLl.setBackgroundDrawable(bg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }


    }

    /**
     * Shows one image tip above the given button. It does nothing once the activity is no longer
     * active or when the image is empty. Only the latest popup is kept in mPopupWindow, which is
     * what hideTips dismisses; an earlier tip is dismissed before a new one is shown.
     */
    private void showTips(View buttonView, String tipImage) {
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        if (TextUtils.isEmpty(tipImage)) {
            return;
        }
        View tipsView = View.inflate(this, R.layout.layout_cargo_recommend_tips, null);

        ImageView image = tipsView.findViewById(R.id.image);

        ImageLoader.with(this)
                .load(ConfigUtil.getFileServerUrl(tipImage))
                .ossOptions(OssOptions.getSimpleOssOptions(DensityUtil.dip2px(this, 51), DensityUtil.dip2px(this, 17)))
                .centerCrop()
                .into(image);

        // Measures the tip with AT_MOST and the largest size a MeasureSpec can hold, giving its
        // wrap-content size, which then fixes the popup's width and height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        tipsView.measure(widthSpec, heightSpec);


        // Dismisses the previous tip before the reference is replaced, so it does not stay on
        // screen without a handle.
        hideTips();
        mPopupWindow = new PopupWindow(tipsView, tipsView.getMeasuredWidth(), tipsView.getMeasuredHeight());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);

        final int[] location = new int[2];
        buttonView.getLocationOnScreen(location);
        // NO_GRAVITY places the popup's top-left corner at the horizontal center of the button and
        // at the button's top edge on screen.
        mPopupWindow.showAtLocation(buttonView, Gravity.NO_GRAVITY, location[0] + buttonView.getMeasuredWidth() / 2, location[1]);
    }

    /**
     * Dismisses only a popup that is showing; the reference is kept and is overwritten by the next
     * showTips.
     */
    private void hideTips() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds label and value rows in a fixed order, time, cargo, truck, remark and price, leaving
     * out empty values; the price label uses freightTitle when it is set. The list is hidden when
     * no row is left, and a new adapter is set on every call.
     */
    private void refreshDetailContainer() {
        final CargoRecommendModel.RecommendCargoDetail model = mData.get(mCurrentPosition);

        List<Map.Entry<String, String>> data = new ArrayList<>();
        if (!StringUtil.isEmpty(model.startLoadDateTime)) {
            data.add(getEntry("时间", model.startLoadDateTime));
        }
        if (!StringUtil.isEmpty(model.cargoDescription)) {
            data.add(getEntry("货物", model.cargoDescription));
        }
        if (!StringUtil.isEmpty(model.truckDescription)) {
            data.add(getEntry("车辆", model.truckDescription));
        }
        if (!StringUtil.isEmpty(model.remark)) {
            data.add(getEntry("备注", model.remark));
        }
        if (!StringUtil.isEmpty(model.expectFreight)) {
            data.add(getEntry(TextUtils.isEmpty(model.freightTitle) ? "价格" : model.freightTitle, model.expectFreight));
        }
        if (CollectionUtil.isEmpty(data)) {
            mListMhrv.setVisibility(View.GONE);
        } else {
            mListMhrv.setVisibility(View.VISIBLE);
        }
        mListMhrv.setAdapter(new MessageAdapter(data));
    }

    /**
     * Wraps a fixed key and value as a Map.Entry for the adapter; setValue changes nothing and
     * returns null.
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

    /**
     * Auction mode is handled first and returns; the paged branches below each report the action
     * to the tracker when the notification type has a popup code.
     */
    @Override
    public void onClick(View v) {
        if (mIsAuctionPop) {
            // Closing the auction popup, from the close icon or the root view, reports a close
            // with 1; the grab button reports a close with 2 after starting the detail page.
            if (v.getId() == R.id.iv_auction_close) {
                YmmLogger.commonLog().page(refer_page_name).elementId("popup_auct_REC_close")
                        .param(KEY_AUCTION_SCENE, getAuctionScene(mNotificationType))
                        .param(KEY_NOTIFICATION_ID, mNotificationType)
                        .tap().enqueue();
                onBackPressed();
                if (getPopupCode(mNotificationType) != 0) {
                    ApiManager.getImpl(DialogManagerService.class)
                            .tracker()
                            .close(getPopupCode(mNotificationType), 1);
                }
            } else if (v.getId() == R.id.tv_auction_grab_orders) {
                YmmLogger.commonLog().page(refer_page_name).elementId("auct_OrderGrabbing")
                        .param(KEY_AUCTION_SCENE, getAuctionScene(mNotificationType))
                        .param(KEY_NOTIFICATION_ID, mNotificationType)
                        .tap().enqueue();
                handleJumpToAuctionDetail();
                if (getPopupCode(mNotificationType) != 0) {
                    ApiManager.getImpl(DialogManagerService.class)
                            .tracker()
                            .close(getPopupCode(mNotificationType), 2);
                }
            } else if (v.getId() == R.id.root_view) {
                onBackPressed();
                if (getPopupCode(mNotificationType) != 0) {
                    ApiManager.getImpl(DialogManagerService.class)
                            .tracker()
                            .close(getPopupCode(mNotificationType), 1);
                }
            }
            return;
        }
        // The paged close logs a turn-off tap, then closes and reports a close with 1.
        if (v.getId() == R.id.iv_close) {
            buildTrack(YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("cargo_popup_turnOff_click"))
                    .tap()
                    .enqueue();
            onBackPressed();
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class)
                        .tracker()
                        .close(getPopupCode(mNotificationType), 1);
            }
        } else if (v.getId() == R.id.root_view) {
            onBackPressed();
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class)
                        .tracker()
                        .close(getPopupCode(mNotificationType), 1);
            }

        } else if (CollectionUtil.isNotEmpty(mData) && v.getId() == R.id.ll_confirm) {
            // On a call button the call flow runs, then the stored button in mData is rewritten to
            // type 2 with a detail label, so a second tap, even after paging away and back, opens
            // the detail page instead of calling again.
            if (mData.get(mCurrentPosition).confirmButton != null && mData.get(mCurrentPosition).confirmButton.confirmActionType == 1) {
                handleCallPhone();
                // 拨打后按钮切换为查看详情
                mCallIv.setVisibility(View.GONE);
                mData.get(mCurrentPosition).confirmButton.confirmActionType = 2;
                mData.get(mCurrentPosition).confirmButton.confirmTitle = "查看详情";
                mConfirmTv.setText(Html.fromHtml(mData.get(mCurrentPosition).confirmButton.confirmTitle, null, new HtmlSizeLable()));
            } else {
                handleJumpToDetailClick();
            }
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class)
                        .tracker()
                        .tap(getPopupCode(mNotificationType));
            }
        } else if (CollectionUtil.isNotEmpty(mData) && v.getId() == R.id.tv_previous) {
            // At the first cargo a toast is shown and the index stays; the tracker tap is reported
            // whether or not the move happened.
            if (mCurrentPosition == 0) {
                ToastUtil.showToast(this, "已经是第一条啦");
            } else {
                buildTrack(YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("last_cargo"))
                        .tap()
                        .enqueue();
                mCurrentPosition--;
                refreshData();
            }
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class)
                        .tracker()
                        .tap(getPopupCode(mNotificationType));
            }
        } else if (CollectionUtil.isNotEmpty(mData) && v.getId() == R.id.tv_next) {
            // At the last cargo a toast is shown and the index stays. Example: with 3 cargoes at
            // index 2, a tap on next only shows the toast.
            if (mCurrentPosition == mData.size() - 1) {
                ToastUtil.showToast(this, "已经是最后一条啦");
            } else {
                buildTrack(YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("next_cargo"))
                        .tap()
                        .enqueue();
                mCurrentPosition++;
                refreshData();
            }
            if (getPopupCode(mNotificationType) != 0) {
                ApiManager.getImpl(DialogManagerService.class)
                        .tracker()
                        .tap(getPopupCode(mNotificationType));
            }
        }
    }

    /**
     * Requires login and full auth status, checked with the refer page name from the intent; a
     * missing cargo or a cargoId of 0 or less closes the popup instead. On success the detail page
     * opens and this popup stays open.
     */
    private void handleJumpToAuctionDetail() {
        if (!LoginUtil.checkLoginOnClick(this)) {
            Ymmlog.d(TAG, " user not login ");
            return;
        }
        if (!ApiManager.getImpl(AuthCheckerService.class).
                checkAllStatus(this, 2, true, getIntent().getStringExtra("refer_page_name"))) {
            Ymmlog.d(TAG, " user not auth ");
            return;
        }
        if (mAuctionData == null || mAuctionData.cargoId <= 0) {
            onBackPressed();
            return;
        }
        // Builds the detail intent through the router, adding push pRec and ext when a message is
        // being shown, plus the trace source.
        Intent intent = Router.route(this, Uri.parse("ymm://view/cargo"));
        intent.putExtra("cargoId", mAuctionData.cargoId);
        intent.putExtra("referPageName", PAGE_NAME);
        CargoRecommendModel.PushedMessage currentShownMessage = CargoRecommendUtil.getInstance().getCurrentShownMessage();
        if (currentShownMessage != null) {
            intent.putExtra("pRec", currentShownMessage.pRec);
            intent.putExtra("ext", currentShownMessage.ext);
        }
        intent.putExtra(KEY_TRACE_FROM, PAGE_NAME);
        startActivity(intent);
    }

    /**
     * Runs gates in order, login, auth status, a vehicle check only when interruptableCargoType is
     * 1, and the ContactShipper membership right, and returns quietly at the first that fails.
     */
    private void handleCallPhone() {
        if (!LoginUtil.checkLoginOnClick(this)) {
            return;
        }
        final CargoRecommendModel.RecommendCargoDetail cargoDetail = mData.get(mCurrentPosition);
        //校验是否有权限
        if (!ApiManager.getImpl(AuthCheckerService.class).checkAllStatus(this, 2, true)) {
            return;
        }
        //通道车牌检查
        if (cargoDetail.interruptableCargoType == 1) {
            if (!ApiManager.getImpl(AuthCheckerService.class).checkVehicleStatus(this, false, null, PAGE_NAME)) {
                return;
            }
        }
        if (!ApiManager.getImpl(MembershipStoreService.class).checkRights(this, "ContactShipper")) {
            return;
        }
        // Cargoes with virtualContactCargo equal to 1 use the virtual call; all others go through
        // the call dialog, and the log below records the choice as 1 or 2.
        if (cargoDetail.virtualContactCargo == 1) {
            virtualCall(this);
        } else {
            showCallAdDialog(PAGE_NAME, "");
        }
        buildTrack(YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("cargo_popup_call"))
                .param("call_dialog_type", cargoDetail.virtualContactCargo == 1 ? 1 : 2)
                .tap()
                .enqueue();
        buildTrack(YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("track_call"))
                .param("traceFrom", PAGE_NAME)
                .tap()
                .enqueue();

    }


    /**
     * Logs the detail tap before the login and auth checks, so taps by users who then fail those
     * checks are logged as well.
     */
    private void handleJumpToDetailClick() {
        // 快速点击下判断下
        if (!ConfigableFastClickUtil.isCanClick()) {
            return;
        }
        buildTrack(YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("cargo_popup_detail"))
                .tap()
                .enqueue();
        if (!LoginUtil.checkLoginOnClick(this)) {
            Ymmlog.d(TAG, " user not login ");
            return;
        }
        if (!ApiManager.getImpl(AuthCheckerService.class).
                checkAllStatus(this, 2, true, getIntent().getStringExtra("refer_page_name"))) {
            Ymmlog.d(TAG, " user not auth ");
            return;
        }
        hideTips();
        // With only one cargo the popup closes before the detail opens; with more it stays open so
        // the driver can come back to the rest.
        if (mData.size() == 1) {
            onBackPressed();
        }

        boolean isAssign = false;
        // isAssign is read from the launch intent before the variable is reused for the detail
        // intent; when true, the detail gets a fixed notification type.
        Intent intent = getIntent();
        if (intent != null) {
            isAssign = intent.getBooleanExtra("isAssign", false);
        }
        intent = Top2BottomHelper.INSTANCE.cargo(this, mData.get(mCurrentPosition).cargoId, null, 0, PAGE_NAME, null, null);
        CargoRecommendModel.PushedMessage currentShownMessage = CargoRecommendUtil.getInstance().getCurrentShownMessage();
        if (currentShownMessage != null) {
            intent.putExtra("pRec", currentShownMessage.pRec);
            intent.putExtra("ext", currentShownMessage.ext);
        }
        if (isAssign) {
            intent.putExtra(KEY_NOTIFICATION_TYPE, "assignDriverGuideShare");
        }
        intent.putExtra(KEY_TRACE_FROM, PAGE_NAME);
        startActivity(intent);
    }

    /**
     * Builds a CargoCallRequest for the current cargo and lets CargoDetailCallHelper resolve it;
     * its call callback dials the returned number through Top2BottomService and adds a call
     * history entry.
     */
    private void showCallAdDialog(String referPageName, String referTabName) {
        final CargoRecommendModel.RecommendCargoDetail rcmd = mData.get(mCurrentPosition);
        CargoDetailCallHelper helper = new CargoDetailCallHelper(this);
        // Without an account service the call is dropped before any request is built.
        if (ApiManager.getImpl(AccountService.class) == null) {
            return;
        }
        CargoCallRequest request = new CargoCallRequest();
        request.setCargoId(rcmd.cargoId);
        // The account user id string goes through Long.valueOf, so it must be numeric or a
        // NumberFormatException is thrown.
        request.setUserId(new UserId(Long.valueOf(ApiManager.getImpl(AccountService.class).getUserId()), rcmd.calledUserId));
        request.setCityId(SubscribeCookies.getLastCityId());
        request.setAppType(ApiManager.getImpl(AppInfoService.class).getAppClientType());
        request.setReferPageName(referPageName);
        if (!TextUtils.isEmpty(referTabName)) {
            request.setReferTabName(referTabName);
        }
        request.setPageName("call_dialog");
        helper.getAdCargoStatus(this, request, new CargoDetailCallHelper.CallListener() {
            @Override
            public Map<String, Object> buildParams() {
                return null;
            }

            @Override
            public void directCall() {

            }

            @Override
            public void call(CargoCallResult result) {
                ApiManager.getImpl(Top2BottomService.class)
                        .callAndReportCallLog(CargoRecommendDialogActivity.this, result.getPhoneNum(),
                                rcmd.cargoId, true, null, null, referPageName, referTabName);
                //添加通话历史记录
                CallLogBiz.addCallHistoryLog(CargoRecommendDialogActivity.this, rcmd.cargoId, HistoryListSceneRequest.CALL_HISTORY);

            }
        });
    }

    /**
     * Starts a virtual call to the cargo's called user; the virtual_call event is logged only from
     * the success callback.
     */
    private void virtualCall(Context context) {
        final CargoRecommendModel.RecommendCargoDetail rcmd = mData.get(mCurrentPosition);
        ApiManager.getImpl(Top2BottomService.class).virtualCall(context,
                NumberUtil.dealUserId(rcmd.calledUserId), rcmd.cargoId, "driverCommon",
                PAGE_NAME, PAGE_NAME, new Top2BottomService.OnPrivateCallListener() {
                    @Override
                    public void onSuccess(String toastMessage) {
                        /**
                         * 埋点信息
                         */
                        YmmLogger.commonLog()
                                .page("")
                                .elementId("virtual_call")
                                .param("notificationType", mNotificationType)
                                .tap()
                                .enqueue();
                    }
                });
    }

    /**
     * With a single cargo the paging bar and its divider are hidden. The counter is 1-based and
     * each end button turns grey when it cannot move: index 0 of 3 shows "1/3" with previous in
     * 0xFFCCCCCC and next in 0xFF666666.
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
     * A new 1 pixel, light grey outline with 15dp corners on each call, used by the two paging
     * buttons.
     */
    private Drawable getRoundBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(1, 0xFFE9E9E9);
        bg.setCornerRadius(DensityUtil.dip2px(this, 15));
        return bg;
    }

    /**
     * Maps the auction notification type to the scene number in auction logs: priceMarkup gives 1,
     * netFreightMarkup gives 2, and any other type, including plain auction and familiarCar, gives
     * -1.
     */
    private int getAuctionScene(String notificationType) {
        if ("cargoinfo-pop-auction-priceMarkup".equals(notificationType)) {
            return 1;
        } else if ("cargoinfo-pop-auction-netFreightMarkup".equals(notificationType)) {
            return 2;
        }
        return -1;
    }

    /**
     * Adapter for the detail rows; each row is built in code as a grey label on the left and a
     * weighted value text that fills the rest of the width.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
        private List<Map.Entry<String, String>> data;

        /**
         * Row paddings are converted to pixels once per adapter, and refreshDetailContainer makes
         * a new adapter for every cargo.
         */
        private int mItemLeftRightPadding = DensityUtil.dip2px(CargoRecommendDialogActivity.this, 10);
        private int mItemTopBottomPadding = DensityUtil.dip2px(CargoRecommendDialogActivity.this, 7);

        public MessageAdapter(List<Map.Entry<String, String>> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout rootView = new LinearLayout(CargoRecommendDialogActivity.this);
            rootView.setPadding(mItemLeftRightPadding, mItemTopBottomPadding, mItemLeftRightPadding, mItemTopBottomPadding);
            rootView.setOrientation(LinearLayout.HORIZONTAL);

            TextView titleTv = new TextView(CargoRecommendDialogActivity.this);
            titleTv.setTextColor(0xFF999999);
            int rightPadding = DensityUtil.dip2px(CargoRecommendDialogActivity.this, 16);
            titleTv.setPadding(0, 0, rightPadding, 0);
            titleTv.setTextSize(14);
            rootView.addView(titleTv);

            TextView detailTv = new TextView(CargoRecommendDialogActivity.this);
            // Zero width with weight 1 gives the value the remaining width, so long text is cut
            // with an ellipsis at the line end.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            detailTv.setLayoutParams(layoutParams);
            detailTv.setPadding(0, 0, 0, 0);
            detailTv.setTextColor(0xFF333333);
            detailTv.setTextSize(14);
            detailTv.setEllipsize(TextUtils.TruncateAt.END);
            rootView.addView(detailTv);

            return new MyHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.title.setText(data.get(position).getKey());
            String detailStr = data.get(position).getValue();
            // Only values containing both "<font" and ">" are parsed as HTML; every other value,
            // including one with other tags, is shown as plain text.
            if (!StringUtil.isEmpty(detailStr) && detailStr.contains("<font") && detailStr.contains(">")) {
                holder.detail.setText(Html.fromHtml(data.get(position).getValue(), null, new HtmlSizeLable()));
            } else {
                holder.detail.setText(data.get(position).getValue());
            }
            // The remark row may wrap to three lines; all other rows stay on one line.
            holder.detail.setMaxLines("备注".equals(data.get(position).getKey()) ? 3 : 1);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return data == null ? 0 : data.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            private TextView title;
            private TextView detail;

            public MyHolder(View itemView) {
                super(itemView);
                // Depends on the child order set in onCreateViewHolder: the title at index 0 and
                // the detail at index 1.
                ViewGroup vg = (ViewGroup) itemView;
                title = (TextView) vg.getChildAt(0);
                detail = (TextView) vg.getChildAt(1);
            }
        }
    }

    /**
     * 获取弹窗编码 基于弹窗对应的push类型
     */
    private int getPopupCode(String notificationType) {
        // Only three notification types have a popup code; every other type, and null, returns 0,
        // which makes the callers skip all tracker calls. Null is turned into "" because a switch
        // on a null String throws NullPointerException.
        int popupCode = 0;
        switch (notificationType == null ? "" : notificationType) {
            case "cargonotify-cargoinfo-pop":
                popupCode = 200401;
                break;
            case "pop-userFeed-oneKM":
                popupCode = 200408;
                break;
            case "cargoinfo-pop-auction":
                popupCode = 200406;
                break;
            default:
                break;
        }
        return popupCode;
    }
}
