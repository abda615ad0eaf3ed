/*
 * Runs the driver-selection page for one cargo and the actions around it. initView reads the
 * launching intent, picks an entry type (traded drivers, contacted drivers, or the retention page
 * opened from deletion), sets up the matching fragment or contacted-driver layout, and calls
 * syncData last. syncData fetches the page configuration into mResponse, which then drives the wx
 * assign button, the guide steps, the retention bottom bar, the top tip and the dialogs, and which
 * the click handlers read later. The wx share path runs from goToWx through a bridge call to
 * updateCargoStatus and gotoRoot, using a show-state callback to return once the app is in front
 * again. Deletion goes through deleteMessage, either directly or after the retention dialog.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.fentadex.ymm.widget.guide.GuideBuilder;
import com.lorvonix.biz.advertisement.AdParams;
import com.lorvonix.biz.advertisement.AdPositionParams;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.BlackboardOkService;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.BlackboardRequests;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.DriverChooseBiz;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.AssignDriverCommonRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.PushCommitCargoRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request.UploadWechatEventRequest;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.AssignDriverCommonResponse;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.service.TradedDriverService;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.ConfirmDialog;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.GuideItemModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.fragment.DriverSearchFragment;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.fragment.TradedDriverFragment;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.util.GuideUtil;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.AdBannerHolder;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Several fields assigned here, such as mFrom, extraReferPage, isFromDelete, deleteReason,
 * searchFragment and mContactedDriverLayout, are inherited from BaseDriverChooseActivity. As
 * OnFirstGuiderHide, this activity receives onHide, which shows the second guide step.
 */
public class DriverChooseActivity extends BaseDriverChooseActivity implements View.OnClickListener, OnFirstGuiderHide {

    /**
     * Intent extra keys written by the buildIntent overloads and read back with defaults in
     * initView.
     */
    public static final String KEY_SHIPPER_TYPE = "type";
    protected static final String KEY_FROM = "from";
    protected static final String KEY_FEE = "fee";
    protected static final String KEY_CONTRACT_COUNT = "contract_count";
    protected static final String KEY_UPSTREAM_ID = "upStreamOrderId";
    /**
     * A non-zero assign scene with mFrom 1 leaves mEntryType at 0. The shipper builder sets it to
     * 2 when shipperType is 1 and cargoType is 2.
     */
    public static final String KEY_ASSIGN_SCENE = "assign_scene";

    /**
     * 0 means none, 1 traded drivers, 2 contacted drivers, 3 retention opened from deletion. It
     * picks the request sent by syncData, page_name, commitType and which views are shown.
     */
    protected int mEntryType; // 入口类型
    private static final int AFTER_PUBLISH = 2;
    private static final int IN_PUBLISH = 3;

    /**
     * It is only assigned in initView, and only for entry types 1 to 3.
     */
    private String page_name = "";

    private TextView tvWxAssign;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvBottomBarTips;

    /**
     * Shows topTipContent, whose links are routed in syncData. Opening search hides it when there
     * is no response or businessType is 2, and onBackPressed restores it.
     */
    private MBUrlTextView tvFriendlyTips;

    private ImageView ivBottomBarIcon;
    /**
     * Visible only on entry type 3 when the response carries a bottomBarModule; otherwise syncData
     * hides it.
     */
    private RelativeLayout rlBottomBar;

    private AdBannerHolder mAdBanner;
    /**
     * Copied from the messageId extra (0 when absent) and sent with every request and log event on
     * this page.
     */
    private long mCargoId; // 运单id

    /**
     * 已交易司机
     */
    private TradedDriverFragment tradedDriverFragment;
    /**
     * Appended to the "not_show_dialog" preference key so the do-not-remind choice is stored per
     * account.
     */
    private String userId;
    private SharedPreferences mSharedPreferences;
    /**
     * Created once in initView; SaveCheckedStatus writes and commits through it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Held so that hideGuaranteeDialog, including the call made after a successful delete, can
     * dismiss the retention dialog.
     */
    private XWAlertDialog mXWAlertDialog;
    /**
     * Assigned in syncData's success callback with whatever result arrives, even one that is not
     * successful. Until then it is null, and the click and back handlers check for that before
     * using it.
     */
    private AssignDriverCommonResponse mResponse = null;
    /**
     * Replaced on each showWxAssignDialog call; its buttons dismiss it through onClick.
     */
    private AlertDialog wxDialog;
    /**
     * Mirrors the dialog checkbox. It is written to preferences only when one of the two dialog
     * buttons is pressed.
     */
    private boolean notShowWxDialog = false;
    // 0 表示未设置打标类型
    private int commitType = 0;
    /**
     * Registered with ActivityStack by goToWx and removed in gotoRoot or onDestroy.
     */
    private ActivityStack.ShowStateCallback showStateCallback;
    /**
     * Reset in goToWx and set only when the share result code is "0", so the show-state callback
     * ignores returns from a share that did not complete.
     */
    private boolean wxShareSucceeded = false;

