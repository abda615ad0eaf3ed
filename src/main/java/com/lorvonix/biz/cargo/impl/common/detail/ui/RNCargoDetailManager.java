/*
 * Hosts a React Native cargo-detail view as the first row of a native RecyclerView and appends
 * recommended cargo below it, loading more pages as the user scrolls. addDetailContent builds the
 * list once and calls initData, which picks a presenter, issues the first recommendation fetch and
 * sets up exposure reporting; the presenter answers through updateRecommendList. setExtraInfo and
 * initRecommendCargo must run before addDetailContent, because initData reads the cargo id, page
 * type, filter and refer page at that moment. EventBus refresh events update matching rows, and
 * item clicks and exposures are turned into tracking parameters.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.RelatedCargoesViewReportMerger;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.mb.cargomatch.common.utils.ListItemTrackHelper;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.biz_coldtruck.presenter.CCDetailRecommendPresenter;
import com.lorvonix.biz.cargo.api.view.IRNCargoDetailManager;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.IRNCargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.RNCargoDetailPresenter;
import com.lorvonix.biz.cargo.impl.common.detail.ui.rn.CargodetailContentHolder;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.RNFrameLayout;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.company.AutoMoreHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the item reporter for the adapter, the manager interface seen by the RN side, and the
 * view callback for the recommendation presenter.
 */
public class RNCargoDetailManager implements ItemReporter, IRNCargoDetailManager, IRNCargoDetailView {

    private static final String TAG = "RNCargoDetailManager";
    private Context mContext;
    /**
     * Height of the RN content row in dp; it is converted to pixels whenever it is applied to the
     * bean.
     */
    private int height;
    private RecyclerView mRecyclerView;
    private RNFrameLayout contentView;
    private RNCargoDetailPresenter mPresenter;
    private String mCargoId;
    private ComponentAdapter mAdapter;
    private CargoDetailRNBean cargoDetailRNBean;
    private String mReferPage;
    private String mReferTab;

    private String PAGE_NAME = "cargo_detail_new";
    private String PAGE_NAME_MAT = "Manhattan_DriverCargoDetail";
    private String REGION = "resource";
    private String ELEMENT_ID_MAT = "Manhattan_DriverCargoDetail_ClickRecommendDetail";

    /**
     * Set through setExtraInfo("pageType"); a value of PAGE_TYPE_CC selects the cold-chain
     * presenter in initData.
     */
    private int pageType;

    /**
     * Filter string passed unchanged to every recommendation fetch, including load-more requests.
     */
    private String mFilterInfo;

    private CargodetailContentHolder cargodetailContentHolder;

    private static final int PAGE_TYPE_CC = 1; //冷链司机端

    private String mPageName;

    /**
     * Buffers exposure parameters from reportItemViewEvent and flushes them when the content view
     * detaches from the window; it is null until initReport runs.
     */
    private RelatedCargoesViewReportMerger mCargoListViewReportMerger;

    public RNCargoDetailManager(Context context) {
        this.mContext = context;
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only a plugin host activity gets an automatic unregister on destroy; in other cases the
        // subscription ends only when onDropViewInstance runs.
        if (mContext instanceof PluginInterceptActivity) {
            Activity activity = (Activity) ((PluginInterceptActivity) mContext).getBaseContext();
            Lifecycle.activity(activity).with((ACTIVITIES.OnDestroy) activity1 -> {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }).listen();
        }
    }

    private Activity getActivity() {
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    //交给原生，原生负责管理View：RN内容作为列表第一项，后面追加推荐货源
    public View addDetailContent(View rnView) {
        if (contentView == null) {
            contentView = new RNFrameLayout(mContext);
            mRecyclerView = new RecyclerView(mContext);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            cargoDetailRNBean = new CargoDetailRNBean();
            cargoDetailRNBean.setContentView(rnView);
            // Uses whatever height was set before this call; later changes go through setHeight.
            cargoDetailRNBean.setHeight(ConvertUtil.dp2px(height));

            List<IMBComponentBean> data = new ArrayList<>();
            data.add(cargoDetailRNBean);
            mAdapter = new ComponentAdapter(new ArrayList<>(), mContext, this);
            mAdapter.loadData(data);
            mRecyclerView.setAdapter(mAdapter);
            // Starts the first fetch now, so mCargoId must already be a numeric string or
            // Long.valueOf throws.
            initData();
            DisplayMetrics metrics = rnView.getContext().getApplicationContext().getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;

            Ymmlog.i(TAG, "width=" + metrics.widthPixels + ",height=" + metrics.heightPixels);
            //列表按竖屏尺寸布局：宽取短边，高取长边
            contentView.addView(mRecyclerView, Math.min(width, heightPixels), Math.max(width, heightPixels));
            mAdapter.setItemReporter(this);
            // Flushing on detach sends buffered exposures before the view leaves the screen.
            contentView.setDetachedFromWindowListener(new RNFrameLayout.DetachedFromWindowListener() {
                @Override
                public void onDetachedFromWindow() {
                    if (mCargoListViewReportMerger != null) {
                        mCargoListViewReportMerger.collect();
                    }
                }
            });
        }
        return contentView;
    }

    /**
     * Row 0 is always the RN content bean, so only that item is rebound.
     */
    public void setHeight(int height) {
        this.height = height;
        if (cargoDetailRNBean != null) {
            cargoDetailRNBean.setHeight(ConvertUtil.dp2px(height));
        }
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(0);
        }
    }

