/*
 * Shows a driver a list of matching cargo with two tabs ("priority" and "all"), plus an ad banner
 * and a tip to turn on notifications. onCreate sets up the window, builds the views and listeners,
 * loads the banner and fills the header texts from the key-value store. onResume, pull-to-refresh
 * and tab clicks all ask PriorityPresenter for the first page. Scrolling to the end asks for the
 * next page while hasMore is set. The presenter answers through updateRecommendList and
 * onLoadFinish. The isAllCargoSearch flag is passed on every request, so each refresh and page
 * load stays on the selected tab.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.company.AutoMoreHelper;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration;
import com.lorvonix.biz.cargomatch.biz.matchplaform.priorityfind.PriorityFindDialog;
import com.lorvonix.biz.cargomatch.common.driver.priority.PriorityPresenter;
import com.lorvonix.biz.cargomatch.common.driver.priority.PriorityView;
import com.lorvonix.biz.cargomatch.common.driver.priority.bean.PriorityEmptyType;
import com.lorvonix.biz.cargomatch.common.driver.priority.bean.PriorityNoMoreType;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.CargoListViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.image.AdvertisementImageView;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.NotificationManagerHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.client.AppClientUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Description: 优先匹配货源页
 */
public class PriorityfindActivity extends PluginInterceptActivity implements PriorityView, ItemReporter {
    //广告轮播图
    private AdvertisementImageView mBanner;
    private TextView mTvTitle;
    /**
     * Overwritten by every updateRecommendList call, including failed ones. The load-more listener
     * reads it to decide whether another page exists.
     */
    private boolean hasMore;
    private PriorityPresenter mPresenter;
    private long mCargoId = 10134701431493L;
    //优先匹配货源，全部好单切换
    private TextView mTvPriorityCargo;
    private TextView mTvAllCargo;

    RecyclerView mRecycleView;
    private List<ListElement> recommendCargoList = new ArrayList<>();
    private CargoListMapper cargoListMapper = new CargoListMapper();
    CargoListAdapter mCargoAdapter;
    /**
     * Shared page key for the adapter, the view-report merger and every log event, so all of them
     * report under one page.
     */
    private String PAGE_NAME = "first_deal_cargolist";
    private View mBannerContainer;
    private View mLayoutNotificationTips;
    private CommonSwipeRefreshLayout mRefreshLayout;
    private CargoesWithRecommendsResponse mRecommendResponse;
    AutoMoreHelper mAutoMoreHelper;
    private List<ListElement> mLastListElements;
    private int mOffset;
    private int mCurrPage;
    private String mSessionId = UUID.randomUUID().toString();
    private TextView mTextTopTips;
    private View mLayoutList;
    private TextView mTvOpenNotification;
    private String mTotalCount;
    /**
     * False selects the priority tab (the default) and true selects the all tab.
     */
    private boolean isAllCargoSearch;

