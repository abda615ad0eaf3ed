/*
 * Runs a cargo search list whose network layer is chosen by page name and whose request is built
 * from the filters of a bound ISearchListView. refresh and requestMore check mIsLoading before
 * starting. requestData then records the refresh flag, tracks the operation, picks a
 * BaseSearchCargoNet in getCall and sends the request, and its callback clears mIsLoading. A
 * successful response goes to the bound view, then to onDataResult, then to an optional
 * OnResponseCallBack. onDataResult filters and decorates rows via formatListFromResponse, replaces
 * or appends mData, and updates the empty or content state. State carried between requests lives
 * in mLastResponse, the presenter config and the reused net objects.
 */
package com.mb.cargomatch.common.list.presenter;

import android.view.View;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.recommend.recommendhistory.model.RecommendHistoryRecordRequest;
import com.mb.cargomatch.biz.recommend.recommendhistory.network.RecommendHistoryListNet;
import com.mb.cargomatch.cold.net.CCSearchCargoNet;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListView;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastFilter;
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.listener.CommonListMonitorListener;
import com.mb.cargomatch.common.list.net.CommonSearchCargoNet;
import com.mb.cargomatch.common.list.net.RideSearchCargoNet;
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper;
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.mb.cargomatch.common.utils.BizAuthHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListPresenter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig;

/**
 * 搜索货源列表presenter
 */
public class SearchCargoPresenter extends BaseListPresenter<ListElement> implements ISearchListPresenter {

    /**
     * Set to false when a filter change triggers the refresh and passed to list tracking. It is
     * set back to true once a response or error arrives.
     */
    private boolean mRefreshFromPull = true;
    /**
     * Refresh flag of the latest request. getCall reads it to reset the history offset, so it must
     * be set before getCall runs.
     */
    private boolean mIsRefresh;

    private RecommendHistoryListNet tjHistoryTemp;
    /**
     * Holds page-specific inputs such as cargo ids, city lists and the degrade flag. The
     * constructor and the update method rebuild it through a JSON round trip instead of keeping
     * the caller's reference.
     */
    private SearchCargPresenterConfig mPresenterConfig = new SearchCargPresenterConfig();

    private OnResponseCallBack mOnResponseCallBack;
    protected String mPageName;
    /**
     * 货源搜索结果Observer
     */
    protected WeakReference<ISearchListView> mListObserver = new WeakReference<>(null);
    private CargoListMapper cargoListMapper = new CargoListMapper();
    /**
     * Latest response, which may be null; the industry page hands it to its net with the next
     * request.
     */
    private CargoesWithRecommendsResponse mLastResponse;

    public SearchCargoPresenter(BaseListContract.View view, String mPageName) {
        super(view);
        this.mPageName = mPageName;
    }

    public SearchCargoPresenter(BaseListContract.View view, String mPageName, SearchCargPresenterConfig config) {
        super(view);
        this.mPageName = mPageName;
        this.mPresenterConfig = JsonUtil.fromJson(JsonUtil.toJson(config), SearchCargPresenterConfig.class);
    }

    public void updateSearchCargPresenterConfig(SearchCargPresenterConfig config) {
        this.mPresenterConfig = JsonUtil.fromJson(JsonUtil.toJson(config), SearchCargPresenterConfig.class);
    }

    public void updateConfig(RecommendHistoryRecordRequest request) {
        // Changes the config in place; the history page picks up the new request the next time
        // getCall runs.
        mPresenterConfig.setTjrssRequest(request);
    }

    /**
     * Reused across requests for cold-chain pages and pages without a special case; the trunk main
     * page replaces it on every call.
     */
    private CommonSearchCargoNet mCurrentCommonNet;

