/*
 * Workbench tab fragment that loads one main-page payload from the server and draws it as a search
 * bar, two four-column grids, a vertical abnormal-order list, two switches, a title header and an
 * ad view. requestMainPage is the only loader. It runs on resume while the tab is visible, when
 * the tab becomes visible, on pull-to-refresh, on the error view's retry, and 250 ms after either
 * switch toggles. On success it stores the payload in data, and refreshView redraws every section
 * from it. setOutContext must be called before the view is created. Clicks are debounced and
 * routed through jumpToSchema.
 */
package com.lorvonix.biz.order.impl.ltlworkbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.githang.statusbar.StatusBarCompat;
import com.mb.framework.MBModule;
import com.mb.lib.dialog.common.ExtensionDialogBuilder;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.DefaultShapePositiveButton;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnDismissListener;
import com.mb.lib.network.response.BaseResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.tab.base.IOutContext;
import com.lorvonix.biz.order.impl.common.tab.common.TrackerPageView;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.ltlworkbench.adapter.AbnormalOrderAdapter;
import com.lorvonix.biz.order.impl.ltlworkbench.adapter.IconAdapter;
import com.lorvonix.biz.order.impl.ltlworkbench.adapter.OrderAdapter;
import com.lorvonix.biz.order.impl.ltlworkbench.component.AdvertisementView;
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration;
import com.lorvonix.biz.order.impl.ltlworkbench.interfaces.IJumpToSchema;
import com.lorvonix.biz.order.impl.ltlworkbench.request.ChangeHintToneReq;
import com.lorvonix.biz.order.impl.ltlworkbench.request.LTLWorkBenchService;
import com.lorvonix.biz.order.impl.ltlworkbench.request.MainPageRequest;
import com.lorvonix.biz.order.impl.ltlworkbench.response.ChangeHintToneResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.LTLWorkBenchPackageResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.LTLWorkbenchResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.PageTitleInfoResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.response.PopInfoResponse;
import com.lorvonix.biz.order.impl.ltlworkbench.utils.LTLYmmLoggerUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.tracker.service.pub.IPage;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;
import com.lorvonix.lib.ui.ptr.PTRInterface;
import com.lorvonix.lib.ui.ptr.YmmPtrLayout;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.lorvonix.pulgin.cargo.common.biz.lib.mvp.AbsMvpBaseFragment;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the click and checked-change listener, so the single onClick and
 * onCheckedChanged below serve every registered view. Callers tell the views apart by id only.
 */