    /**
     * The intent carries no extras, so the page always opens on the priority tab.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, PriorityfindActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been added.
        initWindow();
        setContentView(R.layout.layout_priorityfind_activity);
        // initData and initConfig use fields that initView assigns, so this order must be kept.
        initView();
        initData();
        initConfig();
        // Logged once per creation, not on every resume.
        YmmLogger.commonLog().page(getReportPageName()).elementId("pageview").view().enqueue();
    }

    private void initWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lets the layout draw under the status and navigation bars, which the next lines make
            // transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private void initConfig() {
        mTextTopTips.setText(getConfigString("PRIORITY_FIND_TOP_REMINDER_TIPS"));
        mTvOpenNotification.setText(getConfigString("PRIORITY_FIND_TOP_REMINDER_BUTTON"));
        mTvTitle.setText(getConfigString("PRIORITY_FIND_TOP_REMINDER_TITLE"));
    }

    private void checkNotification() {
        // The tip is shown only while notifications are blocked. The banner's top margin becomes
        // 25dp when they are allowed and 12dp when the tip takes the space above it. Because
        // onResume calls this, coming back from the settings screen updates the layout.
        boolean isCanNotify = ApiManager.getImpl(PermissionCheck.class).checkPermission(PermissionType.NOTIFY);
        if (mLayoutNotificationTips != null) {
            mLayoutNotificationTips.setVisibility(isCanNotify ? View.GONE : View.VISIBLE);
        }
        if (mBannerContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) mBannerContainer.getLayoutParams()).topMargin = ConvertUtil.dp2px(isCanNotify ? 25f : 12f);
        }
        // mLayoutNotificationTips is dereferenced here even though the lines above guard it
        // against null.
        if (mLayoutNotificationTips.getVisibility() == View.VISIBLE) {
            YmmLogger.commonLog().page(getReportPageName()).elementId("word_banner_show").view().enqueue();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page of the current tab each time the page comes to the foreground,
        // including the first start after onCreate.
        mPresenter.fetchRecommendCargo(false, isAllCargoSearch);
        checkNotification();
    }

    private void initData() {
        mBanner.bindLifecycle(this);
        mBanner.setAdvertStateCallback(new AdvertStateCallback() {
            @Override
            public void onDataState(int state) {
                // -1: 广告加载失败，隐藏广告位
                if (state == -1) {
                    hide();
                }
            }
        });
        // The ad slot id depends on which client app is running.
        mBanner.setAdParamsAndLoadData(new AdvertParams.Builder(new int[]{AppClientUtil.isYMMApp(PriorityfindActivity.this) ? 28257 : 28258})
                .builder());
    }

    private void initView() {
        mBannerContainer = findViewById(R.id.ad_banner);
        mLayoutNotificationTips = findViewById(R.id.layout_notification_tips);
        mBanner = findViewById(R.id.advertisement_banner);
        // Collects item view reports and flushes them in onStop.
        mCargoViewReportMerger = new CargoListViewReportMerger(PAGE_NAME);
        mTvPriorityCargo = findViewById(R.id.tv_priority_cargo);
        mTvAllCargo = findViewById(R.id.tv_all_cargo);
        mTextTopTips = findViewById(R.id.text_top_tips);
        mTvTitle = findViewById(R.id.tv_title);
        mTvOpenNotification = findViewById(R.id.tv_open_notification);
        mLayoutList = findViewById(R.id.layout_list);
        mRecycleView = findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mCargoAdapter = new CargoListAdapter(PAGE_NAME, null);
        mCargoAdapter.setItemReporter(this);
        mRecycleView.setAdapter(mCargoAdapter);
        // The presenter gets this activity as its PriorityView and calls back into
        // updateRecommendList, onLoadFinish and showNetWorkError.
        mPresenter = new PriorityPresenter(this);

        mRecycleView.addItemDecoration(new ColorDividerItemDecoration(Color.parseColor("#FFF5F5F5")));

        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull-to-refresh reloads page one of the current tab. onLoadFinish ends the
                // spinner.
                mPresenter.fetchRecommendCargo(false, isAllCargoSearch);
            }
        });
        mAutoMoreHelper = AutoMoreHelper.with(mRecycleView)
                .setAdapter(mCargoAdapter)
                .setOnLoadMoreListener(new AutoMoreHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Without this guard, scrolling past the last page would keep sending
                        // requests.
                        if (hasMore) {
                            mPresenter.fetchRecommendCargo(true, isAllCargoSearch);
                        }
                    }
                });

        // Starts with no further page until the first response sets hasMore.
        mAutoMoreHelper.loadMoreFinished(false);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow does not close the page directly; it opens a dialog that decides.
                popBackConfirmDialog();
            }
        });
        mTvOpenNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationManagerHelper.enterNotificationSettingActivity(PriorityfindActivity.this);
                YmmLogger.commonLog().page(getReportPageName()).elementId("open_button_click").tap().enqueue();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab restyles both labels, moves the indicator icon, stores the tab flag and
                // reloads page one for that tab. Clicking the tab that is already selected reloads
                // it too.
                if (v == mTvPriorityCargo) {
                    changeSelectTextStyle(mTvPriorityCargo, true);
                    changeSelectTextStyle(mTvAllCargo, false);
                    findViewById(R.id.view_icon_priority).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_icon_all).setVisibility(View.INVISIBLE);
                    isAllCargoSearch = false;
                    mPresenter.fetchRecommendCargo(false, isAllCargoSearch);
                }
                if (v == mTvAllCargo) {
                    changeSelectTextStyle(mTvPriorityCargo, false);
                    changeSelectTextStyle(mTvAllCargo, true);
                    findViewById(R.id.view_icon_priority).setVisibility(View.INVISIBLE);
                    findViewById(R.id.view_icon_all).setVisibility(View.VISIBLE);
                    isAllCargoSearch = true;
                    mPresenter.fetchRecommendCargo(false, isAllCargoSearch);
                }
            }
        };
        mTvPriorityCargo.setOnClickListener(listener);
        mTvAllCargo.setOnClickListener(listener);

    }

    /**
     * Reads a string from the default MMKV store. The header texts come from whatever was saved
     * under these keys before.
     */
    private String getConfigString(String s) {
        return MMKV.defaultMMKV().decodeString(s);
    }