    protected BaseSearchCargoNet getCall() {
        // Maps the page name to an index: dispatch history is 0, the cold-chain lists are 1 to 3
        // and the trunk main page is 4. Any other name stays -1 and takes the default path.
        int pageIndex = -1;
        switch (mPageName) {
            case "cold_storage_cargo_list":
                pageIndex = 1;//冷链货源
                break;
            case "dispatch_history_logs":
                pageIndex = 0;//调度历史列表
                break;
            case "cold_storage_cargo_list_mainpage":
                pageIndex = 2;//冷链首页货源
                break;
            case "cold_specialLine_cargo_list":
                pageIndex = 3;//冷链专线货源列表
                break;
            case "mbyp_main":
                pageIndex = 4;//干线首页货源列表
                break;
            default:
                break;
        }
        switch (pageIndex) {
            case 0: {
                // The history net is created once. On a refresh, the shared request's offset and
                // total count are zeroed so paging restarts; for example, an offset of 40 goes
                // back to 0.
                if (tjHistoryTemp == null) {
                    tjHistoryTemp = new RecommendHistoryListNet("dispatch_history_logs", mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                }
                if (mPresenterConfig != null && mPresenterConfig.getTjrssRequest() != null) {
                    if (mIsRefresh) {
                        mPresenterConfig.getTjrssRequest().setOffset(0L);
                        mPresenterConfig.getTjrssRequest().setTotalCount(0);
                    }
                    tjHistoryTemp.setRequest(mPresenterConfig.getTjrssRequest());
                }
                // Returns before the shared setup below, so no city or industry settings apply to
                // this page.
                return tjHistoryTemp;
            }
            case 1:
            case 2:
            case 3:{
                // Cold-chain pages create their net once and only update its source cargo id,
                // returning before the shared setup.
                if (mCurrentCommonNet == null) {
                    mCurrentCommonNet = new CCSearchCargoNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                }
                if (mPresenterConfig != null) {
                    mCurrentCommonNet.setCargoId(mPresenterConfig.getCcSourceCargoId());
                }
                return mCurrentCommonNet;
            }
            case 4:
                // The trunk main page builds a new net on every call: the ride search net unless
                // the degrade flag is set. It then falls through to default and continues with the
                // shared setup.
                if (!mPresenterConfig.getCargoSearchDegradeFlag()) {
                    mCurrentCommonNet = new RideSearchCargoNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                } else {
                    mCurrentCommonNet = new CommonSearchCargoNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
                }
            default:
                break;
        }
        // Any other page gets a common search net, created once and reused afterwards.
        if (mCurrentCommonNet == null) {
            mCurrentCommonNet = new CommonSearchCargoNet(mPageName, mView.getContext() != null ? mView.getContext() : PluginCargoContextUtil.get());
        }

        // For example, mbyp_main with the degrade flag off arrives here with a ride net and gets
        // the source cargo id.
        if (mPresenterConfig != null) {
            mCurrentCommonNet.setCargoId(mPresenterConfig.getCcSourceCargoId());
        }

        // The industry list sends the previous response along; this is null before the first
        // result.
        if ("industry_cargolist".equals(mPageName)) {
            mCurrentCommonNet.setmLastResponse(mLastResponse);
        }

        // City pages also get the location city and cargo id. The strategy pages add start cities,
        // and the express list adds start and end cities plus truck lengths.
        if ("City_express_cargolist".equals(mPageName) || "City_strategy_list".equals(mPageName) || "City_strategy2".equals(mPageName) || "City_guide_single".equals(mPageName) ) {
            if (mPresenterConfig != null) {
                mCurrentCommonNet.setLocationCityId(mPresenterConfig.getLocationCityId());
                mCurrentCommonNet.setCargoId(mPresenterConfig.getCargoId());
                if ("City_strategy_list".equals(mPageName)) {
                    mCurrentCommonNet.setStartCityList(mPresenterConfig.getStartCityList());
                }
                if ("City_strategy2".equals(mPageName)) {
                    mCurrentCommonNet.setStartCityList(mPresenterConfig.getStartCityList());
                }
                if ("City_express_cargolist".equals(mPageName)) {
                    mCurrentCommonNet.setStartCityList(mPresenterConfig.getStartCityList());
                    mCurrentCommonNet.setEndCityList(mPresenterConfig.getEndCityList());
                    mCurrentCommonNet.setTruckLengthList(mPresenterConfig.getTruckLengthList());
                }
            }
        }
        return mCurrentCommonNet;
    }

    @Override
    public void requestData(final boolean isRefresh) {
        // The parent's bookkeeping runs first, and the refresh flag is stored before getCall reads
        // it.
        super.requestData(isRefresh);
        mIsRefresh = isRefresh;
        //计数请求次数
        mRefreshFromPull = CommonListHelper.INSTANCE.trackListOperate(mPageName, mRefreshFromPull, isRefresh);

        //back_Tracking 起终点都为空时不请求接口
        if (mPageName.equals("back_Tracking") && mListObserver.get() != null
                && mListObserver.get().getSelectedData().filterSelectedData != null
                && mListObserver.get().getSelectedData().filterSelectedData != null
                && mListObserver.get().getSelectedData().filterSelectedData.startCityResult != null
                && mListObserver.get().getSelectedData().filterSelectedData.startCityResult.places != null
                && mListObserver.get().getSelectedData().filterSelectedData.startCityResult.places.size() == 0
                && mListObserver.get().getSelectedData().filterSelectedData.endCityResult != null
                && mListObserver.get().getSelectedData().filterSelectedData.endCityResult.places != null
                && mListObserver.get().getSelectedData().filterSelectedData.endCityResult.places.size() == 0) {
            // If both the start and end place lists are present but empty, no request is sent. The
            // null response produces an empty page, so a refresh clears the list and shows the
            // empty view, and loading ends here.
            onDataResult(isRefresh, null);
            mIsLoading = false;
            return;
        }

        // The bound search list view's selected filters form the request; without one it is empty.
        ISearchListView listObserver = this.mListObserver.get();
        getCall().doRequest(isRefresh, listObserver == null ? new ListParam() : listObserver.getSelectedData(), new BaseSearchCargoNet.NetCallBack() {
            @Override
            public void onBizSuccess(CargoesWithRecommendsResponse response) {
                // Results that arrive after the view became inactive are dropped without touching
                // the list.
                if (!mView.isActive()) {
                    return;
                }
                if (response == null) {
                    // A null body is reported with code 301 and ends loading without changing the
                    // list.
                    CommonListMonitorListener.INSTANCE.trackError(mPageName, 301, "接口异常", "response == null");
                    mIsLoading = false;
                    return;
                }

                mRefreshFromPull = true;
                mHasMore = !response.isAll();

                if (mListObserver.get() != null) {
                    // The bound search view sees the raw response before the rows are rebuilt and
                    // drawn.
                    mListObserver.get().onGetResult(isRefresh, response);
                }
                onDataResult(isRefresh, response);
                if (mOnResponseCallBack != null) {
                    mOnResponseCallBack.onGetResponse(response);
                }

                // Success is tracked with code 0; errors use 201 and null bodies use 301.
                CommonListMonitorListener.INSTANCE.track(mPageName, 0);
                mIsLoading = false;
            }

            @Override
            public void onError(Object request, ErrorInfo errorInfo) {
                if (!mView.isActive()) {
                    return;
                }

                mRefreshFromPull = true;
                // On failure the existing rows stay, and only a list with no data falls back to
                // the empty view. The extra callback receives null.
                if (CollectionUtil.isEmpty(mData)) {
                    mView.showEmptyView();
                } else {
                    mView.showContentView();
                }
                if (mOnResponseCallBack != null) {
                    mOnResponseCallBack.onGetResponse(null);
                }

                CommonListMonitorListener.INSTANCE.trackError(mPageName, 201, "接口异常", errorInfo.getMessage());
                mIsLoading = false;
            }

            @Override
            public void onComplete(Object request) {

            }
        });
    }

    private void onDataResult(boolean isRefresh, CargoesWithRecommendsResponse response) {
        this.mLastResponse = response;
        List<ListElement> listDatas = formatListFromResponse(isRefresh, response);
        // A refresh replaces mData and sets the page number to 0, while load-more appends and
        // advances it; for example, the second load-more after a refresh leaves mPageNum at 2.
        if (isRefresh) {
            mPageNum = 0;
            mData = listDatas;
        } else {
            mPageNum++;
            mData.addAll(listDatas);
        }

        // New rows are set or appended. An empty page with no earlier rows shows the empty view,
        // while an empty load-more after 20 rows keeps the content view.
        if (CollectionUtil.isNotEmpty(listDatas)) {
            mView.showContentView();
            if (isRefresh) {
                mView.setContent(listDatas);
            } else {
                mView.addContent(listDatas);
            }
        } else if (CollectionUtil.isEmpty(mData)) {
            mView.showEmptyView();
        } else {
            mView.showContentView();
        }

        //车贴弹窗数据
        if (response != null) {
            // Truck sticker popup data changes only when a real response arrives; a null result
            // keeps the previous values.
            TruckStickPopManager.getInstance().setShowTruckStickPopForList(response.isShowWindow());
            TruckStickPopManager.getInstance().setDataForList(response.getTips());
        }

        // A missing response or block window resets the auction end time; otherwise the block
        // window sets it.
        if (response == null || response.blockWindow == null) {
            BizAuthHelper.resetAuctionEndTime();
        } else {
            BizAuthHelper.setAuctionEndTime(response.blockWindow);
        }

        // Tracks this page's row count (0 when empty) together with the page number and the
        // current filters.
        CommonListHelper.INSTANCE.trackOnGetResponse(mPageName, isRefresh, CollectionUtil.isEmpty(listDatas) ? 0 : listDatas.size(), mPageNum, mListObserver.get() == null ? new ListParam() : mListObserver.get().getSelectedData());
    }

    private List<ListElement> formatListFromResponse(boolean isRefresh, CargoesWithRecommendsResponse response) {
        // A null response yields an empty, modifiable list that onDataResult can keep as mData or
        // append.
        List<ListElement> listDatas = new ArrayList<>();
        if (response == null) {
            return listDatas;
        }
        // The refresh mapper is used for both refresh and load-more pages.
        List<ListElement> listType = cargoListMapper.getRefreshCargoListDatas(response.getList());

        //阅读记录
        HashSet<Long> sources = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());

        //过滤引导、快速筛选数据
        for (ListElement element : listType) {
            // Guide blocks are always dropped, and fast filters are dropped when the response
            // hides them. Everything else is kept in order.
            if (element instanceof GuideBlock) {
                //不处理
            } else if (element instanceof FastFilter && response.hideFastFilter) {
                //快速筛选不展示
            } else {
                if (element instanceof SubscribeMessage) {
                    SubscribeMessage data = (SubscribeMessage) element;
                    data.setRead(sources.contains(data.getId()));
                    // The scene is the current sort value, or null when any link from the bound
                    // view to the sort result is missing.
                    data.scene = mListObserver.get() == null
                            || mListObserver.get().getSelectedData() == null
                            || mListObserver.get().getSelectedData().filterSelectedData == null
                            || mListObserver.get().getSelectedData().filterSelectedData.sortResult == null ? null : mListObserver.get().getSelectedData().filterSelectedData.sortResult.sortValue;
                    // Every kept cargo row shares the response's block window. The isFirstCargo
                    // check below reads mData before onDataResult updates it, so on load-more it
                    // tests the pages already shown.
                    data.blockWindow = response.blockWindow;
                    // True only for the first element kept from the first page.
                    data.isFirstCargo = listDatas.isEmpty() && (isRefresh || CollectionUtil.isEmpty(mData));
                }
                listDatas.add(element);
            }
        }

        return listDatas;
    }