public class LTLWorkBenchFragment extends AbsMvpBaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IMainTabFragment,
        IOutContext, IJumpToSchema, IPage {

    private static final String TAG = "LTLWorkBenchFragment";

    private View root;
    private RecyclerView gdIcon;

    private RecyclerView gdOrderStatus;

    private RecyclerView rcvOrderAbnormal;

    private AdvertisementView avAdvertisement;

    private TextView tvContentMid, tvContentBottom;

    private LinearLayout llLoading;

    private YmmPtrLayout swipeRefreshLayoutRoot;

    private MBPlaceholderView netErrorView;

    private IconAdapter iconAdapter;

    private OrderAdapter orderAdapter;

    private AbnormalOrderAdapter abnormalOrderAdapter;

    private ImageView imgHeaderLeft;

    private TextView tvHeaderRight;

    private TextView tvHeaderRightNum;

    private LinearLayout llHeaderRight;

    private TextView tv_content_show_me, tv_middle_show_me;

    private Switch sw_content_show_me, sw_middle_show_me;

    private LinearLayout ll_search;

    private TextView tv_search_tips;

    /**
     * The last successful main-page payload, or null before the first one arrives. Every init and
     * click method reads from it, so a failed or unauthorized refresh leaves the previous content
     * and header in place.
     */
    private LTLWorkbenchResponse data;

    /**
     * Context supplied by the host through setOutContext and used for inflation, adapters,
     * dialogs, network callbacks and routing. onCreateView inflates with it, so it must be set
     * before the view is created.
     */
    private Context outContext;

    /**
     * Mirrors the host's last onTabVisible value. onResume only reloads the page when this is
     * true.
     */
    private boolean isTabVisible = false;

    /**
     * Set once the view is inflated and wired. Until then onTabVisible records page views but
     * skips the request, because the widgets it touches do not exist yet.
     */
    private boolean isViewCreated = false;

    private TrackerPageView trackerPageView;

    /**
     * The only id placed in the AdvertParams built on every main-page request.
     */
    private static final int AD_ID = 28383;

    private MBDialog muteDialog;

    /**
     * True whenever no mute prompt is on screen. It is cleared when the prompt is shown and set
     * again by the prompt's dismiss listener, so showMutePopInfo never stacks two prompts.
     */
    private boolean muteDialogDismiss = true;

    private boolean titleDialogDismiss = true;

    private MBDialog titleDialog;

    /**
     * Time of the last accepted click in milliseconds. onClick compares against it to drop taps
     * that come less than one second apart.
     */
    private long lastClickTime = 0;

    /**
     * Once true, initMutePopInfo never shows the zero-volume prompt again for this fragment
     * instance. initCloseTipVoice sets it on every path where data is non-null, so the volume
     * check can only happen during the first refresh that has data.
     */
    private boolean haveJudgeMuteStatus = false;

    /**
     * True when the server reports the hint tone as on (status 1). It is recomputed from each
     * successful main-page response and set directly by requestChangeHintTone. initCloseTipVoice
     * shows no voice-related pop-up while it is false.
     */
    private boolean showVoiceDialog = false;

    /**
     * Loaded lazily by shouldShowMute or setNotShowMute from the private "ltl_workbench" file.
     * Both methods use the current user id as the key.
     */
    private SharedPreferences sharedPreferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Ymmlog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The tracker is created here so it exists before onResume and onTabVisible use it. Those
        // methods still null-check it.
        trackerPageView = new TrackerPageView(MBModule.of(this).tracker(this), this);
        setStatusBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Ymmlog.i(TAG, "onCreateView");
        // Inflated through outContext with no parent, so the returned root is attached by the
        // fragment framework, not here. A null outContext at this point would fail inside
        // LayoutInflater.from.
        root = LayoutInflater.from(outContext).inflate(R.layout.fragment_special_line_work_space, null);
        initView();
        // Set only after initView has bound every widget, because onTabVisible uses this flag to
        // decide whether requestMainPage can touch them.
        isViewCreated = true;
        return root;
    }

    @Override
    public void initView() {
        super.initView();
        gdIcon = root.findViewById(R.id.gd_icon);
        gdOrderStatus = root.findViewById(R.id.gd_order_status);
        rcvOrderAbnormal = root.findViewById(R.id.rcv_order_abnormal);
        avAdvertisement = root.findViewById(R.id.av_ad);
        tvContentMid = root.findViewById(R.id.tv_content_mid);
        tvContentBottom = root.findViewById(R.id.tv_content_bottom);
        llLoading = root.findViewById(R.id.ll_loading);
        swipeRefreshLayoutRoot = root.findViewById(R.id.sprl_root);
        netErrorView = root.findViewById(R.id.network_error);
        imgHeaderLeft = root.findViewById(R.id.img_header_left);
        tvHeaderRight = root.findViewById(R.id.tv_header_right);
        tvHeaderRightNum = root.findViewById(R.id.tv_header_right_num);
        llHeaderRight = root.findViewById(R.id.ll_header_right);
        tv_content_show_me = root.findViewById(R.id.tv_content_show_me);
        tv_middle_show_me = root.findViewById(R.id.tv_middle_show_me);
        sw_content_show_me = root.findViewById(R.id.sw_content_show_me);
        sw_middle_show_me = root.findViewById(R.id.sw_middle_show_me);
        ll_search = root.findViewById(R.id.ll_search);
        tv_search_tips = root.findViewById(R.id.tv_search_tips);
        ll_search.setOnClickListener(this);
        sw_content_show_me.setOnCheckedChangeListener(this);
        sw_middle_show_me.setOnCheckedChangeListener(this);
        // The header items and search bar stay hidden until a response provides their data.
        // initTitle and initSearchView decide their visibility from then on.
        llHeaderRight.setVisibility(View.GONE);
        imgHeaderLeft.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) netErrorView.getImageView().getLayoutParams();
        // Pushes the error image down by 116 dp, converted to pixels for the current screen
        // density.
        layoutParams.topMargin = ScreenUtils.dp2px(outContext, 116);
        netErrorView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
            @Override
            public void onRefresh(View v) {
                requestMainPage();
            }
        });
        // The ad view receives the pull-to-refresh layout, which is the same layout whose refresh
        // listener below triggers requestMainPage.
        avAdvertisement.setYmmPtrLayout(swipeRefreshLayoutRoot);
        swipeRefreshLayoutRoot.setOnRefreshListener(new PTRInterface.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMainPage();
            }
        });
        imgHeaderLeft.setOnClickListener(this);
        llHeaderRight.setOnClickListener(this);
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);
        // The loading overlay stays visible until the first main-page callback hides it, on
        // success, failure or the 1003 error case.
        showLoadingView();
        // The ad view is tied to the hosting activity's lifecycle. When the fragment is not
        // attached yet, outContext is used instead, but only if it is an Activity. Otherwise
        // nothing is bound.
        if (getActivity() != null) {
            avAdvertisement.bindLifecycle(getActivity());
        } else if (outContext instanceof Activity) {
            avAdvertisement.bindLifecycle((Activity) outContext);
        }
        avAdvertisement.setMainTabPageName("ldzx_workspace_home");
    }

    private void initSearchView() {
        // A missing searchInfo hides the bar, so a later response without search data removes a
        // previously shown bar.
        if (null == data || null == data.searchInfo) {
            Ymmlog.w(TAG, "initSearchView error :" + data);
            ll_search.setVisibility(View.GONE);
            return;
        }
        tv_search_tips.setText(TextUtils.isEmpty(data.searchInfo.tips) ? "" : data.searchInfo.tips);
        ll_search.setVisibility(View.VISIBLE);
        LTLYmmLoggerUtil.viewLog("search_show");
    }

    private void initIconData() {
        // An empty or missing topButton list only logs. Whatever the grid showed before stays on
        // screen unchanged.
        if (null != data && null != data.topButton && !data.topButton.isEmpty()) {
            // The adapter, layout manager and decoration are created once. Later refreshes only
            // swap the list, which keeps setRecycleAdapter from adding a second spacing
            // decoration.
            if (iconAdapter == null) {
                iconAdapter = new IconAdapter(data.topButton, outContext, this);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(outContext, 4, RecyclerView.VERTICAL, false);
                setRecycleAdapter(gdIcon, gridLayoutManager);
                gdIcon.setAdapter(iconAdapter);
            } else {
                iconAdapter.setDataList(data.topButton);
            }
        } else {
            Ymmlog.w(TAG, "initIconData error :" + data);
        }
    }

    private void initContentMiddleView() {
        if (null == data || null == data.contentMid) {
            Ymmlog.w(TAG, "initContentMiddleView error :" + data);
            return;
        }
        tvContentMid.setText(data.contentMid.desc);
        // The click listener is re-registered on every refresh. onClick later reads
        // data.contentMid.route at click time, not the value present now.
        root.findViewById(R.id.tv_middle_info).setOnClickListener(this);
    }

    private void initMiddleSwitch() {
        // Any missing level of the switch data hides the switch. Its checked state is still kept
        // and still sent by requestMainPage while it is hidden.
        if (null == data || null == data.contentMid || null == data.contentMid.switchObject) {
            Ymmlog.w(TAG, "initMiddleSwitch error :");
            hideSwitch(sw_middle_show_me, tv_middle_show_me);
            return;
        }

        Ymmlog.w(TAG, "initMiddleSwitch show :" + data.contentMid.switchObject.show);
        if (data.contentMid.switchObject.show && !TextUtils.isEmpty(data.contentMid.switchObject.content)) {
            // Passing the switch's own state leaves its checked value unchanged, so only
            // visibility and the label text are updated.
            showSwitch(sw_middle_show_me, sw_middle_show_me.isChecked(), tv_middle_show_me, data.contentMid.switchObject.content);
        } else {
            hideSwitch(sw_middle_show_me, tv_middle_show_me);
        }
    }

    private void initButtonSwitch() {
        if (null == data || null == data.contentBottom || null == data.contentBottom.switchObject) {
            Ymmlog.w(TAG, "initButtonContentSwitch error :");
            hideSwitch(sw_content_show_me, tv_content_show_me);
            return;
        }

        Ymmlog.w(TAG, "initMiddleSwitch show :" + data.contentBottom.switchObject.show);
        if (data.contentBottom.switchObject.show && !TextUtils.isEmpty(data.contentBottom.switchObject.content)) {
            showSwitch(sw_content_show_me, sw_content_show_me.isChecked(), tv_content_show_me, data.contentBottom.switchObject.content);
        } else {
            hideSwitch(sw_content_show_me, tv_content_show_me);
        }
    }

    private void initOrderStatusData() {
        if (null == data || null == data.contentMidInfo || data.contentMidInfo.isEmpty()) {
            Ymmlog.w(TAG, "initOrderStatusData error :" + data);
            return;
        }
        if (null == orderAdapter) {
            orderAdapter = new OrderAdapter(data.contentMidInfo, outContext, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(outContext, 4, RecyclerView.VERTICAL, false);
            setRecycleAdapter(gdOrderStatus, gridLayoutManager);
            gdOrderStatus.setAdapter(orderAdapter);
        } else {
            orderAdapter.setDataList(data.contentMidInfo);
        }
    }

    private void setRecycleAdapter(RecyclerView recyclerView, LinearLayoutManager manager) {
        // Adds 8 dp of item spacing. Because each list reaches this method only when its adapter
        // is first created, the decoration is added exactly once per list.
        SpaceItemDecoration build = new SpaceItemDecoration(CommonUiOperation.dip2px(outContext, 8));
        recyclerView.addItemDecoration(build);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        // Nested scrolling is turned off for these lists, which sit inside the pull-to-refresh
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initContentBottomView() {
        if (null == data || null == data.contentBottom) {
            Ymmlog.w(TAG, "initContentBottomView error :" + data);
            return;
        }
        tvContentBottom.setText(data.contentBottom.desc);
        tvContentBottom.setOnClickListener(this);
    }

    private void initOrderAbnormalData() {
        // As with the icon grid, an empty or missing list only logs and keeps the previously shown
        // items.
        if (null == data || null == data.contentBottomInfo || data.contentBottomInfo.isEmpty()) {
            Ymmlog.w(TAG, "initOrderAbnormalData error :" + data);
            return;
        }
        if (null == abnormalOrderAdapter) {
            abnormalOrderAdapter = new AbnormalOrderAdapter(data.contentBottomInfo, outContext, this);
            LinearLayoutManager manager = new LinearLayoutManager(outContext, RecyclerView.VERTICAL, false);
            setRecycleAdapter(rcvOrderAbnormal, manager);
            rcvOrderAbnormal.setAdapter(abnormalOrderAdapter);
        } else {
            abnormalOrderAdapter.setDataList(data.contentBottomInfo);
        }
    }

    @Override
    public void onDetach() {
        Ymmlog.i(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != trackerPageView) {
            trackerPageView.onResumePV();
        }
        Ymmlog.i(TAG, "onResume = " + isTabVisible);
        if (isTabVisible) {
            // The page reloads on every resume while the tab is visible, so returning from a
            // routed screen refreshes the counts.
            requestMainPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != trackerPageView) {
            trackerPageView.onPausePVDuration();
        }
    }

    @Override
    public void onDestroy() {
        Ymmlog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        Ymmlog.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void setOutContext(Context context) {
        outContext = context;
    }

    @Override
    public Context getOutContext(Context context) {
        return outContext != null ? outContext : context;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        return null != outContext ? LayoutInflater.from(outContext).cloneInContext(outContext) : LayoutInflater.from(outContext);
    }

    @Override
    public void setTabParam(String param) {
    }

    private void requestMainPage() {
        // Nothing is sent when the host context is no longer active. This also keeps a pending
        // switch toggle from firing a request after the screen has gone.
        if (!LifecycleUtils.isActive(outContext)) {
            return;
        }
        avAdvertisement.setVisibility(View.VISIBLE);
        // The ad is made visible and given fresh params on every reload, so pull-to-refresh
        // reloads the ad together with the page.
        avAdvertisement.setAdParams(new AdvertParams.Builder(new int[]{AD_ID}).builder());
        Ymmlog.i(TAG, "requestMainPage");
        LTLWorkBenchService service = ServiceManager.getService(LTLWorkBenchService.class);
        MainPageRequest request = new MainPageRequest();
        // Both switch states are always sent, including when a switch is hidden, using whatever
        // checked value it last had.
        request.orderManageSwitch = sw_middle_show_me.isChecked();
        request.abnormalOrderSwitch = sw_content_show_me.isChecked();
        Call<LTLWorkBenchPackageResponse> call = service.queryMainPage(request);
        call.enqueue(this, new Callback<LTLWorkBenchPackageResponse>() {
            @Override
            public void onResponse(Call<LTLWorkBenchPackageResponse> call, Response<LTLWorkBenchPackageResponse> response) {
                // The context is checked again in the callback because the response can arrive
                // after the host has finished.
                if (!LifecycleUtils.isActive(outContext)) {
                    return;
                }
                swipeRefreshLayoutRoot.onRefreshComplete(false);
                // In the 1003 error case only the loading overlay is hidden. No error view is
                // shown, and data and the screen keep their previous contents.
                if (isUnAuthor(response)) {
                    dismissLoadingView();
                    return;
                }

                if (null != response && response.isSuccessful() && null != response.body() && null != ((LTLWorkBenchPackageResponse) response.body()).data) {
                    data = ((LTLWorkBenchPackageResponse) response.body()).data;
                    dismissNetErrorView();
                    // Computed before refreshView because initCloseTipVoice, which refreshView
                    // runs last, branches on this flag.
                    showVoiceDialog = data != null && data.pageTitleInfoResponse != null && data.pageTitleInfoResponse.hintToneStatus == 1;
                    refreshView();
                    dismissLoadingView();
                } else {
                    Ymmlog.w(TAG, "requestMainPage error ,data is null");
                    dismissLoadingView();
                    showNetErrorView();
                }
            }

            @Override
            public void onFailure(Call<LTLWorkBenchPackageResponse> call, Throwable t) {
                if (!LifecycleUtils.isActive(outContext)) {
                    return;
                }
                // Ends the pull-to-refresh animation first, then swaps the loading overlay for the
                // retry view. The retry view's refresh button calls requestMainPage again.
                swipeRefreshLayoutRoot.onRefreshComplete(false);
                Ymmlog.w(TAG, "onFailure :" + t.getMessage());
                showNetErrorView();
                dismissLoadingView();
                hideLoading();
            }
        });
    }

    private void requestChangeHintTone(int toneStatus) {
        Ymmlog.i(TAG, "requestChangeHintTone");
        LTLWorkBenchService service = ServiceManager.getService(LTLWorkBenchService.class);
        ChangeHintToneReq req = new ChangeHintToneReq();
        req.hintToneStatus = toneStatus;
        service.changeHintTone(req)
                .enqueue(outContext, new Callback<ChangeHintToneResponse>() {
                    @Override
                    public void onResponse(Call<ChangeHintToneResponse> call, Response<ChangeHintToneResponse> response) {
                        // The context check runs only in onResponse. onFailure below shows its
                        // toast without checking.
                        if (!LifecycleUtils.isActive(outContext)) {
                            return;
                        }
                        // A failed HTTP status, an empty body or a missing data object all produce
                        // the same toast and leave the tone state unchanged.
                        if (!response.isSuccessful() || null == response.body() || null == response.body().data) {
                            ToastUtil.showToast(outContext, "服务器异常");
                            return;
                        }

                        // data1 is the tone-change result. The data field, checked next, is the
                        // cached main-page payload that receives the new status.
                        ChangeHintToneResponse.Data data1 = response.body().data;

                        if (null == data) {
                            Ymmlog.w(TAG, "requestChangeHintTone error for data is null");
                            return;
                        }

                        if (null == data.pageTitleInfoResponse) {
                            Ymmlog.w(TAG, "requestChangeHintTone error for data is null");
                            return;
                        }
                        // The server's reply overwrites the cached status and left image, so the
                        // header icon follows the new state without a full page reload.
                        data.pageTitleInfoResponse.hintToneStatus = data1.hintToneStatus;
                        data.pageTitleInfoResponse.leftImage = data1.image;
                        // Turning the tone on shows the server's toast text, or the built-in text
                        // when that is empty. Turning it off shows no toast.
                        if (data1.hintToneStatus == 1) {
                            showVoiceDialog = true;
                            ToastUtil.showToast(outContext, TextUtils.isEmpty(data1.toastWord) ? "您已成功打开专线专属提示音" : data1.toastWord);
                        } else {
                            showVoiceDialog = false;
                        }
                        // Only the header is redrawn. initCloseTipVoice does not run again, so no
                        // voice pop-up appears from this change.
                        initTitle();
                    }

                    @Override
                    public void onFailure(Call<ChangeHintToneResponse> call, Throwable t) {
                        Ymmlog.w(TAG, "requestChangeHintTone onFail:" + t.getMessage());
                        ToastUtil.showToast(outContext, "网络异常");
                    }
                });
    }

    private void requestCloseCargoDetailVoice() {
        Ymmlog.i(TAG, "requestCloseCargoDetailVoice");
        LTLWorkBenchService service = ServiceManager.getService(LTLWorkBenchService.class);
        service.closeCargoDetailVoice()
                .enqueue(outContext, new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (!LifecycleUtils.isActive(outContext)) {
                            return;
                        }
                        // Success is only logged. No cached state changes, so the next main-page
                        // response decides whether the pop-up appears again.
                        if (response.isSuccessful()) {
                            Ymmlog.i(TAG, "requestCloseCargoDetailVoice success");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Ymmlog.w(TAG, "requestCloseCargoDetailVoice onFail:" + t.getMessage());
                        ToastUtil.showToast(outContext, "网络异常");
                    }
                });
    }

    /**
     * Returns true only for a non-successful response whose raw error body is JSON with an integer
     * "result" of 1003. A null response, a successful response, a missing body, unreadable text,
     * invalid JSON or a missing "result" key all return false.
     */
    private boolean isUnAuthor(Response<LTLWorkBenchPackageResponse> response) {
        if (null == response || null == response.getRawResponse()) {
            return false;
        }
        if (response.isSuccessful()) {
            return false;
        } else {
            ResponseBody body = response.getRawResponse().errorBody();
            if (null == body) {
                return false;
            } else {
                try {
                    // ResponseBody.string() reads the body stream to its end, so the error body
                    // cannot be read a second time after this.
                    String s = body.string();
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException when "result" is absent or not numeric. The
                    // catch below turns that into a false result.
                    int result = jsonObject.getInt("result");
                    if (result == 1003) {
                        return true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Runs after data is replaced. The switches are laid out before the lists they filter, and the
     * voice pop-ups run last, after initTitle, using the showVoiceDialog value set just before
     * this call.
     */
    private void refreshView() {
        initSearchView();
        initIconData();
        initContentMiddleView();
        initMiddleSwitch();
        initOrderStatusData();
        initContentBottomView();
        initButtonSwitch();
        initOrderAbnormalData();
        initTitle();
        initCloseTipVoice();
    }

    private void showLoadingView() {
        llLoading.setVisibility(View.VISIBLE);
    }

    private void dismissLoadingView() {
        llLoading.setVisibility(View.GONE);
    }

    private void showNetErrorView() {
        netErrorView.setVisibility(View.VISIBLE);
    }

    private void dismissNetErrorView() {
        netErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        Ymmlog.i(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onTabVisible(boolean isTabVisible) {
        Ymmlog.i(TAG, "onTabVisible = " + isTabVisible);
        // The page view is recorded even before the view exists. The request and the duration
        // tracking wait for isViewCreated.
        this.isTabVisible = isTabVisible;
        if (trackerPageView != null) {
            trackerPageView.isVisibleToUser = isTabVisible;
        }
        if (isTabVisible && trackerPageView != null) {
            trackerPageView.pv();
        }
        if (!isViewCreated) {
            Ymmlog.i(TAG, "view not created");
            return;
        }
        // Hiding the tab closes the page-view duration. Showing it re-applies the status bar
        // colour and reloads the page.
        if (!isTabVisible) {
            if (trackerPageView != null) {
                trackerPageView.pvDuration();
            }
        } else {
            setStatusBar();
            requestMainPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event, including Back, to the host.
        return false;
    }

    @Override
    public void onClick(View view) {
        // Example: a tap at 5000 ms is accepted. A tap at 5600 ms is dropped without updating
        // lastClickTime, so a tap at 6100 ms (1100 ms after 5000) is accepted.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        int id = view.getId();
        if (id == R.id.ll_search) {
            // The search link is opened with type 0, so no switch state is added to it.
            if (null != data && null != data.searchInfo && data.searchInfo.url != null) {
                LTLYmmLoggerUtil.tapLog("search_click");
                jumpToSchema(data.searchInfo.url, 0, LTLYmmLoggerUtil.getSPM("search_click"));
            } else {
                Ymmlog.w(TAG, "search click but data is null");
            }
        } else if (id == R.id.img_header_left) {
            titleClickAction(true);
            LTLYmmLoggerUtil.tapLog("sound_click");
        } else if (id == R.id.ll_header_right) {
            titleClickAction(false);
            LTLYmmLoggerUtil.tapLog("click_ocs");
        } else if (id == R.id.tv_middle_info) {
            LTLYmmLoggerUtil.tapLog("order_all_deal");
            // The tap is logged before the route check, so it is counted even when no link
            // follows.
            if (null == data || null == data.contentMid || TextUtils.isEmpty(data.contentMid.route)) {
                return;
            }
            if (!TextUtils.isEmpty(data.contentMid.route)) {
                jumpToSchema(data.contentMid.route, 1, LTLYmmLoggerUtil.getSPM("order_all_deal"));
            }
        } else if (id == R.id.tv_content_bottom) {
            if (null == data || null == data.contentBottom || TextUtils.isEmpty(data.contentBottom.route)) {
                return;
            }
            // Type 2 makes jumpToSchema add the bottom switch's state to the link. No spm value is
            // passed for this tap.
            jumpToSchema(data.contentBottom.route, 2, null);
        }
    }

    /**
     * A non-empty URL on the chosen side is always opened. With no URL, the left icon toggles the
     * hint tone and the right side does nothing.
     */
    private void titleClickAction(boolean isLeft) {
        if (null == data) {
            return;
        }
        PageTitleInfoResponse pageTitleInfoResponse = data.pageTitleInfoResponse;
        if (null == pageTitleInfoResponse) {
            return;
        }
        String clickUrl = isLeft ? pageTitleInfoResponse.leftUrl : pageTitleInfoResponse.rightUrl;
        if (TextUtils.isEmpty(clickUrl)) {
            if (isLeft) {
                // When the tone is on (status 1), it is not turned off directly. A confirmation
                // dialog appears first, and only its confirm button sends status 0.
                if (data.pageTitleInfoResponse.hintToneStatus == 1) {
                    //1 获取状态确认弹窗数据
                    showTitleDialog(pageTitleInfoResponse.popContext, 0);
                } else {
                    // Any status other than 1 is treated as off, so a tap turns the tone on
                    // immediately.
                    requestChangeHintTone(1);
                }
            }

        } else {
            jumpToSchema(clickUrl,0,null);
        }
    }

    private void initTitle() {
        if (null == data) {
            return;
        }
        PageTitleInfoResponse pageTitleInfoResponse = data.pageTitleInfoResponse;
        // A payload without title info hides both header items, so a later response can remove a
        // header that was shown before.
        if (null == data.pageTitleInfoResponse) {
            imgHeaderLeft.setVisibility(View.GONE);
            llHeaderRight.setVisibility(View.GONE);
            return;
        }

        Ymmlog.i(TAG, "title data = " + pageTitleInfoResponse.leftTitleContext + "/" + pageTitleInfoResponse.rightTitleContext);
        setHeaderLeft(pageTitleInfoResponse.leftImage);
        setHeaderRight(pageTitleInfoResponse.rightTitleContext, pageTitleInfoResponse.customerUnReadNum);
    }

    private void setHeaderLeft(String leftImage) {
        if (TextUtils.isEmpty(leftImage)) {
            imgHeaderLeft.setVisibility(View.GONE);
        } else {
            imgHeaderLeft.setVisibility(View.VISIBLE);
            // The image is scaled to the icon's current layout height. A height of 0 hides the
            // icon inside setImageViewWithScale.
            setImageViewWithScale(imgHeaderLeft, leftImage, imgHeaderLeft.getLayoutParams().height);
        }
    }

    private void setHeaderRight(String rightTitleContext, int customerUnReadNum) {
        if (TextUtils.isEmpty(rightTitleContext)) {
            llHeaderRight.setVisibility(View.GONE);
            return;
        }
        llHeaderRight.setVisibility(View.VISIBLE);
        // The right title is parsed as HTML, so the server can style the text with markup.
        tvHeaderRight.setText(Html.fromHtml(rightTitleContext));
        // Example: an unread count of 3 shows the badge with "3". A count of 0 or less hides the
        // badge.
        if (customerUnReadNum <= 0) {
            tvHeaderRightNum.setVisibility(View.GONE);
        } else {
            tvHeaderRightNum.setVisibility(View.VISIBLE);
            tvHeaderRightNum.setText(String.valueOf(customerUnReadNum));
        }
    }

    /**
     * Loads the image with Glide as a bitmap and scales it so its height matches the given pixel
     * height, with the width scaled by the same ratio. The view's layout params are then set to
     * the scaled bitmap's size.
     */
    private void setImageViewWithScale(ImageView header, String img, final int height) {
        if (header == null) {
            return;
        }
        if (TextUtils.isEmpty(img) || height == 0) {
            header.setVisibility(View.GONE);
            return;
        }
        header.setVisibility(View.VISIBLE);
        Glide.with(getContext()).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Example: height 60 with a 90×30 bitmap gives a factor of 2.0 on both axes, so
                // the result is 180×60 and the layout params become width 180 and height 60.
                float mScaleX = height * 1.0f / resource.getHeight();
                float mScaleY = mScaleX;
                Matrix matrix = new Matrix();
                matrix.postScale(mScaleX, mScaleY);
                Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
                layoutParams.width = bitmap.getWidth();
                layoutParams.height = bitmap.getHeight();
                header.setImageBitmap(bitmap);
            }
        });
    }


    private void initCloseTipVoice() {
        if (null == data) {
            return;
        }
        Ymmlog.i(TAG, "the voice is:" + showVoiceDialog + "/" + ((data.popInfoResponse != null && !data.popInfoResponse.isEmpty()) ? "have data" : null));

        // While the tone is off there is no pop-up, and the mute check is marked as done, so the
        // zero-volume prompt is also ruled out for the rest of this instance.
        if (!showVoiceDialog) {
            haveJudgeMuteStatus = true;
            return;
        }
        List<PopInfoResponse> popInfoResponse = data.popInfoResponse;
        // With the tone on but no server pop-ups, the device volume check runs instead.
        if (popInfoResponse == null || popInfoResponse.isEmpty()) {
            initMutePopInfo();
            return;
        }

        haveJudgeMuteStatus = true;
        // Every entry that has needPop set and non-empty text opens its own dialog, so several can
        // appear at once.
        for (PopInfoResponse response : popInfoResponse) {
            if (response.needPop && !TextUtils.isEmpty(response.popContent)) {
                showCloseTipVoice(response.popContent);
            }
        }
    }

    private void initMutePopInfo() {
        if (null == data) {
            return;
        }
        // An empty notice is replaced with the built-in text and written back into data. This
        // means the emptiness check below always passes.
        data.userTurnOnVoiceNotice = TextUtils.isEmpty(data.userTurnOnVoiceNotice) ?
                "零担专线提醒您，您可以调高手机音量或者设置振动，让我们更好为您服务" : data.userTurnOnVoiceNotice;
        // The prompt needs all of the following: no earlier judgement in this instance, a
        // notification volume of zero, and no stored opt-out for the current user.
        if (!haveJudgeMuteStatus) {
            if (isMute()) {
                if (!TextUtils.isEmpty(data.userTurnOnVoiceNotice)) {
                    if (shouldShowMute()) {
                        showMutePopInfo(data.userTurnOnVoiceNotice);
                    }
                }
            }
        }
        haveJudgeMuteStatus = true;
    }

    private void showMutePopInfo(String contexts) {
        if (getActivity() == null) {
            Ymmlog.i(TAG, "showDialog error : the activity is null");
            return;
        }
        if (TextUtils.isEmpty(contexts)) {
            Ymmlog.w(TAG, "not show title dialog ,because of context is null");
            return;
        }
        // A prompt that is still on screen blocks a new one. The flag is reset by the dismiss
        // listener set below.
        if (null != muteDialog && !muteDialogDismiss) {
            return;
        }
        LTLYmmLoggerUtil.viewLog("volume_show");
        ExtensionDialogBuilder builder = MBCommonDialogHelper.extension();
        View rootView = LayoutInflater.from(outContext).inflate(R.layout.pop_one_check_layout, null);
        TextView tv_message = rootView.findViewById(R.id.tv_message);
        CheckBox checkBox = rootView.findViewById(R.id.cb_check);
        tv_message.setText(contexts);
        builder.setCustomView(rootView);
        builder.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(MBDialog dialog) {
                muteDialogDismiss = true;
            }
        });
        builder.addButton(new DefaultShapePositiveButton() {
            @Override
            public String buttonText() {
                return "确认";
            }

            @Override
            public void onClick(MBDialog dialog) {
                dialog.dismiss();
                // Ticking the checkbox before confirming stores a per-user opt-out, and
                // shouldShowMute then returns false for that user from then on.
                if (checkBox.isChecked()) {
                    LTLYmmLoggerUtil.tapLog("volume_prompt_close");
                    setNotShowMute();
                }
            }
        });
        // Not cancelable, so the confirm button is the only way to close the prompt and record the
        // checkbox.
        builder.setCancelable(false);
        muteDialog = builder.build(outContext);
        muteDialog.show();
        muteDialogDismiss = false;
    }


    /**
     * No guard against stacking here, unlike the other two dialogs. initCloseTipVoice may call
     * this several times in one pass.
     */
    private void showCloseTipVoice(String contexts) {
        if (getActivity() == null) {
            Ymmlog.i(TAG, "showDialog error : the activity is null");
            return;
        }
        if (TextUtils.isEmpty(contexts)) {
            Ymmlog.w(TAG, "not show title dialog ,because of context is null");
            return;
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info();
        builder.setContent(contexts);
        builder.setMaxLines(10);
        LTLYmmLoggerUtil.viewLog("Platform_tone__show");
        builder.addButton(new PositiveButton() {
            @Override
            public String buttonText() {
                return "确认";
            }

            @Override
            public void onClick(MBDialog dialog) {
                dialog.dismiss();
                // Confirming only notifies the server. The local data and showVoiceDialog stay as
                // they are until the next main-page response.
                requestCloseCargoDetailVoice();
            }
        });

        builder.addButton(new NegativeButton() {
            @Override
            public String buttonText() {
                return "取消";
            }

            @Override
            public void onClick(MBDialog dialog) {
                super.onClick(dialog);
                LTLYmmLoggerUtil.tapLog("Platform_tone_keep");
            }
        });
        builder.setCancelable(false);
        MBDialog build = builder.build(outContext);
        build.show();
    }

    private void showTitleDialog(String contexts, int status) {
        if (getActivity() == null) {
            Ymmlog.i(TAG, "showDialog error : the activity is null");
            return;
        }
        if (TextUtils.isEmpty(contexts)) {
            Ymmlog.w(TAG, "not show title dialog ,because of context is null");
            return;
        }
        // An open title dialog blocks a second one. The dismiss listener below resets
        // titleDialogDismiss when it closes.
        if (null != titleDialog && !titleDialogDismiss) {
            return;
        }
        InfoDialogBuilder builder = MBCommonDialogHelper.info();
        builder.setContent(contexts);
        builder.setMaxLines(10);

        builder.addButton(new NegativeButton() {
            @Override
            public String buttonText() {
                return "确认关闭";
            }

            @Override
            public void onClick(MBDialog dialog) {
                super.onClick(dialog);
                // The negative button carries the real action: it sends the status chosen by the
                // caller, which is 0 from titleClickAction. The positive button only closes the
                // dialog.
                requestChangeHintTone(status);
                LTLYmmLoggerUtil.tapLog("sound_close");
            }
        });
        builder.addButton(new PositiveButton() {
            @Override
            public String buttonText() {
                return "考虑一下";
            }

            @Override
            public void onClick(MBDialog dialog) {
                dialog.dismiss();
                LTLYmmLoggerUtil.tapLog("sound_keep");
            }
        });
        builder.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(MBDialog dialog) {
                titleDialogDismiss = true;
            }
        });
        builder.setCancelable(false);
        titleDialog = builder.build(outContext);
        titleDialog.show();
        titleDialogDismiss = false;
    }


    private boolean shouldShowMute() {
        // Opt-out flags are keyed by user id, so each account on the device gets its own answer. A
        // missing key counts as not opted out.
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        if (null == sharedPreferences) {
            sharedPreferences = outContext.getSharedPreferences("ltl_workbench", Context.MODE_PRIVATE);
        }
        boolean contains = sharedPreferences.getBoolean(userId, false);
        return !contains;
    }

    private void setNotShowMute() {
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        if (null == sharedPreferences) {
            sharedPreferences = outContext.getSharedPreferences("ltl_workbench", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(userId, true);
        // apply() writes the preference asynchronously, but the in-memory preferences already
        // return true immediately.
        edit.apply();
    }

    private boolean isMute() {
        AudioManager audio = (AudioManager) outContext.getSystemService(Context.AUDIO_SERVICE);
        // Only the notification stream is checked. A volume of 0 counts as muted, and any positive
        // level does not.
        return audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) <= 0;
    }

    private void setStatusBar() {
        // Only applied when outContext is an Activity with a window: the status bar is set to
        // white and switched to light-status-bar mode.
        if (outContext != null && (outContext instanceof Activity)) {
            Window window = ((Activity) outContext).getWindow();
            if (null != window) {
                StatusBarCompat.setStatusBarColor(((Activity) outContext), Color.parseColor("#FFFFFF"));
                StatusBarCompat.setLightStatusBar(window, true);
            }
        }
    }

    private void showSwitch(Switch sw, boolean isChecked, TextView tv, String show) {
        sw.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        // setChecked is only called when the value actually differs, because each change would
        // trigger onCheckedChanged and with it a page reload.
        if (isChecked != sw.isChecked()) {
            sw.setChecked(isChecked);
        }
        tv.setText(show);
    }

    private void hideSwitch(Switch sw, TextView tv) {
        sw.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle schedules its own reload 250 ms later on the current thread's looper,
        // reading the switch states at that time. Two quick toggles therefore send two requests.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestMainPage();
            }
        }, 250);
    }

    @Override
    public void jumpToSchema(String url, int type, String spmStr) {
        if (TextUtils.isEmpty(url)) {
            Ymmlog.i(TAG, "url is null");
            return;
        }
        // Type 1 adds the middle switch's state as justLookMe, and type 2 adds the bottom
        // switch's. Example: a checked switch adds justLookMe=1, an unchecked one adds 0. Type 0
        // leaves the URL unchanged.
        if (type == 1) {
            url = BaseRouteUtil.appendDataToUrl(url, "justLookMe", sw_middle_show_me.isChecked() ? "1" : "0");
        } else if (type == 2) {
            url = BaseRouteUtil.appendDataToUrl(url, "justLookMe", sw_content_show_me.isChecked() ? "1" : "0");
        }
        // Routing uses outContext, and spmStr may be null, as it is for the bottom link and the
        // title links.
        BaseRouteUtil.jumpWithXRoute(outContext, url, spmStr);
    }

    @Override
    public String getPageAlias() {
        // Page name and module name that the tracker uses for this fragment's page views.
        return LTLYmmLoggerUtil.getPageName();
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return TrackerModuleInfo.create("trade");
    }
}