    public DriverChooseActivity() {
        // Once goToWx registers this callback, a report of true after a completed share sends the
        // app back to the root page. gotoRoot removes the callback only after that jump succeeds, so a failed jump is
        // tried again on the next report.
        this.showStateCallback = new ActivityStack.ShowStateCallback() {
            @Override
            public void onShowStateChanged(boolean b) {
                if (b && wxShareSucceeded) {
                    gotoRoot();
                }
            }
        };
    }

    /**
     * Sets no KEY_FROM, so initView falls back to mFrom 2 and, without the delete flag, to entry
     * type 2, the contacted-driver page.
     */
    public static Intent buildIntent(Context context,
                                     long cargoId,
                                     int cargoType,
                                     int fee,
                                     int contractCount) {
        Intent intent = new Intent(context, DriverChooseActivity.class);
        intent.putExtra(KEY_FEE, fee);
        intent.putExtra("messageId", cargoId);
        intent.putExtra("extra_user_cargo_type", cargoType);
        intent.putExtra(KEY_CONTRACT_COUNT, contractCount);
        return intent;
    }

    /**
     * Also leaves mFrom at 2, so the upstream id here reaches only the search fragment. The page
     * still opens as entry type 2.
     */
    public static Intent buildIntent(Context context,
                                     long upstreamId,
                                     long cargoId,
                                     int cargoType,
                                     boolean fromRN) {
        Intent intent = new Intent(context, DriverChooseActivity.class);
        intent.putExtra("messageId", cargoId);
        intent.putExtra(KEY_UPSTREAM_ID, upstreamId);
        intent.putExtra("extra_user_cargo_type", cargoType);
        intent.putExtra("fromRN", fromRN);
        return intent;
    }

    /**
     * The only builder that sets mFrom to 1. For example, shipperType 1 with cargoType 2 adds
     * assign scene 2, so initView keeps mEntryType at 0, leaves the search fragment visible and
     * adds no traded fragment.
     */
    public static Intent buildIntent(Context context, long cargoId, int cargoType, int shipperType, boolean fromRN) {
        Intent intent = new Intent(context, DriverChooseActivity.class);
        intent.putExtra("messageId", cargoId);

        intent.putExtra("extra_user_cargo_type", cargoType);
        intent.putExtra(KEY_FROM, 1);
        intent.putExtra("fromRN", fromRN);
        if (shipperType == 1 && cargoType == 2) {
            intent.putExtra(KEY_ASSIGN_SCENE, 2);
        }
        intent.putExtra(KEY_SHIPPER_TYPE, shipperType);
        return intent;
    }

    /**
     * With no KEY_FROM and the delete flag true, initView chooses entry type 3, the retention page
     * with the bottom bar and the guarantee dialog.
     */
    public static Intent buildIntent(Context context, boolean fromDelete, long cargoId, String reason) {
        Intent intent = new Intent(context, DriverChooseActivity.class);
        intent.putExtra("extra_from_delete", fromDelete);
        intent.putExtra("messageId", cargoId);
        intent.putExtra("extra_delete_reason", reason);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * ActivityStack would otherwise keep the callback from goToWx, and later show-state reports
     * would still reach this finished page.
     */
    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
        super.onDestroy();
    }

    /**
     * Maps one of the two dialog views to an action through the server-sent button type: type 4
     * dismisses, and type 5 starts the share. For example, buttons [type 5, type 4] make the left
     * view continue and the right view dismiss. It expects mResponse and its wechatAssignModule to
     * be present, as they were when the dialog was built.
     */
    private boolean isWxButtonType(int index, int type) {
        ConfirmDialog confirmDialog = mResponse.wechatAssignModule.confirmDialog;
        return confirmDialog.buttons != null && confirmDialog.buttons.size() > index
                && confirmDialog.buttons.get(index).type == type;
    }