    private void changeSelectTextStyle(TextView textView, boolean isSelect) {
        // Selected tab: dark text at 16; unselected tab: lighter text at 14.
        textView.setTextColor(Color.parseColor(isSelect ? "#333333" : "#666666"));
        textView.setTextSize(isSelect ? 16 : 14);
    }

    /**
     * Called when the banner fails to load. It collapses the banner and gives the list a 12dp top
     * margin so it moves up into the freed space.
     */
    private void hide() {
        mBannerContainer.setVisibility(View.GONE);
        if (mLayoutList.getLayoutParams() != null && mLayoutList.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) mLayoutList.getLayoutParams()).topMargin = ConvertUtil.dp2px(12f);
        }
    }

    public boolean isActive() {
        return LifecycleUtils.isActivate(this);
    }

    @Override
    public void updateRecommendList(boolean isSuccess, boolean hasMore, boolean isLoadMore, List<ListElement> listElements, boolean firstPriorityRequestSuccess) {
        this.hasMore = hasMore;
        if (isSuccess) {
            List<ListElement> cargoList = new ArrayList<>();
            // The isLoadMore check keeps a later page from wiping the list with the placeholder.
            if (firstPriorityRequestSuccess && !isLoadMore) {
                YmmLogger.commonLog().page(getReportPageName()).elementId("invitation_show")
                        .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                        .view()
                        .enqueue();
                cargoList.add(new PriorityEmptyType());
            } else {
                cargoList.addAll(listElements);
                if (!this.hasMore) {
                    cargoList.add(new PriorityNoMoreType());
                }
            }
            if (isLoadMore) {
                mCargoAdapter.addData(cargoList);
            } else {
                mCargoAdapter.setData(cargoList);
            }
            // Needed after both setData and addData, so the RecyclerView redraws with the new
            // rows.
            mCargoAdapter.notifyDataSetChanged();
            mAutoMoreHelper.loadMoreFinished(this.hasMore);
        } else {
            mAutoMoreHelper.loadMoreFailed();
        }

    }

    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String from) {
        if (holder instanceof CargoHolder) {
            // Assumes every CargoHolder holds a SubscribeMessage; its id is logged as the clicked
            // cargo.
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            YmmLogger.commonLog().page(PAGE_NAME).elementId("grab_order_button_click").param("cargo_id", cargoId).tap().enqueue();
        }
    }

    CargoListViewReportMerger mCargoViewReportMerger;

    @Override
    protected void onStop() {
        super.onStop();
        // Flushes the view reports collected while the page was visible, each time it leaves the
        // screen.
        if (mCargoViewReportMerger != null) {
            mCargoViewReportMerger.collect();
        }
    }

    /**
     * Always returns the fixed page key, so page-level events match the item events.
     */
    public String getReportPageName() {
        return PAGE_NAME;
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String from) {
        if (holder instanceof CargoHolder) {
            // Logs one show event per cargo row with that row's id.
            String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
            YmmLogger.commonLog().page(PAGE_NAME).elementId("cargolist_show").param("cargo_id", cargoId).view().enqueue();
        }
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        // No extra parameters are added to item reports from this page.
        return null;
    }

    @Override
    public void onLoadFinish() {
        // The presenter can call back after the activity is finishing or destroyed, so views are
        // touched only while it is still active.
        if (isActive()) {
            // Ends both the refresh spinner and the load-more state, whichever one started the
            // request.
            mRefreshLayout.refreshComplete();
            mAutoMoreHelper.loadMoreFinished();
        }
    }

    @Override
    public void showNetWorkError() {
        // Only shows a toast; the list keeps the rows it already has.
        ToastUtil.showToast(this, "网络异常了，请稍后重试！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent when the activity is destroyed, as the end-of-stay event for this page.
        YmmLogger.commonLog().page(getReportPageName()).elementId("pageview_stay_duration").view().enqueue();
    }

    public void popBackConfirmDialog() {
        // Closes the page only through the dialog's onFailed path. onSuccess does nothing, so the
        // driver stays on the list.
        new PriorityFindDialog(this, new PriorityFindDialog.OnAction() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {
                finish();
            }
        }, PAGE_NAME).show();
    }


}
