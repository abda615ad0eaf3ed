/*
 * Runs the screen that manages the user's comments, with a "pending" tab and a
 * "received/published" tab whose fragments are created once and swapped by show/hide. onCreate
 * calls initView, bindView and initViewData in that order: views are looked up first, then
 * listeners are attached, then the tabs are added, so the tab listener already exists when the
 * first tab gets selected. initViewData starts network requests whose callbacks fill shared fields
 * (banner, help URLs, badge count) that click handlers and tab switches read later.
 * Pull-to-refresh is routed to whichever fragment is visible and then reloads the header and
 * counts. An EventBus subscription, registered in initViewData and removed in onDestroy, triggers
 * a recount.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.RefreshEvent;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentCancelModel;
import com.lorvonix.biz.order.impl.common.comment.model.CommentTabNumResp;
import com.lorvonix.biz.order.impl.common.comment.model.CommentsPopupModel;
import com.lorvonix.biz.order.impl.common.comment.ui.fragment.CommentListFragment;
import com.lorvonix.biz.order.impl.common.comment.ui.fragment.CommentManagerPendingCmtFragment;
import com.lorvonix.biz.order.impl.common.comment.ui.fragment.MyReceivedCommentsFragment;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CommentCreditInfoLayout;
import com.lorvonix.biz.order.impl.common.comment.ui.widget.CommentContentListDialog;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.tab.model.OrderBanner;
import com.lorvonix.biz.order.impl.common.utils.ISimplePVTrack;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewUtils;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.LocalCommentInfoDiv;
import com.lorvonix.biz.order.impl.common.viewinterface.IActivity;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.comment.model.NewCommentInfo;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.xavier.XRouter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCommentManagerActivity extends CommonOrderActivity implements View.OnClickListener, ISimplePVTrack, IActivity {

    private static final String TAG = MyCommentManagerActivity.class.getSimpleName();

    /**
     * 页面标识，跳转页面用做pvtrack的昵称
     */
    public static final String PAGE_NAME = "my_comment_page";

    /**
     * Positions in mFragments; they must match the order in which initViewData adds the tabs,
     * because tab positions are used directly as indices.
     */
    private static final int PENDING_COMMENT_INDEX = 0;
    private static final int RECEIVED_INDEX = 1;
    /**
     * Badge inside the pending tab's custom view; null until initViewData inflates that view,
     * hence the null check before use.
     */
    private NumberBadger mNumberBadger;
    private TabLayout mTabLayout;
    private AppBarLayout mBarLayout;
    private TextView tvBanner;

    /**
     * Index 0 always holds the pending fragment and index 1 the received fragment; the casts in
     * the count callback and in the refresh handler depend on this layout.
     */
    private Fragment[] mFragments = new Fragment[2];
    /**
     * Fragment currently shown in content_container; null until the first tab selection, and
     * compared by identity in changeTabShow to skip re-showing the same fragment.
     */
    Fragment currShowFragment;

    private LocalCommentInfoDiv mLocalCommentInfoDiv;
    private CommonSwipeRefreshLayout mSwipeRefreshLayout;
    private CommentCreditInfoLayout creditInfoLayout;
    /**
     * Both URLs come from the tab-count response, so a tap on the description or customer-service
     * entries does nothing until that response has arrived.
     */
    private String mCommentDesUrl;
    private String mCustomerServiceUrl;
    /**
     * Last banner received from the tab-count request; tabSelected and the banner click handler
     * read this field at the time they run, not a copy taken earlier.
     */
    private OrderBanner mBanner;


    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MyCommentManagerActivity.class);
        return intent;
    }

    /**
     * Results that come back with this request code trigger a fresh tab-count request in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the views inflated
        // afterwards pick it up.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comment_manager);
        // Order matters: bindView uses mTabLayout from initView, and initViewData adds tabs only
        // after bindView has attached the selection listener.
        initView();
        bindView();
        initViewData();
    }

    @Override
    public void initView() {
        StyleUtil.setViewBackgroundColor(this, (View) findViewById(R.id.rl_title), R.color.cargo_title_bar_reverse_bg_ymm,
                R.color.cargo_title_bar_reverse_bg_hcb);
        mLocalCommentInfoDiv = findViewById(R.id.div_comment_info);
        mSwipeRefreshLayout = findViewById(R.id.sl_layout);
        mBarLayout = findViewById(R.id.appbar);
        tvBanner = findViewById(R.id.tv_banner);
        creditInfoLayout = findViewById(R.id.credit_info_layout);

        // Two tab layouts exist in the layout file; only the one for the running app variant is
        // stored and configured, and the rest of the class uses that one.
        if (AppClientUtil.isYMMApp()) {
            mTabLayout = findViewById(R.id.tab_order_list);
        } else {
            mTabLayout = findViewById(R.id.tab_order_list_hcb);
        }
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Both fragments are created here but added to the container only on first display, in
        // changeTabShow.
        mFragments[PENDING_COMMENT_INDEX] = new CommentManagerPendingCmtFragment();
        mFragments[RECEIVED_INDEX] = MyReceivedCommentsFragment.newInstance();
    }

    @Override
    public void bindView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        StyleUtil.setImageSrc((ImageView) findViewById(R.id.iv_back),
                R.drawable.cargo_title_btn_back_light_ymm, R.drawable.cargo_title_btn_back_light_hcb);
        findViewById(R.id.tv_comment_desc).setOnClickListener(this);
        findViewById(R.id.tv_comment_customer).setOnClickListener(this);
        // The selected position is read from the layout rather than from the tab argument; both
        // refer to the same selection, and changeTabShow uses it as an index.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = mTabLayout.getSelectedTabPosition();
                changeTabShow(tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mSwipeRefreshLayout.setPtrHandler(new LocalPtrHandler(mSwipeRefreshLayout));

        // verticalOffset is 0 when the app bar is fully expanded and negative once it scrolls up
        // (for example -40 after 40px). Refresh is enabled only at 0, so pulling down while the
        // bar is collapsed scrolls content instead of starting a refresh.
        mBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Ymmlog.d(TAG, "addOnOffsetChangedListener---verticalOffset---" + verticalOffset);
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Switches the visible fragment. It returns early when the target is already shown, so
     * reselection neither logs again nor rebuilds the transaction. Otherwise it logs the tab view
     * and tap, updates the banner for the tab, and then in one transaction adds or shows the
     * target and hides the previous fragment.
     */
    private void changeTabShow(int tabPosition) {
        Fragment current = mFragments[tabPosition];
        if (currShowFragment == current) {
            return;
        }

        // Tab 0 sends three log events plus a tap under this page's alias; tab 1 sends a page view
        // and a tap. Any other position logs nothing.
        if (tabPosition == 0) {
            YmmLogger.commonLog().page("pendingcmt_entrance").elementId("pendingcmt_entrance_tab")
                    .tap()
                    .enqueue();
            YmmLogger.commonLog().page("evaluate_list")
                    .elementId("pendingcmt_entrance_tab")
                    .tap()
                    .enqueue();
            YmmLogger.commonLog().page("evaluate_list")
                    .elementPageView()
                    .view()
                    .enqueue();
            reportTap("pendingcmt_entrance_tab");
        } else if (tabPosition == 1) {
            YmmLogger.commonLog().page("received_comments")
                    .elementPageView()
                    .view()
                    .enqueue();

            reportTap("received_published_comments_tab");
        }

        tabSelected(tabPosition);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added with its class simple name as tag the first time it is needed; after
        // that it is only shown, so its state survives tab switches.
        if (!current.isAdded()) {
            transaction.add(R.id.content_container, current, current.getClass().getSimpleName());
        } else {
            transaction.show(current);
        }
        if (currShowFragment != null) {
            transaction.hide(currShowFragment);
        }
        currShowFragment = current;
        // commitAllowingStateLoss lets the switch happen even after the activity state has been
        // saved, without throwing; the transaction may then be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * With a type 1 banner that has content, the banner is shown only on tab 0 and hidden on tab
     * 1. A banner with content but another type keeps whatever visibility it already has. No
     * banner, or empty content, hides it. The exposure event is logged only for type 1,
     * commentBannerType 1 on tab 0.
     */
    private void tabSelected(int tabPosition) {
        if (mBanner != null && !TextUtils.isEmpty(mBanner.content)) {
            if (mBanner.type == 1) {
                if (tabPosition == 0) {
                    tvBanner.setVisibility(View.VISIBLE);
                    if (mBanner.commentBannerType == 1) {
                        //待评价埋点
                        YmmLogger.commonLog().page("evaluate_list")
                                .elementId("poidaipingjiabaoguang")
                                .view()
                                .enqueue();
                    }
                } else {
                    tvBanner.setVisibility(View.GONE);
                }
            }

        } else {
            tvBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewData() {
        // The pending tab uses a custom view so it can carry the number badge; the received tab
        // uses the default tab view with plain text.
        View customView = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        mNumberBadger = customView.findViewById(R.id.num_badge);
        TextView tvTitle = customView.findViewById(android.R.id.text1);
        StyleUtil.setTextColorList(this, tvTitle, R.color.comment_tab_color_selector, R.color.comment_tab_color_selector_hcb);
        tvTitle.setVisibility(View.VISIBLE);
        TabLayout.Tab pendingFragmentTab = mTabLayout.newTab();
        pendingFragmentTab.setCustomView(customView).setText("待评价");
        // Adding the first tab to an empty TabLayout selects it, which fires the listener from
        // bindView and so runs changeTabShow(0) to show the pending fragment.
        mTabLayout.addTab(pendingFragmentTab);
        YmmLogger.commonLog().page("pendingcmt_entrance")
                .elementPageView()
                .param("entrance_type", "tab").view()
                .enqueue();
        TabLayout.Tab receivedFragmentTab = mTabLayout.newTab();
        receivedFragmentTab.setText("收到/发表的评价");
        mTabLayout.addTab(receivedFragmentTab);

        // The three requests are sent together and their callbacks can arrive in any order. The
        // cancel-order popup request falls back to the comment popup only when it fails.
        loadCommentInfo();

        showCancelOrderDlg();
        getCommentsTabCount();

        //订阅事件
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the user's comment summary and hands it to the header view and the credit layout.
     * Pull-to-refresh calls it again, so it must be safe to repeat. Errors are left to the base
     * callback.
     */
    public void loadCommentInfo() {
        ServiceManager.getService(CommentService.class).getMyCommentInfo(new EmptyRequest())
                .enqueue(this, new YmmBizCallback<NewCommentInfo>(this) {
                    @Override
                    public void onBizSuccess(NewCommentInfo newCommentInfo) {
                        if (mLocalCommentInfoDiv != null) {
                            mLocalCommentInfoDiv.setCmtInfo(newCommentInfo);
                        }
                        if (creditInfoLayout != null) {
                            creditInfoLayout.setData(newCommentInfo.creditInfo);
                        }
                    }

                    @Override
                    public void onError(Call<NewCommentInfo> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * Fetches tab counts, help URLs and the banner. A null or unsuccessful response returns early
     * and keeps the previous badge, URLs and banner. It runs at start, on pull-to-refresh, on
     * event 1003 and on a matching activity result.
     */
    private void getCommentsTabCount() {
        ServiceManager.getService(CommentService.class)
                .getCommentNum(new EmptyRequest())
                .enqueue(new YmmBizCallback<CommentTabNumResp>(this) {
                    @Override
                    public void onBizSuccess(CommentTabNumResp resp) {
                        if (resp == null || !resp.isSuccess()) {
                            return;
                        }
                        ((MyReceivedCommentsFragment) mFragments[RECEIVED_INDEX]).updateCanComplaintNumTip(resp.badCommentNum, resp.middleCmtCanComplaintNum,
                                resp.complaintUrl);
                        mCommentDesUrl = resp.commentDesUrl;
                        mCustomerServiceUrl = resp.customerServiceUrl;
                        if (mNumberBadger != null) {
                            // A count of 3 shows the badge with 3; zero or a negative value hides
                            // it entirely rather than showing 0.
                            if (resp.mPendingComentCount > 0) {
                                mNumberBadger.setVisibility(View.VISIBLE);
                                mNumberBadger.setBadgerNumber(resp.mPendingComentCount);
                            } else {
                                mNumberBadger.setVisibility(View.GONE);
                            }
                        }

                        mBanner = resp.banner;
                        // Here visibility depends only on the tab currently selected, for every
                        // banner type; tabSelected applies the type check on later tab switches.
                        if (mBanner != null && !TextUtils.isEmpty(mBanner.content)) {
                            if (mTabLayout != null && mTabLayout.getSelectedTabPosition() == 0) {
                                tvBanner.setVisibility(View.VISIBLE);
                                if (mBanner.type == 1 && mBanner.commentBannerType == 1) {
                                    //待评价埋点
                                    YmmLogger.commonLog().page("evaluate_list")
                                            .elementId("poidaipingjiabaoguang")
                                            .view()
                                            .enqueue();
                                }
                            } else {
                                tvBanner.setVisibility(View.GONE);
                            }

                            tvBanner.setText(RichTextUtil.rich(mBanner.content));
                            // The listener is replaced on each successful response, and it reads
                            // mBanner when tapped, so a tap uses the newest banner. Fast repeated
                            // taps are dropped by isFastClick.
                            tvBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ViewUtils.isFastClick()) {
                                        return;
                                    }
                                    if (mBanner.type == 1) {
                                        if (mBanner.commentBannerType == 1) {
                                            //待评价埋点
                                            YmmLogger.commonLog().page("evaluate_list")
                                                    .elementId("poidaipingjiadianji")
                                                    .tap()
                                                    .enqueue();
                                        } else {
                                            YmmLogger.commonLog().page("evaluate_list")
                                                    .elementId("evaluation_equity_column")
                                                    .tap()
                                                    .enqueue();
                                        }
                                    }
                                    if (mBanner != null && !TextUtils.isEmpty(mBanner.url)) {
                                        XRouter.resolve(getActivity(), mBanner.url).start(getActivity());
                                    }
                                }
                            });
                            // Only type 1 banners are recolored, with a text/background pair
                            // chosen by app variant; other types keep the colors from the layout.
                            if (mBanner.type == 1) {
                                boolean isYmmApp = AppClientUtil.isYMMApp();
                                String textColor = isYmmApp ? "#FA871E" : "#FF5B00";
                                String bgColor = isYmmApp ? "#FFF2E8" : "#FFFAE9";
                                tvBanner.setTextColor(Color.parseColor(textColor));
                                tvBanner.setBackgroundColor(Color.parseColor(bgColor));
                            }
                        } else {
                            tvBanner.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call<CommentTabNumResp> call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * Used only as the fallback when the cancel-order popup request fails. It opens the comment
     * dialog activity only when the activity is still active, an orderId is present and commentNum
     * is exactly 1; a count of 2, for example, shows nothing.
     */
    private void showCommentDlg() {
        ServiceManager.getService(CommentService.class).getCommentsPopup(new EmptyRequest())
                .enqueue(this, new YmmBizCallback<CommentsPopupModel>(this) {
                    @Override
                    public void onBizSuccess(CommentsPopupModel commentsPopupModel) {
                        try {
                            if (!LifecycleUtils.isActive(MyCommentManagerActivity.this)) {
                                return;
                            }
                            if (commentsPopupModel == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(commentsPopupModel.orderId)) {
                                return;
                            }
                            if (commentsPopupModel.commentNum == 1) {
                                if (LifecycleUtils.isActive(MyCommentManagerActivity.this)) {
                                    Intent intent = OrderIntentAdapter.replacePackage(CommentDialogActivity.buildIntent(MyCommentManagerActivity.this, commentsPopupModel));
                                    // NEW_TASK is added to the intent built by
                                    // CommentDialogActivity and adjusted by OrderIntentAdapter
                                    // before it is started.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<CommentsPopupModel> call, ErrorInfo error) {
                        super.onError(call, error);
                        // The error message is shown as a long toast only when an ErrorInfo is
                        // supplied, after the base callback has handled the error.
                        if (error != null) {
                            Toast.makeText(MyCommentManagerActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Shows the cancelled-order comment popup once the response arrives, if the activity is still
     * active and the model is non-null. Consignor clients get a content list dialog. Other clients
     * get an info dialog with one button per server button. A null model shows nothing, and a
     * request failure falls through to showCommentDlg.
     */
    private void showCancelOrderDlg() {
        ServiceManager.getService(CommentService.class).getCancelOrderCommentsPopup(new EmptyRequest())
                .enqueue(this, new YmmBizCallback<CommentCancelModel>(this) {
                    @Override
                    public void onBizSuccess(CommentCancelModel model) {
                        if (!LifecycleUtils.isActive(MyCommentManagerActivity.this)) {
                            return;
                        }

                        if (model != null) {
                            if (ClientUtil.isConsignorClient()) {
                                CommentContentListDialog commentContentListDialog = new CommentContentListDialog(MyCommentManagerActivity.this);
                                commentContentListDialog.setData(model);
                                commentContentListDialog.show();
                            } else {
                                DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
                                InfoDialogBuilder infoDialogBuilder = MBCommonDialogHelper
                                        .info()
                                        .setTitle(model.title)
                                        .setContent(model.content)
                                        .setMaxLines(10)
                                        .setContentGravity(Gravity.CENTER);
                                ArrayList<CommentCancelModel.Button> buttons = model.buttons;
                                // With no buttons the method returns before build, so no dialog is
                                // shown and no page view is reported.
                                if (buttons == null || buttons.isEmpty()) {
                                    return;
                                }
                                for (CommentCancelModel.Button button : buttons) {
                                    // Each server button becomes a negative button that dismisses
                                    // the dialog and then runs the base click. A button with a
                                    // jumpUrl routes to it and reports both close and tap to the
                                    // dialog tracker; without one only the tap is reported.
                                    infoDialogBuilder.addButton(new NegativeButton() {
                                        @Override
                                        public String buttonText() {
                                            return button.buttondesc;
                                        }

                                        @Override
                                        public void onClick(MBDialog dialog) {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            super.onClick(dialog);
                                            if (!TextUtils.isEmpty(button.jumpUrl)) {
                                                jumpSchemeUrl(button.jumpUrl);
                                                if (dialogManagerService != null) {
                                                    dialogManagerService.tracker()
                                                            .close(200304, 2);
                                                    dialogManagerService.tracker()
                                                            .tap(200304);
                                                }
                                            } else {
                                                if (dialogManagerService != null) {
                                                    dialogManagerService.tracker()
                                                            .tap(200304);
                                                }
                                            }
                                        }
                                    });
                                }
                                infoDialogBuilder.build(MyCommentManagerActivity.this)
                                        .show();

                                // The page view is reported after show, and only when the dialog
                                // manager service is available.
                                if (dialogManagerService != null) {
                                    dialogManagerService.tracker()
                                            .pv(200304);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call<CommentCancelModel> call, ErrorInfo error) {
                        showCommentDlg();
                    }
                });
    }

    /**
     * Routes a URL given by the server. http/https URLs are wrapped into a web-page URI through
     * UriFactory.web; anything else is parsed as an app scheme. An empty URL, or a route that
     * yields no intent, starts nothing.
     */
    public void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = Router.route(this,
                URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The back button logs a tap with an spm built from the page alias and then finishes. Both
     * help entries ignore fast repeated taps and do nothing while their URL is still empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementId("steps_back_click")
                    .param("spm", SpmUtil.spm(getPageAlias(), "topBar", "steps_back_click"))
                    .tap()
                    .enqueue();
            finish();
        } else if (id == R.id.tv_comment_desc) {
            if (ViewUtils.isFastClick()) {
                return;
            }
            if (!TextUtils.isEmpty(mCommentDesUrl)) {
                Intent intent = Router.route(this, Uri.parse(mCommentDesUrl));
                try {
                    // The tap is reported before the launch, so it is logged even when starting
                    // the activity fails; any launch exception is turned into a toast that
                    // includes the URL.
                    reportTap("introduction_evaluation");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "打开评价介绍异常，url=" + mCommentDesUrl, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.tv_comment_customer) {
            if (ViewUtils.isFastClick()) {
                return;
            }
            if (!TextUtils.isEmpty(mCustomerServiceUrl)) {
                Intent intent = Router.route(this, Uri.parse(mCustomerServiceUrl));
                try {
                    reportTap("online_CSR");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "打开在线客服异常，url=" + mCustomerServiceUrl, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 刷新评论数量
         */
        if (requestCode == REQUEST_CODE) {
            getCommentsTabCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewData, so the destroyed activity no longer
        // receives refresh events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with eventId 1003 trigger a recount; all other RefreshEvent ids are ignored.
     */
    @Subscribe
    public void refreshTabCount(RefreshEvent event) {
        /**
         * 刷新评论数量
         */
        if (event.eventId == 1003) {
            getCommentsTabCount();
        }
    }

    /**
     * Logs a tap under this page's alias, so every tab and help-entry tap lands on the same page
     * name.
     */
    private void reportTap(String elementId) {
        YmmLogger.commonLog()
                .page(getPageAlias())
                .elementId(elementId)
                .tap()
                .enqueue();
    }

    @Override
    public String getPageAlias() {
        return PAGE_NAME;
    }

    @Override
    public void initData(Intent intent) {

    }

    /**
     * Connects the pull-to-refresh layout to the visible tab. It decides whether a pull may start
     * and forwards the refresh to the visible fragment. The field holds the same layout instance
     * that bindView passes in.
     */
    class LocalPtrHandler implements PtrHandler {

        CommonSwipeRefreshLayout mSwipeRefreshLayout;

        public LocalPtrHandler(CommonSwipeRefreshLayout swipeRefreshLayout) {
            this.mSwipeRefreshLayout = swipeRefreshLayout;
        }

        /**
         * On tab 1 the check uses the inner list's RecyclerView as the content, so a pull starts
         * only when that list is scrolled to its top. On tab 0, or when no inner list is
         * available, the view passed in is checked instead.
         */
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            Ymmlog.d(TAG, "checkCanDoRefresh ");

            // The cast assumes that when tab 1 is selected, currShowFragment is the received
            // fragment; changeTabShow keeps selection and visible fragment in step.
            if (mTabLayout != null && mTabLayout.getSelectedTabPosition() == 1
                    && ((MyReceivedCommentsFragment) currShowFragment).getCurrShowFragment() != null) {
                CommentListFragment currShowFragment = (CommentListFragment) ((MyReceivedCommentsFragment) MyCommentManagerActivity.this.currShowFragment).getCurrShowFragment();
                if (currShowFragment != null) {
                    View contentRecyclerView = currShowFragment.getContentRecyclerView();
                    if (contentRecyclerView != null) {
                        content = contentRecyclerView;
                    }
                }

            }
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

        /**
         * Runs only when a fragment is shown and the views exist. The visible fragment, or on tab
         * 1 the inner list fragment, gets the layout so it can finish the refresh. The header info
         * and tab counts are then reloaded for both tabs.
         */
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (currShowFragment != null && mTabLayout != null && mSwipeRefreshLayout != null) {
                if (mTabLayout.getSelectedTabPosition() == 0) {
                    Ymmlog.d(TAG, "onRefreshBegin mTabLayout == 0");
                    ((CommentManagerPendingCmtFragment) currShowFragment).notifyCurrTabRefresh(mSwipeRefreshLayout);
                } else {
                    Ymmlog.d(TAG, "onRefreshBegin mTabLayout == 1");
                    if (((MyReceivedCommentsFragment) currShowFragment).getCurrShowFragment() != null) {
                        CommentListFragment currShowFragment = (CommentListFragment) ((MyReceivedCommentsFragment) MyCommentManagerActivity.this.currShowFragment).getCurrShowFragment();
                        if (currShowFragment != null) {
                            currShowFragment.notifyCurrTabRefresh(mSwipeRefreshLayout);
                        }
                    }
                }
                loadCommentInfo();
                getCommentsTabCount();
            }
        }
    }
}