    /**
     * Values read from the intent here decide everything that follows, so they are read before any
     * fragment is created or syncData runs.
     */
    protected void initView() {
        setContentView(R.layout.cargo_activity_choose_driver);
        Intent intent = getIntent();
        userId = ApiManager.getImpl(AccountService.class).getUserId();
        long cargoId = intent.getLongExtra("messageId", 0);
        mCargoId = cargoId;
        long upstreamOrderId = intent.getLongExtra(KEY_UPSTREAM_ID, 0);
        // Only checked against 0 in this class; the value itself is passed on to the search
        // fragment.
        int assignScene = intent.getIntExtra(KEY_ASSIGN_SCENE, 0);
        // 货源类型
        int cargoType = intent.getIntExtra("extra_user_cargo_type", 0);
        // 进入选人界面类型 来源于哪儿
        mFrom = intent.getIntExtra(KEY_FROM, 2);
        // 来源页面
        extraReferPage = intent.getStringExtra("extra_refer_page");
        // Normalises a missing refer page to an empty string so later readers of extraReferPage
        // get a non-null value.
        if (TextUtils.isEmpty(extraReferPage)) {
            extraReferPage = "";
        }
        isFromDelete = intent.getBooleanExtra("extra_from_delete", false);
        deleteReason = intent.getStringExtra("extra_delete_reason");

        /* 初始化导航栏 */
        CargoCommonTitleBar commonTitleBar = findViewById(R.id.common_title_bar);
        commonTitleBar.setTitle(getString(R.string.choose_driver));
        // Routed through onBackPressed so that an open search panel is closed first and the back
        // tap is logged.
        commonTitleBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvWxAssign = findViewById(R.id.tv_wx_assign);
        tvWxAssign.setOnClickListener(this);

        tvFriendlyTips = findViewById(R.id.tv_friendly_tips);

        /* 已联系司机 */
        mContactedDriverLayout = findViewById(R.id.contacted_drivers);

        // The bottom bar views must be looked up before syncData, whose callback fills them.
        initBottomBar();
        // 指派司机 推荐已交易
        if (mFrom == 1) {
            // mFrom 1 with an upstream order or an assign scene leaves mEntryType at 0. commitType
            // then stays 0, and page_name keeps its initial empty value.
            if (upstreamOrderId == 0 && assignScene == 0) {
                mEntryType = 1;
            }
        } else {
            // The delete flag matters only when mFrom is not 1.
            if (isFromDelete) {
                mEntryType = 3;
            } else {
                mEntryType = 2;
            }
        }

        // Example: mFrom 2 without the delete flag gives entry type 2, so commitType becomes 2 and
        // page_name becomes "designate_contacted". Entry type 0 skips both branches.
        if (mEntryType == 1) {
            commitType = 3;
            page_name = "designate_traded";
        } else if (mEntryType == 2 || mEntryType == 3) {
            commitType = 2;
            if (mEntryType == 2) {
                page_name = "designate_contacted";
            } else {
                page_name = "retain_shippers";
            }
        }

        // After the activity is recreated, the fragment manager restores fragments by tag. Looking
        // up the tag first reuses that instance instead of creating a second one.
        if (getSupportFragmentManager().findFragmentByTag("SearchDriver") instanceof DriverSearchFragment) {
            searchFragment = (DriverSearchFragment) getSupportFragmentManager().findFragmentByTag("SearchDriver");
        } else {
            searchFragment = DriverSearchFragment.getInstance(false, cargoId, upstreamOrderId, cargoType, mFrom, assignScene, mEntryType);
        }
        View mSearchDriver = findViewById(R.id.tv_search_driver);
        mSearchDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the top tip while searching when there is no response yet or businessType
                // is 2. onBackPressed shows it again on close.
                if (tvFriendlyTips != null) {
                    if (mResponse == null) {
                        tvFriendlyTips.setVisibility(View.GONE);
                    } else {
                        if (mResponse.businessType == 2) {
                            tvFriendlyTips.setVisibility(View.GONE);
                        }
                    }

                }
                searchFragment.show();
            }
        });
        // A restored fragment is already attached, and adding it again under the same tag would
        // fail.
        if (!searchFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_holder, searchFragment, "SearchDriver").commit();
        }

        // Layout by entry: type 1 hides search and shows the traded-driver fragment in fl_drivers.
        // mFrom 1 with an upstream order or assign scene keeps search showing. Every other case
        // hides search and shows the contacted-driver layout.
        if (mFrom == 1) {
            if (upstreamOrderId == 0 && assignScene == 0) {
                // 存量司机
                getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                // The same tag lookup as for the search fragment, so a restored traded-driver
                // fragment is kept and is not added twice.
                if (getSupportFragmentManager().findFragmentByTag("TradedDrivers") instanceof TradedDriverFragment) {
                    tradedDriverFragment = (TradedDriverFragment) getSupportFragmentManager().findFragmentByTag("TradedDrivers");
                } else {
                    tradedDriverFragment = TradedDriverFragment.getInstance(cargoId, cargoType);
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_drivers, tradedDriverFragment, "TradedDrivers").commit();
                }
            }
        } else {
            // 历史联系司机
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
            mContactedDriverLayout.show(false, this, this, cargoId, mEntryType);
        }
        // The retention page shows no search entry.
        if (isShowGuarantee()) {
            View driverAssignSearchLayout = findViewById(R.id.driver_assign_search);
            driverAssignSearchLayout.setVisibility(View.GONE);
        }
        // Private preference file holding the per-user do-not-remind flag that the wx assign tap
        // reads.
        mSharedPreferences = getSharedPreferences("wx_assign_dialog", MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        // Runs last because its callback uses tradedDriverFragment, mContactedDriverLayout and the
        // bottom bar views, which are set up above.
        syncData(mEntryType);
    }

    /**
     * True only for entry type 3, the page opened from deletion.
     */
    private boolean isShowGuarantee() {
        return mEntryType == 3;
    }

    private void initBottomBar() {
        rlBottomBar = findViewById(R.id.rl_bottom_bar);
        ivBottomBarIcon = findViewById(R.id.iv_bottom_bar_icon);
        tvBottomBarTips = findViewById(R.id.tv_bottom_bar_tips);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    /**
     * Shows nothing unless the page is active and the response has a retentionModule. Its negative
     * view deletes the cargo and its positive area only closes the dialog, both handled in
     * onClick. An empty continue subtitle is hidden.
     */
    private void showGuaranteeDialog() {
        if (LifecycleUtils.isActive(this) && mResponse != null && mResponse.retentionModule != null) {
            YmmLogger.commonLog()
                    .page("retain_shippers")
                    .elementId("view_pop")
                    .view()
                    .param("cargo_id", mCargoId)
                    .enqueue();

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_driver_assign_guarantee_notice, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            TextView tvNegative = view.findViewById(R.id.tv_negative);
            LinearLayout llPositive = view.findViewById(R.id.ll_positive);
            TextView tvPositive = view.findViewById(R.id.tv_positive);
            TextView tvPositiveSubtitle = view.findViewById(R.id.tv_positive_subtitle);

            tvTitle.setText(RichTextUtil.rich(mResponse.retentionModule.retentionTitle));

            tvMessage.setText(mResponse.retentionModule.retentionActivityDesc);

            tvNegative.setText(RichTextUtil.rich(mResponse.retentionModule.retentionConfirmTitle));

            tvPositive.setText(RichTextUtil.rich(mResponse.retentionModule.retentionContinueTitle));

            if (TextUtils.isEmpty(mResponse.retentionModule.retentionContinueSubTitle)) {
                tvPositiveSubtitle.setVisibility(View.GONE);
            } else {
                tvPositiveSubtitle.setVisibility(View.VISIBLE);
                tvPositiveSubtitle.setText(RichTextUtil.rich(mResponse.retentionModule.retentionContinueSubTitle));
            }
            tvNegative.setOnClickListener(this);
            llPositive.setOnClickListener(this);

            // The dialog is cancelable, so it can also be closed without either action; the cargo
            // is then kept.
            mXWAlertDialog = (XWAlertDialog) new XWAlertDialog.Builder(this)
                    .setView_4(view)
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Clearing the field after dismissal means a second call does nothing.
     */
    private void hideGuaranteeDialog() {
        if (mXWAlertDialog != null && mXWAlertDialog.isShowing()) {
            mXWAlertDialog.dismiss();
            mXWAlertDialog = null;
        }
    }

    // 广告Banner
    private void processAd() {
        // Called from syncData only on entry type 3 when there is no top tip. The ad position id
        // is chosen by AppClientUtil.isYMMApp.
        mAdBanner = (AdBannerHolder) AdBannerHolder.GENERATOR.generate(findViewById(R.id.ad_banner));
        AdParams params = AppClientUtil.isYMMApp(this)
                ? AdPositionParams.getCacheOrNetAdParams(28305)
                : AdPositionParams.getCacheOrNetAdParams(28306);
        mAdBanner.setAdParams(params);
    }

    /**
     * One handler for the bottom bar, the guarantee dialog, the wx assign button and the wx
     * dialog, dispatched by view id. Each branch logs its tap before acting.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // 保留货主
            YmmLogger.commonLog()
                    .page("retain_shippers")
                    .elementId("delete_cargo")
                    .tap()
                    .param("cargo_id", mCargoId)
                    .enqueue();
            // Without a response the tap does nothing. Without a retentionModule the cargo is
            // deleted at once; otherwise the retention dialog asks first.
            if (mResponse != null) {
                if (mResponse.retentionModule == null) {
                    deleteMessage();
                } else {
                    showGuaranteeDialog();
                }
            }

        } else if (id == R.id.tv_cancel) {
            YmmLogger.commonLog()
                    .page("retain_shippers")
                    .elementId("cancel")
                    .tap()
                    .param("cargo_id", mCargoId)
                    .enqueue();
            // Cancel keeps the cargo and closes the page without any request.
            finish();
        } else if (id == R.id.tv_negative) {
            YmmLogger.commonLog()
                    .page("retain_shippers")
                    .elementId("delete_cargo_pop")
                    .tap()
                    .param("cargo_id", mCargoId)
                    .enqueue();
            deleteMessage();
        } else if (id == R.id.ll_positive) {
            YmmLogger.commonLog()
                    .page("retain_shippers")
                    .elementId("cancel_delete")
                    .tap()
                    .param("cargo_id", mCargoId)
                    .enqueue();
            hideGuaranteeDialog();
        } else if (id == R.id.tv_wx_assign) {
            CMModuleHelper.getTracker().tap(page_name, "wx_assign")
                    .region("wx_assign")
                    .param("cargo_id", mCargoId)
                    .track();
            // With the stored flag set, the dialog is skipped: the share starts right away and
            // event 2 is reported, as the dialog's continue button does.
            boolean isNotRemind = mSharedPreferences.getBoolean("not_show_dialog" + userId, false);
            if (isNotRemind) {
                goToWx();
                uploadWechatAssignEvent(2);
            } else {
                showWxAssignDialog();
            }
        } else if (id == R.id.tv_wx_dialog_cancel) {
            // The left dialog view acts by the type of button 0; a type other than 4 or 5 does
            // nothing but still saves the checkbox.
            if (isWxButtonType(0, 4)) {
                CMModuleHelper.getTracker().tap(page_name, "wx_assign_popup_cancel")
                        .region("wx_assign_popup_cancel")
                        .param("cargo_id", mCargoId)
                        .track();
                wxDialog.dismiss();
            } else if (isWxButtonType(0, 5)) {
                CMModuleHelper.getTracker().tap(page_name, "wx_assign_popup_continue")
                        .region("wx_assign_popup_continue")
                        .param("cargo_id", mCargoId)
                        .track();
                goToWx();
                uploadWechatAssignEvent(2);
            }
            // Saving after either button keeps the checkbox choice whichever action was taken.
            SaveCheckedStatus();

        } else if (id == R.id.tv_wx_dialog_continue) {
            // The right dialog view follows button 1's type in the same way.
            if (isWxButtonType(1, 4)) {
                CMModuleHelper.getTracker().tap(page_name, "wx_assign_popup_cancel")
                        .region("wx_assign_popup_cancel")
                        .param("cargo_id", mCargoId)
                        .track();
                wxDialog.dismiss();
            } else if (isWxButtonType(1, 5)) {
                CMModuleHelper.getTracker().tap(page_name, "wx_assign_popup_continue")
                        .region("wx_assign_popup_continue")
                        .param("cargo_id", mCargoId)
                        .track();
                goToWx();
                uploadWechatAssignEvent(2);
            }
            SaveCheckedStatus();
        }
    }

    /**
     * Server text replaces the layout's default text only where it is non-empty. messageList[0]
     * fills the content and messageList[1] the second text; buttons[0] and buttons[1] label the
     * two views with HTML. It reads mResponse.wechatAssignModule without null checks.
     */
    private void showWxAssignDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wx_assign, null);
        wxDialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvWxDialogTitle = view.findViewById(R.id.tv_wx_dialog_title);
        TextView tvWxDialogContent = view.findViewById(R.id.tv_wx_dialog_content);
        TextView tvWxDialogText = view.findViewById(R.id.tv_wx_dialog_text);
        CheckBox cbWxDialog = view.findViewById(R.id.cb_wx_dialog);
        TextView tvWxDialogCancel = view.findViewById(R.id.tv_wx_dialog_cancel);
        TextView tvWxDialogContinue = view.findViewById(R.id.tv_wx_dialog_continue);

        ConfirmDialog confirmDialog = mResponse.wechatAssignModule.confirmDialog;
        if (!TextUtils.isEmpty(confirmDialog.title)) {
            tvWxDialogTitle.setText(confirmDialog.title);
        }

        if (confirmDialog.messageList != null && confirmDialog.messageList.size() != 0) {
            if (!TextUtils.isEmpty(confirmDialog.messageList.get(0))) {
                tvWxDialogContent.setText(confirmDialog.messageList.get(0));
            }
            if (confirmDialog.messageList.size() > 1 && !TextUtils.isEmpty(confirmDialog.messageList.get(1))) {
                tvWxDialogText.setText(confirmDialog.messageList.get(1));
            }
        }

        if (!TextUtils.isEmpty(confirmDialog.noPromptAgainCheckbox)) {
            cbWxDialog.setText(confirmDialog.noPromptAgainCheckbox);
        }

        if (confirmDialog.buttons != null && confirmDialog.buttons.size() != 0) {
            if (!TextUtils.isEmpty(confirmDialog.buttons.get(0).text)) {
                tvWxDialogCancel.setText(Html.fromHtml(confirmDialog.buttons.get(0).text));
            }
            if (confirmDialog.buttons.size() > 1 && !TextUtils.isEmpty(confirmDialog.buttons.get(1).text)) {
                tvWxDialogContinue.setText(Html.fromHtml(confirmDialog.buttons.get(1).text));
            }
        }

        tvWxDialogCancel.setOnClickListener(this);
        tvWxDialogContinue.setOnClickListener(this);
        // Only records the state; SaveCheckedStatus stores it when a dialog button is pressed.
        cbWxDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notShowWxDialog = isChecked;
            }
        });
        // The click listener only logs the tap; the checked state comes from the listener above.
        cbWxDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(page_name, "wx_assign_popup_no_show")
                        .region("wx_assign_popup_no_show")
                        .param("cargo_id", mCargoId)
                        .track();
            }
        });
        wxDialog.show();
        CMModuleHelper.getTracker().exposure(page_name, "wx_assign_popup_show")
                .region("wx_assign_popup_show")
                .param("cargo_id", mCargoId)
                .track();
        // Touching outside does not close the dialog, so it ends through one of its buttons.
        wxDialog.setCanceledOnTouchOutside(false);
        Window window = wxDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The width is divided before multiplying: 1080 gives 270 * 3 = 810, and 1081 also
            // gives 810.
            window.setLayout(screenWidth / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void goToWx() {
        // The callback is registered before the share is invoked so that the return from the share
        // flow is observed. It stays registered until gotoRoot succeeds or the page is destroyed.
        wxShareSucceeded = false;
        // Removing before adding keeps exactly one registration when the share is started more
        // than once.
        ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
        ActivityStack.getInstance().addShowStateCallback(showStateCallback);
        // Bridge request shape: module, method and a params map carrying the cargo id and
        // assignDriver true.
        Map<String, Object> map = new HashMap<>();
        map.put("module", "blackboard");
        map.put("method", "shareWithResult");
        Map<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("cargoId", mCargoId);
        paramsMap.put("assignDriver", true);
        map.put("params", paramsMap);
        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(this, map, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> data) {
                // Only data with code "0" counts as a completed share. A null map or any other
                // code leaves wxShareSucceeded false, so neither the cargo is marked nor the app
                // sent to the root.
                if (data != null) {
                    String code = data.get("code");
                    if (code != null && code.equals("0")) {
                        wxShareSucceeded = true;
                        updateCargoStatus();
                        // The app may already be back in front when the result comes.
                        if (ActivityStack.getInstance().isShown()) {
                            gotoRoot();
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the bridge to return to the root page. On success it shows a centred toast and drops
     * the show-state callback. On failure the callback stays, so the next shown report tries
     * again.
     */
    private void gotoRoot() {
        Map<String, Object> map = new HashMap<>();
        map.put("module", "app");
        map.put("business", "page");
        map.put("method", "toRoot");
        map.put("params", new HashMap<>());
        ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(this, map, new OnInvokeListener() {
            @Override
            public void onResult(boolean success, Map<String, String> data) {
                if (success) {
                    Toast toast = Toast.makeText(DriverChooseActivity.this, "指定成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    ActivityStack.getInstance().removeShowStateCallback(showStateCallback);
                }
            }
        });
    }

    /**
     * commitType 0 (entry type 0) shows a toast and sends nothing. An unsuccessful response shows
     * the server message, or the fixed fallback text when that is empty.
     */
    private void updateCargoStatus() {
        if (commitType == 0) {
            Toast.makeText(this, "货源打标类型有误 " + commitType, Toast.LENGTH_SHORT).show();
            return;
        }
        ServiceManager.getService(TradedDriverService.class).pushCommitCargo(new PushCommitCargoRequest(commitType, mCargoId)).enqueue(this, new YmmBizCallback<BaseResponse>(this) {
            @Override
            public void onBizSuccess(BaseResponse result) {
                if (!result.isSuccess()) {
                    String toast = TextUtils.isEmpty(result.getErrorMsg()) ? "货源打标失败" : result.getErrorMsg();
                    Toast.makeText(DriverChooseActivity.this, toast, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keys the flag by user, for example userId "42" gives "not_show_dialog42". A null userId
     * becomes "not_show_dialognull" by string concatenation. commit writes synchronously.
     */
    private void SaveCheckedStatus() {
        if (editor == null) {
            return;
        }
        editor.putBoolean("not_show_dialog" + userId, notShowWxDialog);
        editor.commit();
    }

    /**
     * Sends the event code with the cargo id and ignores the response. Code 2 is sent when a share
     * starts and code 1 when the wx guide is dismissed.
     */
    private void uploadWechatAssignEvent(int i) {
        DriverChooseBiz.uploadWechatAssignEvent(new UploadWechatEventRequest(mCargoId, i)).enqueue(this, new YmmBizCallback<BaseResponse>(this) {
            @Override
            public void onBizSuccess(BaseResponse result) {
            }
        });
    }

    /**
     * onComplete hides the loading indicator whatever the outcome. Only a successful response
     * closes the dialog, shows retentionToast when present and finishes the page, and only while
     * the page is active.
     */
    private void deleteMessage() {
        showLoading();
        ServiceManager.getService(BlackboardOkService.class).deleteMyGoods(new BlackboardRequests.DeleteMyGoodsRequest(mCargoId, deleteReason))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {
                    @Override
                    public void onComplete(Call<BaseResponse> call) {
                        super.onComplete(call);

                        hideLoading();

                    }

                    @Override
                    public void onBizSuccess(BaseResponse result) {
                        if (result != null && result.isSuccess()) {
                            if (LifecycleUtils.isActive(DriverChooseActivity.this)) {
                                hideGuaranteeDialog(); // 先隐藏弹窗，再走以下逻辑
                                if (mResponse != null && !TextUtils.isEmpty(mResponse.retentionToast)) {
                                    ToastUtil.showToast(DriverChooseActivity.this, mResponse.retentionToast);
                                }
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the page configuration for the entry type. The empty onError override replaces the
     * callback's own error handling, so a failed request leaves the layout as inflated and
     * mResponse null.
     */
    private void syncData(int entryType) {
        ServiceManager.getService(TradedDriverService.class).driverAssignPageCommonInfo(new AssignDriverCommonRequest(mCargoId, entryType)).enqueue(this, new YmmBizCallback<AssignDriverCommonResponse>(this) {
            @Override
            public void onError(Call<AssignDriverCommonResponse> call, ErrorInfo error) {
            }

            @Override
            public void onBizSuccess(AssignDriverCommonResponse result) {
                // Stored before the lifecycle check, so handlers see the response even if the
                // views were not updated.
                mResponse = result;
                if (LifecycleUtils.isActive(DriverChooseActivity.this)) {
                    if (result != null && result.isSuccess()) {
                        if (result.wechatAssignModule != null) {
                            // The button is shown only when the module has a title, and its
                            // exposure is logged only then.
                            if (result.wechatAssignModule.assignActionTitle != null) {
                                tvWxAssign.setVisibility(View.VISIBLE);
                                tvWxAssign.setText(result.wechatAssignModule.assignActionTitle);
                                CMModuleHelper.getTracker().exposure(page_name, "wx_assign_show")
                                        .region("wx_assign_show")
                                        .param("cargo_id", mCargoId)
                                        .track();

                            } else {
                                tvWxAssign.setVisibility(View.GONE);
                            }

                            // Guide step1 goes to the traded fragment or the contacted layout
                            // depending on the entry type. Step2 is kept in mResponse for onHide.
                            if (mEntryType == 1) {
                                // 已交易页面
                                if (result.wechatAssignModule.guide != null) {
                                    tradedDriverFragment.setGuideInfo(result.wechatAssignModule.guide.step1);
                                    tradedDriverFragment.updateDataByGuideChanged();
                                }

                            } else if (mEntryType == 2 || mEntryType == 3) {
                                // 已联系司机页面
                                if (result.wechatAssignModule.guide != null) {

                                    mContactedDriverLayout.setGuideItemInfo(result.wechatAssignModule.guide.step1);
                                    mContactedDriverLayout.updateDataByGuideChanged();
                                }
                            }
                        }
                        // Styled with 4 dp corners and the server colour, falling back to black
                        // when none is given. Both buttons are wired to onClick here, so they act
                        // only after a response with a bottomBarModule arrives.
                        if (isShowGuarantee() && result.bottomBarModule != null) {
                            rlBottomBar.setVisibility(View.VISIBLE);

                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setCornerRadius(ConvertUtil.dp2px(4.0F));
                            if (TextUtils.isEmpty(result.bottomBarModule.backgroundColor)) {
                                gradientDrawable.setColor(Color.parseColor("#000000"));
                            } else {
                                gradientDrawable.setColor(Color.parseColor(result.bottomBarModule.backgroundColor));
                            }
                            rlBottomBar.setBackground(gradientDrawable);

                            if (!TextUtils.isEmpty(result.bottomBarModule.iconUrl)) {
                                ImageLoader.with(DriverChooseActivity.this).load(result.bottomBarModule.iconUrl).into(ivBottomBarIcon);
                            }

                            tvBottomBarTips.setText(RichTextUtil.rich(result.bottomBarModule.title));

                            tvConfirm.setText(RichTextUtil.rich(result.bottomBarModule.confirmBtnTitle));
                            tvConfirm.setOnClickListener(DriverChooseActivity.this);

                            tvCancel.setText(RichTextUtil.rich(result.bottomBarModule.cancelBtnTitle));
                            tvCancel.setOnClickListener(DriverChooseActivity.this);

                        } else {
                            rlBottomBar.setVisibility(View.GONE);
                        }

                        // An empty tip hides the tip line; on entry type 3 the ad banner is loaded
                        // in its place.
                        if (TextUtils.isEmpty(result.topTipContent)) {
                            tvFriendlyTips.setVisibility(View.GONE);
                            if (isShowGuarantee()) {
                                processAd();
                            }
                        } else {
                            tvFriendlyTips.setVisibility(View.VISIBLE);
                            if (result.businessType == 2) {
                                if (DriverChooseActivity.this.mEntryType == 1) {
                                    // 已交易页面埋点
                                    YmmLogger.commonLog()
                                            .page("designate_traded")
                                            .elementId("view_matching")
                                            .param("cargo_id", mCargoId)
                                            .view()
                                            .enqueue();
                                }
                            }
                            // Each link tap is logged on the traded page when businessType is 2,
                            // then routed. An empty url is ignored, and failures from
                            // startActivity are caught so a bad link does not end the page.
                            tvFriendlyTips.setText(result.topTipContent, new MBUrlTextView.OnClickUrlListener() {
                                @Override
                                public void onUrlListener(String url) {
                                    if (TextUtils.isEmpty(url)) {
                                        return;
                                    }
                                    if (result.businessType == 2) {
                                        if (DriverChooseActivity.this.mEntryType == 1) {
                                            // 已交易页面埋点
                                            YmmLogger.commonLog()
                                                    .page("designate_traded")
                                                    .elementId("click_details")
                                                    .param("cargo_id", mCargoId)
                                                    .tap()
                                                    .enqueue();
                                        }
                                    }
                                    // 网络地址走 web 页，其余按 scheme 路由
                                    Intent intent = Router.route(DriverChooseActivity.this,
                                            URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
                                    if (intent != null) {
                                        try {
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }

                }
            }
        });
    }

    private void showFriendlyTips(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = Router.route(this, Uri.parse(url));
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first back press closes an open search panel and restores the tip only for businessType
     * 2 with content. Otherwise the back tap is logged under the page for the entry type, none for
     * entry type 0, and the page finishes.
     */
    @Override
    public void onBackPressed() {
        if (searchFragment.isShowing()) {
            reportTapClick("designate_search");
            searchFragment.hide();
            if (tvFriendlyTips != null) {
                if (mResponse == null) {
                    tvFriendlyTips.setVisibility(View.GONE);
                } else {
                    if (mResponse.businessType == 2) {
                        if (!TextUtils.isEmpty(mResponse.topTipContent)) {
                            tvFriendlyTips.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        } else {
            if (mEntryType == 1) {
                reportTapClick("designate_traded");
            } else if (mEntryType == 2) {
                reportTapClick("designate_contacted");
            } else if (mEntryType == 3) {
                reportTapClick("retain_shippers");
            }
            finish();
        }
    }

    /**
     * Logs a back tap with the cargo id under the given page name.
     */
    private void reportTapClick(String pageName) {
        YmmLogger.commonLog()
                .page(pageName)
                .elementId("back")
                .tap()
                .param("cargo_id", mCargoId)
                .enqueue();
    }

    @Override
    public void reportLog(String trackUrl) {

    }

    /**
     * Runs when the first guide hides. When step2 exists, it shows the second guide anchored on
     * the wx assign button, filling only non-empty texts. It logs the exposure when shown and
     * reports event 1 when dismissed. It reads mResponse without a null check.
     */
    @Override
    public void onHide() {
        if (mResponse.wechatAssignModule != null && mResponse.wechatAssignModule.guide != null && mResponse.wechatAssignModule.guide.step2 != null) {
            GuideItemModel guideItemModel = mResponse.wechatAssignModule.guide.step2;
            View view = LayoutInflater.from(this).inflate(R.layout.layout_assign_drvier_guide_wx, null);
            TextView tvWxGuideTitle = view.findViewById(R.id.tv_wx_guide_title);
            TextView tvWxGuideText = view.findViewById(R.id.tv_wx_guide_text);
            TextView tvWxGuideAction = view.findViewById(R.id.tv_wx_guide_action);
            if (!TextUtils.isEmpty(guideItemModel.title)) {
                tvWxGuideTitle.setText(guideItemModel.title);
            }
            if (!TextUtils.isEmpty(guideItemModel.content)) {
                tvWxGuideText.setText(guideItemModel.content);
            }

            if (!TextUtils.isEmpty(guideItemModel.ActionText)) {
                tvWxGuideAction.setText(guideItemModel.ActionText);
            }
            GuideUtil.showGuide(this, view, tvWxAssign, new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                    CMModuleHelper.getTracker().exposure(page_name, "wx_assign_intro_show")
                            .region("wx_assign_intro_show")
                            .param("cargo_id", mCargoId)
                            .track();
                }

                @Override
                public void onDismiss() {
                    uploadWechatAssignEvent(1);
                }
            });
        }
    }

}