    //扩展信息
    public void setExtraInfo(String key, Object value) {
        Ymmlog.d("setExtraInfo", ",key===" + key + ",value==" + value);
        if ("referPageName".equals(key)) {
            mReferPage = (String) value;
        }

        if ("pageName".equals(key)) {
            mPageName = (String) value;
        }

        if ("filterInfo".equals(key)) {
            mFilterInfo = (String) value;
        }

        if ("referTab".equals(key)) {
            mReferTab = (String) value;
        }

        // The value must arrive as a Double in dp; a zero or negative value leaves the height
        // unchanged, and this key needs addDetailContent to have created mRecyclerView first.
        if ("mainViewHeight".equals(key)) {
            //高度单位为dp，正值时更新列表高度
            Double mainViewHeight = (Double) value;
            if (mainViewHeight > 0) {
                ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
                lp.height = ConvertUtil.dp2px(mainViewHeight.floatValue());
                mRecyclerView.setLayoutParams(lp);
            }
        }

        if ("onDropViewInstance".equals(key)) {
            onDropViewInstance();
        }

        if (TextUtils.equals("pageType", key)) {
            // The number arrives as a double and is truncated, e.g. 1.0 becomes 1, which matches
            // PAGE_TYPE_CC.
            pageType = (int) ((double) value);
        }
    }

