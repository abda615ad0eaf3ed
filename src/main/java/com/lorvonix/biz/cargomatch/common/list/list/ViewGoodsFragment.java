/*
 * Shows a cargo list in a RecyclerView on top of PreLoadListFragment and links it to events posted
 * on the shared EventBus. Views are inflated with an optional outer Context. The page and tab
 * names passed to newInstance decide which events this instance accepts, and they are also passed
 * to the adapter and the item reporter. While the view exists, priority-top, item-refresh, JSON
 * and notice events update the list or its overlay. The show*View overrides switch between
 * content, loading, an error placeholder and a styled empty layout; a style given before the view
 * exists is applied once the view is created.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.utils.base.thirdparty.ReflectionUtil;
import com.fentadex.ymm.widget.statusview.LoadingViewProvider;
import com.fentadex.ymm.widget.statusview.StatusView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorFindGoodsPresenter;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoPriorityHolder;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DriverFindGoodsPresenter;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent;
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshHelper;
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.Ad;
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl;
import com.lorvonix.biz.cargomatch.ui.widgets.PriorityTopView;
import com.lorvonix.biz.cargomatch.util.InterspersedHelper;
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil;
import com.lorvonix.biz.cargomatch.util.TimeUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;
import com.lorvonix.lib.util.NetworkUtil;
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView;
import com.mb.cargomatch.biz.search.subscribe.impl.event.InnerEvent;
import com.mb.cargomatch.biz.search.subscribe.impl.event.ShowBottomApexNoticeEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the presenter's View and as the ItemReporter given to its adapter. Every reporting
 * call is forwarded to mListItemReporterImpl.
 */
public class ViewGoodsFragment extends PreLoadListFragment implements ViewGoodsContract.View, ItemReporter {
    private static final String TAG = "Cargoes.V";
    /**
     * Controls the LogUtil calls in showErrorView and showEmptyView.
     */
    private static final boolean DEBUG = true;

    /**
     * Argument keys, read in onCreateView and onViewCreated.
     */
    public static final String GOODS_LIST_PAGE_NAME = "GOODS_LIST_PAGE_NAME";
    public static final String GOODS_LIST_TAB_NAME = "GOODS_LIST_TAB_NAME";
    /**
     * Read with a default of true, so fragments built with the two-argument newInstance stay
     * pull-to-refreshable.
     */
    public static final String GOODS_LIST_REFRESH_ABLE = "GOODS_LIST_REFRESH_ABLE";
    /**
     * Style waiting for mEmptyView. isNeedResetEmptyView is set when a style is given and is never
     * cleared here, so onViewCreated applies the style again each time the view is rebuilt.
     */
    private EmptyViewInfo mEmptyViewInfo;
    private boolean isNeedResetEmptyView;