    @Override
    public void requestMore() {
        // Ignored while a request is in flight or after the last page. The flag is raised before
        // sending, so repeated scroll events start no second load.
        if (mIsLoading) {
            return;
        }

        if (!mHasMore) {
            return;
        }

        mIsLoading = true;
        requestData(false);
    }

    @Override
    public void refresh() {
        // A refresh is skipped while any request, including a load-more, is still running.
        if (mIsLoading) {
            return;
        }

        mIsLoading = true;
        requestData(true);
    }

    @Override
    public void start() {
        // One-shot switch: the first start skips the automatic load and clears the flag, so later
        // starts load normally.
        if (mPresenterConfig.getCloseAutoRefreshWhenPageCreated()) {
            mPresenterConfig.setCloseAutoRefreshWhenPageCreated(false);
            return;
        }
        super.start();
    }

    @Override
    public void onListParamChanged(int complex) {
        // Only the value 1 triggers a refresh; marking it as not from a pull lets tracking tell
        // the two apart.
        if (complex == 1) {//点击综合、筛选等触发不会主动触发pull事件，需要手动刷新
            mRefreshFromPull = false;
            refresh();
        }
    }

    @Override
    public void bindSearchListView(ISearchListView listView) {
        // A null view is ignored and the previously bound view is kept.
        if (listView == null) {
            return;
        }
        mListObserver = new WeakReference<ISearchListView>(listView);
    }


    public void startCityChooserAction(View view) {
        // Does nothing until a listener is set; otherwise the tap is passed straight to it.
        if (mListener == null) {
            return;
        }

        mListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    private View.OnClickListener mListener;

    public void setOnResponseCallBack(OnResponseCallBack onResponseCallBack) {
        mOnResponseCallBack = onResponseCallBack;
    }

    public interface OnResponseCallBack {
        void onGetResponse(CargoesWithRecommendsResponse response);
    }
}