    //关闭所有
    private void onDropViewInstance() {
        // Also ends the EventBus subscription so this manager no longer receives refresh events
        // after the RN view is dropped.
        TimeUtil.cancelAllTimers();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only stores the id; the fetch happens later in initData, which parses it as a Long.
     */
    public void initRecommendCargo(String mainCargoId) {
        mCargoId = mainCargoId;
    }

    @Override
    public void updateRecommendList(boolean isSuccess, List<IMBComponentBean> components) {
        // Logs the decor view size before and after scheduling, to compare the window dimensions
        // around the update.
        performDecorViewLog("updateRecommendList start");
        //延迟1000毫秒后加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    mAdapter.addItems(components);
                    //请求成功的结果，触发分页的条件判断以便结束load more
                    mAutoMoreHelper.loadMoreFinishedFixed(CollectionUtil.isNotEmpty(components));
                } else {
                    mAutoMoreHelper.loadMoreFailed();
                }
            }
        }, 1000);
        performDecorViewLog("updateRecommendList end");
    }


    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String elementID) {
        // Only recommendation rows are reported; the RN content row and other holders are skipped,
        // and the data of a CargoHolder is cast to SubscribeMessage.
        if (!(holder instanceof CargoHolder)) {
            return;
        }

        // Virtual contact cargo sends an extra tap event under its own page name before the normal
        // click event.
        if (((SubscribeMessage) holder.getData()).isVirtualContactCargo()) {
            String matSPM = SpmUtil.spm(PAGE_NAME_MAT, REGION, ELEMENT_ID_MAT);
            YmmLogger.commonLog().page(PAGE_NAME_MAT).elementId(ELEMENT_ID_MAT).tap().param("spm", matSPM).enqueue();
        }

        String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
        String pRec = ((SubscribeMessage) holder.getData()).getPRec();
        Map<String, Object> params = new ArrayMap<>();
        params.put("cargo_id", cargoId);
        params.put("main_cargo_id", mCargoId);
        params.put("floor_name", "recommend");
        params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
        params.put("pRec", pRec);

        // call_dialog_type is 2 for direct-call cargo and 1 otherwise.
        if (((SubscribeMessage) holder.getData()).isDirectCall()) {
            params.put("call_dialog_type", 2);
        } else {
            params.put("call_dialog_type", 1);
        }

        List<IconEntity> list = ((SubscribeMessage) holder.getData()).getExtendIcons();
        if (!CollectionUtil.isEmpty(list)) {
            // Icon types are joined with no separator, e.g. types 3 and 12 give "312"; null icons
            // are skipped and a null or empty list gives an empty string.
            StringBuilder stringBuilder = new StringBuilder();
            for (IconEntity iconEntity : list) {
                if (iconEntity == null) {
                    continue;
                }

                stringBuilder.append(iconEntity.getType() + "");
            }

            params.put("recommend_type", stringBuilder.toString());
        } else {
            params.put("recommend_type", "");
        }
        String str = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
        params.put("contacted", str != null ? str : "");
        params.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
        params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
        params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
        params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
        params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
        params.put("cargo_id", cargoId);

        //追加RN发来的trackinfo
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, ((SubscribeMessage) holder.getData()).trackInfo);

        // 点击货源
        String spm = SpmUtil.spm(PAGE_NAME, REGION, elementID);
        // Clicks are sent at once with high priority, unlike exposures, which are batched through
        // the merger.
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(elementID)
                .tap()
                .refer(getReferPage())
                .param("spm", spm)
                .param(params)
                .highPriority()
                .enqueue();
    }

    /**
     * Returns the item's inner index only for elements of type 2 that are SubscribeMessage
     * instances, otherwise 0.
     */
    private int getInnerIndex(CargoHolder holder) {
        ListElement listElement = holder.getData();
        if (listElement != null) {
            if (listElement.getType() == 2) {
                if (listElement instanceof SubscribeMessage) {
                    SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
                    return subscribeMessage.getInnerIndex();
                }
            }
        }

        return 0;
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String elementID) {
        if (!(holder instanceof CargoHolder)) {
            return;
        }
        String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
        String pRec = ((SubscribeMessage) holder.getData()).getPRec();
        Map<String, Object> params = new ArrayMap<>();
        params.put("cargo_id", cargoId);
        params.put("main_cargo_id", mCargoId);
        params.put("floor_name", "recommend");
        params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
        params.put("pRec", pRec);

        List<IconEntity> list = ((SubscribeMessage) holder.getData()).getExtendIcons();
        if (!CollectionUtil.isEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (IconEntity iconEntity : list) {
                if (iconEntity == null) {
                    continue;
                }

                stringBuilder.append(iconEntity.getType() + "");
            }

            params.put("recommend_type", stringBuilder.toString());
        } else {
            params.put("recommend_type", "");
        }
        String str = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
        params.put("contacted", str != null ? str : "");
        params.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
        params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
        params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
        params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
        params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));

        //追加RN发来的trackinfo
        ListItemTrackHelper.INSTANCE.appendJson2Map(params, ((SubscribeMessage) holder.getData()).trackInfo);

        //曝光数据合并上报
        if (mCargoListViewReportMerger != null)
            mCargoListViewReportMerger.put(params);
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        Map<String, Object> params = new ArrayMap<>();
        if (!(holder instanceof CargoHolder)) {
            return params;
        }
        String cargoId = String.valueOf(((SubscribeMessage) holder.getData()).getId());
        String pRec = ((SubscribeMessage) holder.getData()).getPRec();
        params.put("cargo_id", cargoId);
        params.put("main_cargo_id", mCargoId);
        params.put("floor_name", "recommend");
        params.put("inner_index", String.valueOf(getInnerIndex((CargoHolder) holder)));
        params.put("pRec", pRec);

        List<IconEntity> list = ((SubscribeMessage) holder.getData()).getExtendIcons();
        if (!CollectionUtil.isEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (IconEntity iconEntity : list) {
                if (iconEntity == null) {
                    continue;
                }

                stringBuilder.append(iconEntity.getType() + "");
            }

            params.put("recommend_type", stringBuilder.toString());
        } else {
            params.put("recommend_type", "");
        }
        String str = ((SubscribeMessage) holder.getData()).getNumOfCalledDriversStr();
        params.put("contacted", str != null ? str : "");
        params.put("virtualContactCargo", String.valueOf(((SubscribeMessage) holder.getData()).isVirtualContactCargo() ? 1 : 0));
        params.put("securedTran", String.valueOf(((SubscribeMessage) holder.getData()).getSecuredTran()));
        params.put("distance", String.valueOf(((SubscribeMessage) holder.getData()).getDistanceFromLoadingPosition()));
        params.put("tradeInfoTag", String.valueOf(((SubscribeMessage) holder.getData()).getTradeInfoTag()));
        params.put("praiseRate", String.valueOf(((SubscribeMessage) holder.getData()).getPraiseRate()));
        return params;
    }

    /**
     * Reads mCargoId and the refer page as they are now, so both must be set before initData runs.
     */
    private void initReport() {
        mCargoListViewReportMerger = new RelatedCargoesViewReportMerger(PAGE_NAME);
        mCargoListViewReportMerger.setMainCargoId(String.valueOf(mCargoId));
        mCargoListViewReportMerger.setReferPage(getReferPage());
    }

    @Override
    public void initData() {
        // The listener reads mPresenter only when load more fires, by which time the presenter
        // assignment below has run.
        mAutoMoreHelper = AutoMoreHelper.with(mRecyclerView)
                .setAdapter(mAdapter)
                .setOnLoadMoreListener(new AutoMoreHelper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Load-more requests pass true, while the first request below passes
                        // false.
                        mPresenter.fetchRecommendCargo(Long.valueOf(mCargoId), true, mFilterInfo);
                    }
                });
        mAutoMoreHelper.loadMoreFinished(false);

        // The cold-chain presenter is used only when the page type is cold chain and the server
        // config enables it; both kinds are attached to this view.
        if (pageType == PAGE_TYPE_CC && ColdFilterConfig.getConfig().isUseCCRecommend()) {
            mPresenter = new CCDetailRecommendPresenter(mContext);
        } else {
            mPresenter = new RNCargoDetailPresenter(mContext);
        }
        mPresenter.attach(this);
        mPresenter.fetchRecommendCargo(Long.valueOf(mCargoId), false, mFilterInfo);

        // Reporting is set up after the fetch is issued; exposures arrive only once recommendation
        // rows are bound.
        initReport();
    }

    @Override
    public void initView(View view) {

    }

    AutoMoreHelper mAutoMoreHelper;

    @Override
    public boolean isActive() {
        // The presenter can check this before delivering results to a page that is no longer
        // active.
        return LifecycleUtils.isActive(mContext);
    }

    @Override
    public void onViewExpired(long expireTime) {

    }

    /**
     * Caches one holder per parent; a different parent view discards the cached holder and builds
     * a new one for that parent.
     */
    public CargodetailContentHolder getCargodetailContentHolder(ViewGroup view) {
        if (cargodetailContentHolder == null) {
            cargodetailContentHolder = new CargodetailContentHolder(mContext, view);
        }

        //父容器变化时重新创建
        if (cargodetailContentHolder.getParentView() != view) {
            cargodetailContentHolder = new CargodetailContentHolder(mContext, view);
        }
        return cargodetailContentHolder;
    }


    /**
     * Skips logging when the context is not an Activity or has no window; the size is read inside
     * a posted task, so it reflects the view when that task runs.
     */
    private void performDecorViewLog(final String desc) {
        Activity activity = getActivity();

        if (activity == null || activity.getWindow() == null) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        decorView.post(new Runnable() {
            @Override
            public void run() {
                Ymmlog.d(TAG, desc + "  width: " + decorView.getWidth() + " height: " + decorView.getHeight());
            }
        });
    }

    public String getReferPage() {
        return mReferPage;
    }

    public String getReferTab() {
        return mReferTab;
    }

    /**
     * Refresh events are handled on the main thread because they change adapter items; events
     * before the list exists are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventBus(ListItemRefreshEvent event) {
        if (mAdapter == null) {
            return;
        }

        mAdapter.refreshItems(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObject) {
        String cargoId = ListJsRefreshHelper.INSTANCE.getRefreshCargoId(jsonObject);
        updateCargo(cargoId);
    }

    private void updateCargo(String cargoId) {
        // An empty id or a missing adapter ends the refresh, while a non-numeric id makes
        // Long.parseLong throw NumberFormatException.
        if (mAdapter == null || TextUtils.isEmpty(cargoId)) {
            return;
        }
        ListItemRefreshEvent listItemRefreshEvent = new ListItemRefreshEvent();
        listItemRefreshEvent.setCargoId(Long.parseLong(cargoId));
        // Limits the refresh to this page's name, so the event applies to the cargo detail list
        // only.
        listItemRefreshEvent.setOnlyRefreshPagename(PAGE_NAME);
        mAdapter.refreshItems(listItemRefreshEvent);
    }
}