    /**
     * Does not set GOODS_LIST_REFRESH_ABLE, so the refresh layout falls back to refreshable.
     */
    static public ViewGoodsFragment newInstance(String pageName, String tabName) {
        ViewGoodsFragment instance = new ViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_LIST_PAGE_NAME, pageName);
        bundle.putString(GOODS_LIST_TAB_NAME, tabName);
        instance.setArguments(bundle);
        return instance;
    }

    public static ViewGoodsFragment newInstance(String pageName, String tabName, boolean refreshAble) {
        ViewGoodsFragment instance = new ViewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GOODS_LIST_PAGE_NAME, pageName);
        bundle.putString(GOODS_LIST_TAB_NAME, tabName);
        bundle.putBoolean(GOODS_LIST_REFRESH_ABLE, refreshAble);
        instance.setArguments(bundle);
        return instance;
    }

    protected View mRootView;
    protected XwEmptyLayout mEmptyView;
    /**
     * Null until onViewCreated or setReportPageName runs. It is compared with the page names
     * carried by events, and the value "cargolist" also enables the notice callback and the
     * refresh in onResume.
     */
    protected String pageName = null;
    protected String tabName = null;
    protected RelativeLayout mRelaLayout;
    /**
     * Latest priority-top event for this page. mH reads it when its delayed message fires, and the
     * close listener reads it when the close happens.
     */
    private CargoPriorityHolder.CargoPriorityTopEvent event;
    /**
     * When set, this Context is used instead of the host activity for inflation, toasts and item
     * decoration.
     */
    protected Context outterContext;

    public void setOutterContext(Context outterContext) {
        this.outterContext = outterContext;
    }

    /**
     * Receives notice events, but only on the "cargolist" page.
     */
    public InnerEventCallback mInnerEventCallback;
    public interface InnerEventCallback {
        void getInnerEvent(InnerEvent event);
    }

    public void setInnerEventCallback(InnerEventCallback callback) {
        this.mInnerEventCallback = callback;
    }

    /**
     * A negative index is ignored and leaves the inherited reciprocalCargoToRefresh unchanged.
     */
    public void setReciprocalCargoToRefresh(int index) {
        if (index < 0) {
            return;
        }
        reciprocalCargoToRefresh = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBottomApexNoticeEvent event) {
        // Other pages drop the event, and so does this page when no callback is set.
        if ("cargolist".equals(pageName) && mInnerEventCallback != null) {
            mInnerEventCallback.getInnerEvent(event);
        }
    }

    /**
     * Falls back to getActivity(), which is null while the fragment is detached.
     */
    public Context getOutterContext() {
        if (outterContext != null) {
            return outterContext;
        } else {
            return getActivity();
        }
    }

    public LayoutInflater getOutterInflater() {
        if (getOutterContext() != null) {
            // Clones the inflater into the outer Context so that inflated views take that Context.
            return LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext());
        } else {
            return LayoutInflater.from(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the outer inflater instead of the one passed in, so the layout follows
        // getOutterContext().
        mRootView = getOutterInflater().inflate(getLayoutId(), container, false);
        mRelaLayout = mRootView.findViewById(R.id.rela_layout);
        mEmptyView = mRootView.findViewById(R.id.empty);
        CommonSwipeRefreshLayout refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig());
        if (getArguments() != null) {
            refreshLayout.setRefreshable(getArguments().getBoolean(GOODS_LIST_REFRESH_ABLE, true));
        }
        // The placeholder is attached to the root before StatusView wraps it.
        mPlaceHolderView = addPlaceHolderView(mRootView);
        refreshLayout.disableWhenHorizontalMove(true);
        // Lower the private paging touch slop of the refresh layout via reflection
        Field field = ReflectionUtil.findField(refreshLayout.getClass(), "mPagingTouchSlop");
        ReflectionUtil.makeAccessible(field);
        // Writes 10 into mPagingTouchSlop. The lookup depends on CommonSwipeRefreshLayout's class
        // having a field of that name.
        ReflectionUtil.setField(field, refreshLayout, 10);
        // The StatusView that wraps mRootView becomes the fragment's view, so the loading overlay
        // comes from it and is hidden under the key "status_loading".
        mStatusView = new StatusView.Builder().addProvider(new LoadingViewProvider())
                .build(mRootView);
        return mStatusView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CargoPriorityHolder.CargoPriorityTopEvent
                                event) {
        // Events from other pages are ignored.
        if (!TextUtils.equals(event.pageName, pageName)) return;
        this.event = event;
        // Removing the pending message and posting a new one 300 ms later debounces bursts of
        // events. For example, events at 0, 100 and 250 ms give one overlay at 550 ms, built from
        // the last event.
        mH.removeMessages(0);
        mH.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Created on the thread that builds the fragment. Each message rebuilds the priority overlay
     * from the stored event.
     */
    Handler mH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mRelaLayout != null) {
                // Clears the previous overlay so that at most one PriorityTopView is shown.
                mRelaLayout.removeAllViews();
                PriorityTopView priorityTopView = new PriorityTopView(mRelaLayout.getContext());
                priorityTopView.bindPageName(pageName);
                priorityTopView.setData(event.position, event.mItemData);
                priorityTopView.setOnItemCloseListener(new PriorityTopView.OnItemClickListener() {
                    @Override
                    public void onClose() {
                        // Reads the event field when the close fires, so a newer event stored
                        // since then supplies the position that is removed.
                        mAdapter.remove(event.position);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                mRelaLayout.addView(priorityTopView);
                // Setting a click listener makes the container clickable, so taps on the overlay
                // are consumed and do not reach the list underneath.
                mRelaLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    };

    /**
     * Subclasses may return another layout, but it still needs the ids looked up in onCreateView
     * and getListViewId.
     */
    protected int getLayoutId() {
        return R.layout.fragment_view_goods;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so registration lasts exactly as long as the
        // view.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // updatePageName also pushes a changed name to the reporter and the adapter.
            updatePageName(getArguments().getString(GOODS_LIST_PAGE_NAME));
            tabName = getArguments().getString(GOODS_LIST_TAB_NAME);
        }
        // Re-applies the page and tab names and the presenter to the adapter now that the
        // arguments have been read.
        if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
            ((CargoListAdapter) mAdapter).setPageNameAndTabName(pageName, tabName);
            ((CargoListAdapter) mAdapter).setPresenter(getPresenter());
        }
        // Applies an empty-view style stored before the view existed.
        if (isNeedResetEmptyView) {
            refreshEmptyViewWithStyle();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls onDettached for each holder still laid out, from the first visible position to the
        // last, as if those rows had left the screen.
        if (mRecyclerView != null
                && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager
                && mAdapter != null && mAdapter instanceof CargoListAdapter) {
            int firstIndex = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            int secondIndex = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findLastVisibleItemPosition();
            // NO_POSITION means nothing is laid out, so no rows are visited.
            if (firstIndex != RecyclerView.NO_POSITION) {
                for (int index = firstIndex; index <= secondIndex; index++) {
                    if (mRecyclerView.getLayoutManager().findViewByPosition(index) != null) {
                        // An exception from one row is swallowed, so the remaining rows and
                        // collect() still run.
                        try {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getLayoutManager().findViewByPosition(index));
                            if (viewHolder instanceof RecyclerViewHolder) {
                                ((CargoListAdapter) mAdapter).onDettached((RecyclerViewHolder) viewHolder);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }
        // Runs on every stop, even when the list or adapter is missing.
        mListItemReporterImpl.collect();
    }

    /**
     * These overrides read pageName, mAdapter and mPresenter each time they are called, so the
     * reporter sees values set after it was constructed.
     */
    protected ListItemReporterImpl mListItemReporterImpl = new ListItemReporterImpl() {
        @Override
        public String getReportPageName() {
            return ViewGoodsFragment.this.pageName;
        }

        @Override
        public RecyclerViewAdapter<ListElement> getListAdapter() {
            return mAdapter;
        }

        @Override
        public BaseListContract.Presenter getPresenter() {
            return ViewGoodsFragment.this.mPresenter;
        }
    };

    @Override
    protected void initListView(View view) {
        super.initListView(view);
        // Prevents pull-to-refresh from starting during a horizontal swipe.
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRecyclerView.addItemDecoration(new CargoListItemDecoration(getOutterContext()));
    }

    @Override
    protected RecyclerViewAdapter createAdapter() {
        // The names are read when the adapter is created and may still be null; onViewCreated and
        // updatePageName set them again later.
        CargoListAdapter adapter = new CargoListAdapter(getReportPageName(), getReportTabName());
        adapter.setItemReporter(this);
        return adapter;
    }

    @Override
    protected CommonSwipeRefreshLayout findRefreshLayout(View view) {
        return view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    /**
     * Replacing the content preloads every ad image and removes any priority overlay built from
     * the previous list.
     */
    @Override
    public void setContent(List list) {
        super.setContent(list);
        // Expects a non-null list, since the loop dereferences it after super.setContent.
        for (Object element : list) {
            if (element instanceof Ad) {
                preLoadAdImage((Ad) element);
            }
        }
        if (mRelaLayout != null) {
            mRelaLayout.removeAllViews();
        }
    }

    @Override
    public void refreshList() {
        super.refreshList();
        // Only these three presenter types log the manual refresh tap, sent with auto=false.
        if (getPresenter() != null && (getPresenter() instanceof DriverFindGoodsPresenter
                || getPresenter() instanceof ConsignorFindGoodsPresenter
                || getPresenter() instanceof ViewGoodsPresenter)) {
            YmmLogger.commonLog().page(pageName).elementId("list_refresh").tap().param("auto", false).enqueue();
        }
    }

    public void addPushAnim(List list) {
    }

    /**
     * Appends items and preloads their ad images, but unlike setContent it keeps the priority
     * overlay.
     */
    @Override
    public void addContent(List list) {
        super.addContent(list);
        for (Object element : list) {
            if (element instanceof Ad) {
                preLoadAdImage((Ad) element);
            }
        }
    }

    /**
     * Fetches the ad picture before its row binds and keeps the source image in the disk cache.
     */
    private void preLoadAdImage(Ad ad) {
        ImageLoader.with(this)
                .diskCacheStrategy(ImageRequest.DiskCacheStrategy.SOURCE)
                .load(UrlReaderAdapter.get().getImageUrl(ad.getPictures()))
                .preload();
    }

    /**
     * Wraps each string in a TextInfo and defers all styling to initEmptyViewWithStyle.
     */
    public void initEmptyView(int imgRes, String label, String des, String desExtra) {
        EmptyViewInfo emptyViewInfo = new EmptyViewInfo();
        emptyViewInfo.imgRes = imgRes;
        emptyViewInfo.labelInfo = new TextInfo(label);
        emptyViewInfo.descInfo = new TextInfo(des);
        emptyViewInfo.descExtraInfo = new TextInfo(desExtra);
        initEmptyViewWithStyle(emptyViewInfo);
    }

    /**
     * Only stores the style. It is applied in onViewCreated, so a call made after the view exists
     * shows nothing until the view is rebuilt.
     */
    public void initEmptyViewWithStyle(EmptyViewInfo emptyViewInfo) {
        isNeedResetEmptyView = true;
        this.mEmptyViewInfo = emptyViewInfo;
    }

    private void refreshEmptyViewWithStyle() {
        // Does nothing until both the layout and a style exist.
        if (mEmptyView == null || mEmptyViewInfo == null) {
            return;
        }
        setEmptyViewImage(mEmptyViewInfo);
        setTextInfo(mEmptyView.getTextView1(), mEmptyViewInfo.labelInfo);
        setTextInfo(mEmptyView.getTextView2(), mEmptyViewInfo.descInfo);
        setTextInfo(mEmptyView.getTextView3(), mEmptyViewInfo.descExtraInfo);
    }

    public void setEmptyViewDes(String desc) {
        if (mEmptyView != null) {
            mEmptyView.setDescription(desc);
        }
    }

    public void setEmptyViewDesExtra(String descExtra) {
        if (mEmptyView != null) {
            mEmptyView.setDescriptionExtra(descExtra);
        }
    }

    public void setEmptyViewLabel(String label) {
        if (mEmptyView != null) {
            mEmptyView.setLabel(label);
        }
    }

    private void setEmptyViewImage(EmptyViewInfo emptyViewInfo) {
        // An imgRes of 0 keeps the layout's current image.
        if (mEmptyView != null && emptyViewInfo != null && emptyViewInfo.imgRes != 0) {
            mEmptyView.setImageResource(emptyViewInfo.imgRes);
        }
    }

    /**
     * A null TextInfo or null text hides the view. Empty text shows the view but keeps its current
     * text. An unparsable color such as "#zz" throws IllegalArgumentException, which is logged and
     * leaves the color unchanged. A size of 0 and a null typeface also leave those properties
     * unchanged.
     */
    private void setTextInfo(TextView textView, TextInfo textInfo) {
        if (textView == null) return;
        if (textInfo != null && textInfo.text != null) {
            textView.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(textInfo.text)) {
                textView.setText(textInfo.text);
            }
            if (!StringUtil.isEmpty(textInfo.textColor)) {
                try {
                    textView.setTextColor(Color.parseColor(textInfo.textColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (textInfo.textSize != 0) {
                textView.setTextSize(textInfo.textSize);
            }
            if (textInfo.typeface != null) {
                textView.setTypeface(textInfo.typeface);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public XwEmptyLayout getEmptyView() {
        return mEmptyView;
    }

    /**
     * Hides the empty layout and the placeholder, then posts MainSearchAndAroundEvent with false
     * for this tab.
     */
    @Override
    public void showContentView() {
        super.showContentView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        hidePlaceHolderView();
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
    }

    /**
     * Same follow-up as showContentView: hides the empty layout and placeholder and posts the same
     * event.
     */
    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        hidePlaceHolderView();
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
    }

    /**
     * Stops the refresh and loading spinners. With 0 items the error goes to the placeholder;
     * with, say, 5 items it is shown as a toast, but only while the activity is not finishing.
     */
    @Override
    public void showErrorView(String errorMsg) {
        if (DEBUG) {
            LogUtil.d("List.V", "showErrorView: " + errorMsg);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }
        // Marks load-more as failed only while it is loading, so a failed pull-to-refresh leaves
        // the footer alone.
        if (mMoreAdapterDecorator != null && mMoreAdapterDecorator.isLoading()) {
            mMoreAdapterDecorator.loadFailed();
        }
        if (mAdapter != null) {
            if (mAdapter.getItemCount() == 0) {
                PlaceHolderUtil.showError(getContext(), mPlaceHolderView, errorMsg);
            } else if (getActivity() != null && !getActivity().isFinishing()) {
                UiTools.showToast(getOutterContext(), errorMsg);
            }
        }
        EventBus.getDefault().post(new MainSearchAndAroundEvent(false, tabName));
    }

    @Override
    public void showEmptyView() {
        if (DEBUG) {
            LogUtil.d("List.V", "showEmptyView");
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
        if (mStatusView != null) {
            mStatusView.hide("status_loading");
        }
        // Without a view, only the spinners are stopped.
        if (getView() == null) {
            return;
        }
        hidePlaceHolderView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mMoreAdapterDecorator != null) {
            // Marks load-more as finished before the data is cleared.
            mMoreAdapterDecorator.loadFinish();
        }
        // Clears the adapter by passing null. mAdapter must be non-null here.
        mAdapter.setData(null);
    }

    /**
     * The three reporting methods delegate to mListItemReporterImpl, which supplies this page's
     * name and adapter.
     */
    @Override
    public void reportItemClickEvent(RecyclerViewHolder holder, String tap) {
        mListItemReporterImpl.reportItemClickEvent(holder, tap);
    }

    @Override
    public void reportItemViewEvent(RecyclerViewHolder holder, String page) {
        mListItemReporterImpl.reportItemViewEvent(holder, page);
    }

    @Override
    public Map<String, Object> getReportParams(RecyclerViewHolder holder) {
        return mListItemReporterImpl.getReportParams(holder);
    }

    public String getReportPageName() {
        return pageName;
    }

    public void setReportPageName(String pageName) {
        updatePageName(pageName);
    }

    /**
     * Returns early when the name is unchanged (TextUtils.equals treats two nulls as equal).
     * Otherwise it updates the reporter and the adapter so that reports and events use the new
     * name.
     */
    private void updatePageName(String pageName) {
        if (!TextUtils.equals(pageName, this.pageName)) {
            this.pageName = pageName;
            mListItemReporterImpl.updatePageName(pageName);
            if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
                ((CargoListAdapter) mAdapter).setPageNameAndTabName(pageName, tabName);
            }
        }
    }

    protected String getReportTabName() {
        return tabName;
    }

    @Override
    public void scrollToTopWithoutAnim() {
        if (mRecyclerView == null) {
            return;
        }
        // Jumps to the top without animation, and does nothing before the list exists.
        mRecyclerView.scrollToPosition(0);
    }

    public interface OnColdActionButtonCallBack {
        void onClicked();
    }

    protected MBPlaceholderView mPlaceHolderView;

    /**
     * Returns null when PlaceHolderUtil attaches no view; in that case no retry listener is set.
     */
    private MBPlaceholderView addPlaceHolderView(View rootView) {
        MBPlaceholderView placeholderView = PlaceHolderUtil.addHolderViewToParent(rootView, getOutterContext());
        if (placeholderView != null) {
            placeholderView.setOnRefreshClickListener(new MBPlaceholderView.OnRefreshClickListener() {
                @Override
                public void onRefresh(View view) {
                    // Shows loading only when the network is reachable, but calls retry() in
                    // either case.
                    if (NetworkUtil.isNetworkAvaible(getContext())) {
                        showLoadingView();
                    }
                    retry();
                }
            });
        }
        return placeholderView;
    }

    private void hidePlaceHolderView() {
        if (mPlaceHolderView != null) {
            mPlaceHolderView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every JSONObject posted on the bus. The refresh helper extracts a cargo id for an
     * item refresh, and a CARGO_DETAIL_STAY_TIME event for this page records how long the detail
     * was viewed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JSONObject jsonObject) {
        if (jsonObject == null) return;
        String cargoId = ListJsRefreshHelper.INSTANCE.getRefreshCargoId(jsonObject);
        updateCargo(cargoId);
        try {
            if (jsonObject.has("eventName")) {
                if (TextUtils.equals(jsonObject.getString("eventName"), "CARGO_DETAIL_STAY_TIME")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        // optString returns "" when cargoId is missing, and parseLong then throws
                        // NumberFormatException. The catch below handles it and the stay time is
                        // dropped. A missing duration becomes 0.
                        long cargoIdLong = Long.parseLong(data.optString("cargoId"));
                        long stayTime = data.optLong("duration");
                        String pageName = data.optString("referPage");
                        // referPage must equal this page's name. For example, time spent on a
                        // detail opened from "cargolist" is only added to the cargolist instance.
                        if (TextUtils.equals(pageName, this.pageName)) {
                            InterspersedHelper.addInfo(mAdapter, cargoIdLong, stayTime);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCargo(String cargoIdString) {
        // A missing adapter or an empty or null id means there is nothing to refresh.
        if (mAdapter == null || TextUtils.isEmpty(cargoIdString)) {
            return;
        }
        ListItemRefreshEvent event = new ListItemRefreshEvent();
        event.setCargoId(Long.parseLong(cargoIdString));
        // Limits the refresh to this page before the helper applies it to mAdapter.
        event.setOnlyRefreshPagename(pageName);
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, event, mAdapter);
    }

    /**
     * Static, so every instance shares this flag. The first "cargolist" instance that resumes with
     * a CargoListAdapter clears it.
     */
    public static boolean isPriorityHasChanged = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isPriorityHasChanged && "cargolist".equals(pageName)) {
            if (mAdapter != null && mAdapter instanceof CargoListAdapter) {
                ((CargoListAdapter) mAdapter).onRefreshItems();
                isPriorityHasChanged = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops TimeUtil's timers when the fragment is destroyed.
        TimeUtil.cancelAllTimers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view registers again in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the same helper as updateCargo, but keeps whatever page filter the posted event
     * carries.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventBus(ListItemRefreshEvent listItemRefreshEvent) {
        if (mAdapter == null) return;
        ListItemRefreshHelper.INSTANCE.refreshEvent(pageName, listItemRefreshEvent, mAdapter);
    }
}
